/*
 * Immutable protobuf message holding a repeated list of login tokens (field 1) and an optional
 * unsigned dispatchPriority (field 2), serialized through the Wire runtime. Once built, the token
 * list is immutable, while a null dispatchPriority marks the field as absent and is skipped when
 * sizing and writing. ADAPTER.decode fills a Builder field by field and builds it; newBuilder
 * copies everything, unknown bytes included, back into a Builder.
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
import java.util.List;

public final class RefreshTokenRequest extends Message<RefreshTokenRequest, RefreshTokenRequest.Builder> {
  public static final ProtoAdapter<RefreshTokenRequest> ADAPTER = new ProtoAdapter_RefreshTokenRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These constants name a service, a method and a package; the adapter below never reads them, so
   * they do not affect the encoded bytes.
   */
  public static final String PB_SERVICE_NAME = "RpcLogin";

  public static final String PB_METHOD_NAME = "RefreshToken";

  public static final String PB_PACKAGE_NAME = "com.tencent.spp_rpc.bazel";

  public static final Integer DEFAULT_DISPATCHPRIORITY = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.spp_rpc.bazel.CurLoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CurLoginToken> login_token;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer dispatchPriority;

  public RefreshTokenRequest(List<CurLoginToken> login_token, Integer dispatchPriority) {
    this(login_token, dispatchPriority, ByteString.EMPTY);
  }

  public RefreshTokenRequest(List<CurLoginToken> login_token, Integer dispatchPriority,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The copy keeps later edits to a Builder's list from reaching this message.
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
    this.dispatchPriority = dispatchPriority;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.dispatchPriority = dispatchPriority;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenRequest)) return false;
    RefreshTokenRequest o = (RefreshTokenRequest) other;
    // Token lists compare element by element in order, and a null dispatchPriority matches only
    // null, not 0.
    return unknownFields().equals(o.unknownFields())
        && login_token.equals(o.login_token)
        && Internal.equals(dispatchPriority, o.dispatchPriority);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + login_token.hashCode();
      result = result * 37 + (dispatchPriority != null ? dispatchPriority.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Example: with no tokens and dispatchPriority 7, ", dispatchPriority=7" has its leading
    // separator replaced, giving RefreshTokenRequest{dispatchPriority=7}.
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    if (dispatchPriority != null) builder.append(", dispatchPriority=").append(dispatchPriority);
    return builder.replace(0, 2, "RefreshTokenRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenRequest, Builder> {
    public List<CurLoginToken> login_token;

    public Integer dispatchPriority;

    public Builder() {
      login_token = Internal.newMutableList();
    }

    public Builder login_token(List<CurLoginToken> login_token) {
      // Rejects null elements up front; the caller's list is kept as it is and is copied only by
      // build().
      Internal.checkElementsNotNull(login_token);
      this.login_token = login_token;
      return this;
    }

    public Builder dispatchPriority(Integer dispatchPriority) {
      this.dispatchPriority = dispatchPriority;
      return this;
    }

    @Override
    public RefreshTokenRequest build() {
      return new RefreshTokenRequest(login_token, dispatchPriority, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenRequest extends ProtoAdapter<RefreshTokenRequest> {
    ProtoAdapter_RefreshTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenRequest.class);
    }

    @Override
    public int encodedSize(RefreshTokenRequest value) {
      // Worked size: no tokens and dispatchPriority 5 cost 0 plus 2 bytes (key 0x10 and varint 5);
      // each token adds a key byte, a length varint and its own encoded size.
      return CurLoginToken.ADAPTER.asRepeated().encodedSizeWithTag(1, value.login_token)
          + (value.dispatchPriority != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.dispatchPriority) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenRequest value) throws IOException {
      // Tokens go out first in list order, then the priority, then the preserved unknown bytes;
      // decode accepts the tags in any order.
      CurLoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.login_token);
      if (value.dispatchPriority != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.dispatchPriority);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one token, so repeated entries accumulate in wire order;
          // a repeated tag 2 overwrites the earlier one, leaving the last value.
          case 1: builder.login_token.add(CurLoginToken.ADAPTER.decode(reader)); break;
          case 2: builder.dispatchPriority(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Tags this message does not define are read by wire type and stored so they survive
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage call above, using the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RefreshTokenRequest redact(RefreshTokenRequest value) {
      Builder builder = value.newBuilder();
      // Tokens are redacted one by one through their adapter and unknown fields are removed, while
      // dispatchPriority is kept unchanged.
      Internal.redactElements(builder.login_token, CurLoginToken.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
