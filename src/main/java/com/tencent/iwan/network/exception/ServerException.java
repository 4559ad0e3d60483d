/*
 * ApiException subtype that hands its code and message directly to ApiException.
 */
package com.tencent.iwan.network.exception;

import com.tencent.iwan.network.api.ApiException;

public class ServerException extends ApiException {

    public ServerException(int code, String msg) {
        super(code, msg);
    }

}
