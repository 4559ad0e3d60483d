/*
 * Base for handlers that turn a request Bundle into a reply Bundle, plus helpers that read the
 * keys login requests share. Every getter accepts a null Bundle and returns a fallback: -1 for int
 * and long, false for boolean, null for objects. A key missing from a non-null Bundle gets
 * Bundle's own default instead, 0 or false, so 0 and -1 mean different things to callers.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.Nullable;

abstract class BundleHandler {

    public abstract Bundle handleBundle(Bundle data);

    /**
     * Rebuilds a Parcel from the bytes under "account" and rewinds it to position 0, because
     * unmarshall leaves the position at the end and reads would otherwise find nothing. The Parcel
     * comes from Parcel.obtain, and the caller owns it.
     */
    public static Parcel getAccountParcel(@Nullable Bundle data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = data.getByteArray("account");
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }

    public static int getErrorCode(@Nullable Bundle data) {
        if (data == null) {
            return -1;
        }
        return data.getInt("error_code");
    }

    public static String getErrorMessage(@Nullable Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getString("error_message");
    }

    public Bundle getExData(Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getBundle("ex_data");
    }

    public Intent getIntent(@Nullable Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getParcelable("intent");
    }

    public int getInvokeId(@Nullable Bundle data) {
        if (data == null) {
            return -1;
        }
        return data.getInt("invoke_id");
    }

    protected int getLoginType(@Nullable Bundle data) {
        if (data == null) {
            return -1;
        }
        return data.getInt("login_type");
    }

    public byte[] getQrCodeBytes(@Nullable Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getByteArray("qr_code_bytes");
    }

    public long getQrCodeExpireTime(@Nullable Bundle data) {
        if (data == null) {
            return -1;
        }
        return data.getLong("qr_code_expire_time");
    }

    public String getQrCodePath(@Nullable Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getString("qr_code_path");
    }

    public int getRenewType(@Nullable Bundle data) {
        if (data == null) {
            return -1;
        }
        return data.getInt("renew_type");
    }

    public boolean getRequestWay(@Nullable Bundle data) {
        if (data == null) {
            return false;
        }
        return data.getBoolean("request_way");
    }

    public boolean isUseQrCode(@Nullable Bundle data) {
        if (data == null) {
            return false;
        }
        return data.getBoolean("use_qr_code");
    }


}
