/*
 * Typed ApiException passing code and message to the superclass unchanged.
 */
package com.tencent.iwan.network.exception;

import com.tencent.iwan.network.api.ApiException;

public class ResponseException extends ApiException {
  public ResponseException(int code, String msg) {
    super(code, msg);
  }
}
