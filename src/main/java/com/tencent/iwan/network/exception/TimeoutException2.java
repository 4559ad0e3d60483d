/*
 * Typed ApiException whose code and message go unchanged to ApiException.
 */
package com.tencent.iwan.network.exception;

import com.tencent.iwan.network.api.ApiException;

public class TimeoutException2 extends ApiException {
	public TimeoutException2(int code, String msg) {
		super(code, msg);
	}
}
