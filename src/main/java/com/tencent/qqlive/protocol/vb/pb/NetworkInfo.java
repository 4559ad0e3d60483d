/*
 * An immutable Wire protobuf message with an optional client address string and two optional int32
 * codes, plus its Builder and ProtoAdapter. The adapter writes present fields in tag order 1, 2,
 * 3, then writes back the unknown fields captured on decode. Decode reads until the message ends,
 * sending tags 1 to 3 to the Builder and storing every other tag. A null marks an absent field: it
 * is not written, adds nothing to the size and is left out of toString.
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
 * Network part of the request head; network_type is 1 2G, 2 3G, 3 WiFi, 4 other, 5 4G, 6 5G.
 */
public final class NetworkInfo extends Message<NetworkInfo, NetworkInfo.Builder> {
  public static final ProtoAdapter<NetworkInfo> ADAPTER = new ProtoAdapter_NetworkInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Free text on the wire; no format check is made when it is set or decoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_ip;

  /**
   * Tag 2, which accepts any int32 with no range check here. A negative value takes the full
   * ten-byte varint on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer operator_type;

  /**
   * Tag 3. Decoded numbers outside the listed codes are kept, not rejected.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer network_type;

  public NetworkInfo(String client_ip, Integer operator_type, Integer network_type) {
    this(client_ip, operator_type, network_type, ByteString.EMPTY);
  }

  public NetworkInfo(String client_ip, Integer operator_type, Integer network_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.client_ip = client_ip;
    this.operator_type = operator_type;
    this.network_type = network_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.client_ip = client_ip;
    builder.operator_type = operator_type;
    builder.network_type = network_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkInfo)) return false;
    NetworkInfo o = (NetworkInfo) other;
    // Unknown fields are included, so messages that differ only in unrecognised tags compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(client_ip, o.client_ip)
        && Internal.equals(operator_type, o.operator_type)
        && Internal.equals(network_type, o.network_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // genuine 0 is recomputed each time. Each step multiplies by 37 and adds the next field's
    // hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
      result = result * 37 + (operator_type != null ? operator_type.hashCode() : 0);
      result = result * 37 + (network_type != null ? network_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (client_ip != null) builder.append(", client_ip=").append(client_ip);
    if (operator_type != null) builder.append(", operator_type=").append(operator_type);
    if (network_type != null) builder.append(", network_type=").append(network_type);
    // operator_type 2 and network_type 3 give NetworkInfo{operator_type=2, network_type=3}. An
    // empty message prints NetworkInfo{}.
    return builder.replace(0, 2, "NetworkInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NetworkInfo, Builder> {
    public String client_ip;

    public Integer operator_type;

    public Integer network_type;

    public Builder() {
    }

    /**
     * Each setter returns the builder for chaining and accepts null to clear a field.
     */
    public Builder client_ip(String client_ip) {
      this.client_ip = client_ip;
      return this;
    }

    public Builder operator_type(Integer operator_type) {
      this.operator_type = operator_type;
      return this;
    }

    public Builder network_type(Integer network_type) {
      this.network_type = network_type;
      return this;
    }

    @Override
    public NetworkInfo build() {
      // No defaults are applied: fields never set stay null in the built message.
      return new NetworkInfo(client_ip, operator_type, network_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NetworkInfo extends ProtoAdapter<NetworkInfo> {
    ProtoAdapter_NetworkInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkInfo.class);
    }

    @Override
    public int encodedSize(NetworkInfo value) {
      // Must equal what encode writes, because a parent uses it as the length prefix. A
      // 7-character ASCII client_ip costs 1 + 1 + 7 = 9 bytes and network_type 3 costs 2, so the
      // total is 11 when operator_type is null.
      return (value.client_ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ip) : 0)
          + (value.operator_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.operator_type) : 0)
          + (value.network_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.network_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkInfo value) throws IOException {
      if (value.client_ip != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ip);
      if (value.operator_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.operator_type);
      if (value.network_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.network_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of this message. For tags 1 to 3, a
      // value seen twice is overwritten by the later one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.client_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.operator_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.network_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
            // a later encode reproduces them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NetworkInfo redact(NetworkInfo value) {
      // Removes unknown fields only; client_ip and both codes are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
