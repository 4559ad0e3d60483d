/*
 * Holds one downloadable app's metadata in mutable fields, with identity set only by its download
 * URL. The constructor sets category to "game" and extras to an empty map. Every other field stays
 * null until a setter fills it. DownloadMapper builds instances from string maps and writes them
 * back out. equals, hashCode and toString all read downloadUrl alone.
 */
package com.tencent.uicomponent.download;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ExperienceData {
    private String downloadUrl;
    private String gameId;
    private String appIcon;
    private String appName;
    private String packageName;
    private String category;
    private String description;
    private HashMap<String, Object> extras;
    private String openSchema;
    private String versionName;
    private String versionCode;
    /**
     * The file size is boxed, so null means it was never set. DownloadMapper.fromMap stores 0 when
     * the size is absent.
     */
    private Long fileSize;

    public ExperienceData(String downloadUrl){
        this.downloadUrl = downloadUrl;
        this.category = "game";
        this.extras = new HashMap<>();
    }

    public final String getCategory() {
        return category;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getGameId() {
        return gameId;
    }

    public final String getAppIcon() {
        return appIcon;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getPackageName() {
        return packageName;
    }


    public final String getDescription() {
        return description;
    }

    public final HashMap<String, Object> getExtras() {
        return extras;
    }
    public final String getOpenSchema() {
        return openSchema;
    }
    public final Long getFileSize() {
        return fileSize;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    /**
     * Changing the URL changes equals and hashCode. An instance changed this way while it sits in
     * a hash set, or is a map key, can no longer be found there.
     */
    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * The given map is stored by reference, and null is accepted, in which case getExtras returns
     * null.
     */
    public final void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    public final void setOpenSchema(String openSchema) {
        this.openSchema = openSchema;
    }

    public final void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    //自定义比较方法（仅根据 downloadUrl 判断）
    @Override
    public boolean equals(Object obj){
        if(this == obj) return true;
        // The class is final, so only other ExperienceData instances can be equal; a null argument
        // fails this check and gives false.
        if(!(obj instanceof ExperienceData)) return  false;
        ExperienceData other = (ExperienceData) obj;
        // The comparison handles null, so two instances whose URLs are both null count as equal.
        return Intrinsics.areEqual(this.downloadUrl, other.downloadUrl);
    }

    //自定义哈希方法（仅依赖 downloadUrl）
    @Override
    public int hashCode(){
        // Two instances with the same URL get the same hash whatever their other fields hold,
        // which matches equals.
        return this.downloadUrl.hashCode();
    }

    @Override
    public String toString(){
        // Only the URL is printed, for example ExperienceData(downloadUrl=x), while the name,
        // package and size are left out.
        return "ExperienceData(downloadUrl=" + this.downloadUrl + ")";
    }

}
