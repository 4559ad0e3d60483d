/*
 * Holds the app and SDK versions of the request head as an immutable protobuf message of seven
 * optional fields under tags 1 to 7. The Builder gathers values and build() freezes them, while
 * newBuilder() copies a message back into a builder for edits. The nested adapter sizes, writes
 * and reads these tags, and stores any other tag as unknown bytes, which are written back after
 * the known fields. equals, hashCode and toString all treat a null field as not set.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

/**
 * App and SDK versions of the request head.
 */
public final class VersionInfo extends Message<VersionInfo, VersionInfo.Builder> {
  public static final ProtoAdapter<VersionInfo> ADAPTER = new ProtoAdapter_VersionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * All fields are nullable, and a null field is left out of the encoded bytes; strings are
   * written as UTF-8 with a length prefix.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_version;

  /**
   * INT32 varint, so a negative value would take ten bytes because it is sign-extended to 64 bits;
   * a null value writes no tag 3 at all.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer os_version_code;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_version_name;

  /**
   * An INT32 varint under tag 7 that follows the same null and sign rules as os_version_code. The
   * code gives it no fixed set of values, so any integer survives a round trip.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer flag;

  /**
   * For new messages without unknown fields; it delegates with an empty buffer.
   */
  public VersionInfo(String app_id, String sdk_version, Integer os_version_code, String app_version, String channel_id, String app_version_name, Integer flag) {
    this(app_id, sdk_version, os_version_code, app_version, channel_id, app_version_name, flag, ByteString.EMPTY);
  }

  /**
   * Stores every value as given, including nulls, and hands the unknown bytes to the superclass
   * for encode to append.
   */
  public VersionInfo(String app_id, String sdk_version, Integer os_version_code, String app_version, String channel_id, String app_version_name, Integer flag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.sdk_version = sdk_version;
    this.os_version_code = os_version_code;
    this.app_version = app_version;
    this.channel_id = channel_id;
    this.app_version_name = app_version_name;
    this.flag = flag;
  }

  /**
   * Copies all seven values and the unknown bytes, so building straight away produces an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.sdk_version = sdk_version;
    builder.os_version_code = os_version_code;
    builder.app_version = app_version;
    builder.channel_id = channel_id;
    builder.app_version_name = app_version_name;
    builder.flag = flag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown bytes first, then each of the seven fields with null-tolerant
   * Internal.equals; two messages whose only difference is a tag unknown here are therefore not
   * equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VersionInfo)) return false;
    VersionInfo o = (VersionInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(sdk_version, o.sdk_version)
        && Internal.equals(os_version_code, o.os_version_code)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(app_version_name, o.app_version_name)
        && Internal.equals(flag, o.flag);
  }

  /**
   * Folds the unknown-byte hash and the seven fields in declaration order with a multiplier of 37,
   * counting null as 0, and caches the result. With unknown hash u and only app_id set to a string
   * with hash a, the result is (u*37 + a)*37^6. A result of 0 is not cached and is recomputed on
   * each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (sdk_version != null ? sdk_version.hashCode() : 0);
      result = result * 37 + (os_version_code != null ? os_version_code.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (app_version_name != null ? app_version_name.hashCode() : 0);
      result = result * 37 + (flag != null ? flag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the set fields, each prefixed with ", ", then swaps the first two characters for
   * "VersionInfo{". For example, app_version "8.1" and flag 2 give "VersionInfo{app_version=8.1,
   * flag=2}", and an empty message gives "VersionInfo{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
    if (os_version_code != null) builder.append(", os_version_code=").append(os_version_code);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (app_version_name != null) builder.append(", app_version_name=").append(app_version_name);
    if (flag != null) builder.append(", flag=").append(flag);
    return builder.replace(0, 2, "VersionInfo{").append('}').toString();
  }

  /**
   * Mutable holder whose chainable setters accept null and do no checks; build() turns the current
   * values into a message.
   */
  public static final class Builder extends Message.Builder<VersionInfo, Builder> {
    public String app_id;

    public String sdk_version;

    public Integer os_version_code;

    public String app_version;

    public String channel_id;

    public String app_version_name;

    public Integer flag;

    public Builder() {
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder sdk_version(String sdk_version) {
      this.sdk_version = sdk_version;
      return this;
    }

    public Builder os_version_code(Integer os_version_code) {
      this.os_version_code = os_version_code;
      return this;
    }

    public Builder app_version(String app_version) {
      this.app_version = app_version;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder app_version_name(String app_version_name) {
      this.app_version_name = app_version_name;
      return this;
    }

    public Builder flag(Integer flag) {
      this.flag = flag;
      return this;
    }

    /**
     * Passes the staged values and the collected unknown fields to the full constructor, so the
     * new message re-emits tags unknown here.
     */
    @Override
    public VersionInfo build() {
      return new VersionInfo(app_id, sdk_version, os_version_code, app_version, channel_id, app_version_name, flag, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because this message is embedded in RequestHead under tag 8, where it is
   * written as a length prefix followed by these bytes.
   */
  private static final class ProtoAdapter_VersionInfo extends ProtoAdapter<VersionInfo> {
    ProtoAdapter_VersionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VersionInfo.class);
    }

    @Override
    public int encodedSize(VersionInfo value) {
      // Must match encode exactly, because RequestHead's size and length prefix for tag 8 depend
      // on it. Each set field adds its tag, any length prefix and its payload; null fields add 0,
      // and the unknown bytes add their raw length.
      return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
          + (value.sdk_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdk_version) : 0)
          + (value.os_version_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.os_version_code) : 0)
          + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.channel_id) : 0)
          + (value.app_version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_version_name) : 0)
          + (value.flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.flag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VersionInfo value) throws IOException {
      // Writes tags 1 to 7 in ascending order, skipping nulls, and then appends the unknown bytes
      // unchanged, so unknown fields always come after the known ones.
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      if (value.sdk_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdk_version);
      if (value.os_version_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.os_version_code);
      if (value.app_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel_id);
      if (value.app_version_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_version_name);
      if (value.flag != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.flag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VersionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, which marks the end of this message's bytes as set by
      // beginMessage. A tag seen twice keeps its later value because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.os_version_code(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.app_version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.flag(ProtoAdapter.INT32.decode(reader)); break;
          // Tags other than 1 to 7 are read raw using the encoding found on the wire and kept, so
          // they are written again on the next encode.
          default: {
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
    public VersionInfo redact(VersionInfo value) {
      // Keeps all seven fields unchanged and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
