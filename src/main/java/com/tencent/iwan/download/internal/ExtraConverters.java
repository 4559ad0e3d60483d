/*
 * Room type converters that turn the String-to-String extra map into Gson JSON text and back for
 * the DAO's extra column, building a new Gson on every call.
 */
package com.tencent.iwan.download.internal;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ExtraConverters {

  @TypeConverter
  public static Map<String, String> fromJson(String json) {
    Gson gson = new Gson();
    return gson.fromJson(json, new TypeToken<Map<String,String>>() {}.getType());
  }

  @TypeConverter
  public static String toJson(Map<String, String> extraInfo) {
    Gson gson = new Gson();
    return gson.toJson(extraInfo);
  }

}
