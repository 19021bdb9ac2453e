/*
 * Turns the outcome of one enqueued OkHttp call into a Server.Callback result while keeping the
 * owning Server's back-off state current. Transport failures and statuses outside 1xx–3xx go
 * through Server.onRequestFailed, which lengthens the delay before reporting. Success statuses
 * reset the delay under the Server lock and pass the parsed JSON to onSuccess.
 */
package io.healthy.dip.core;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import timber.log.Timber;

public class ResponseHandler implements Callback {

  public final Server.Callback callback;

  /** Server reference used to update the back-off state from the network response thread. */
  public final Server server;

  public ResponseHandler(Server server, Server.Callback callback) {
    this.server = server;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call call, IOException error) {
    server.onRequestFailed(new Server.ServerException(error), callback);
  }

  @Override
  public void onResponse(Call call, Response response) {
    String message = "";
    int statusCode = response.code();
    JSONObject jsonObject = null;
    String responseText = null;
    try {
      List<Timber.Tree> trees = Timber.forest();
      // Any failure reading the body or parsing it as JSON is swallowed, so jsonObject stays null
      // and message stays empty; a success status then still calls onSuccess with null.
      responseText = response.body().string();
      response.header("code");
      jsonObject = new JSONObject(responseText);
      if (jsonObject.isNull("error")) {
        message = "";
      } else {
        message = jsonObject.optString("error");
      }
      jsonObject.toString(4);
    } catch (Exception e) {
    }

    // Integer division buckets the code: 204 gives 2 and counts as success, while 404 gives 4 and
    // 500 gives 5, both failures.
    int statusClass = statusCode / 100;
    if (statusClass != 1 && statusClass != 2 && statusClass != 3) {
      server.onRequestFailed(
          new Server.ServerException(
              String.format("%s:%s:%s", Integer.valueOf(statusCode), response.message(), responseText), message, statusCode),
          callback);
    } else {
      synchronized (server) {
        server.retryDelaySeconds = -1;
        List<Timber.Tree> trees = Timber.forest();
      }
      try {
        callback.onSuccess(jsonObject);
      } catch (Exception e) {
        List<Timber.Tree> trees = Timber.forest();
        callback.onFailure(new Server.ServerException("Error parsing server response", message, statusCode));
      }
    }
  }
}
