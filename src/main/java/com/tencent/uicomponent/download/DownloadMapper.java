/*
 * Converts between ExperienceData and a flat string map. Most keys are lowercase, while gameId
 * keeps its camel case. fromMap returns null when the map or its downloadurl entry is missing.
 * toMap writes an empty string for each null text field and "0" for a null file size, so a round
 * trip turns null text into empty strings. category, description and extras are not carried in
 * either direction.
 */
package com.tencent.uicomponent.download;

import java.util.HashMap;
import java.util.Map;

public final class DownloadMapper {
  public static final DownloadMapper INSTANCE = new DownloadMapper();

  private DownloadMapper() {
  }

  public final ExperienceData fromMap(Map<String, String> map) {
    if (map == null) {
      return null;
    }
    String downloadUrl = map.get("downloadurl");
    if (downloadUrl == null) {
      return null;
    }
    ExperienceData experienceData = new ExperienceData(downloadUrl);
    experienceData.setAppIcon(map.get("appicon"));
    experienceData.setAppName(map.get("appname"));
    experienceData.setPackageName(map.get("packagename"));
    experienceData.setOpenSchema(map.get("openschema"));
    experienceData.setVersionName(map.get("versionname"));
    experienceData.setVersionCode(map.get("versioncode"));
    String fileSize = map.get("filesize");
    // filesize is parsed with Long.parseLong: "1024" becomes 1024, and an absent key becomes 0. An
    // empty or non-numeric value throws NumberFormatException out of fromMap.
    experienceData.setFileSize(fileSize == null ? 0 : Long.parseLong(fileSize));
    experienceData.setGameId(map.get("gameId"));
    return experienceData;
  }

  public final Map<String, String> toMap(ExperienceData data) {
    HashMap<String, String> map = new HashMap<>();
    // downloadurl is written as-is with no empty-string default, so the map holds whatever the
    // getter returns.
    map.put("downloadurl", data.getDownloadUrl());
    String appIcon = data.getAppIcon();
    map.put("appicon", appIcon == null ? "" : appIcon);
    String appName = data.getAppName();
    map.put("appname", appName == null ? "" : appName);
    String packageName = data.getPackageName();
    map.put("packagename", packageName == null ? "" : packageName);
    String openSchema = data.getOpenSchema();
    map.put("openschema", openSchema == null ? "" : openSchema);
    String versionName = data.getVersionName();
    map.put("versionname", versionName == null ? "" : versionName);
    String versionCode = data.getVersionCode();
    map.put("versioncode", versionCode == null ? "" : versionCode);
    Long fileSize = data.getFileSize();
    // The file size is written as a decimal string: 2048 becomes "2048", and null becomes "0",
    // which fromMap parses back to 0.
    map.put("filesize", fileSize == null ? "0" : String.valueOf(fileSize));
    String gameId = data.getGameId();
    map.put("gameId", gameId == null ? "" : gameId);
    return map;
  }
}
