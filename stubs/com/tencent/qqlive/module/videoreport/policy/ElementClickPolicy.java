// Stand-in for the DT reporting SDK's policy for click reports of an element (Tencent "DT" videoreport, not served).
package com.tencent.qqlive.module.videoreport.policy;

public enum ElementClickPolicy {
    REPORT_ALL, REPORT_NONE
}
