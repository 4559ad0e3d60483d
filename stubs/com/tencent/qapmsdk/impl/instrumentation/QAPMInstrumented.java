// Stand-in for QAPM's instrumentation marker (the QAPM SDK is not served): the annotation its
// build plugin puts on classes it instrumented; it carries no behaviour.
package com.tencent.qapmsdk.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface QAPMInstrumented {
}
