/*
 * Holds the user status sent back in each head as an immutable protobuf message of four optional
 * fields under tags 1 to 4. The Builder collects the values, build() freezes them, and
 * newBuilder() reopens a message for edits. The nested adapter converts between the message and
 * its bytes, keeping tags it does not know as unknown bytes so they are written back unchanged.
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
 * User status the server handed out earlier, sent back in each head.
 */
public final class UserStatusInfo extends Message<UserStatusInfo, UserStatusInfo.Builder> {
  public static final ProtoAdapter<UserStatusInfo> ADAPTER = new ProtoAdapter_UserStatusInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Every field here is nullable; null means not set, and that tag is then left out of the encoded
   * bytes entirely.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String session_code;

  /**
   * INT64 is written as a plain varint, so any long is accepted and a negative value takes ten
   * bytes on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long expired_time;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_status_key;

  /**
   * Carried as an INT32 number, not a boolean, so any integer survives a round trip. A negative
   * value costs ten bytes because INT32 is sign-extended to 64 bits on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_special_zone;

  public UserStatusInfo(String session_code, Long expired_time, String user_status_key, Integer is_special_zone) {
    this(session_code, expired_time, user_status_key, is_special_zone, ByteString.EMPTY);
  }

  /**
   * Used by build() and decode. Values are stored as given, and any of them may be null.
   */
  public UserStatusInfo(String session_code, Long expired_time, String user_status_key, Integer is_special_zone, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_code = session_code;
    this.expired_time = expired_time;
    this.user_status_key = user_status_key;
    this.is_special_zone = is_special_zone;
  }

  /**
   * Copies the four values and the unknown bytes, so a message rebuilt from this builder encodes
   * identically until something is changed.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_code = session_code;
    builder.expired_time = expired_time;
    builder.user_status_key = user_status_key;
    builder.is_special_zone = is_special_zone;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two instances are equal when their unknown bytes match and each field matches under
   * null-tolerant Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusInfo)) return false;
    UserStatusInfo o = (UserStatusInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(session_code, o.session_code)
        && Internal.equals(expired_time, o.expired_time)
        && Internal.equals(user_status_key, o.user_status_key)
        && Internal.equals(is_special_zone, o.is_special_zone);
  }

  /**
   * Cached after first use. With unknown-field hash u, session_code hash s and everything else
   * null, the result is (u*37 + s)*37*37*37. A result of 0 is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (session_code != null ? session_code.hashCode() : 0);
      result = result * 37 + (expired_time != null ? expired_time.hashCode() : 0);
      result = result * 37 + (user_status_key != null ? user_status_key.hashCode() : 0);
      result = result * 37 + (is_special_zone != null ? is_special_zone.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * session_code "s" and is_special_zone 1 give "UserStatusInfo{session_code=s,
   * is_special_zone=1}". With nothing set, the output is "UserStatusInfo{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (session_code != null) builder.append(", session_code=").append(session_code);
    if (expired_time != null) builder.append(", expired_time=").append(expired_time);
    if (user_status_key != null) builder.append(", user_status_key=").append(user_status_key);
    if (is_special_zone != null) builder.append(", is_special_zone=").append(is_special_zone);
    return builder.replace(0, 2, "UserStatusInfo{").append('}').toString();
  }

  /**
   * Plain mutable holder with chainable setters that accept null; nothing is checked until
   * build().
   */
  public static final class Builder extends Message.Builder<UserStatusInfo, Builder> {
    public String session_code;

    public Long expired_time;

    public String user_status_key;

    public Integer is_special_zone;

    public Builder() {
    }

    public Builder session_code(String session_code) {
      this.session_code = session_code;
      return this;
    }

    public Builder expired_time(Long expired_time) {
      this.expired_time = expired_time;
      return this;
    }

    public Builder user_status_key(String user_status_key) {
      this.user_status_key = user_status_key;
      return this;
    }

    public Builder is_special_zone(Integer is_special_zone) {
      this.is_special_zone = is_special_zone;
      return this;
    }

    @Override
    public UserStatusInfo build() {
      return new UserStatusInfo(session_code, expired_time, user_status_key, is_special_zone, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserStatusInfo extends ProtoAdapter<UserStatusInfo> {
    ProtoAdapter_UserStatusInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusInfo.class);
    }

    @Override
    public int encodedSize(UserStatusInfo value) {
      // Sum of the tagged encodings of the fields that are set, plus the unknown bytes. It must
      // stay in step with encode, which writes the same fields in the same order.
      return (value.session_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_code) : 0)
          + (value.expired_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.expired_time) : 0)
          + (value.user_status_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_status_key) : 0)
          + (value.is_special_zone != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.is_special_zone) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusInfo value) throws IOException {
      // Writes tags 1 to 4 in order and skips null ones, then appends the unknown bytes unchanged.
      if (value.session_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_code);
      if (value.expired_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expired_time);
      if (value.user_status_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_status_key);
      if (value.is_special_zone != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.is_special_zone);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag keeps its last value, and tags other than 1
      // to 4 are stored as unknown fields for encode to write back.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.session_code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.expired_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.user_status_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.is_special_zone(ProtoAdapter.INT32.decode(reader)); break;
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
    public UserStatusInfo redact(UserStatusInfo value) {
      // Keeps all four fields and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
