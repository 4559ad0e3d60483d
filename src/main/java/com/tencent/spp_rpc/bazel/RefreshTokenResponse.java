/*
 * Holds the reply to a token refresh with the same five fields and tags as LoginResponse: a uint32
 * error code, an error message, and optional TokenInfo, UserInfo and VideoToken blocks. Its
 * ADAPTER writes the non-null fields in tag order 1 to 5, followed by bytes kept from unrecognised
 * tags. It decodes by filling a Builder until the reader reports -1. Because the layouts match,
 * the same bytes decode under either class, yet objects of the two types never compare equal,
 * since equals checks the class with instanceof.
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
 * Reply to RefreshToken, laid out like LoginResponse.
 */
public final class RefreshTokenResponse extends Message<RefreshTokenResponse, RefreshTokenResponse.Builder> {
  public static final ProtoAdapter<RefreshTokenResponse> ADAPTER = new ProtoAdapter_RefreshTokenResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The value is held in a signed Integer although the wire type is uint32, so codes past
   * 2147483647 come back negative; for example, 2147483648 reads as -2147483648.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.tencent.spp_rpc.bazel.TokenInfo#ADAPTER"
  )
  public final TokenInfo token_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.spp_rpc.bazel.UserInfo#ADAPTER"
  )
  public final UserInfo user_info;

  @WireField(
      tag = 5,
      adapter = "com.tencent.spp_rpc.bazel.VideoToken#ADAPTER"
  )
  public final VideoToken video_token;

  public RefreshTokenResponse(Integer err_code, String err_msg, TokenInfo token_info, UserInfo user_info, VideoToken video_token) {
    this(err_code, err_msg, token_info, user_info, video_token, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. The short form passes ByteString.EMPTY, so a response built in
   * code carries no unknown bytes.
   */
  public RefreshTokenResponse(Integer err_code, String err_msg, TokenInfo token_info, UserInfo user_info, VideoToken video_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.token_info = token_info;
    this.user_info = user_info;
    this.video_token = video_token;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets the same nested message objects, not copies of them. An edit to a nested
    // block therefore means building a new nested message and setting it here.
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.token_info = token_info;
    builder.user_info = user_info;
    builder.video_token = video_token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenResponse)) return false;
    RefreshTokenResponse o = (RefreshTokenResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(token_info, o.token_info)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(video_token, o.video_token);
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 is never cached, so only that case repeats the work. Fields fold in tag
    // order as result*37 plus their hash; for example, err_code 5 alone with unknown-field hash u
    // gives ((((u*37+5)*37+0)*37+0)*37+0)*37+0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (token_info != null ? token_info.hashCode() : 0);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (video_token != null ? video_token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (token_info != null) builder.append(", token_info=").append(token_info);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (video_token != null) builder.append(", video_token=").append(video_token);
    // The leading ", " from the first present field is replaced by the class name and brace, and
    // an all-null reply prints as "RefreshTokenResponse{}".
    return builder.replace(0, 2, "RefreshTokenResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public TokenInfo token_info;

    public UserInfo user_info;

    public VideoToken video_token;

    public Builder() {
    }

    /**
     * The setters only store the value and return this, so calls can be chained. Nothing is
     * checked, and build accepts any field left null.
     */
    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder token_info(TokenInfo token_info) {
      this.token_info = token_info;
      return this;
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    public Builder video_token(VideoToken video_token) {
      this.video_token = video_token;
      return this;
    }

    @Override
    public RefreshTokenResponse build() {
      return new RefreshTokenResponse(err_code, err_msg, token_info, user_info, video_token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenResponse extends ProtoAdapter<RefreshTokenResponse> {
    ProtoAdapter_RefreshTokenResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenResponse.class);
    }

    @Override
    public int encodedSize(RefreshTokenResponse value) {
      // An absent field adds 0, and each present one adds its tag, any length prefix and its body.
      // The total must equal what encode writes, because an enclosing message writes it as the
      // length prefix.
      return (value.err_code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.token_info != null ? TokenInfo.ADAPTER.encodedSizeWithTag(3, value.token_info) : 0)
          + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.user_info) : 0)
          + (value.video_token != null ? VideoToken.ADAPTER.encodedSizeWithTag(5, value.video_token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.token_info != null) TokenInfo.ADAPTER.encodeWithTag(writer, 3, value.token_info);
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.user_info);
      if (value.video_token != null) VideoToken.ADAPTER.encodeWithTag(writer, 5, value.video_token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag repeats, the later value replaces the earlier one, and this holds for
          // nested blocks too.
          case 1: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.token_info(TokenInfo.ADAPTER.decode(reader)); break;
          case 4: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.video_token(VideoToken.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored in arrival
            // order, so extra fields from the sender pass through a decode and encode round trip.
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
    public RefreshTokenResponse redact(RefreshTokenResponse value) {
      // Only the nested blocks are redacted, each by its own adapter. err_code and err_msg keep
      // their values, and the unknown bytes are cleared last.
      Builder builder = value.newBuilder();
      if (builder.token_info != null) builder.token_info = TokenInfo.ADAPTER.redact(builder.token_info);
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      if (builder.video_token != null) builder.video_token = VideoToken.ADAPTER.redact(builder.video_token);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
