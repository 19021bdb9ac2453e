/*
 * Sends authenticated HTTP requests through one shared OkHttp client and spaces them out after
 * failures. sendRequest builds the call, then either enqueues it at once with a ResponseHandler
 * or, while retryDelaySeconds is at least 1, hands it to a single-thread scheduler as a
 * ServerCallTask. Both paths end in ResponseHandler, which calls onRequestFailed to grow the delay
 * or resets it to -1 on success. retryDelaySeconds is read and written under the Server's monitor
 * from caller, scheduler and network threads.
 */
package io.healthy.dip.core;

import android.text.TextUtils;

import io.healthy.urine.model.State;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import unnamed.AppConfiguration;
import timber.log.Timber;
import unnamed.AppModel;
import unnamed.AppUtils;
import unnamed.HttpClientFactory;
import unnamed.UnboxedEnums;

/**
 * Server connection layer. Builds JSON or file requests, adds the authorization and device
 * headers, and delays further requests after server errors with a growing back-off.
 */
public class Server {

  public static class ServerException extends RuntimeException {

    public final int statusCode;

    public ServerException(String message, String error, int statusCode) {
      super(message);
      this.statusCode = statusCode;
    }

    /**
     * Used for I/O and other wrapped failures, so statusCode is 0 and the cause carries the
     * detail.
     */
    public ServerException(Exception cause) {
      super(cause);
      this.statusCode = 0;
    }
  }

  /** Callback type used to return per-request server responses. */
  public interface Callback<T> {

    void onFailure(ServerException error);

    void onSuccess(T result) throws JSONException;
  }

  /** Empty JSON body sent with POST requests that have no body of their own. */
  public static final RequestBody EMPTY_BODY;

  /** Delay in seconds before the next request is sent; below 1 means no delay. */
  public int retryDelaySeconds;

  /** HTTP client used for all requests. */
  public final OkHttpClient httpClient;

  /** Custom headers to be sent with every server request. */
  public final Map<String, String> headers;

  /** Holds the app State, which carries the authorization token. */
  public final AppModel stateStore;

  public final AppConfiguration sessionStore;

  /**
   * Runs a ServerCallTask once a call's back-off delay has elapsed.
   */
  public final ScheduledExecutorService retryScheduler;

  /**
   * Supplies the value of the x-healthy-device header added to each request.
   */
  public final AppUtils deviceIdProvider;

  /**
   * Cancels queued and running calls whose Object tag equals the given tag. Each list is
   * snapshotted under the dispatcher lock and cancelled outside it. Calls still waiting in
   * retryScheduler are not yet in the dispatcher, so they are not reached.
   */
  public void cancelByTag(String tag) {
    Dispatcher dispatcher = this.httpClient.dispatcher();
    List<Call> listOfQueuedCalls;
    synchronized (dispatcher) {
      listOfQueuedCalls = dispatcher.queuedCalls();
    }
    cancelCallsWithTag(tag, listOfQueuedCalls);
    Dispatcher dispatcher2 = this.httpClient.dispatcher();
    List<Call> listOfRunningCalls;
    synchronized (dispatcher2) {
      listOfRunningCalls = dispatcher2.runningCalls();
    }
    cancelCallsWithTag(tag, listOfRunningCalls);
  }

  public final void cancelCallsWithTag(String tag, List<Call> calls) {
    for (Call call : calls) {
      Request request = call.request();
      Object callTag = request.tag(Object.class);
      if (callTag != null && callTag.equals(tag)) {
        call.cancel();
      }
    }
  }

  public final void onRequestFailed(ServerException error, Callback<JSONObject> callback) {
    synchronized (this) {
      // Back off: first error gives 1 second, then the delay doubles up to 16 seconds
      int delaySeconds = this.retryDelaySeconds;
      // Starting from the initial -1, successive failures move the value to 0, 1, 2, 4 and 8. At 0
      // requests are still sent at once, and 8 is kept because only values below 8 are doubled.
      if (delaySeconds < 1) {
        this.retryDelaySeconds = delaySeconds + 1;
      } else if (delaySeconds < 8) {
        this.retryDelaySeconds = delaySeconds * 2;
      }
      List<Timber.Tree> trees = Timber.forest();
    }
    callback.onFailure(error);
  }

