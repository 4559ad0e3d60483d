/*
 * Lets callers run plain tasks or Kotlin blocks through one interface.
 */
package com.tencent.iwan.network.api.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Dispatcher {

    void post(Runnable runnable);

    void postBlock(Function0<Unit> runnable);

}
