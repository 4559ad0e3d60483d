// Stand-in for QAPM's extra-file callback (not served): asked for files to attach to ANR and
// crash reports.
package com.tencent.qapmsdk.base.listener;

import java.util.List;

public interface IExtraDataListener {
    List<String> onAnrExtraFileHandler();

    List<String> onCrashExtraFileHandler();
}
