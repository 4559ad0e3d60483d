package com.tencent.iwan.download.internal;

import androidx.room.TypeConverter;

import java.util.Map;

/**
 * Room converters for the extra column. toJson feeds the stored string, and fromJson rebuilds the
 * map.
 */
public class ExtraConverters {

  @TypeConverter
  public static Map<String, String> fromJson(String json) {
    e.b.a.e_2 gson = new e.b.a.e_2();
    return gson.j(json, new e.b.a.x.a<Map<String,String>>() {}.e());
  }

  @TypeConverter
  public static String toJson(Map<String, String> extraInfo) {
    e.b.a.e_2 gson = new e.b.a.e_2();
    return gson.r(extraInfo);
  }

}
