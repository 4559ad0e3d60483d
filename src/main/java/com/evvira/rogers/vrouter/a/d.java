package com.evvira.rogers.vrouter.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Route mark on an Activity that the router opens by path. Nothing reads it at run time: the
 * route tables in com.evvira.rogers.vrouter.routes list each marked Activity with its path.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface d {
}
