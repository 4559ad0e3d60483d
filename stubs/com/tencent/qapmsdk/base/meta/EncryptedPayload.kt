// Replacement for QAPM's encrypted report body (Tencent QAPM, not served): the cipher text with
// its session key, IV and check code; its text form (JSON k, d, i, m) is what is saved to retry.
package com.tencent.qapmsdk.base.meta

import android.util.Base64
import org.json.JSONObject

class EncryptedPayload {
    var key: String = ""
    var iv: String = ""
    var mac: String = ""
    var data: ByteArray = ByteArray(0)

    /** The check code sent with the body is its MAC. */
    val checkCode: String
        get() = mac

    /** The data as it is saved in text form (Base64). */
    fun setData(data: String) {
        this.data = Base64.decode(data, Base64.NO_WRAP)
    }

    override fun toString(): String = JSONObject()
            .put("k", key)
            .put("d", Base64.encodeToString(data, Base64.NO_WRAP))
            .put("i", iv)
            .put("m", mac)
            .toString()
}
