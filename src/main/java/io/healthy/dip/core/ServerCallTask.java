/*
 * Runnable that the Server's scheduler fires after the back-off delay. It enqueues the
 * already-built call with a new ResponseHandler, so the outcome feeds the back-off and reaches the
 * callback just as an immediate request would.
 */
package io.healthy.dip.core;

import okhttp3.Call;

/** Sends a prepared call once the back-off delay has passed. */
public class ServerCallTask implements Runnable {
  public final Call call;
  public final Server.Callback callback;
  public final Server server;

  public ServerCallTask(Server server, Call call, Server.Callback callback) {
    this.server = server;
    this.call = call;
    this.callback = callback;
  }

  @Override
  public void run() {
    Call service = this.call;
    service.enqueue(new ResponseHandler(this.server, this.callback));
  }
}
