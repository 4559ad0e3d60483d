// Replacement for QAPM's byte helpers (Tencent QAPM, not served): gzip of report text, hex, and
// the URL form of a value.
package com.tencent.qapmsdk.common.util

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

object ByteUtil {

    fun compress(text: String): ByteArray {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return out.toByteArray()
    }

    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }
}
