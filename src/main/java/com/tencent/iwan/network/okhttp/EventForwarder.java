package com.tencent.iwan.network.okhttp;

import androidx.annotation.Nullable;

import com.tencent.iwan.network.trace.NetEventListener;

import g.d0;
import g.f0;
import g.h0;
import g.j;
import g.v;
import g.x;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Forwards call events to the request's h() value, but only when that value is a NetEventListener.
 * Otherwise every callback does nothing.
 */
public final class EventForwarder extends v {
  @Override
  public void b(j call, IOException e) {
    // The failure is forwarded with its IOException. No timestamp is added here, unlike the other
    // callbacks.
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.onFailure(e);
    }
  }

  @Override
  public void d(j call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable d0 edgeSocketAddress) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      // Timestamps are wall-clock milliseconds taken when each callback runs, so clock changes can
      // skew intervals.
      netEventListener.connectAcquired(System.currentTimeMillis(), inetSocketAddress, proxy, edgeSocketAddress);
    }
  }

  @Override
  public void e(j call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable d0 edgeSocketAddress, IOException e) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      // Connect failures pass the same address, proxy and d0 value as connectAcquired, plus the
      // IOException.
      netEventListener.connectFailed(System.currentTimeMillis(), inetSocketAddress, proxy, edgeSocketAddress, e);
    }
  }

  @Override
  public void f(j call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.connectStart(System.currentTimeMillis(), inetSocketAddress, proxy);
    }
  }

  @Override
  public void i(j call, String s, List<InetAddress> list) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      // Forwards the host name and the resolved address list unchanged.
      netEventListener.dnsEnd(System.currentTimeMillis(), s, list);
    }
  }

  @Override
  public void j(j call, String s) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.dnsStart(System.currentTimeMillis(), s);
    }
  }

  @Override
  public void m(j call, long byteCount) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      // Byte counts are forwarded as received from the callback.
      netEventListener.requestBodyEnd(System.currentTimeMillis(), byteCount);
    }
  }

  @Override
  public void n(j call) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.requestBodyStart(System.currentTimeMillis());
    }
  }

  @Override
  public void p(j call, f0 request) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.requestHeaderEnd(System.currentTimeMillis());
    }
  }

  @Override
  public void q(j call) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.requestHeaderStart(System.currentTimeMillis());
    }
  }

  @Override
  public void r(j call, long byteCount) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.responseBodyEnd(System.currentTimeMillis(), byteCount);
    }
  }

  @Override
  public void s(j call) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.responseBodyStart(System.currentTimeMillis());
    }
  }

  @Override
  public void u(j call, h0 response) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.responseHeaderEnd(System.currentTimeMillis());
    }
  }

  @Override
  public void v(j call) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.responseHeaderStart(System.currentTimeMillis());
    }
  }

  @Override
  public void w(j call, @Nullable x handshake) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.secureConnectEnd(System.currentTimeMillis(), handshake);
    }
  }

  @Override
  public void x(j call) {
    if (call.request().h() instanceof NetEventListener) {
      NetEventListener netEventListener = (NetEventListener) call.request().h();
      netEventListener.secureConnectStart(System.currentTimeMillis());
    }
  }
}
