/*
 * Holds the display settings for one item as an immutable Wire protobuf message: colors, an
 * animation file with play limits, background and text image URLs, a nested RedDotInfo, a string
 * map of extra settings and a hide flag. Instances come from two places. One is the Builder, whose
 * public fields build() passes straight to the full constructor. The other is the nested
 * ProtoAdapter, whose decode fills a Builder tag by tag. The same adapter sizes and writes fields
 * in tag order, and it keeps tags it does not recognise as unknown bytes so they survive a
 * decode-then-encode round trip. A null field means absent: it is skipped when encoding and left
 * out of toString.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class NavItemConfig extends Message<NavItemConfig, NavItemConfig.Builder> {
  /**
   * One shared adapter is handed to every instance through the super constructor. It is the first
   * static field, so it is set before any constructor can run.
   */
  public static final ProtoAdapter<NavItemConfig> ADAPTER = new ProtoAdapter_NavItemConfig();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_BACKGROUND_COLOR = "";

  public static final String DEFAULT_TEXT_SELECT_COLOR = "";

  public static final String DEFAULT_TEXT_NORMAL_COLOR = "";

  public static final String DEFAULT_ICON_COLOR = "";

  public static final String DEFAULT_ANIMATION_FILE_URL = "";

  public static final Integer DEFAULT_ANIMATION_PLAY_TIMES = 0;

  public static final Integer DEFAULT_ANIMATION_SHOW_LIMIT = 0;

  public static final String DEFAULT_BG_IMAGE_URL = "";

  public static final String DEFAULT_TEXT_IMAGE_URL = "";

  public static final Boolean DEFAULT_IS_HIDE = false;

  /**
   * The tag numbers 1 to 11 and 14 identify these fields on the wire, so renumbering a tag breaks
   * data already encoded. Tags 12 and 13 are not mapped and fall through to the unknown-field
   * branch in decode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text_select_color;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text_normal_color;

  /**
   * 导航栏icon颜色
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon_color;

  /**
   * 动画文件的url
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animation_file_url;

  /**
   * 动画单次播放次数
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer animation_play_times;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer animation_show_limit;

  /**
   * 背景图的url
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_image_url;

  /**
   * 文字图片url
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text_image_url;

  /**
   * 红点信息
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.modules.vb.pbdata.RedDotInfo#ADAPTER"
  )
  public final RedDotInfo red_dot_info;

  /**
   * 获取一些配置信息
   */
  @WireField(
      tag = 11,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> expand_config;

  /**
   * 是否需要隐藏该tab
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_hide;

  /**
   * Convenience constructor for callers that have no unknown fields. It delegates with an empty
   * ByteString, so the message carries no preserved extra bytes.
   */
  public NavItemConfig(String background_color, String text_select_color, String text_normal_color,
      String icon_color, String animation_file_url, Integer animation_play_times,
      Integer animation_show_limit, String bg_image_url, String text_image_url,
      RedDotInfo red_dot_info, Map<String, String> expand_config, Boolean is_hide) {
    this(background_color, text_select_color, text_normal_color, icon_color, animation_file_url, animation_play_times, animation_show_limit, bg_image_url, text_image_url, red_dot_info, expand_config, is_hide, ByteString.EMPTY);
  }

  public NavItemConfig(String background_color, String text_select_color, String text_normal_color,
      String icon_color, String animation_file_url, Integer animation_play_times,
      Integer animation_show_limit, String bg_image_url, String text_image_url,
      RedDotInfo red_dot_info, Map<String, String> expand_config, Boolean is_hide,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes that unknownFields() later returns.
    super(ADAPTER, unknownFields);
    this.background_color = background_color;
    this.text_select_color = text_select_color;
    this.text_normal_color = text_normal_color;
    this.icon_color = icon_color;
    this.animation_file_url = animation_file_url;
    this.animation_play_times = animation_play_times;
    this.animation_show_limit = animation_show_limit;
    this.bg_image_url = bg_image_url;
    this.text_image_url = text_image_url;
    this.red_dot_info = red_dot_info;
    // The map is stored through Wire's Internal helper as an immutable map. equals, hashCode and
    // toString call methods on this field without a null check, so they depend on it holding a
    // map.
    this.expand_config = Internal.immutableCopyOf("expand_config", expand_config);
    this.is_hide = is_hide;
  }

  /**
   * Copies every field into a fresh Builder. The map goes through Internal.copyOf, which gives the
   * builder a mutable map of its own, so edits there do not reach this message. Unknown bytes are
   * carried over so a rebuilt message encodes them again.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.background_color = background_color;
    builder.text_select_color = text_select_color;
    builder.text_normal_color = text_normal_color;
    builder.icon_color = icon_color;
    builder.animation_file_url = animation_file_url;
    builder.animation_play_times = animation_play_times;
    builder.animation_show_limit = animation_show_limit;
    builder.bg_image_url = bg_image_url;
    builder.text_image_url = text_image_url;
    builder.red_dot_info = red_dot_info;
    builder.expand_config = Internal.copyOf("expand_config", expand_config);
    builder.is_hide = is_hide;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NavItemConfig)) return false;
    NavItemConfig o = (NavItemConfig) other;
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different preserved extra fields are not equal. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(text_select_color, o.text_select_color)
        && Internal.equals(text_normal_color, o.text_normal_color)
        && Internal.equals(icon_color, o.icon_color)
        && Internal.equals(animation_file_url, o.animation_file_url)
        && Internal.equals(animation_play_times, o.animation_play_times)
        && Internal.equals(animation_show_limit, o.animation_show_limit)
        && Internal.equals(bg_image_url, o.bg_image_url)
        && Internal.equals(text_image_url, o.text_image_url)
        && Internal.equals(red_dot_info, o.red_dot_info)
        && expand_config.equals(o.expand_config)
        && Internal.equals(is_hide, o.is_hide);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field, and 0 means not yet computed, so a message whose real
    // hash is 0 recomputes it on every call. Each field folds in as result * 37 + fieldHash, with
    // null counting as 0. Example: if the unknown bytes hash to u and only background_color is
    // set, with hash h, the second step gives u * 37 + h, and each later null field just
    // multiplies by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (text_select_color != null ? text_select_color.hashCode() : 0);
      result = result * 37 + (text_normal_color != null ? text_normal_color.hashCode() : 0);
      result = result * 37 + (icon_color != null ? icon_color.hashCode() : 0);
      result = result * 37 + (animation_file_url != null ? animation_file_url.hashCode() : 0);
      result = result * 37 + (animation_play_times != null ? animation_play_times.hashCode() : 0);
      result = result * 37 + (animation_show_limit != null ? animation_show_limit.hashCode() : 0);
      result = result * 37 + (bg_image_url != null ? bg_image_url.hashCode() : 0);
      result = result * 37 + (text_image_url != null ? text_image_url.hashCode() : 0);
      result = result * 37 + (red_dot_info != null ? red_dot_info.hashCode() : 0);
      result = result * 37 + expand_config.hashCode();
      result = result * 37 + (is_hide != null ? is_hide.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends ", name=value". The final replace swaps the first two characters,
    // the leading comma and space, for "NavItemConfig{". With only icon_color set to red this
    // gives "NavItemConfig{icon_color=red}". With nothing set, StringBuilder.replace clamps the
    // range on the empty buffer and the result is "NavItemConfig{}".
    StringBuilder builder = new StringBuilder();
    if (background_color != null) builder.append(", background_color=").append(background_color);
    if (text_select_color != null) builder.append(", text_select_color=").append(text_select_color);
    if (text_normal_color != null) builder.append(", text_normal_color=").append(text_normal_color);
    if (icon_color != null) builder.append(", icon_color=").append(icon_color);
    if (animation_file_url != null) builder.append(", animation_file_url=").append(animation_file_url);
    if (animation_play_times != null) builder.append(", animation_play_times=").append(animation_play_times);
    if (animation_show_limit != null) builder.append(", animation_show_limit=").append(animation_show_limit);
    if (bg_image_url != null) builder.append(", bg_image_url=").append(bg_image_url);
    if (text_image_url != null) builder.append(", text_image_url=").append(text_image_url);
    if (red_dot_info != null) builder.append(", red_dot_info=").append(red_dot_info);
    // The map is printed only when it has entries, while the other fields are printed whenever
    // they are non-null.
    if (!expand_config.isEmpty()) builder.append(", expand_config=").append(expand_config);
    if (is_hide != null) builder.append(", is_hide=").append(is_hide);
    return builder.replace(0, 2, "NavItemConfig{").append('}').toString();
  }

  /**
   * Mutable staging object with public fields. Each setter returns this for chaining, and build()
   * passes the current values plus any collected unknown fields to the full constructor. There is
   * no setter for expand_config, so callers edit the public map directly.
   */
  public static final class Builder extends Message.Builder<NavItemConfig, Builder> {
    public String background_color;

    public String text_select_color;

    public String text_normal_color;

    public String icon_color;

    public String animation_file_url;

    public Integer animation_play_times;

    public Integer animation_show_limit;

    public String bg_image_url;

    public String text_image_url;

    public RedDotInfo red_dot_info;

    public Map<String, String> expand_config;

    public Boolean is_hide;

    /**
     * Starts with an empty mutable map so decode can putAll into it and build always has a map to
     * pass.
     */
    public Builder() {
      expand_config = Internal.newMutableMap();
    }

    public Builder setBackgroundColor(String background_color) {
      this.background_color = background_color;
      return this;
    }

    public Builder setTextSelectColor(String text_select_color) {
      this.text_select_color = text_select_color;
      return this;
    }

    public Builder setTextNormalColor(String text_normal_color) {
      this.text_normal_color = text_normal_color;
      return this;
    }

    /**
     * 导航栏icon颜色
     */
    public Builder setIconColor(String icon_color) {
      this.icon_color = icon_color;
      return this;
    }

    /**
     * 动画文件的url
     */
    public Builder setAnimationFileUrl(String animation_file_url) {
      this.animation_file_url = animation_file_url;
      return this;
    }

    /**
     * 动画单次播放次数
     */
    public Builder setAnimationPlayTimes(Integer animation_play_times) {
      this.animation_play_times = animation_play_times;
      return this;
    }

    public Builder setAnimationShowLimit(Integer animation_show_limit) {
      this.animation_show_limit = animation_show_limit;
      return this;
    }

    /**
     * 背景图的url
     */
    public Builder setBgImageUrl(String bg_image_url) {
      this.bg_image_url = bg_image_url;
      return this;
    }

    /**
     * 文字图片url
     */
    public Builder setTextImageUrl(String text_image_url) {
      this.text_image_url = text_image_url;
      return this;
    }

    /**
     * 红点信息
     */
    public Builder setRedDotInfo(RedDotInfo red_dot_info) {
      this.red_dot_info = red_dot_info;
      return this;
    }

    /**
     * 是否需要隐藏该tab
     */
    public Builder setIsHide(Boolean is_hide) {
      this.is_hide = is_hide;
      return this;
    }

    @Override
    public NavItemConfig build() {
      return new NavItemConfig(background_color, text_select_color, text_normal_color, icon_color, animation_file_url, animation_play_times, animation_show_limit, bg_image_url, text_image_url, red_dot_info, expand_config, is_hide, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NavItemConfig extends ProtoAdapter<NavItemConfig> {
    /**
     * Map adapter for tag 11. It encodes each entry as its own tagged key/value record and is
     * created once per adapter, then reused for size, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> expand_config = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_NavItemConfig() {
      // Declared length-delimited because a NavItemConfig nested inside another message is written
      // as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, NavItemConfig.class);
    }

    @Override
    public int encodedSize(NavItemConfig value) {
      // The sum must equal exactly the bytes encode writes, using the same null checks field by
      // field, or a length prefix computed from it would not match the payload. Unknown bytes
      // count at their raw size because encode writes them verbatim.
      return (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_color) : 0)
          + (value.text_select_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_select_color) : 0)
          + (value.text_normal_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text_normal_color) : 0)
          + (value.icon_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_color) : 0)
          + (value.animation_file_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.animation_file_url) : 0)
          + (value.animation_play_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.animation_play_times) : 0)
          + (value.animation_show_limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.animation_show_limit) : 0)
          + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.bg_image_url) : 0)
          + (value.text_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.text_image_url) : 0)
          + (value.red_dot_info != null ? RedDotInfo.ADAPTER.encodedSizeWithTag(10, value.red_dot_info) : 0)
          + expand_config.encodedSizeWithTag(11, value.expand_config)
          + (value.is_hide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_hide) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NavItemConfig value) throws IOException {
      // Known fields are written in ascending tag order and nulls are skipped, then the preserved
      // unknown bytes are appended unchanged. The map adapter is called even for an empty map, and
      // then it writes no entries.
      if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_color);
      if (value.text_select_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_select_color);
      if (value.text_normal_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_normal_color);
      if (value.icon_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_color);
      if (value.animation_file_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.animation_file_url);
      if (value.animation_play_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.animation_play_times);
      if (value.animation_show_limit != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.animation_show_limit);
      if (value.bg_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.bg_image_url);
      if (value.text_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.text_image_url);
      if (value.red_dot_info != null) RedDotInfo.ADAPTER.encodeWithTag(writer, 10, value.red_dot_info);
      expand_config.encodeWithTag(writer, 11, value.expand_config);
      if (value.is_hide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_hide);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NavItemConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage uses to close this message's bytes, and
      // nextTag returns -1 when they run out. If a scalar tag appears twice, the later value
      // overwrites the earlier one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.background_color = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 2: {
            builder.text_select_color = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 3: {
            builder.text_normal_color = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 4: {
            builder.icon_color = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 5: {
            builder.animation_file_url = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 6: {
            builder.animation_play_times = ProtoAdapter.INT32.decode(reader);
            break;
          }
          case 7: {
            builder.animation_show_limit = ProtoAdapter.INT32.decode(reader);
            break;
          }
          case 8: {
            builder.bg_image_url = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 9: {
            builder.text_image_url = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 10: {
            builder.red_dot_info = RedDotInfo.ADAPTER.decode(reader);
            break;
          }
          case 11: {
            // Each tag 11 occurrence carries one map entry, so entries build up through putAll. A
            // key that repeats keeps the value read last.
            builder.expand_config.putAll(expand_config.decode(reader));
            break;
          }
          case 14: {
            builder.is_hide = ProtoAdapter.BOOL.decode(reader);
            break;
          }
          default: {
            // Any unrecognised tag is read according to its wire encoding and stored as an unknown
            // field, so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NavItemConfig redact(NavItemConfig value) {
      // Redaction copies the message, redacts the nested red dot info through its own adapter, and
      // drops every unknown field. The other fields are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.red_dot_info != null) builder.red_dot_info = RedDotInfo.ADAPTER.redact(builder.red_dot_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
