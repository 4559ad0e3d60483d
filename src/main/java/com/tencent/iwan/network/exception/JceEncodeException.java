/*
 * ApiException subtype; JceHandler.getPackageName throws it with code -869.
 */
package com.tencent.iwan.network.exception;

import com.tencent.iwan.network.api.ApiException;

public class JceEncodeException extends ApiException {

  public JceEncodeException(int code, String msg) {
    super(code, msg);
  }
}
