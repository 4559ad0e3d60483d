// Stand-in for the DT reporting SDK's general listener type (Tencent "DT" videoreport, not
// served): VideoReport.addListener keeps them; the SDK calls none of their members here.
package com.tencent.qqlive.module.videoreport;

public interface VideoReportListener {
}
