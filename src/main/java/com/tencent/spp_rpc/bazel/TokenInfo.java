/*
 * Holds a token block of four optional fields: an openid string, an access token, a refresh token
 * and a uint32 expiry value. It converts them to and from protobuf bytes through ADAPTER.
 * LoginResponse and RefreshTokenResponse carry this block under their tag 3 and call this ADAPTER
 * for its size, bytes, decoding and redaction. A block is changed only by taking newBuilder,
 * setting fields and calling build, which keeps the bytes from any tags this type does not
 * declare.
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
 * Third-party token block of a login or refresh reply; the expire time is in seconds.
 */
public final class TokenInfo extends Message<TokenInfo, TokenInfo.Builder> {
  public static final ProtoAdapter<TokenInfo> ADAPTER = new ProtoAdapter_TokenInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String openid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String access_token;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String refresh_token;

  /**
   * The value is uint32 on the wire but held as a signed Integer, so a value past 2147483647 reads
   * back negative. Nothing here converts it or compares it with the current time.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer access_token_expire_time;

  public TokenInfo(String openid, String access_token, String refresh_token, Integer access_token_expire_time) {
    this(openid, access_token, refresh_token, access_token_expire_time, ByteString.EMPTY);
  }

  public TokenInfo(String openid, String access_token, String refresh_token, Integer access_token_expire_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.openid = openid;
    this.access_token = access_token;
    this.refresh_token = refresh_token;
    this.access_token_expire_time = access_token_expire_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.openid = openid;
    builder.access_token = access_token;
    builder.refresh_token = refresh_token;
    builder.access_token_expire_time = access_token_expire_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TokenInfo)) return false;
    TokenInfo o = (TokenInfo) other;
    // The token strings are compared with Internal.equals, where two nulls count as equal. An
    // instance with unknown bytes never equals one without them, even when all four fields match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(openid, o.openid)
        && Internal.equals(access_token, o.access_token)
        && Internal.equals(refresh_token, o.refresh_token)
        && Internal.equals(access_token_expire_time, o.access_token_expire_time);
  }

  @Override
  public int hashCode() {
    // With only access_token_expire_time 60 set and unknown-field hash u, the three null strings
    // each add 0, so the result is u*37*37*37*37 + 60. That sum is cached unless it is 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (openid != null ? openid.hashCode() : 0);
      result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
      result = result * 37 + (refresh_token != null ? refresh_token.hashCode() : 0);
      result = result * 37 + (access_token_expire_time != null ? access_token_expire_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (openid != null) builder.append(", openid=").append(openid);
    // Token strings are printed in full when present, so this text contains the access_token and
    // refresh_token values exactly as they are held.
    if (access_token != null) builder.append(", access_token=").append(access_token);
    if (refresh_token != null) builder.append(", refresh_token=").append(refresh_token);
    if (access_token_expire_time != null) builder.append(", access_token_expire_time=").append(access_token_expire_time);
    return builder.replace(0, 2, "TokenInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TokenInfo, Builder> {
    public String openid;

    public String access_token;

    public String refresh_token;

    public Integer access_token_expire_time;

    public Builder() {
    }

    public Builder openid(String openid) {
      this.openid = openid;
      return this;
    }

    public Builder access_token(String access_token) {
      this.access_token = access_token;
      return this;
    }

    public Builder refresh_token(String refresh_token) {
      this.refresh_token = refresh_token;
      return this;
    }

    /**
     * The value is stored as given; null clears it, so encode then skips tag 4.
     */
    public Builder access_token_expire_time(Integer access_token_expire_time) {
      this.access_token_expire_time = access_token_expire_time;
      return this;
    }

    @Override
    public TokenInfo build() {
      return new TokenInfo(openid, access_token, refresh_token, access_token_expire_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TokenInfo extends ProtoAdapter<TokenInfo> {
    ProtoAdapter_TokenInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TokenInfo.class);
    }

    @Override
    public int encodedSize(TokenInfo value) {
      // Each present string adds its tag, a length varint and its UTF-8 bytes, and a null field
      // adds nothing. These checks match encode's, so the length prefix of the enclosing reply
      // fits the bytes written.
      return (value.openid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.openid) : 0)
          + (value.access_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.access_token) : 0)
          + (value.refresh_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.refresh_token) : 0)
          + (value.access_token_expire_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.access_token_expire_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TokenInfo value) throws IOException {
      if (value.openid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.openid);
      if (value.access_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.access_token);
      if (value.refresh_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.refresh_token);
      if (value.access_token_expire_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.access_token_expire_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TokenInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag keeps the last value read. An absent tag leaves its field null rather
          // than "" or 0, so a value that was not sent stays distinct from an empty one.
          case 1: builder.openid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.access_token(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.refresh_token(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.access_token_expire_time(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is consumed with the raw adapter for its wire type and kept on the
            // builder, so re-encoding writes it back after tag 4.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TokenInfo redact(TokenInfo value) {
      // Redaction keeps openid, both tokens and the expiry value as they are and drops only the
      // unknown bytes. LoginResponse and RefreshTokenResponse call this method for their token
      // blocks.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
