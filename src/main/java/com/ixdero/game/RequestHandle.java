package com.ixdero.game;

class RequestHandle implements EventSource {

HttpRequest request = null;
ItemListener callback = null;

public final RequestHandle start(String url, String body, ItemListener callback, int method) {
  send(url, body, callback, method);
  return this;
}


public final void send(String url, String body, ItemListener callback, int method) {
  HttpRequest request__;
  if (request != null && request.isDone()) {
    return;
  }
  this.request = request__ = new HttpRequest();
  // The callback is stored before open, so complete() can reach it.
  this.callback = callback;
  request__.open(body, url, method);
}


public final String getResponse() {
  HttpRequest request = this.request;
  // Returns an empty string when no request has been sent.
  return request == null ? "" : request.getResponse();
}


public final void reset() {
  Job request__ = request;
  if (request__ == null) {
    return;
  }
  if (request__.isDone()) {
    return;
  }
  // Registering here pairs with the unregister in complete().
  EventPump.register(this);
  request.reset();
}


@Override
public final void complete() {
  if (request.isDone()) {
    return;
  }
  // Unregister before the callback runs, so the pump holds no entry for a finished handle.
  EventPump.unregister(this);
  callback.onItem(this);
}

}
