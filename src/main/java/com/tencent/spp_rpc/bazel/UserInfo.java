/*
 * Immutable Wire protobuf message with two optional strings at tags 1 and 2, plus any unknown
 * fields met while decoding. ADAPTER turns bytes into a Builder and then into a message, and turns
 * a message back into bytes. newBuilder() goes the other way, copying a message into a Builder so
 * a changed copy can be built. A null field means absent: it adds no size, is not written and is
 * not printed.
 */
package com.tencent.spp_rpc.bazel;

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
 * Profile block of a login or refresh reply.
 */
public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  /**
   * Single codec instance, handed to Message by the constructor and used by callers to encode and
   * decode.
   */
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String face_image_url;

  public UserInfo(String nick_name, String face_image_url) {
    this(nick_name, face_image_url, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps tags this class does not know, so a decoded message re-encodes them
   * unchanged; the two-argument constructor passes an empty set.
   */
  public UserInfo(String nick_name, String face_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.nick_name = nick_name;
    this.face_image_url = face_image_url;
  }

  @Override
  public Builder newBuilder() {
    // Copies both strings and the unknown fields, so build() on an untouched builder gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.nick_name = nick_name;
    builder.face_image_url = face_image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(nick_name, o.nick_name)
        && Internal.equals(face_image_url, o.face_image_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is just recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
      result = result * 37 + (face_image_url != null ? face_image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (nick_name != null) builder.append(", nick_name=").append(nick_name);
    if (face_image_url != null) builder.append(", face_image_url=").append(face_image_url);
    // Each present field adds a leading ", " and replace(0, 2, ...) swaps the first one for the
    // prefix: nick_name "a" alone gives ", nick_name=a" and then "UserInfo{nick_name=a}". With
    // both fields null the builder is empty, the end index is clamped and the result is
    // "UserInfo{}".
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public String nick_name;

    public String face_image_url;

    public Builder() {
    }

    public Builder nick_name(String nick_name) {
      this.nick_name = nick_name;
      return this;
    }

    public Builder face_image_url(String face_image_url) {
      this.face_image_url = face_image_url;
      return this;
    }

    @Override
    public UserInfo build() {
      return new UserInfo(nick_name, face_image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // Must agree with encode: a null field adds nothing here and is skipped there, and the
      // unknown fields count at their raw byte size.
      return (value.nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nick_name) : 0)
          + (value.face_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.face_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      if (value.nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nick_name);
      if (value.face_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.face_image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A tag seen twice keeps its last
      // value, because the builder setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.nick_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.face_image_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept on the
            // builder, not dropped.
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
    public UserInfo redact(UserInfo value) {
      // Neither string is marked as redacted, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
