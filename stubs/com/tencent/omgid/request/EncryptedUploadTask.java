// Replacement for the OMGID SDK's encrypted report base (omgid, not served): the plain text a
// report builds is encrypted with the SDK's own cipher before it is posted.
package com.tencent.omgid.request;

import android.content.Context;

import com.tencent.omgid.crypto.Rc4Crypto;
import com.tencent.omgid.env.CheckResult;

public abstract class EncryptedUploadTask extends UploadTask {

    protected EncryptedUploadTask(Context context, String name, CheckResult results) {
        super(context, name, results);
    }

    protected abstract byte[] buildPlainText();

    @Override
    protected byte[] buildPayload() {
        return Rc4Crypto.encrypt(buildPlainText());
    }
}
