/*
 * Immutable protobuf message holding a repeated list of login tokens in field 1, serialized
 * through the Wire runtime. ADAPTER.decode fills a Builder tag by tag and then builds it, while
 * newBuilder copies the fields and unknown bytes back into a fresh Builder. Unrecognized fields
 * are kept as raw bytes so they survive a decode followed by a re-encode.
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

public final class LogoutRequest extends Message<LogoutRequest, LogoutRequest.Builder> {
  public static final ProtoAdapter<LogoutRequest> ADAPTER = new ProtoAdapter_LogoutRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_SERVICE_NAME = "RpcLogin";

  public static final String PB_METHOD_NAME = "Logout";

  public static final String PB_PACKAGE_NAME = "com.tencent.spp_rpc.bazel";

  @WireField(
      tag = 1,
      adapter = "com.tencent.spp_rpc.bazel.CurLoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CurLoginToken> login_token;

  public LogoutRequest(List<CurLoginToken> login_token) {
    this(login_token, ByteString.EMPTY);
  }

  public LogoutRequest(List<CurLoginToken> login_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an immutable list, so later changes to the Builder's list cannot alter a built
    // message.
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutRequest)) return false;
    LogoutRequest o = (LogoutRequest) other;
    return unknownFields().equals(o.unknownFields())
        && login_token.equals(o.login_token);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a message whose
    // real hash is 0 just recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + login_token.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    // Every appended part starts with ", ", so replacing the first two characters swaps that
    // separator for the prefix; with no tokens the builder is empty, replace clamps to its length
    // and the result is LogoutRequest{}.
    return builder.replace(0, 2, "LogoutRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutRequest, Builder> {
    public List<CurLoginToken> login_token;

    public Builder() {
      // Starts with an empty mutable list so decode can append repeated entries directly.
      login_token = Internal.newMutableList();
    }

    public Builder login_token(List<CurLoginToken> login_token) {
      // Rejects null elements up front; the caller's list itself is stored and is only copied when
      // build() runs.
      Internal.checkElementsNotNull(login_token);
      this.login_token = login_token;
      return this;
    }

    @Override
    public LogoutRequest build() {
      return new LogoutRequest(login_token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutRequest extends ProtoAdapter<LogoutRequest> {
    ProtoAdapter_LogoutRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutRequest.class);
    }

    @Override
    public int encodedSize(LogoutRequest value) {
      // Each token is its own tag-1 length-delimited record, so an empty list adds 0 bytes.
      return CurLoginToken.ADAPTER.asRepeated().encodedSizeWithTag(1, value.login_token)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutRequest value) throws IOException {
      CurLoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.login_token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and each tag-1 occurrence appends one token
      // in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.login_token.add(CurLoginToken.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and kept on the builder so re-encoding
            // writes them back.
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
    public LogoutRequest redact(LogoutRequest value) {
      Builder builder = value.newBuilder();
      // Each token is replaced by its redacted form, and unknown fields are dropped.
      Internal.redactElements(builder.login_token, CurLoginToken.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
