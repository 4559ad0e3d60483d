/*
 * An immutable protobuf message with fourteen optional fields, eleven strings and three int32s,
 * that also carries any wire fields it does not recognise. The nested Builder holds the same
 * fields in mutable form, and the private adapter converts between message and bytes. Decoding
 * reads tags into a Builder and calls build(). Encoding writes each non-null field under its tag
 * and then appends the saved unknown bytes. A null field means the field is absent: it is skipped
 * when sizing, encoding and printing, it hashes as 0, and two nulls compare equal.
 */
package trpc.iwan.iwan_game_details;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field is public and final, so an instance cannot change after construction. To change a
 * value, call newBuilder(), set it and build again.
 */
public final class H5GameInfo extends Message<H5GameInfo, H5GameInfo.Builder> {
  /**
   * The single shared adapter is handed to the Message superclass in the constructor. Encode,
   * decode and redact on this type all go through it.
   */
  public static final ProtoAdapter<H5GameInfo> ADAPTER = new H5GameInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The declared per-field defaults are empty strings and zero. Decode does not substitute them,
   * so a field missing on the wire stays null rather than taking these values.
   */
  public static final String DEFAULT_ALIAS = "";

  public static final Integer DEFAULT_IOS_OLINE_STATUS = 0;

  public static final Integer DEFAULT_ANDROID_ONLINE_STATUS = 0;

  public static final Integer DEFAULT_GAME_AREA_VERSION = 0;

  public static final String DEFAULT_COVER_PIC = "";

  public static final String DEFAULT_INTRO_PIC = "";

  public static final String DEFAULT_TOP_BG_PIC = "";

  public static final String DEFAULT_H5_BG_PIC = "";

  public static final String DEFAULT_H5_GAME_BAR_APPID = "";

  public static final String DEFAULT_VIDEO_APPID = "";

  public static final String DEFAULT_VIDEO_APPKEY = "";

  public static final String DEFAULT_START_GAME = "";

  public static final String DEFAULT_START_GAME_PC = "";

  public static final String DEFAULT_H5_USE_GDT = "";

  /**
   * 别名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  /**
   * IOS上下架情况
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ios_oline_status;

  /**
   * 安卓上下架情况
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer android_online_status;

  /**
   * Tag 4 is a varint int32. Under protobuf's int32 rule, a negative value takes ten bytes on the
   * wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer game_area_version;

  /**
   * 封面图
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_pic;

  /**
   * Each tag number here must match the one used in encodedSize, encode and decode below.
   * Renumbering a tag stops peers from reading the field.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro_pic;

  /**
   * Tag 7 holds a string. The adapter skips it entirely when the value is null.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String top_bg_pic;

  /**
   * H5游戏背景
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String h5_bg_pic;

  /**
   * 游戏吧板块id
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String h5_game_bar_appid;

  /**
   * The tag 10 string is written and read only through STRING, so its bytes are UTF-8 on the wire.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_appid;

  /**
   * The tag 11 string is printed by toString() whenever it is non-null, the same as every other
   * field.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_appkey;

  /**
   * 地址
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_game;

  /**
   * pc端地址
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_game_pc;

  /**
   * The last known tag is 14. On decode, any higher or unlisted tag falls into the unknown-field
   * path.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String h5_use_gdt;

  /**
   * This constructor is for callers that have no unknown fields. It passes ByteString.EMPTY so
   * that equality and re-encoding see no extra bytes.
   */
  public H5GameInfo(String alias, Integer ios_oline_status, Integer android_online_status,
      Integer game_area_version, String cover_pic, String intro_pic, String top_bg_pic,
      String h5_bg_pic, String h5_game_bar_appid, String video_appid, String video_appkey,
      String start_game, String start_game_pc, String h5_use_gdt) {
    this(alias, ios_oline_status, android_online_status, game_area_version, cover_pic, intro_pic, top_bg_pic, h5_bg_pic, h5_game_bar_appid, video_appid, video_appkey, start_game, start_game_pc, h5_use_gdt, ByteString.EMPTY);
  }

