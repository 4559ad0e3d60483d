/*
 * Single-method logging callback that takes a tag, a message and a Throwable.
 */
package com.tencent.iwan.network.log;

public interface Logger2 {

  void log(String tag, String msg, Throwable err);
}
