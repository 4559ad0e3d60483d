// Stand-in for the DT reporting SDK's policy for exposure reports of an element (Tencent "DT" videoreport, not served).
package com.tencent.qqlive.module.videoreport.policy;

public enum ElementExposePolicy {
    REPORT_FIRST, REPORT_ALL, REPORT_NONE
}