  public H5GameInfo(String alias, Integer ios_oline_status, Integer android_online_status,
      Integer game_area_version, String cover_pic, String intro_pic, String top_bg_pic,
      String h5_bg_pic, String h5_game_bar_appid, String video_appid, String video_appkey,
      String start_game, String start_game_pc, String h5_use_gdt, ByteString unknownFields) {
    // The adapter and unknown-field bytes must go to the superclass first, because
    // unknownFields(), equals, hashCode and encode read them back from there.
    super(ADAPTER, unknownFields);
    this.alias = alias;
    this.ios_oline_status = ios_oline_status;
    this.android_online_status = android_online_status;
    this.game_area_version = game_area_version;
    this.cover_pic = cover_pic;
    this.intro_pic = intro_pic;
    this.top_bg_pic = top_bg_pic;
    this.h5_bg_pic = h5_bg_pic;
    this.h5_game_bar_appid = h5_game_bar_appid;
    this.video_appid = video_appid;
    this.video_appkey = video_appkey;
    this.start_game = start_game;
    this.start_game_pc = start_game_pc;
    this.h5_use_gdt = h5_use_gdt;
  }

  /**
   * Copies each field reference into a fresh Builder, along with the unknown fields. Without the
   * unknown fields, building from the copy would silently drop data the decoder preserved.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.alias = alias;
    builder.ios_oline_status = ios_oline_status;
    builder.android_online_status = android_online_status;
    builder.game_area_version = game_area_version;
    builder.cover_pic = cover_pic;
    builder.intro_pic = intro_pic;
    builder.top_bg_pic = top_bg_pic;
    builder.h5_bg_pic = h5_bg_pic;
    builder.h5_game_bar_appid = h5_game_bar_appid;
    builder.video_appid = video_appid;
    builder.video_appkey = video_appkey;
    builder.start_game = start_game;
    builder.start_game_pc = start_game_pc;
    builder.h5_use_gdt = h5_use_gdt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality, so two messages with identical known fields but
   * different extra bytes are not equal. Each field is compared with a null-tolerant equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof H5GameInfo)) return false;
    H5GameInfo o = (H5GameInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(alias, o.alias)
        && Internal.equals(ios_oline_status, o.ios_oline_status)
        && Internal.equals(android_online_status, o.android_online_status)
        && Internal.equals(game_area_version, o.game_area_version)
        && Internal.equals(cover_pic, o.cover_pic)
        && Internal.equals(intro_pic, o.intro_pic)
        && Internal.equals(top_bg_pic, o.top_bg_pic)
        && Internal.equals(h5_bg_pic, o.h5_bg_pic)
        && Internal.equals(h5_game_bar_appid, o.h5_game_bar_appid)
        && Internal.equals(video_appid, o.video_appid)
        && Internal.equals(video_appkey, o.video_appkey)
        && Internal.equals(start_game, o.start_game)
        && Internal.equals(start_game_pc, o.start_game_pc)
        && Internal.equals(h5_use_gdt, o.h5_use_gdt);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
   * message whose hash really is 0 therefore recomputes it on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash starts from the unknown-field hash u and folds in each field as result*37+h. For
      // example, with alias hash a, the value becomes u*37+a, and every later field multiplies the
      // running value by 37 again. Int overflow simply wraps.
      result = unknownFields().hashCode();
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (ios_oline_status != null ? ios_oline_status.hashCode() : 0);
      result = result * 37 + (android_online_status != null ? android_online_status.hashCode() : 0);
      result = result * 37 + (game_area_version != null ? game_area_version.hashCode() : 0);
      result = result * 37 + (cover_pic != null ? cover_pic.hashCode() : 0);
      result = result * 37 + (intro_pic != null ? intro_pic.hashCode() : 0);
      result = result * 37 + (top_bg_pic != null ? top_bg_pic.hashCode() : 0);
      result = result * 37 + (h5_bg_pic != null ? h5_bg_pic.hashCode() : 0);
      result = result * 37 + (h5_game_bar_appid != null ? h5_game_bar_appid.hashCode() : 0);
      result = result * 37 + (video_appid != null ? video_appid.hashCode() : 0);
      result = result * 37 + (video_appkey != null ? video_appkey.hashCode() : 0);
      result = result * 37 + (start_game != null ? start_game.hashCode() : 0);
      result = result * 37 + (start_game_pc != null ? start_game_pc.hashCode() : 0);
      result = result * 37 + (h5_use_gdt != null ? h5_use_gdt.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". Unknown fields are not printed.
    StringBuilder builder = new StringBuilder();
    if (alias != null) builder.append(", alias=").append(alias);
    if (ios_oline_status != null) builder.append(", ios_oline_status=").append(ios_oline_status);
    if (android_online_status != null) builder.append(", android_online_status=").append(android_online_status);
    if (game_area_version != null) builder.append(", game_area_version=").append(game_area_version);
    if (cover_pic != null) builder.append(", cover_pic=").append(cover_pic);
    if (intro_pic != null) builder.append(", intro_pic=").append(intro_pic);
    if (top_bg_pic != null) builder.append(", top_bg_pic=").append(top_bg_pic);
    if (h5_bg_pic != null) builder.append(", h5_bg_pic=").append(h5_bg_pic);
    if (h5_game_bar_appid != null) builder.append(", h5_game_bar_appid=").append(h5_game_bar_appid);
    if (video_appid != null) builder.append(", video_appid=").append(video_appid);
    if (video_appkey != null) builder.append(", video_appkey=").append(video_appkey);
    if (start_game != null) builder.append(", start_game=").append(start_game);
    if (start_game_pc != null) builder.append(", start_game_pc=").append(start_game_pc);
    if (h5_use_gdt != null) builder.append(", h5_use_gdt=").append(h5_use_gdt);
    // This swaps the first two characters, the leading ", ", for the class prefix. If every field
    // is null, the builder is empty and StringBuilder.replace clamps the end index, so the result
    // is "H5GameInfo{}".
    return builder.replace(0, 2, "H5GameInfo{").append('}').toString();
  }

  /**
   * The Builder's fields are public and start as null. Its setters do no validation and return
   * this, so calls can be chained.
   */
  public static final class Builder extends Message.Builder<H5GameInfo, Builder> {
    public String alias;

