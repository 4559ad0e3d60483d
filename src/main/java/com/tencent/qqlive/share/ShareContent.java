/*
 * Carries everything one share request needs (text fields, links, pictures, an optional bitmap and
 * flags) and passes it between Android components as a Parcelable. Both constructors turn missing
 * text into empty strings. writeToParcel and CREATOR must walk the fields in the same order. clone
 * builds a fresh object through the setters. ShareType maps each kind of share to the int stored
 * in the parcel.
 */
package com.tencent.qqlive.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.share.file.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareContent implements Parcelable, Cloneable {
    private String title;
    private String summary;
    private String description;
    private String subject;
    private String link;
    private String targetUrl;
    private String videoUrl;
    private String webUrl;
    private float rating;

    private ArrayList<SharePicture> pictures;
    private String sourceName;
    private String sourceUrl;
    private String sourceId;
    private String extraData;

    /**
     * Defaults to Default; writeToParcel calls getValue on it, so it must be non-null whenever the
     * object is parcelled.
     */
    private ShareType type = ShareType.Default;

    private boolean silent = false;
    private int iconRes;
    private Bitmap bitmap;
    private boolean autoDismiss = true;
    private long timestamp;

    public void setType(ShareType type) {
        this.type = type;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * The text fields below start empty and the icon defaults to R.drawable.icon, while videoUrl,
     * webUrl and extraData stay null and timestamp and rating stay 0.
     */
    public ShareContent() {
        this.title = "";
        this.summary = "";
        this.description = "";
        this.subject = "";
        this.link = "";
        this.pictures = new ArrayList();
        this.targetUrl = "";
        this.sourceName = "";
        this.sourceUrl = "";
        this.sourceId = "";
        this.iconRes = R.drawable.icon;
    }

    @Override
    protected ShareContent clone() throws CloneNotSupportedException {
        super.clone();

        // Copies field by field through the setters, so the clone holds the same picture list and
        // bitmap objects as this instance, and adding a picture to one list shows up in both.
        ShareContent content = new ShareContent();
        content.setTitle(title);
        content.setSummary(summary);
        content.setDescription(description);
        content.setSubject(subject);
        content.setLink(link);
        content.setTargetUrl(targetUrl);
        content.setPictures(pictures);
        content.setSourceName(sourceName);
        content.setSourceUrl(sourceUrl);
        content.setSourceId(sourceId);
        content.setType(type);
        content.setIconRes(iconRes);
        content.setBitmap(bitmap);
        content.setSilent(silent);
        content.setAutoDismiss(autoDismiss);
        content.setExtraData(extraData);
        content.setTimestamp(timestamp);
        content.setVideoUrl(videoUrl);
        content.setWebUrl(webUrl);
        content.setRating(rating);

        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the first picture's getUrl, which prefers its thumbnail and falls back to the
     * original; returns null when DeviceUtil.isEmpty reports the list empty.
     */
    public String getPictureUrl() {
        return !DeviceUtil.isEmpty(this.pictures) ? this.pictures.get(0).getUrl() : null;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public ArrayList<SharePicture> getPictures() {
        return this.pictures;
    }

    public ShareType getType() {
        return this.type;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * True only when both sourceUrl and sourceName are non-null and non-empty.
     */
    public boolean isSourceComplete() {
        return !TextUtils.isEmpty(this.sourceUrl) && !TextUtils.isEmpty(this.sourceName);
    }

    public boolean isSilent() {
        return this.silent;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Each constant's value is the int that writeToParcel stores and CREATOR reads back.
     */
    public enum ShareType {
        Default(0),
        Image(1),
        Emoji(2);

        private final int value;

        private ShareType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear search over the constants; an unknown value such as 7 falls back to Default
         * instead of failing.
         */
        public static ShareType fromValue(int value) {
            for (ShareType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return Default;
        }
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setIconRes(int iconRrs) {
        this.iconRes = iconRrs;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public static final Parcelable.Creator<ShareContent> CREATOR = new Parcelable.Creator<ShareContent>() {
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }

        // Reads in exactly the order writeToParcel writes. Booleans come back from ints, where
        // only 1 means true. The class's own loader resolves the SharePicture entries and the
        // bitmap. Strings that were written as null come back null, because the constructor's
        // empty-string defaults are overwritten by the setters.
        public ShareContent createFromParcel(Parcel in) {
            ClassLoader loader = ShareContent.class.getClassLoader();
            ShareContent content = new ShareContent();
            content.setTitle(in.readString());
            content.setSummary(in.readString());
            content.setDescription(in.readString());
            content.setSubject(in.readString());
            content.setLink(in.readString());
            content.setTargetUrl(in.readString());
            content.setPictures(in.readArrayList(loader));
            content.setSourceName(in.readString());
            content.setSourceUrl(in.readString());
            content.setSourceId(in.readString());
            content.setType(ShareType.fromValue(in.readInt()));
            content.setIconRes(in.readInt());
            content.setBitmap((Bitmap) in.readParcelable(loader));
            content.setSilent(in.readInt() == 1);
            content.setAutoDismiss(in.readInt() == 1);
            content.setExtraData(in.readString());
            content.setTimestamp(in.readLong());
            content.setVideoUrl(in.readString());
            content.setWebUrl(in.readString());
            content.setRating(in.readFloat());
            return content;
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must also be read at the same position in CREATOR, otherwise every later
     * value is read from the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.description);
        dest.writeString(this.subject);
        dest.writeString(this.link);
        dest.writeString(this.targetUrl);
        dest.writeList(this.pictures);
        dest.writeString(this.sourceName);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.sourceId);
        dest.writeInt(this.type.getValue());
        dest.writeInt(this.iconRes);
        // A null bitmap is written as null and read back as null.
        dest.writeParcelable(this.bitmap, 0);
        dest.writeInt(this.silent ? 1 : 0);
        dest.writeInt(this.autoDismiss ? 1 : 0);
        dest.writeString(this.extraData);
        dest.writeLong(this.timestamp);
        dest.writeString(this.videoUrl);
        dest.writeString(this.webUrl);
        dest.writeFloat(this.rating);
    }

    public void setPictures(ArrayList<SharePicture> pictures) {
        this.pictures = pictures;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * The argument order is title, summary, description, link, subject, which differs from the
     * field order. Null text becomes empty. Each URL becomes a SharePicture with that URL as both
     * original and thumbnail, so ["a.jpg"] gives getPictureUrl "a.jpg". sourceName and sourceUrl
     * are not assigned here and stay null, so isSourceComplete returns false.
     */
    public ShareContent(String title, String summary, String description, String link, String subject, List<String> picUrlsList, String targetUrl) {
        this.title = title == null ? "" : title;
        this.description = description == null ? "" : description;
        this.summary = summary == null ? "" : summary;
        this.link = link == null ? "" : link;
        this.subject = subject == null ? "" : subject;
        this.targetUrl = targetUrl == null ? "" : targetUrl;
        this.pictures = new ArrayList();
        if (!DeviceUtil.isEmpty(picUrlsList)) {
            for (String picUrl : picUrlsList) {
                this.pictures.add(new SharePicture(picUrl, picUrl));
            }
        }

        this.sourceId = "";
        this.iconRes = R.drawable.icon;
    }
}
