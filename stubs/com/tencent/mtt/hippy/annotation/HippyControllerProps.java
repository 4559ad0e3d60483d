// Stand-in for the Hippy engine (not served): marks a controller's setter for one view prop; the
// default is what the setter gets when the prop's value is null (the one matching the setter's
// value type is used).
package com.tencent.mtt.hippy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HippyControllerProps {
    String name();

    String defaultType() default "string";

    String defaultString() default "";

    double defaultNumber() default 0;

    boolean defaultBoolean() default false;
}