    public Integer ios_oline_status;

    public Integer android_online_status;

    public Integer game_area_version;

    public String cover_pic;

    public String intro_pic;

    public String top_bg_pic;

    public String h5_bg_pic;

    public String h5_game_bar_appid;

    public String video_appid;

    public String video_appkey;

    public String start_game;

    public String start_game_pc;

    public String h5_use_gdt;

    /**
     * A fresh Builder has every field null and no unknown fields, so build() on it yields a
     * message that encodes to zero bytes.
     */
    public Builder() {
    }

    /**
     * 别名
     */
    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    /**
     * IOS上下架情况
     */
    public Builder ios_oline_status(Integer ios_oline_status) {
      this.ios_oline_status = ios_oline_status;
      return this;
    }

    /**
     * 安卓上下架情况
     */
    public Builder android_online_status(Integer android_online_status) {
      this.android_online_status = android_online_status;
      return this;
    }

    /**
     * Like the other setters, this one accepts null, which marks the field as absent again.
     */
    public Builder game_area_version(Integer game_area_version) {
      this.game_area_version = game_area_version;
      return this;
    }

    /**
     * 封面图
     */
    public Builder cover_pic(String cover_pic) {
      this.cover_pic = cover_pic;
      return this;
    }

    /**
     * When a tag repeats on the wire, decode calls its setter once per occurrence, so the last
     * value read wins.
     */
    public Builder intro_pic(String intro_pic) {
      this.intro_pic = intro_pic;
      return this;
    }

    public Builder top_bg_pic(String top_bg_pic) {
      this.top_bg_pic = top_bg_pic;
      return this;
    }

    /**
     * H5游戏背景
     */
    public Builder h5_bg_pic(String h5_bg_pic) {
      this.h5_bg_pic = h5_bg_pic;
      return this;
    }

    /**
     * 游戏吧板块id
     */
    public Builder h5_game_bar_appid(String h5_game_bar_appid) {
      this.h5_game_bar_appid = h5_game_bar_appid;
      return this;
    }

    /**
     * This only stores the reference. Nothing is copied until build() hands it to the constructor.
     */
    public Builder video_appid(String video_appid) {
      this.video_appid = video_appid;
      return this;
    }

