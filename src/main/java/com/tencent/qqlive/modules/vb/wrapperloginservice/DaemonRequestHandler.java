/*
 * Abstract handler that turns a request Bundle into a response Bundle.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Bundle;

abstract class  DaemonRequestHandler {
    public abstract Bundle handle(Bundle request);
}
