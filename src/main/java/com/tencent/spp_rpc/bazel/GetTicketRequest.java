/*
 * Holds a request made of an app id string and a UserType value, and converts it to and from
 * protobuf bytes through the shared ADAPTER. A built message does not change. Edits go through
 * newBuilder, the setters and build, and build carries over any tags the decoder did not
 * recognise. The adapter writes tags 1 and 2 only when they are non-null, then appends the kept
 * unknown bytes. Its decode fills a Builder tag by tag until the reader reports -1.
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
 * Request for the GetTicket call of RpcLogin: a login ticket for the given channel app id.
 */
public final class GetTicketRequest extends Message<GetTicketRequest, GetTicketRequest.Builder> {
  /**
   * Each instance passes this one adapter to the Message constructor, and the encode, decode and
   * redact calls for this type all go through it.
   */
  public static final ProtoAdapter<GetTicketRequest> ADAPTER = new ProtoAdapter_GetTicketRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_SERVICE_NAME = "RpcLogin";

  public static final String PB_METHOD_NAME = "GetTicket";

  public static final String PB_PACKAGE_NAME = "com.tencent.spp_rpc.bazel";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appId;

  @WireField(
      tag = 2,
      adapter = "com.tencent.spp_rpc.bazel.UserType#ADAPTER"
  )
  public final UserType user_type;

  public GetTicketRequest(String appId, UserType user_type) {
    this(appId, user_type, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. The short form passes ByteString.EMPTY, so a request built in code
   * adds no extra bytes when it is encoded.
   */
  public GetTicketRequest(String appId, UserType user_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.user_type = user_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.user_type = user_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTicketRequest)) return false;
    GetTicketRequest o = (GetTicketRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appId, o.appId)
        && Internal.equals(user_type, o.user_type);
  }

  @Override
  public int hashCode() {
    // hashCode is the field inherited from Message, and 0 there means the hash is not computed
    // yet. A hash that really comes out as 0 is therefore recomputed on every call. With appId "a"
    // (hash 97), a null user_type and unknown-field hash u, the result is (u*37 + 97)*37 + 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appId != null) builder.append(", appId=").append(appId);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    // Each present field adds ", name=value", and replace swaps the first two characters for the
    // class name and brace, so appId "x" alone gives "GetTicketRequest{appId=x}". With both fields
    // null the buffer is empty, replace clamps its end to 0, and the text is "GetTicketRequest{}".
    return builder.replace(0, 2, "GetTicketRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTicketRequest, Builder> {
    public String appId;

    public UserType user_type;

    public Builder() {
    }

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder user_type(UserType user_type) {
      this.user_type = user_type;
      return this;
    }

    @Override
    public GetTicketRequest build() {
      return new GetTicketRequest(appId, user_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTicketRequest extends ProtoAdapter<GetTicketRequest> {
    ProtoAdapter_GetTicketRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTicketRequest.class);
    }

    @Override
    public int encodedSize(GetTicketRequest value) {
      // This must test the same nulls as encode, because an enclosing message writes this size as
      // the length prefix of these bytes.
      return (value.appId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId) : 0)
          + (value.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(2, value.user_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTicketRequest value) throws IOException {
      if (value.appId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
      if (value.user_type != null) UserType.ADAPTER.encodeWithTag(writer, 2, value.user_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTicketRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // UserType.ADAPTER throws for a number that has no constant, and the catch keeps
              // that number as an unknown VARINT under tag 2 so re-encoding writes it back. If 7
              // is not a constant, user_type keeps its earlier value (null if there was none), and
              // encode later writes tag 2 with 7 after the known fields.
              builder.user_type(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public GetTicketRequest redact(GetTicketRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; appId and user_type pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
