/*
 * Sends an event's result code, message code, message and extra from the process that ran it back
 * to the caller through IRemoteCallback. The extra is wrapped by RemoteParamUtils when built. The
 * parcel constructor reads it as written, so the receiver gets it still wrapped.
 */
package com.evvira.rogers.vrouter.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvira.rogers.vrouter.entity.VRouterResult;

/**
 * An event's VRouterResult on its way back to the calling process. code and status carry the
 * result and message codes; data carries the result's extra, wrapped by RemoteParamUtils.
 */
public class RemoteResult implements Parcelable {

    public final int code;
    public final int status;
    public final String message;
    public final Object data;

    public RemoteResult(VRouterResult result) {
        this.code = result.resultCode;
        this.status = result.msgCode;
        this.message = result.msg;
        this.data = RemoteParamUtils.wrapParam(result.extra);
    }

    private RemoteResult(Parcel in) {
        code = in.readInt();
        status = in.readInt();
        message = in.readString();
        // readValue reverses writeValue, so a JSON-wrapped extra arrives as a Bundle; unwrapParam
        // turns such a Bundle back into its object.
        data = in.readValue(RemoteResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the parcel constructor: two ints, the string, then the value.
        dest.writeInt(code);
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteResult> CREATOR = new Creator<RemoteResult>() {
        @Override
        public RemoteResult createFromParcel(Parcel in) {
            return new RemoteResult(in);
        }

        @Override
        public RemoteResult[] newArray(int size) {
            return new RemoteResult[size];
        }
    };
}
