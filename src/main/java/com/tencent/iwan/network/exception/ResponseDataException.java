/*
 * ResponseException that can also carry a response body string, which stays null until setBody
 * stores one.
 */
package com.tencent.iwan.network.exception;

public final class ResponseDataException extends ResponseException {

  private String body;

  public ResponseDataException(int code, String msg) {
    super(code, msg);
  }

  public final String getBody() {
    return body;
  }

  public final void setBody(String body) {
    this.body = body;
  }
}
