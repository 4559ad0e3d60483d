/*
 * Logs every engine error under the "hippy" tag instead of rethrowing it: native exceptions by
 * their message, JavaScript exceptions by message plus stack, and background traces verbatim.
 */
package com.tencent.iwan.hippy;

import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.utils.LogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HippyExceptionLogger implements HippyExceptionHandlerAdapter {

   HippyExceptionLogger() {
   }

   @Override
   public void handleNativeException(Exception exception, boolean haveCaught) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // haveCaught is ignored, and only the message is logged, not the stack trace.
      LogUtils.e("hippy", exception.getMessage());
   }

   @Override
   public void handleJsException(HippyJsException exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // Message and stack are concatenated with no separator between them.
      LogUtils.e("hippy", exception.getMessage() + exception.getStack());
   }

   @Override
   public void handleBackgroundTracing(String details) {
      Intrinsics.checkNotNullParameter(details, "details");
      LogUtils.e("hippy", details);
   }
}
