// Replacement for the OMGID SDK's CPU directory filter (omgid, not served): accepts the
// "cpu<number>" entries of /sys/devices/system/cpu, one per core.
package com.tencent.omgid.device;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class CpuDirFilter implements FileFilter {
    private static final Pattern CPU = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU.matcher(file.getName()).matches();
    }
}
