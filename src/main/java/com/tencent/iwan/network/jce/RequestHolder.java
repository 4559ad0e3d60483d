/*
 * Carries a protocol type, a command id and a g_2 body, which JceHandler reads to name requests
 * and build their commands.
 */
package com.tencent.iwan.network.jce;

import com.qq.taf.a.g_2;
import com.tencent.iwan.protocol.core.ProtocolType;

public class RequestHolder {

  private ProtocolType head; // 协议类型
  private int cmdId; // 协议号，为-1时按协议体类名查找
  private g_2 body; // JCE协议体

  public ProtocolType getHead() {
    return head;
  }

  public int getCmdId() {
    return cmdId;
  }

  public g_2 getBody() {
    return body;
  }
}
