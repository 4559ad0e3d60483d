/*
 * Holds the key names and typed get and set helpers for the Bundles passed through requestBundle
 * and onResult. Getters accept a null Bundle and then give null or the caller's default; setters
 * do nothing for a null destination and, for object values, skip a null source. An account and a
 * WrapperAccountPattern are stored as marshalled Parcel bytes rather than as Parcelables, and
 * getAccountParcel and getWrapperAccountPattern reverse that. A QR bitmap is stored as PNG bytes.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LoginBundleUtil {

    private static final String COMMAND_ACCOUNT = "account";

    /**
     * Both sides must use this key string exactly as written, or setAccountList and getAccountList
     * will not meet.
     */
    private static final String COMMAND_ACCOUNT_LIST = "acccount_list";

    private static final String COMMAND_WRAPPER_ACCOUNT_PATTERN = "wrapper_account_pattern";

    private static final String COMMAND_ACCOUNT_TYPE = "account_type";

    private static final String COMMAND_ERROR_CODE = "error_code";

    private static final String COMMAND_ERROR_MESSAGE = "error_message";

    private static final String COMMAND_EX_DATA = "ex_data";

    private static final String COMMAND_INTENT = "intent";

    private static final String COMMAND_INVOKE_ID = "invoke_id";

    private static final String COMMAND_LOGIN_MODE = "login_mode";

    private static final String COMMAND_LOGIN_TYPE = "login_type";

    private static final String COMMAND_QR_CODE_BYTES = "qr_code_bytes";

    private static final String COMMAND_QR_CODE_EXPIRE_TIME = "qr_code_expire_time";

    private static final String COMMAND_RENEW_TYPE = "renew_type";

    private static final String COMMAND_TIME_STAMP = "time_stamp";

    private static final String COMMAND_REQUEST_WAY = "request_way";

    /**
     * Each returned Bundle is one entry written by setAccountList, holding a login type, an
     * account type and, if present, account bytes; a missing key gives null.
     */
    public static List<Bundle> getAccountList(Bundle src) {
        if (src == null) {
            return null;
        }
        return src.getParcelableArrayList(COMMAND_ACCOUNT_LIST);
    }

    public static WrapperAccountPattern getWrapperAccountPattern(Bundle src) {
        if (src == null) {
            return null;
        }
        byte[] bytePattern = src.getByteArray(COMMAND_WRAPPER_ACCOUNT_PATTERN);
        if (bytePattern == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        // unmarshall leaves the read position at the end of the data, so the position is reset to
        // 0 before decoding, or createFromParcel would read nothing.
        p.unmarshall(bytePattern, 0, bytePattern.length);
        p.setDataPosition(0);
        // The bytes must have come from toParcelBytes on a WrapperAccountPattern, because CREATOR
        // reads fields in the order that type writes them.
        WrapperAccountPattern pattern = WrapperAccountPattern.CREATOR.createFromParcel(p);
        p.recycle();
        return pattern;
    }

    /**
     * Like the other getters that take a default, this returns def both for a null Bundle and for
     * a missing key, so a stored value equal to def cannot be told apart from an absent one.
     */
    public static int getAccountType(Bundle src, int def) {
        if (src == null) {
            return def;
        }
        return src.getInt(COMMAND_ACCOUNT_TYPE, def);
    }

    public static int getErrorCode(Bundle src, int def) {
        if (src == null) {
            return def;
        }
        return src.getInt(COMMAND_ERROR_CODE, def);
    }

    public static String getErrorMessage(Bundle src, String def) {
        if (src == null) {
            return def;
        }
        // Bundle.getString also returns def when the key is mapped to null, as setErrorMessage
        // does for a null message.
        return src.getString(COMMAND_ERROR_MESSAGE, def);
    }

    public static Bundle getExData(Bundle src) {
        if (src == null) {
            return null;
        }
        return src.getBundle(COMMAND_EX_DATA);
    }

    public static Intent getIntent(Bundle src) {
        if (src == null) {
            return null;
        }
        return src.getParcelable(COMMAND_INTENT);
    }

    public static long getInvokeId(Bundle src, long def) {
        if (src == null) {
            return def;
        }
        return src.getLong(COMMAND_INVOKE_ID, def);
    }

    public static int getLoginMode(Bundle src, int def) {
        if (src == null) {
            return def;
        }
        return src.getInt(COMMAND_LOGIN_MODE, def);
    }

    public static int getLoginType(Bundle src, int def) {
        if (src == null) {
            return def;
        }
        return src.getInt(COMMAND_LOGIN_TYPE, def);
    }

    public static byte[] getQrCodeBytes(Bundle src) {
        if (src == null) {
            return null;
        }
        return src.getByteArray(COMMAND_QR_CODE_BYTES);
    }

    public static long getQrCodeExpireTime(Bundle src, long def) {
        if (src == null) {
            return def;
        }
        return src.getLong(COMMAND_QR_CODE_EXPIRE_TIME, def);
    }

    public static int getRenewType(Bundle src, int def) {
        if (src == null) {
            return def;
        }
        return src.getInt(COMMAND_RENEW_TYPE, def);
    }

    public static long getTimeStamp(Bundle src, long def) {
        if (src == null) {
            return def;
        }
        return src.getLong(COMMAND_TIME_STAMP, def);
    }

    public static boolean getRequestWay(Bundle src, boolean def) {
        if (src == null) {
            return def;
        }
        return src.getBoolean(COMMAND_REQUEST_WAY, def);
    }

    /**
     * The returned Parcel is positioned at 0 and belongs to the caller, who decodes the account
     * from it and must recycle it afterwards.
     */
    public static Parcel getAccountParcel(Bundle src) {
        if (src == null) {
            return null;
        }
        byte[] accountBytes = src.getByteArray(COMMAND_ACCOUNT);
        if (accountBytes == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        p.unmarshall(accountBytes, 0, accountBytes.length);
        p.setDataPosition(0);
        return p;
    }

    public static Bundle createBundle() {
        return new Bundle();
    }

    public static Bundle createLoginBundle(int loginType) {
        Bundle bundle = createBundle();
        setLoginType(bundle, loginType);
        return bundle;
    }

    /**
     * Carries the invoke id so that a later result can be matched to this request.
     */
    public static Bundle createInvokeBundle(int loginType, int accountType, long invokeId) {
        Bundle bundle = createBundle();
        setInvokeId(bundle, invokeId);
        setLoginType(bundle, loginType);
        setAccountType(bundle, accountType);
        return bundle;
    }

    /**
     * A null account adds no account key, so getAccountParcel on the result gives null; a null
     * message is still stored under its key.
     */
    public static Bundle createAccountBundle(int loginType, int accountType, long invokeId,
                                             int code, String message, IVBLoginBaseAccountInfo account) {
        Bundle bundle = createBundle();
        setErrorCode(bundle, code);
        setInvokeId(bundle, invokeId);
        setLoginType(bundle, loginType);
        setAccountType(bundle, accountType);
        setErrorMessage(bundle, message);
        setAccount(bundle, account);
        return bundle;
    }

    /**
     * A null or empty list writes nothing, so the reader's getAccountList gives null, not an empty
     * list.
     */
    public static void setAccountList(Bundle dest, List<LoginTypeAccount> src) {
        if (dest == null || src == null || src.isEmpty()) {
            return;
        }
        List<Bundle> bundles = new ArrayList<>();
        for (LoginTypeAccount typeAccount : src) {
            Bundle bundle = createBundle();
            setLoginType(bundle, typeAccount.getLoginType());
            setAccountType(bundle, typeAccount.getAccountType());
            setAccount(bundle, typeAccount.getAccount());
            bundles.add(bundle);
        }
        // The cast holds because bundles was created as an ArrayList.
        dest.putParcelableArrayList(COMMAND_ACCOUNT_LIST, (ArrayList<? extends Parcelable>) bundles);
    }

    public static void setWrapperAccountPattern(Bundle dest, WrapperAccountPattern src) {
        if (dest == null || src == null) {
            return;
        }
        // Stored as marshalled bytes that getWrapperAccountPattern decodes.
        dest.putByteArray(COMMAND_WRAPPER_ACCOUNT_PATTERN, toParcelBytes(src));
    }

    public static void setAccountType(Bundle dest, int src) {
        if (dest == null) {
            return;
        }
        dest.putInt(COMMAND_ACCOUNT_TYPE, src);
    }

    public static void setErrorCode(Bundle dest, int src) {
        if (dest == null) {
            return;
        }
        dest.putInt(COMMAND_ERROR_CODE, src);
    }

    public static void setErrorMessage(Bundle dest, String src) {
        if (dest == null) {
            return;
        }
        dest.putString(COMMAND_ERROR_MESSAGE, src);
    }

    public static void setExData(Bundle dest, Bundle src) {
        if (dest == null || src == null) {
            return;
        }
        dest.putBundle(COMMAND_EX_DATA, src);
    }

    public static void setIntent(Bundle dest, Intent src) {
        if (dest == null || src == null) {
            return;
        }
        dest.putParcelable(COMMAND_INTENT, src);
    }

    public static void setInvokeId(Bundle dest, long src) {
        if (dest == null) {
            return;
        }
        dest.putLong(COMMAND_INVOKE_ID, src);
    }

    public static void setLoginMode(Bundle dest, int src) {
        if (dest == null) {
            return;
        }
        dest.putInt(COMMAND_LOGIN_MODE, src);
    }

    public static void setLoginType(Bundle dest, int src) {
        if (dest == null) {
            return;
        }
        dest.putInt(COMMAND_LOGIN_TYPE, src);
    }

    /**
     * If PNG compression fails, bitmapToBytes gives null and the key is left unset.
     */
    public static void setQrCode(Bundle dest, Bitmap bitmap) {
        if (dest == null || bitmap == null) {
            return;
        }
        byte[] qrCodeBytes = bitmapToBytes(bitmap);
        if (qrCodeBytes == null) {
            return;
        }
        dest.putByteArray(COMMAND_QR_CODE_BYTES, qrCodeBytes);
    }

    public static void setQrCodeExpireTime(Bundle dest, long src) {
        if (dest == null) {
            return;
        }
        dest.putLong(COMMAND_QR_CODE_EXPIRE_TIME, src);
    }

    public static void setRenewType(Bundle dest, int src) {
        if (dest == null) {
            return;
        }
        dest.putInt(COMMAND_RENEW_TYPE, src);
    }

    public static void setTimeStamp(Bundle dest, long src) {
        if (dest == null) {
            return;
        }
        dest.putLong(COMMAND_TIME_STAMP, src);
    }

    public static void setRequestWay(Bundle dest, boolean src) {
        if (dest == null) {
            return;
        }
        dest.putBoolean(COMMAND_REQUEST_WAY, src);
    }

    public static void setAccount(Bundle dest, IVBLoginBaseAccountInfo account) {
        if (dest == null || account == null) {
            return;
        }
        // Stored as bytes; readers take them back with getAccountParcel.
        dest.putByteArray(COMMAND_ACCOUNT, toParcelBytes(account));
    }

    /**
     * Writes with flags 0 into a fresh Parcel and returns its full contents, so the byte layout is
     * exactly what the object's writeToParcel produces.
     */
    public static byte[] toParcelBytes(Parcelable account) {
        if (account == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        account.writeToParcel(p, 0);
        byte[] data = p.marshall();
        p.recycle();
        return data;
    }

    /**
     * Returns null when compression throws; a failure on close is only logged, and the bytes
     * already taken are still returned.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        byte[] data = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            data = baos.toByteArray();
        } catch (Exception e) {
            Logger2.error("CommandHelper", "bitmap2Bytes exception:" + e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    Logger2.error("CommandHelper", "bitmap2Bytes close exception:" + e);
                }
            }
        }
        return data;
    }

    // request way is passed as 1 for true and 2 for false
    public static int requestWayToInt(boolean isRequest) {
        return isRequest ? 1 : 2;
    }

    /**
     * Only 1 maps to true: requestWayToInt(true) gives 1 and comes back as true, while 2, 0 or any
     * other value gives false.
     */
    public static boolean intToRequestWay(int src) {
        return src == 1;
    }
}
