/*
 * Wraps one HttpRequest and a listener. open builds the request, send registers this handle with
 * EventPump and sends it, and complete waits until the request is no longer busy, then unregisters
 * and passes this handle to the listener, which reads getResponse.
 */
package com.ixdero.game;

class RequestHandle implements EventSource {

HttpRequest request = null;
ItemListener callback = null;

public final RequestHandle start(String url, String httpMethod, ItemListener callback, int timeoutMillis) {
  open(url, httpMethod, callback, timeoutMillis);
  return this;
}


public final void open(String url, String httpMethod, ItemListener callback, int timeoutMillis) {
  // While a request is still busy, the new url, method and callback are dropped.
  if (request != null && request.isBusy()) {
    return;
  }
  this.request = new HttpRequest();
  this.callback = callback;
  this.request.open(httpMethod, url, timeoutMillis);
}


public final String getResponse() {
  return this.request == null ? "" : this.request.getResponse();
}


public final void send() {
  if (request == null) {
    return;
  }
  if (request.isBusy()) {
    return;
  }
  EventPump.register(this);
  request.send();
}


@Override
public final void complete() {
  if (request.isBusy()) {
    return;
  }
  EventPump.unregister(this);
  callback.onItem(this);
}

}
