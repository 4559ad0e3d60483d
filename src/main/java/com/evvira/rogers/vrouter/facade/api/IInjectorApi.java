/*
 * Creates instances of T, or exposes a constructor for a subtype of T, passing reflection failures
 * on to the caller.
 */
package com.evvira.rogers.vrouter.facade.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface IInjectorApi<T> {

    T newInstance() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    Constructor<? extends T> getClassConstructor() throws NoSuchMethodException;

}
