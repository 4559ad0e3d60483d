/*
 * Marks a failure as AuthException; code and message go unchanged to ApiException.
 */
package com.tencent.iwan.network.exception;

import com.tencent.iwan.network.api.ApiException;

public class AuthException extends ApiException {

  public AuthException(int code, String msg) {
    super(code, msg);
  }

}
