/*
 * Relays OkHttp call lifecycle events to a NetEventListener carried as the request's tag, stamping
 * each with System.currentTimeMillis() at the moment OkHttp reports it. Every callback checks the
 * tag's type first, so calls tagged with anything else, or not tagged at all, produce no events
 * and no errors. The listener receives only timestamps and the values OkHttp passes, so any
 * durations must be computed on its side from pairs such as dnsStart and dnsEnd.
 */
package com.tencent.iwan.network.okhttp;

import androidx.annotation.Nullable;

import com.tencent.iwan.network.trace.NetEventListener;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public final class EventForwarder extends EventListener {
  /**
   * Forwards the exception without a timestamp, unlike the other callbacks.
   */
  @Override
  public void callFailed(Call call, IOException e) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.onFailure(e);
    }
  }

  /**
   * Reported to the listener as connectAcquired. The parameter named edgeSocketAddress is the
   * negotiated Protocol, which OkHttp may pass as null.
   */
  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol edgeSocketAddress) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.connectAcquired(System.currentTimeMillis(), inetSocketAddress, proxy, edgeSocketAddress);
    }
  }

  /**
   * Passes the possibly null Protocol and this attempt's IOException. OkHttp can report several
   * failed attempts for one call when it tries other routes.
   */
  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol edgeSocketAddress, IOException e) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.connectFailed(System.currentTimeMillis(), inetSocketAddress, proxy, edgeSocketAddress, e);
    }
  }

  /**
   * Paired with connectAcquired or connectFailed; the two timestamps bound a single connection
   * attempt.
   */
  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.connectStart(System.currentTimeMillis(), inetSocketAddress, proxy);
    }
  }

  /**
   * Receives the host name and the resolved address list exactly as OkHttp reports them.
   */
  @Override
  public void dnsEnd(Call call, String s, List<InetAddress> list) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.dnsEnd(System.currentTimeMillis(), s, list);
    }
  }

  @Override
  public void dnsStart(Call call, String s) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.dnsStart(System.currentTimeMillis(), s);
    }
  }

  /**
   * byteCount is the number of request body bytes written.
   */
  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.requestBodyEnd(System.currentTimeMillis(), byteCount);
    }
  }

  @Override
  public void requestBodyStart(Call call) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.requestBodyStart(System.currentTimeMillis());
    }
  }

  /**
   * The Request argument is dropped; the listener learns only the time, through requestHeaderEnd.
   */
  @Override
  public void requestHeadersEnd(Call call, Request request) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.requestHeaderEnd(System.currentTimeMillis());
    }
  }

  @Override
  public void requestHeadersStart(Call call) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.requestHeaderStart(System.currentTimeMillis());
    }
  }

  /**
   * byteCount is the number of response body bytes read, as OkHttp reports it.
   */
  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.responseBodyEnd(System.currentTimeMillis(), byteCount);
    }
  }

  @Override
  public void responseBodyStart(Call call) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.responseBodyStart(System.currentTimeMillis());
    }
  }

  /**
   * The Response is dropped; only the time reaches responseHeaderEnd.
   */
  @Override
  public void responseHeadersEnd(Call call, Response response) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.responseHeaderEnd(System.currentTimeMillis());
    }
  }

  @Override
  public void responseHeadersStart(Call call) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.responseHeaderStart(System.currentTimeMillis());
    }
  }

  /**
   * The handshake can be null, as the annotation allows, and is passed on unchanged.
   */
  @Override
  public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.secureConnectEnd(System.currentTimeMillis(), handshake);
    }
  }

  /**
   * OkHttp fires this only for connections that need TLS, so plain HTTP calls never reach
   * secureConnectStart.
   */
  @Override
  public void secureConnectStart(Call call) {
    if (call.request().tag() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().tag();
      netEventListener.secureConnectStart(System.currentTimeMillis());
    }
  }
}