  public final void sendRequest(
      String url, int method, JSONObject body, String filePath, String tag, Callback callback) {
    // Without a session token the request is dropped: no call is made and the callback is never
    // invoked.
    if (TextUtils.isEmpty(((State) this.stateStore.state).clientState.sessionToken)) {
      List<Timber.Tree> trees = Timber.forest();
      return;
    }
    // The token and device id are written into the shared headers map, so they stay there and are
    // sent on later requests too.
    this.headers.put("Authorization", ((State) this.stateStore.state).clientState.sessionToken);
    Map<String, String> requestHeaders = this.headers;
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    if (tag != null) {
      requestBuilder.tag(Object.class, tag);
    }
    RequestBody requestBody;
    // A JSON body takes precedence over filePath; with neither, requestBody stays null until the
    // method is chosen.
    if (body != null) {
      String json = body.toString();
      MediaType mediaType = MediaType.parse("application/json");
      requestBody = RequestBody.create(json, mediaType);
    } else if (filePath != null) {
      File file = new File(filePath);
      MediaType mediaType = MediaType.parse("application/octet-stream");
      requestBody = RequestBody.create(file, mediaType);
    } else {
      requestBody = null;
    }
    // Ordinal 0 is GET, 1 is POST and 2 is PUT. POST without a body sends EMPTY_BODY, PUT without
    // a body throws at the null check, and GET drops any body built above. Any other ordinal
    // leaves the builder's default method.
    switch (UnboxedEnums.ordinal(method)) {
      case 1:
        if (requestBody == null) {
          requestBody = EMPTY_BODY;
        }
        Intrinsics.checkNotNullParameter(requestBody, "body");
        requestBuilder.method("POST", requestBody);
        break;
      case 2:
        Intrinsics.checkNotNullParameter(requestBody, "body");
        requestBuilder.method("PUT", requestBody);
        break;
      case 0:
        requestBuilder.method("GET", null);
        break;
    }
    if (requestHeaders == null) {
      requestHeaders = new HashMap<>(1);
    }
    requestHeaders.put("x-healthy-device", this.deviceIdProvider.deviceId.getValue());
    // Accept goes in before the map entries, which are added in iteration order; null values are
    // skipped.
    requestBuilder.addHeader("Accept", "application/json");
    for (String key : requestHeaders.keySet()) {
      String value = requestHeaders.get(key);
      if (value != null) {
        requestBuilder.addHeader(key, value);
      }
    }
    List<Timber.Tree> trees = Timber.forest();
    if (body != null) {
      try {
        body.toString(4);
      } catch (JSONException e) {
      }
    }
    // The call is built here, so its headers and token are fixed even when sending is delayed.
    Call call = this.httpClient.newCall(requestBuilder.build());
    synchronized (this) {
      // Read under the same lock that onRequestFailed and ResponseHandler use. For example, with
      // retryDelaySeconds at 4, ServerCallTask enqueues the call four seconds later.
      int delaySeconds = this.retryDelaySeconds;
      if (delaySeconds < 1) {
        trees = Timber.forest();
        ResponseHandler networkCallback = new ResponseHandler(this, callback);
        call.enqueue(networkCallback);
      } else {
        trees = Timber.forest();
        this.retryScheduler.schedule(new ServerCallTask(this, call, callback), delaySeconds, TimeUnit.SECONDS);
      }
    }
  }

  public Server(AppModel stateStore, AppUtils deviceIdProvider, AppConfiguration sessionStore) {
    this.stateStore = stateStore;
    this.deviceIdProvider = deviceIdProvider;
    this.sessionStore = sessionStore;
    this.httpClient = HttpClientFactory.create();
    this.retryScheduler = Executors.newSingleThreadScheduledExecutor();
    // -1 marks no back-off; the first failure only raises it to 0, so delays begin with the second
    // failure before any success.
    this.retryDelaySeconds = -1;
    this.headers = new HashMap<>(1);
  }

  static {
    // Zero-length JSON body, built once and reused for each bodiless POST.
    MediaType type = MediaType.parse("application/json");
    String content = "";
    EMPTY_BODY = RequestBody.create(content, type);
  }
}
