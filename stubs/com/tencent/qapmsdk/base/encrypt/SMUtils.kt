// Replacement for QAPM's report cipher (Tencent QAPM, not served; it uses SM-series ciphers and the
// server's public key, neither of which is here): each payload gets a new random session key and
// IV, AES/CBC encryption and an HMAC-SHA256 check code. Without the server's key, encryptKey hands
// the session key on as it is.
package com.tencent.qapmsdk.base.encrypt

import com.tencent.qapmsdk.base.meta.EncryptedPayload
import com.tencent.qapmsdk.common.util.ByteUtil
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SMUtils {
    private val random = SecureRandom()

    /** athena: the payload is for the event channel; it is encrypted the same way. */
    @JvmOverloads
    fun encrypt(data: ByteArray, athena: Boolean = false): EncryptedPayload? {
        val key = ByteArray(16).also { random.nextBytes(it) }
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val payload = EncryptedPayload()
        payload.key = ByteUtil.toHex(key)
        payload.iv = ByteUtil.toHex(iv)
        payload.data = cipher.doFinal(data)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        payload.mac = ByteUtil.toHex(mac.doFinal(payload.data))
        return payload
    }

    fun encryptKey(key: String): ByteArray? = key.toByteArray(Charsets.UTF_8)
}
