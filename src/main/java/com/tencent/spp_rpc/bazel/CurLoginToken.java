/*
 * Immutable protobuf message with seven optional fields, built through its Builder and converted
 * to and from bytes by the nested adapter in ADAPTER. Encoding writes each non-null field under
 * its tag, then the unknown fields kept from decoding, so fields from a newer schema survive a
 * decode and re-encode. Decoding reads tags until this message ends, fills a Builder and builds.
 * equals, hashCode and toString cover the same seven fields, and the first two also cover the
 * unknown bytes.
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
 * One credential sent to RpcLogin: its kind, the channel app id, the open id (tokenid), the token
 * and refresh token, the video user id (token_uin) for a vuid token, or the auth code.
 */
public final class CurLoginToken extends Message<CurLoginToken, CurLoginToken.Builder> {
  /**
   * The single adapter every instance passes to Message, used by the Wire runtime to encode,
   * decode and size this type.
   */
  public static final ProtoAdapter<CurLoginToken> ADAPTER = new ProtoAdapter_CurLoginToken();

  private static final long serialVersionUID = 0L;

  /**
   * Tag numbers below are the field numbers on the wire and must stay fixed, or bytes written
   * earlier would decode into the wrong fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.spp_rpc.bazel.TokenKeyType#ADAPTER"
  )
  public final TokenKeyType token_key_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token_appid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tokenid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token_value;

  /**
   * UINT64 on the wire but held in a signed Long, so values above Long.MAX_VALUE appear negative
   * in Java.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long token_uin;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String refresh_value;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token_code;

  public CurLoginToken(TokenKeyType token_key_type, String token_appid, String tokenid, String token_value, Long token_uin, String refresh_value, String token_code) {
    // Starts with no unknown fields, for a message built fresh rather than from decoded bytes.
    this(token_key_type, token_appid, tokenid, token_value, token_uin, refresh_value, token_code, ByteString.EMPTY);
  }

  public CurLoginToken(TokenKeyType token_key_type, String token_appid, String tokenid, String token_value, Long token_uin, String refresh_value, String token_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token_key_type = token_key_type;
    this.token_appid = token_appid;
    this.tokenid = tokenid;
    this.token_value = token_value;
    this.token_uin = token_uin;
    this.refresh_value = refresh_value;
    this.token_code = token_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token_key_type = token_key_type;
    builder.token_appid = token_appid;
    builder.tokenid = tokenid;
    builder.token_value = token_value;
    builder.token_uin = token_uin;
    builder.refresh_value = refresh_value;
    builder.token_code = token_code;
    // Carries the unknown fields into the builder, so a copy built from it re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CurLoginToken)) return false;
    CurLoginToken o = (CurLoginToken) other;
    // Unknown fields take part, so two messages with equal known fields but different extra bytes
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token_key_type, o.token_key_type)
        && Internal.equals(token_appid, o.token_appid)
        && Internal.equals(tokenid, o.tokenid)
        && Internal.equals(token_value, o.token_value)
        && Internal.equals(token_uin, o.token_uin)
        && Internal.equals(refresh_value, o.refresh_value)
        && Internal.equals(token_code, o.token_code);
  }

  @Override
  public int hashCode() {
    // The hashCode field from Message caches the result, and 0 means not computed yet. A true hash
    // of 0 is therefore recomputed on each call. Caching holds because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0: a running 5
      // and a token_appid hash of 2 give 187.
      result = result * 37 + (token_key_type != null ? token_key_type.hashCode() : 0);
      result = result * 37 + (token_appid != null ? token_appid.hashCode() : 0);
      result = result * 37 + (tokenid != null ? tokenid.hashCode() : 0);
      result = result * 37 + (token_value != null ? token_value.hashCode() : 0);
      result = result * 37 + (token_uin != null ? token_uin.hashCode() : 0);
      result = result * 37 + (refresh_value != null ? refresh_value.hashCode() : 0);
      result = result * 37 + (token_code != null ? token_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (token_key_type != null) builder.append(", token_key_type=").append(token_key_type);
    if (token_appid != null) builder.append(", token_appid=").append(token_appid);
    if (tokenid != null) builder.append(", tokenid=").append(tokenid);
    if (token_value != null) builder.append(", token_value=").append(token_value);
    if (token_uin != null) builder.append(", token_uin=").append(token_uin);
    if (refresh_value != null) builder.append(", refresh_value=").append(refresh_value);
    if (token_code != null) builder.append(", token_code=").append(token_code);
    // Every part starts with ", ", so replacing the first two characters gives
    // "CurLoginToken{token_appid=x}". With all fields null the builder is empty and the result is
    // just "CurLoginToken{}".
    return builder.replace(0, 2, "CurLoginToken{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message; setters return the builder for chaining, and build copies
   * the current values into a new immutable message.
   */
  public static final class Builder extends Message.Builder<CurLoginToken, Builder> {
    public TokenKeyType token_key_type;

