/*
 * Formats sizes for display and reads the free bytes under a directory, returning 0 on any
 * failure.
 */
package com.tencent.iwan.basicapi.device;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import java.text.DecimalFormat;

public final class StorageUtils {
    public static String formatSize(long size) {
        // The cutoff is 1000, not 1024: 999 gives "999M", while 1000 gives "0.98G".
        if (size >= 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(size / 1024F) + "G";
        }
        return size + "M";
    }

    public static long getAvailableSpace(String dir) {
        long availableSpace = 0;
        if (TextUtils.isEmpty(dir)) {
            return availableSpace;
        }
        try {
            final StatFs stat = new StatFs(dir);
            // Before API 18 the int results are cast to long before multiplying, so the product
            // cannot overflow int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            } else {
                availableSpace = ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());
            }
        } catch (Throwable e) {
        }
        return availableSpace;
    }
}
