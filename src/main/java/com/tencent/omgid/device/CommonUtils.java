/*
 * Static helpers for the SDK's device layer: they encode and decode strings through Rc4Crypto plus
 * Base64, gzip byte arrays, read HTTP responses, check id formats, fill JSONObjects, and query
 * package, process and system-property details. The only state kept is a lazily cached reflective
 * getter for system properties. Most failures are logged through Logger2 and replaced by a
 * fallback value such as null, the empty string, the input itself or false. readResponse instead
 * throws OmgIdException 800, while isValidId and the shell process-name path report errors to
 * OmgidManager. close is the shared null-tolerant closer the other methods call in finally blocks.
 */
package com.tencent.omgid.device;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.omgid.OmgidConfig;
import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.crypto.Rc4Crypto;
import com.tencent.omgid.error.ErrorListener;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.UploadExecutor;

public class CommonUtils {

    /**
     * Returns null for null input, on SDK below 8, or when Rc4Crypto.decrypt throws; otherwise it
     * returns what decrypt makes of the UTF-8 bytes of s.
     */
    public static byte[] encodeBytes(String s) {
        if (s == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 8) {
            return null;
        }
        try {
            byte[] byteA = Rc4Crypto.decrypt(s.getBytes("utf-8"));
            return byteA;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The stream is closed in finally before toByteArray runs, and closing a GZIPOutputStream
     * writes the gzip trailer, so the bytes returned include it; a write failure is only logged
     * and whatever was buffered is returned.
     */
    public static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = null;
        try {
            gZIPOutputStream = new GZIPOutputStream(ret);
            gZIPOutputStream.write(data);
        } catch (IOException e) {
            Logger2.warnWithError("gzip", e);
        } finally {
            close(gZIPOutputStream);
        }
        return ret.toByteArray();
    }

    /**
     * Encrypts the UTF-8 bytes with Rc4Crypto.encrypt, Base64-encodes them with flag 0, which
     * inserts line breaks, then strips tabs and line breaks so the result is one line. On SDK
     * below 8, where android.util.Base64 is absent, or on any failure, the input comes back
     * unchanged, so the return alone does not show whether encoding happened.
     */
    public static String encodeBase64(String s) {
        if (s == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 8) {
            return s;
        }
        try {
            byte[] byteA = Rc4Crypto.encrypt(s.getBytes("utf-8"));
            return new String(Base64.encode(byteA, 0), "utf-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        } catch (Throwable e) {
            Logger2.warnWithError("encode " + s, e);
            return s;
        }
    }

    /**
     * Base64-decodes the UTF-8 bytes, passes them through Rc4Crypto.encryptDefaultKey, reads the
     * result as UTF-8 and strips tabs and line breaks. Null gives the empty string, while SDK
     * below 8 or a failure such as malformed Base64 returns the input as is.
     */
    public static String decodeBase64(String s) {
        if (s == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 8) {
            return s;
        }
        try {
            return new String(Rc4Crypto.encryptDefaultKey(Base64.decode(s.getBytes("utf-8"), 0)), "utf-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        } catch (Throwable e) {
            Logger2.warn("decode " + s + " " + e.toString());
            return s;
        }
    }

    /**
     * Renders the full printStackTrace output and cuts it to at most len characters; for example
     * len 100 on a 340-character trace keeps the first 100. A null throwable or a len of zero or
     * less gives the empty string.
     */
    public static String getStackTraceString(Throwable paramThrowable, int len) {
        if (paramThrowable == null) {
            return "";
        }
        if (len <= 0) {
            return "";
        }
        PrintWriter localPrintWriter = null;
        String str;
        try {
            StringWriter localStringWriter = new StringWriter();
            localPrintWriter = new PrintWriter(localStringWriter);
            paramThrowable.printStackTrace(localPrintWriter);
            localPrintWriter.flush();
            str = localStringWriter.toString();
            if (str == null) {
                return "";
            }

            if (str.length() > len) {
            	str = str.substring(0, len);
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getErrorInfo", e);
            return "";
        } finally {
            close(localPrintWriter);
        }
        return str.toString();
    }

    /**
     * Reads the whole body into memory, unwrapping it with GZIPInputStream when Content-Encoding
     * equals gzip in any letter case. The bytes are decoded with the platform default charset, and
     * the str parameter is never read. A null connection gives the empty string; any Exception,
     * including the IOException getInputStream throws on an error status, is rethrown as
     * OmgIdException 800 carrying the cause.
     */
    public static String readResponse(HttpURLConnection paramHttpURLConnection, String str) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        GZIPInputStream localGZIPInputStream = null;
        InputStream stream = null;
        String str1;
        try {
            boolean isGzip = false;
            if (paramHttpURLConnection == null) {
                return "";
            }
            if (paramHttpURLConnection.getContentEncoding() != null) {
                str1 = paramHttpURLConnection.getContentEncoding();
            } else {
                str1 = null;
            }

            if ((str1 != null) && ("gzip".equalsIgnoreCase(str1))) {
                isGzip = true;
            }

            if (isGzip) {
                localGZIPInputStream = new GZIPInputStream(paramHttpURLConnection.getInputStream());
            }

            if (localGZIPInputStream == null) {
                stream = paramHttpURLConnection.getInputStream();
            } else {
                stream = localGZIPInputStream;
            }

            byte[] arrayOfByte = null;
            if (stream != null) {
                // Copies in 2048-byte chunks until read returns -1 at end of stream.
                arrayOfByte = new byte[2048];
                int i = 0;
                while (true) {
                    i = stream.read(arrayOfByte);
                    if (i == -1) {
                        break;
                    }
                    output.write(arrayOfByte, 0, i);
                }

                output.flush();
                str1 = new String(output.toByteArray());

            } else {
                str1 = null;
            }
        } catch (Exception localException) {
            OmgIdException localOmgException = new OmgIdException(800, localException.toString());
            localOmgException.setSourceError(localException);
            throw localOmgException;
        } finally {
            // Closing a GZIPInputStream also closes the connection stream it wraps.
            close(stream);
            close(output);
            close(null);
        }
        return str1;
    }

    /**
     * An IOException from close is only logged at debug level and never rethrown, so callers can
     * use this in finally without masking an earlier exception.
     */
    public static void close(Closeable paramCloseable) {
        if (paramCloseable == null) {
            return;
        }
        try {
            paramCloseable.close();
        } catch (IOException e) {
            Logger2.debug(e.toString());
        }
    }

    /**
     * Looks up the calling app's own package; a failed lookup gives the empty string, and a
     * package without a versionName gives null.
     */
    public static String getVersionName(Context ctx) {
        String str = "";
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warnWithError("NameNotFoundException", e);
            return str;
        }
    }

    /**
     * True when an su binary exists at either of two fixed system paths; an exception during the
     * check, such as a SecurityException, gives false.
     */
    public static boolean isDeviceRooted() {
        boolean isDeviceRooted = false;
        try {
            return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        } catch (Exception e) {
            return isDeviceRooted;
        }
    }

    /**
     * True only for non-null strings with at least one non-whitespace character; putString relies
     * on this to leave blank values out.
     */
    public static boolean isNotBlank(String str) {
        if (str != null && str.trim().length() != 0) {
            return true;
        }
        return false;
    }

    // Valid ids are 46 lowercase hex characters; type 0 ids carry "001" at offset 36.
    public static boolean isValidId(String str, int type, boolean client) {
        // Null or empty is rejected without reporting, but a trimmed length other than 46 is first
        // reported to OmgidManager as error 814, tagged local or server from client and OMGID or
        // OMGBIZID from type.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.trim().length() != 46) {
            OmgidManager.getInstance().onError(new OmgIdException(814, (client ? "local " : "server ") + (type == 0 ? "OMGID" : "OMGBIZID") + " CRC16 failed " + " id=" + str));
            return false;
        } else if (type == 0 && !"001".equals(str.substring(36, 39))) {
            return false;
        } else {
            char[] charArray = str.toCharArray();
            // Uppercase hex letters fail here, so an id containing A to F is rejected silently,
            // without the 814 report.
            for (int i = 0; i < 46; i++) {
                if ((charArray[i] < '0' || charArray[i] > '9') && (charArray[i] < 'a' || charArray[i] > 'f')) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * putInt and putLong always write, while the object, string and array variants below leave the
     * key out for null values and, for strings, for blank ones too.
     */
    public static void putInt(JSONObject param, String field, int i) throws JSONException {
        param.put(field, i);
    }

    public static void putLong(JSONObject param, String field, long l) throws JSONException {
        param.put(field, l);
    }

    public static void putObject(JSONObject param, String field, Object obj) throws JSONException {
        if (obj != null) {
            param.put(field, obj);
        }
    }

    public static void putString(JSONObject param, String field, String str) throws JSONException {
        if (isNotBlank(str)) {
            param.put(field, str);
        }
    }

    public static void putArray(JSONObject param, String field, JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            param.put(field, jsonArray);
        }
    }

    /**
     * Counts whole local days since the epoch by adding the default zone's offset at that instant
     * before dividing by 86,400,000 ms. At UTC+8, time 57,600,000 (16:00 UTC on day 0) becomes
     * 86,400,000 and gives day 1.
     */
    public static long getDayNumber(long time) {
        long tz = TimeZone.getDefault().getOffset(time);
        return (time + tz) / 86400000L;
    }

    /**
     * True only when older is less than a day away in either direction and also falls on the same
     * local calendar day as now, so a timestamp from 23:59 yesterday fails although it is one
     * minute old.
     */
    public static boolean isWithinOneDay(long older) {
        long now = System.currentTimeMillis();
        return (now - older < 86400000L) && (now - older > -86400000) && ((long) getDayNumber(now)) == ((long) getDayNumber(older));
    }

    // Concatenates both arrays and flips bits of the first and last byte.
    public static byte[] concatAndMask(byte[] data1, byte[] data2) {
        // XOR with 17 flips bits 0 and 4 of the first byte and XOR with 255 inverts the last byte,
        // so running the same masks again restores them. Two empty inputs give length 0 and the
        // index writes throw ArrayIndexOutOfBoundsException.
        byte[] data = new byte[(data1.length + data2.length)];
        if (Build.VERSION.SDK_INT > 20) {
            System.arraycopy(data1, 0, data, 0, data1.length);
            System.arraycopy(data2, 0, data, data1.length, data2.length);
        } else {
            System.arraycopy(data1, 0, data, 0, data1.length);
            System.arraycopy(data2, 0, data, data1.length, data2.length);
        }
        data[0] = (byte) (data[0] ^ 17);
        data[data.length - 1] = (byte) (data[data.length - 1] ^ 255);
        return data;
    }

    /**
     * Matches the current pid against ActivityManager's running-process list; only a null list
     * triggers the ps fallback, while a list without the pid gives the empty string.
     */
    public static String getProcessName(Context c) {
        int pid = android.os.Process.myPid();
        String str = "";
        List<RunningAppProcessInfo> processInfo = ((ActivityManager) c.getSystemService("activity")).getRunningAppProcesses();
        if (processInfo == null) {
            return getProcessNameByShell(c, String.valueOf(pid));
        }
        Iterator statckIterator = processInfo.iterator();
        while (statckIterator.hasNext()) {
            RunningAppProcessInfo info = (RunningAppProcessInfo) statckIterator.next();
            if (info.pid == pid) {
                str = info.processName;
                break;
            }
        }
        return str;
    }

    /**
     * Takes the first ps line whose second whitespace-separated column equals pid and returns the
     * text after its last space; for example a line with pid 4321 ending in app:remote gives
     * app:remote. Without a match it returns the package name, and any failure is logged and
     * reported to OmgidManager as error 816 before that default is returned.
     */
    private static String getProcessNameByShell(Context c, String pid) {
        String curProcessName = c.getPackageName();
        BufferedReader reader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ps");
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while (true) {
                String stmp = reader.readLine();
                if (stmp == null) {
                    break;
                } else if (stmp.trim().split("\\s+").length > 1 && pid.equals(stmp.trim().split("\\s+")[1])) {
                    curProcessName = stmp.substring(stmp.lastIndexOf(" ")).trim();
                    break;
                }
            }
        } catch (Throwable th) {
            OmgIdException localOmgException = new OmgIdException(816, "getCurProcessNameByShell " + th.toString());
            localOmgException.setSourceError(th);
            Logger2.error("getCurProcessNameByShell", th);
            OmgidManager.getInstance().onError(localOmgException);
        } finally {
            if (p != null) {
                // Destroying the child here runs even when the loop breaks early or reading
                // throws.
                p.destroy();
            }
            close(reader);
        }
        return curProcessName;
    }

    /**
     * Formats the SHA-1 digest of the first signing certificate as uppercase hex pairs joined by
     * colons; the 20-byte digest yields 59 characters, such as 0A:FF:... Missing package info or
     * signatures, or any failure, give the empty string.
     */
    public static String getSignatureSha1(Context context) {
        Context mContext = context.getApplicationContext();
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Logger2.errorLog("packageInfo is null ");
                return "";
            } else if ((packageInfo.signatures == null) || (packageInfo.signatures.length == 0)) {
                Logger2.errorLog("signatures is null");
                return "";
            }
            byte[] cert = packageInfo.signatures[0].toByteArray();
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);

            StringBuffer hexString = new StringBuffer();
            int length = publicKey.length;
            for (int i = 0; i < length; i++) {
                // Masking with 255 maps the signed byte to 0 to 255, so negative bytes do not turn
                // into eight hex digits; single digits get a leading zero.
                String appendString = Integer.toHexString(publicKey[i] & 255).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                if (i != length - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("getCurAppSHA1Signature", e);
        } catch (NoSuchAlgorithmException e2) {
            Logger2.error("getCurAppSHA1Signature", e2);
        } catch (Throwable e3) {
            Logger2.error("getCurAppSHA1Signature", e3);
        }
        return "";
    }

    /**
     * Logs the message and always queues an ErrorReportRequest with CheckResult.FAILED on
     * UploadExecutor; only when addCallBack is true does the same exception also go to the
     * reporter from OmgidConfig, if one is set. type is passed to the OmgIdException constructor
     * together with the message.
     */
    public static void reportError(String errorLog, int type, Throwable throwable, boolean addCallBack) {
        Logger2.errorLog(errorLog);
        OmgIdException omgIdException = new OmgIdException(type, errorLog);
        omgIdException.setSourceError(throwable);
        UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), omgIdException, CheckResult.FAILED));
        ErrorListener reporter = OmgidConfig.getReporter();
        if (reporter != null && addCallBack) {
            reporter.onError(omgIdException);
        }
    }

    /**
     * From SDK 28 the value comes from running getprop in a child process; older releases call the
     * hidden SystemProperties.get through reflection.
     */
    public static final String getSystemProperty(String paramString1, String paramString2) {
        if (Build.VERSION.SDK_INT >= 28) {
            return getPropertyViaShell(paramString1, paramString2);
        }
        return getSystemPropertiesReflect(paramString1, paramString2);
    }

    /**
     * Only the first output line is used; an empty line, which getprop prints for an unset
     * property, or an IOException gives defaultValue.
     */
    private static String getPropertyViaShell(String key, String defaultValue) {
        BufferedReader reader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String result = reader.readLine();
            if (TextUtils.isEmpty(result)) {
                return defaultValue;
            }

            return result;
        } catch (IOException e3) {
            Logger2.error("getSystemPropertiesNew", e3);
        } finally {
            if (p != null) {
                try {
                    p.destroy();
                } catch (Exception e4) {
                    Logger2.warnWithError("getSystemPropertiesNew", e4);
                }
            }
        }

        return defaultValue;
    }

    private static String getSystemPropertiesReflect(String key, String defaultValue) {
        try {
            // The Method is resolved once and kept in the volatile field; two threads racing here
            // at worst resolve it twice and store equal Method objects.
            if (cachedGetter == null) {
                cachedGetter = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            // get is static, so the receiver passed to invoke is null.
            return (String) cachedGetter.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            Logger2.warnWithError("getSystemProperties", e);
            return defaultValue;
        }
    }

    /**
     * Reflective handle for SystemProperties.get(String, String); null until the first lookup
     * below SDK 28.
     */
    private static volatile Method cachedGetter;

    /**
     * Flips the lowest bit of each byte into a new array, so applying it twice gives back the
     * input; 0x41 becomes 0x40. A null input throws NullPointerException.
     */
    public static byte[] xorBytes(byte[] input) {
        byte[] output = new byte[input.length];
        int length = output.length;
        for (int i = 0; i < length; i++) {
            output[i] = (byte) (1 ^ input[i]);
        }
        return output;
    }

    /**
     * Compares against 0, the value of PackageManager.PERMISSION_GRANTED, for the app's own
     * package; any failure is logged and counted as not granted.
     */
    public static boolean hasPermission(Context ctx, String permission) {
        boolean hasPermission = false;
        try {
            return ctx.getPackageManager().checkPermission(permission, ctx.getPackageName()) == 0;
        } catch (Throwable e) {
            Logger2.error("checkPermission", e);
            return hasPermission;
        }
    }

    /**
     * Carriage returns are dropped, each line feed becomes ----, dollar signs and backslashes
     * become hyphens and commas become spaces; for example a\r\nb,c$ becomes a----b c-. Null or
     * empty gives the empty string.
     */
    public static String sanitizeField(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.replaceAll("\r", "")
                .replaceAll("\n", "----")
                .replaceAll("\\$", "-")
                .replaceAll("\\\\", "-")
                .replaceAll(",", " ");
    }

    /**
     * Builds a brace-wrapped key:value list from OmgidConfig's properties using each key's and
     * value's string form without quotes, then removes the trailing comma. For properties a=1 and
     * b=2 it gives {a:1,b:2} in the map's iteration order. No properties object, or an empty one,
     * gives the empty string, because then no comma was written.
     */
    public static String getExtrasJson() {
        StringBuffer jsonStr = new StringBuffer();
        if (OmgidConfig.getProperties() != null) {
            jsonStr.append("{");
            for (Map.Entry<Object, Object> p : OmgidConfig.getProperties().entrySet()) {
                jsonStr.append(p.getKey());
                jsonStr.append(":");
                jsonStr.append(p.getValue());
                jsonStr.append(",");
            }
            if (!jsonStr.toString().contains(",")) {
                return "";
            }
            return jsonStr.substring(0, jsonStr.length() - 1) + "}";
        }
        return "";
    }

}
