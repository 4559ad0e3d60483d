/*
 * Names one share image by an original URL and a thumbnail URL, and parcels both as raw strings in
 * that order.
 */
package com.tencent.qqlive.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SharePicture implements Parcelable {
    private final String originalUrl;
    private final String thumbUrl;

    public static final Parcelable.Creator<SharePicture> CREATOR = new Parcelable.Creator<SharePicture>() {
        @Override
        public SharePicture[] newArray(int size) {
            return new SharePicture[size];
        }

        @Override
        public SharePicture createFromParcel(Parcel parcel) {
            String originalUrl = parcel.readString();
            String thumbUrl = parcel.readString();
            return new SharePicture(originalUrl, thumbUrl);
        }
    };

    public SharePicture(String originalUrl, String thumbUrl) {
        this.originalUrl = originalUrl;
        this.thumbUrl = thumbUrl;
    }

    /**
     * Prefers the thumbnail; a null or empty thumbnail falls back to the original URL, or to an
     * empty string if that is null too. For example, ("o.jpg", "") gives "o.jpg".
     */
    public String getUrl() {
        return TextUtils.isEmpty(this.thumbUrl) ? this.getOriginalUrl() : this.thumbUrl;
    }

    public String getOriginalUrl() {
        return this.originalUrl == null ? "" : this.originalUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // Nulls are written as they are; only the getters substitute for them.
        out.writeString(this.originalUrl);
        out.writeString(this.thumbUrl);
    }
}
