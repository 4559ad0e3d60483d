/*
 * Defines the head record of a request as a Wire protobuf message, together with its Builder and
 * its binary codec. A caller fills a Builder and calls build(), which freezes the values into this
 * immutable message. The ADAPTER then writes it as tags 1 to 7, followed by any unknown fields it
 * carried. Decoding runs the other way: tags are read into a fresh Builder, and any tag it does
 * not recognise is kept, so a decode-then-encode round trip preserves it. Nested members (login
 * tokens, device, version and network info) are encoded by their own classes' ADAPTER fields.
 */
package com.tencent.qqlive.protocol.pb;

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
 * Request head of the trpc-over-HTTP calls, sent encoded as "qqlive_head" in the trpc-trans-info
 * header.
 */
public final class RequestHead extends Message<RequestHead, RequestHead.Builder> {
  /**
   * The WireField annotations refer to adapters by the string "Class#ADAPTER", so this field must
   * keep the name ADAPTER for those lookups to resolve. It is also passed to the Message
   * superclass by every constructor.
   */
  public static final ProtoAdapter<RequestHead> ADAPTER = new ProtoAdapter_RequestHead();

  private static final long serialVersionUID = 0L;

  /**
   * Tag numbers are the field identity on the wire; changing one breaks compatibility with peers
   * that still use the old number, while the Java name can change freely.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer request_id;

  /**
   * Each list element is written as its own tag-2 record, and in a built message this list is
   * never null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LoginToken> login_token;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DeviceInfo#ADAPTER"
  )
  public final DeviceInfo device_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.VersionInfo#ADAPTER"
  )
  public final VersionInfo version_info;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.NetworkInfo#ADAPTER"
  )
  public final NetworkInfo network_info;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String callee;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String func;

  /**
   * Convenience form for callers building from scratch; the message carries no unknown fields.
   */
  public RequestHead(Integer request_id, List<LoginToken> login_token, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, String callee, String func) {
    this(request_id, login_token, device_info, version_info, network_info, callee, func, ByteString.EMPTY);
  }

