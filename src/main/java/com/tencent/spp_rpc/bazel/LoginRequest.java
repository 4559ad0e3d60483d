/*
 * Holds a login request made of an ordered list of CurLoginToken messages and an optional Boolean
 * flag, and converts it to and from protobuf bytes through ADAPTER. The list on a built message is
 * never null and is passed through Internal.immutableCopyOf. Each Builder works on its own mutable
 * list, which decode appends to directly. Encoding writes one tag-1 entry per token in list order,
 * then tag 2 if the flag is set, then any unrecognised bytes kept from decoding.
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

/**
 * Request for the Login call of RpcLogin: the third-party credentials to exchange for a video
 * session, and whether the user started the login.
 */
public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
  public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_SERVICE_NAME = "RpcLogin";

  public static final String PB_METHOD_NAME = "Login";

  public static final String PB_PACKAGE_NAME = "com.tencent.spp_rpc.bazel";

  @WireField(
      tag = 1,
      adapter = "com.tencent.spp_rpc.bazel.CurLoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CurLoginToken> login_token;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_user_initiative;

  public LoginRequest(List<CurLoginToken> login_token, Boolean is_user_initiative) {
    this(login_token, is_user_initiative, ByteString.EMPTY);
  }

  public LoginRequest(List<CurLoginToken> login_token, Boolean is_user_initiative, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
    this.is_user_initiative = is_user_initiative;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.is_user_initiative = is_user_initiative;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    return unknownFields().equals(o.unknownFields())
        && login_token.equals(o.login_token)
        && Internal.equals(is_user_initiative, o.is_user_initiative);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + login_token.hashCode();
      result = result * 37 + (is_user_initiative != null ? is_user_initiative.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text just as a null field is, so a request with only the
    // flag set prints as "LoginRequest{is_user_initiative=true}".
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    if (is_user_initiative != null) builder.append(", is_user_initiative=").append(is_user_initiative);
    return builder.replace(0, 2, "LoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginRequest, Builder> {
    public List<CurLoginToken> login_token;

    public Boolean is_user_initiative;

    public Builder() {
      // The builder starts with an empty mutable list because decode calls add on this field
      // directly instead of going through the setter.
      login_token = Internal.newMutableList();
    }

    /**
     * This replaces the whole list rather than appending to it, and holds the caller's list object
     * until build. checkElementsNotNull rejects null elements here.
     */
    public Builder login_token(List<CurLoginToken> login_token) {
      Internal.checkElementsNotNull(login_token);
      this.login_token = login_token;
      return this;
    }

    public Builder is_user_initiative(Boolean is_user_initiative) {
      this.is_user_initiative = is_user_initiative;
      return this;
    }

    @Override
    public LoginRequest build() {
      return new LoginRequest(login_token, is_user_initiative, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
    ProtoAdapter_LoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class);
    }

    @Override
    public int encodedSize(LoginRequest value) {
      // The repeated adapter sums one tagged entry per token, so an empty list adds 0 bytes. This
      // sum must match what encode writes, because an enclosing message uses it as the length
      // prefix.
      return CurLoginToken.ADAPTER.asRepeated().encodedSizeWithTag(1, value.login_token)
          + (value.is_user_initiative != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_user_initiative) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
      CurLoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.login_token);
      if (value.is_user_initiative != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_user_initiative);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry in the input adds one token in the order it arrives. The entries need
          // not be next to each other, so entries with other tags between them still land in the
          // same list.
          case 1: builder.login_token.add(CurLoginToken.ADAPTER.decode(reader)); break;
          // If tag 2 appears more than once, the last value read is the one kept.
          case 2: builder.is_user_initiative(ProtoAdapter.BOOL.decode(reader)); break;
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
    public LoginRequest redact(LoginRequest value) {
      Builder builder = value.newBuilder();
      // Each token is replaced by its own redacted form through CurLoginToken.ADAPTER before the
      // unknown fields are cleared. The flag is kept as it is.
      Internal.redactElements(builder.login_token, CurLoginToken.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
