/*
 * An immutable Wire protobuf message for one credential, with a Builder and the ProtoAdapter that
 * serialises it. Two strings, a byte string and an int32 type travel under tags 1 to 4, and each
 * is optional and null when absent. Decoding fills a new Builder field by field and then builds
 * it. Encoding writes present fields in tag order followed by the unknown fields kept from
 * decoding, so re-encoding a decoded message preserves tags this class does not know. newBuilder
 * copies everything back into a Builder for edits, and build() then makes a new instance.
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
 * One login credential of the request head: the channel app id, the user id, the token bytes and
 * its type (9 video session, 10 the app's own login, 100 WeChat).
 */
public final class LoginToken extends Message<LoginToken, LoginToken.Builder> {
  public static final ProtoAdapter<LoginToken> ADAPTER = new ProtoAdapter_LoginToken();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * The raw token bytes, held as an okio ByteString. On the wire they are length-prefixed in the
   * same way as the strings.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString token;

  /**
   * A plain int32 with no check against a list of codes: any number decodes and is kept as it is.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer token_type;

  public LoginToken(String app_id, String user_id, ByteString token, Integer token_type) {
    this(app_id, user_id, token, token_type, ByteString.EMPTY);
  }

  public LoginToken(String app_id, String user_id, ByteString token, Integer token_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.user_id = user_id;
    this.token = token;
    this.token_type = token_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.user_id = user_id;
    builder.token = token;
    builder.token_type = token_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginToken)) return false;
    LoginToken o = (LoginToken) other;
    // Unknown fields are compared first, then each field with a null-safe check. The token is
    // compared by its bytes, because ByteString equality is by content.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(token, o.token)
        && Internal.equals(token_type, o.token_type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field after the first call, which is sound because all
    // fields are final. Each step multiplies by 37 and adds the next field's hash, with null
    // counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (token_type != null ? token_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // The token appears in this output in whatever form ByteString.toString renders it.
    if (token != null) builder.append(", token=").append(token);
    if (token_type != null) builder.append(", token_type=").append(token_type);
    // Drops the leading ", " of the first present field. With only token_type = 10 the result is
    // LoginToken{token_type=10}.
    return builder.replace(0, 2, "LoginToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginToken, Builder> {
    public String app_id;

    public String user_id;

    public ByteString token;

    public Integer token_type;

    public Builder() {
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder token(ByteString token) {
      this.token = token;
      return this;
    }

    public Builder token_type(Integer token_type) {
      this.token_type = token_type;
      return this;
    }

    @Override
    public LoginToken build() {
      // Unset fields stay null, and the unknown fields gathered by addUnknownField are attached
      // here.
      return new LoginToken(app_id, user_id, token, token_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginToken extends ProtoAdapter<LoginToken> {
    ProtoAdapter_LoginToken() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginToken.class);
    }

    @Override
    public int encodedSize(LoginToken value) {
      // This has to match encode exactly, because a parent writes it as the length prefix. For
      // example, app_id "abc" costs 1 key byte + 1 length byte + 3 data bytes = 5, and token_type
      // 9 costs 2, giving 7 bytes for a message with only those two fields.
      return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + (value.token != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.token) : 0)
          + (value.token_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.token_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginToken value) throws IOException {
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      if (value.token != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.token);
      if (value.token_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.token_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // token here is the reader's handle for this nested message and is unrelated to the
      // credential field of the same name. It must be passed back to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.token(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.token_type(ProtoAdapter.INT32.decode(reader)); break;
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
    public LoginToken redact(LoginToken value) {
      // Only unknown fields are removed; app_id, user_id, token and token_type are returned
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