  public RequestHead(Integer request_id, List<LoginToken> login_token, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, String callee, String func, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_id = request_id;
    // Wire's immutableCopyOf rejects a null list (the error message names the field) and stores an
    // unmodifiable copy, so later edits to the source list cannot change this message.
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
    this.device_info = device_info;
    this.version_info = version_info;
    this.network_info = network_info;
    this.callee = callee;
    this.func = func;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_id = request_id;
    // Hands the Builder a mutable copy, so add/remove on builder.login_token never touches this
    // message's frozen list.
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.device_info = device_info;
    builder.version_info = version_info;
    builder.network_info = network_info;
    builder.callee = callee;
    builder.func = func;
    // Carries over the unknown fields, so a message rebuilt from this Builder still re-encodes the
    // tags that were not recognised.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestHead)) return false;
    RequestHead o = (RequestHead) other;
    // Unknown fields take part in equality: two heads with the same known fields but different
    // extra bytes are not equal. login_token needs no null check because the constructor never
    // stores null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_id, o.request_id)
        && login_token.equals(o.login_token)
        && Internal.equals(device_info, o.device_info)
        && Internal.equals(version_info, o.version_info)
        && Internal.equals(network_info, o.network_info)
        && Internal.equals(callee, o.callee)
        && Internal.equals(func, o.func);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, and 0 means "not computed yet"; a hash that
    // really is 0 is simply recomputed on every call. Caching is sound because all fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before adding each field makes the result depend on field order as well
      // as on the values.
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      result = result * 37 + login_token.hashCode();
      result = result * 37 + (device_info != null ? device_info.hashCode() : 0);
      result = result * 37 + (version_info != null ? version_info.hashCode() : 0);
      result = result * 37 + (network_info != null ? network_info.hashCode() : 0);
      result = result * 37 + (callee != null ? callee.hashCode() : 0);
      result = result * 37 + (func != null ? func.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field adds a leading ", "; for request_id 5 and func "x" the buffer is ",
    // request_id=5, func=x".
    if (request_id != null) builder.append(", request_id=").append(request_id);
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    if (device_info != null) builder.append(", device_info=").append(device_info);
    if (version_info != null) builder.append(", version_info=").append(version_info);
    if (network_info != null) builder.append(", network_info=").append(network_info);
    if (callee != null) builder.append(", callee=").append(callee);
    if (func != null) builder.append(", func=").append(func);
    // Replacing the first two characters swaps the leading ", " for the class prefix, giving
    // "RequestHead{request_id=5, func=x}". With no fields set the buffer is empty, replace clamps
    // to the empty range, and the result is "RequestHead{}".
    return builder.replace(0, 2, "RequestHead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestHead, Builder> {
    public Integer request_id;

    public List<LoginToken> login_token;

    public DeviceInfo device_info;

    public VersionInfo version_info;

    public NetworkInfo network_info;

    public String callee;

    public String func;

    public Builder() {
      // Starts with an empty mutable list so decode can add tokens straight into it without
      // calling the setter.
      login_token = Internal.newMutableList();
    }

    public Builder request_id(Integer request_id) {
      this.request_id = request_id;
      return this;
    }

    /**
     * Throws if any element is null, then keeps the caller's list object itself; the copy is only
     * made at build().
     */
    public Builder login_token(List<LoginToken> login_token) {
      Internal.checkElementsNotNull(login_token);
      this.login_token = login_token;
      return this;
    }

    public Builder device_info(DeviceInfo device_info) {
      this.device_info = device_info;
      return this;
    }

    public Builder version_info(VersionInfo version_info) {
      this.version_info = version_info;
      return this;
    }

    public Builder network_info(NetworkInfo network_info) {
      this.network_info = network_info;
      return this;
    }

    public Builder callee(String callee) {
      this.callee = callee;
      return this;
    }

    public Builder func(String func) {
      this.func = func;
      return this;
    }

    @Override
    public RequestHead build() {
      // The constructor copies the list, so the Builder can be edited and built again without
      // affecting messages already built.
      return new RequestHead(request_id, login_token, device_info, version_info, network_info, callee, func, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestHead extends ProtoAdapter<RequestHead> {
    ProtoAdapter_RequestHead() {
      // LENGTH_DELIMITED means that when this head is nested inside another message it is written
      // as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, RequestHead.class);
    }

    @Override
    public int encodedSize(RequestHead value) {
      // Absent fields add 0. For example, request_id 5 costs 2 bytes (1 tag byte plus a 1-byte
      // varint), and callee "ab" costs 4 bytes (tag, length, 2 bytes of text). A negative INT32
      // costs a 10-byte varint. This sum must match what encode writes.
      return (value.request_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_id) : 0)
          + LoginToken.ADAPTER.asRepeated().encodedSizeWithTag(2, value.login_token)
          + (value.device_info != null ? DeviceInfo.ADAPTER.encodedSizeWithTag(3, value.device_info) : 0)
          + (value.version_info != null ? VersionInfo.ADAPTER.encodedSizeWithTag(4, value.version_info) : 0)
          + (value.network_info != null ? NetworkInfo.ADAPTER.encodedSizeWithTag(5, value.network_info) : 0)
          + (value.callee != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.callee) : 0)
          + (value.func != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.func) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestHead value) throws IOException {
      if (value.request_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_id);
      // An empty list writes nothing; otherwise one tag-2 record is written per token, in list
      // order.
      LoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.login_token);
      if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 3, value.device_info);
      if (value.version_info != null) VersionInfo.ADAPTER.encodeWithTag(writer, 4, value.version_info);
      if (value.network_info != null) NetworkInfo.ADAPTER.encodeWithTag(writer, 5, value.network_info);
      if (value.callee != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.callee);
      if (value.func != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.func);
      // Unknown fields are appended after all known tags, which keeps them through a decode/encode
      // round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed back to endMessage once nextTag reports the end
      // with -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, each setter call overwrites the previous one,
          // so the last occurrence wins.
          case 1: builder.request_id(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record appends one token, so repeated occurrences accumulate in arrival
          // order.
          case 2: builder.login_token.add(LoginToken.ADAPTER.decode(reader)); break;
          case 3: builder.device_info(DeviceInfo.ADAPTER.decode(reader)); break;
          case 4: builder.version_info(VersionInfo.ADAPTER.decode(reader)); break;
          case 5: builder.network_info(NetworkInfo.ADAPTER.decode(reader)); break;
          case 6: builder.callee(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.func(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw decoder for its wire type and stored, so it
            // is neither lost nor treated as an error.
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
    public RequestHead redact(RequestHead value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, scalar fields are kept as they
      // are, and unknown fields are dropped because their contents cannot be inspected.
      Internal.redactElements(builder.login_token, LoginToken.ADAPTER);
      if (builder.device_info != null) builder.device_info = DeviceInfo.ADAPTER.redact(builder.device_info);
      if (builder.version_info != null) builder.version_info = VersionInfo.ADAPTER.redact(builder.version_info);
      if (builder.network_info != null) builder.network_info = NetworkInfo.ADAPTER.redact(builder.network_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
