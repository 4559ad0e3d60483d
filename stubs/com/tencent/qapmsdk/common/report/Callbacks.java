// Stand-in for QAPM's upload callback (Tencent QAPM, not served): the result of one report upload.
package com.tencent.qapmsdk.common.report;

public class Callbacks {

    public interface UploadCallback {
        void onSuccess(int code, int reportId);

        void onFailure(int code, String msg, int reportId);
    }
}
