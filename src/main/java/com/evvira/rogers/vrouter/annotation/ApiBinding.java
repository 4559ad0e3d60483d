package com.evvira.rogers.vrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds an implementation class to the API interfaces it is indexed under. Read at run time by
 * RouteMeta, which also takes the route's interceptors from here.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiBinding {

    Class<?>[] interfaces();

    Class<?>[] interceptors() default {};
}