    public String token_appid;

    public String tokenid;

    public String token_value;

    public Long token_uin;

    public String refresh_value;

    public String token_code;

    public Builder() {
    }

    public Builder token_key_type(TokenKeyType token_key_type) {
      this.token_key_type = token_key_type;
      return this;
    }

    public Builder token_appid(String token_appid) {
      this.token_appid = token_appid;
      return this;
    }

    public Builder tokenid(String tokenid) {
      this.tokenid = tokenid;
      return this;
    }

    public Builder token_value(String token_value) {
      this.token_value = token_value;
      return this;
    }

    public Builder token_uin(Long token_uin) {
      this.token_uin = token_uin;
      return this;
    }

    public Builder refresh_value(String refresh_value) {
      this.refresh_value = refresh_value;
      return this;
    }

    public Builder token_code(String token_code) {
      this.token_code = token_code;
      return this;
    }

    @Override
    public CurLoginToken build() {
      // buildUnknownFields supplies the unknown fields added through addUnknownField or
      // addUnknownFields.
      return new CurLoginToken(token_key_type, token_appid, tokenid, token_value, token_uin, refresh_value, token_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CurLoginToken extends ProtoAdapter<CurLoginToken> {
    ProtoAdapter_CurLoginToken() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CurLoginToken.class);
    }

    @Override
    public int encodedSize(CurLoginToken value) {
      // Must agree byte for byte with encode: each present field counts its tag plus its value,
      // and unknown fields count their raw size.
      return (value.token_key_type != null ? TokenKeyType.ADAPTER.encodedSizeWithTag(1, value.token_key_type) : 0)
          + (value.token_appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token_appid) : 0)
          + (value.tokenid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tokenid) : 0)
          + (value.token_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.token_value) : 0)
          + (value.token_uin != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token_uin) : 0)
          + (value.refresh_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.refresh_value) : 0)
          + (value.token_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.token_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CurLoginToken value) throws IOException {
      // Fields go out in tag order with nulls skipped, then the unknown bytes unchanged.
      if (value.token_key_type != null) TokenKeyType.ADAPTER.encodeWithTag(writer, 1, value.token_key_type);
      if (value.token_appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token_appid);
      if (value.tokenid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tokenid);
      if (value.token_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token_value);
      if (value.token_uin != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token_uin);
      if (value.refresh_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.refresh_value);
      if (value.token_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.token_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CurLoginToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage reads the length prefix and returns a token that endMessage checks, so the
      // loop stops at this message's end rather than the stream's.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number TokenKeyType does not know is kept as an unknown varint under tag 1
              // instead of failing, so it re-encodes unchanged.
              builder.token_key_type(TokenKeyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites, so the last value read wins, as protobuf requires for
          // singular fields.
          case 2: builder.token_appid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tokenid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.token_value(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.token_uin(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.refresh_value(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.token_code(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type alone and kept, so fields added to the
            // schema later are not lost.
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
    public CurLoginToken redact(CurLoginToken value) {
      // Redaction here only drops unknown fields; none of the seven fields carries a redacted
      // mark, so every value, token_value included, stays.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
