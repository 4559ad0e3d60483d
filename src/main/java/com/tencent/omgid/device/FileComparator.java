/*
 * Orders File objects by name using String.compareTo; any other argument type throws
 * ClassCastException.
 */
package com.tencent.omgid.device;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return ((File) first).getName().compareTo(((File) second).getName());
    }
}
