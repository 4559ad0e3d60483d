/*
 * Defines the app version block of the head as an immutable Wire message with four optional string
 * fields, a Builder that assembles it, and a codec that maps the fields to tags 1 to 4.
 * encodedSize and encode walk the same fields in the same order, so the size they report matches
 * the bytes written. decode fills a new Builder and keeps unrecognised tags as unknown fields.
 * redact only strips those unknown fields, because none of the four strings is marked for
 * redaction.
 */
package com.tencent.qqlive.protocol.pb;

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
 * App version part of the head.
 */
public final class VersionInfo extends Message<VersionInfo, VersionInfo.Builder> {
  /**
   * Field name must stay ADAPTER, because other messages' WireField annotations name it through
   * the "VersionInfo#ADAPTER" string.
   */
  public static final ProtoAdapter<VersionInfo> ADAPTER = new ProtoAdapter_VersionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * All four fields are nullable; null means the field is absent and is skipped on the wire, which
   * is different from an empty string.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String platform_version;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  /**
   * Convenience constructor with no unknown fields attached.
   */
  public VersionInfo(String version_name, String version_code, String platform_version, String channel_id) {
    this(version_name, version_code, platform_version, channel_id, ByteString.EMPTY);
  }

  public VersionInfo(String version_name, String version_code, String platform_version, String channel_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version_name = version_name;
    this.version_code = version_code;
    this.platform_version = platform_version;
    this.channel_id = channel_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version_name = version_name;
    builder.version_code = version_code;
    builder.platform_version = platform_version;
    builder.channel_id = channel_id;
    // Copies the unknown fields into the Builder, so build() on it reproduces them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VersionInfo)) return false;
    VersionInfo o = (VersionInfo) other;
    // The unknown fields are compared first; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version_name, o.version_name)
        && Internal.equals(version_code, o.version_code)
        && Internal.equals(platform_version, o.platform_version)
        && Internal.equals(channel_id, o.channel_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed; the fields are
    // final, so the cached value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null, so swapping
      // two values changes the result.
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
      result = result * 37 + (platform_version != null ? platform_version.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (version_name != null) builder.append(", version_name=").append(version_name);
    if (version_code != null) builder.append(", version_code=").append(version_code);
    if (platform_version != null) builder.append(", platform_version=").append(platform_version);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    // The buffer holds ", name=value" pieces, and replace turns the leading ", " into
    // "VersionInfo{". When every field is null the output is "VersionInfo{}".
    return builder.replace(0, 2, "VersionInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VersionInfo, Builder> {
    public String version_name;

    public String version_code;

    public String platform_version;

    public String channel_id;

    public Builder() {
    }

    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    public Builder version_code(String version_code) {
      this.version_code = version_code;
      return this;
    }

    public Builder platform_version(String platform_version) {
      this.platform_version = platform_version;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public VersionInfo build() {
      // The Builder can be reused after build(), because the message stores references to
      // immutable Strings.
      return new VersionInfo(version_name, version_code, platform_version, channel_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VersionInfo extends ProtoAdapter<VersionInfo> {
    ProtoAdapter_VersionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VersionInfo.class);
    }

    @Override
    public int encodedSize(VersionInfo value) {
      // Example: version_name "8.0" costs 5 bytes (1 tag byte, 1 length byte, 3 bytes of text),
      // and null fields cost nothing.
      return (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.version_name) : 0)
          + (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_code) : 0)
          + (value.platform_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.platform_version) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channel_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VersionInfo value) throws IOException {
      if (value.version_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version_name);
      if (value.version_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_code);
      if (value.platform_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.platform_version);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel_id);
      // Unknown fields go after the known tags, so they survive re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VersionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below; nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.version_code(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.platform_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and kept,
            // rather than failing the decode.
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
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; the four strings pass through redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
