package com.evvira.rogers.vrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method that an invoker route reaches by name. Only the IInvokeInterceptor
 * classes among invokeInterceptors are kept by AnnotationScanner.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InvokeRoute {

    String name();

    Class<?>[] invokeInterceptors() default {};
}
