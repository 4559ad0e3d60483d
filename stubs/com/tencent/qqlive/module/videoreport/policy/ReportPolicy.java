// Stand-in for the DT reporting SDK's policy for element reports (old form) (Tencent "DT" videoreport, not served).
package com.tencent.qqlive.module.videoreport.policy;

public enum ReportPolicy {
    REPORT_POLICY_ALL
}
