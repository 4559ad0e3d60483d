/*
 * ApiException subtype whose error code and message pass straight to the superclass.
 */
package com.tencent.iwan.network.exception;

import com.tencent.iwan.network.api.ApiException;

public class CancelException extends ApiException {

  public CancelException(int errCode, String msg) {
    super(errCode, msg);
  }

}