    public Builder video_appkey(String video_appkey) {
      this.video_appkey = video_appkey;
      return this;
    }

    /**
     * 地址
     */
    public Builder start_game(String start_game) {
      this.start_game = start_game;
      return this;
    }

    /**
     * pc端地址
     */
    public Builder start_game_pc(String start_game_pc) {
      this.start_game_pc = start_game_pc;
      return this;
    }

    /**
     * This is the setter that decode calls for tag 14.
     */
    public Builder h5_use_gdt(String h5_use_gdt) {
      this.h5_use_gdt = h5_use_gdt;
      return this;
    }

    /**
     * Passes the field references together with the unknown fields gathered by addUnknownField or
     * addUnknownFields. The Builder is left untouched, so it can be built again.
     */
    @Override
    public H5GameInfo build() {
      return new H5GameInfo(alias, ios_oline_status, android_online_status, game_area_version, cover_pic, intro_pic, top_bg_pic, h5_bg_pic, h5_game_bar_appid, video_appid, video_appkey, start_game, start_game_pc, h5_use_gdt, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED tells an enclosing message to write this type as a length prefix followed by
   * its bytes.
   */
  private static final class H5GameInfoAdapter extends ProtoAdapter<H5GameInfo> {
    H5GameInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, H5GameInfo.class);
    }

    @Override
    public int encodedSize(H5GameInfo value) {
      // Adds each present field's key, length and payload sizes, then the raw unknown bytes. For
      // example, alias "ab" costs 1 key byte, 1 length byte and 2 data bytes, which is 4. Field 2
      // with the value 5 costs 1 key byte and 1 varint byte, which is 2. This total must equal
      // what encode writes.
      return (value.alias != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.alias) : 0)
          + (value.ios_oline_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.ios_oline_status) : 0)
          + (value.android_online_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.android_online_status) : 0)
          + (value.game_area_version != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.game_area_version) : 0)
          + (value.cover_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover_pic) : 0)
          + (value.intro_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.intro_pic) : 0)
          + (value.top_bg_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.top_bg_pic) : 0)
          + (value.h5_bg_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.h5_bg_pic) : 0)
          + (value.h5_game_bar_appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.h5_game_bar_appid) : 0)
          + (value.video_appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.video_appid) : 0)
          + (value.video_appkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.video_appkey) : 0)
          + (value.start_game != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.start_game) : 0)
          + (value.start_game_pc != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.start_game_pc) : 0)
          + (value.h5_use_gdt != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.h5_use_gdt) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, H5GameInfo value) throws IOException {
      // Fields are written in ascending tag order and null ones are skipped, which keeps the
      // output consistent with encodedSize.
      if (value.alias != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.alias);
      if (value.ios_oline_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ios_oline_status);
      if (value.android_online_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.android_online_status);
      if (value.game_area_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.game_area_version);
      if (value.cover_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover_pic);
      if (value.intro_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.intro_pic);
      if (value.top_bg_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.top_bg_pic);
      if (value.h5_bg_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.h5_bg_pic);
      if (value.h5_game_bar_appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.h5_game_bar_appid);
      if (value.video_appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.video_appid);
      if (value.video_appkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.video_appkey);
      if (value.start_game != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.start_game);
      if (value.start_game_pc != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.start_game_pc);
      if (value.h5_use_gdt != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.h5_use_gdt);
      // The unknown fields already contain their own tags and lengths, so they are appended as raw
      // bytes after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public H5GameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's extent inside the reader. It must be
      // passed back to endMessage once the loop finishes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop. An empty input
      // therefore produces a message with every field null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ios_oline_status(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.android_online_status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.game_area_version(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.cover_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.intro_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.top_bg_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.h5_bg_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.h5_game_bar_appid(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.video_appid(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.video_appkey(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.start_game(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.start_game_pc(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.h5_use_gdt(ProtoAdapter.STRING.decode(reader)); break;
          // For an unrecognised tag, the decoder peeks at the wire encoding, reads the value with
          // the matching raw adapter and stores tag, encoding and value on the Builder. Those
          // bytes then survive a later encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span that beginMessage opened, so that an outer reader continues from the right
      // position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public H5GameInfo redact(H5GameInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
