/*
 * Orders ScanResult objects by signal level in ascending order, so after sorting the strongest
 * access points sit at the end of the list.
 */
package com.tencent.omgid.device;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * 按信号强度升序排序的比较器
 */
class ScanLevelComparator implements Comparator {

    public int compareLevel(ScanResult lhs, ScanResult rhs) {
        return lhs.level - rhs.level;
    }

    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        return compareLevel((ScanResult)lhsObj, (ScanResult)rhsObj);
    }
}
