// Replacement for QAPM's file helpers (Tencent QAPM, not served): reading streams and files,
// writing text files and zipping a folder, as its reporters use them.
package com.tencent.qapmsdk.common.util

import com.tencent.qapmsdk.base.meta.BaseInfo
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtil {

    /** The whole stream as UTF-8 text, read in chunks of bufferSize bytes. */
    fun readStream(input: InputStream, bufferSize: Int): String {
        val out = java.io.ByteArrayOutputStream()
        val buffer = ByteArray(bufferSize)
        while (true) {
            val n = input.read(buffer)
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        return String(out.toByteArray(), Charsets.UTF_8)
    }

    /** The file's bytes, or null when it can't be read. */
    fun readBytes(path: String): ByteArray? = try {
        File(path).readBytes()
    } catch (e: Exception) {
        null
    }

    /** The file's text, "" when it can't be read. */
    @JvmStatic
    fun readFile(path: String): String = readBytes(path)?.let { String(it, Charsets.UTF_8) } ?: ""

    @JvmStatic
    fun writeFile(path: String, content: String?, append: Boolean): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file, append).use { it.write((content ?: "").toByteArray(Charsets.UTF_8)) }
        true
    } catch (e: Exception) {
        false
    }

    /** The SDK's own folder: "qapm" in the app's files folder. */
    @JvmStatic
    fun getRootPath(): String {
        val app = BaseInfo.app ?: return "qapm"
        return File(app.filesDir, "qapm").absolutePath
    }

    /** Zips the files of folder src (not its subfolders' names) into out. */
    fun zipFiles(src: String, out: String): Boolean = try {
        ZipOutputStream(FileOutputStream(out)).use { zip ->
            File(src).walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(File(src)).path))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        true
    } catch (e: Exception) {
        false
    }
}
