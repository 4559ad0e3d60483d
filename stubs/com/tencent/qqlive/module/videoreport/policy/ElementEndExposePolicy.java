// Stand-in for the DT reporting SDK's policy for end-of-exposure reports of an element (Tencent "DT" videoreport, not served).
package com.tencent.qqlive.module.videoreport.policy;

public enum ElementEndExposePolicy {
    REPORT_ALL, REPORT_NONE
}
