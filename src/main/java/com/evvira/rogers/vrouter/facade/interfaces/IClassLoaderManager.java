/*
 * Looks up the class loader to use for a given group name.
 */
package com.evvira.rogers.vrouter.facade.interfaces;

public interface IClassLoaderManager {

    ClassLoader findClassLoader(String group);
}
