/*
 * An immutable Wire protobuf message with two optional int32 switches, along with its Builder and
 * the ProtoAdapter that reads and writes it. Instances come from the constructors, from
 * Builder.build(), or from ADAPTER.decode, which fills a fresh Builder and builds it. A null field
 * means the field was absent: it is not written, adds nothing to encodedSize and is left out of
 * toString. Tags the adapter does not recognise are kept as unknown fields. They are written back
 * after the known ones and take part in equals and hashCode.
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
 * Review and debug switches, each 1 or 0.
 */
public final class FlagInfo extends Message<FlagInfo, FlagInfo.Builder> {
  /**
   * A single stateless codec for this type, handed to the Message superclass by every constructor.
   */
  public static final ProtoAdapter<FlagInfo> ADAPTER = new ProtoAdapter_FlagInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 on the wire. It is an Integer rather than an int so that null can mean the field was not
   * sent. A value of 0 is still written and costs two bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_checking;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_debug_enabled;

  public FlagInfo(Integer is_checking, Integer is_debug_enabled) {
    this(is_checking, is_debug_enabled, ByteString.EMPTY);
  }

  public FlagInfo(Integer is_checking, Integer is_debug_enabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_checking = is_checking;
    this.is_debug_enabled = is_debug_enabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_checking = is_checking;
    builder.is_debug_enabled = is_debug_enabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FlagInfo)) return false;
    FlagInfo o = (FlagInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_checking, o.is_checking)
        && Internal.equals(is_debug_enabled, o.is_debug_enabled);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed. Caching
    // is sound because every field is final. A message whose real hash is 0 is simply recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_checking != null ? is_checking.hashCode() : 0);
      result = result * 37 + (is_debug_enabled != null ? is_debug_enabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_checking != null) builder.append(", is_checking=").append(is_checking);
    if (is_debug_enabled != null) builder.append(", is_debug_enabled=").append(is_debug_enabled);
    // Each present field was appended with a leading ", ", and replace swaps the first of these
    // for the type name. With only is_checking = 1 the buffer is ", is_checking=1" and the result
    // is FlagInfo{is_checking=1}. With both fields null the buffer is empty, replace clamps its
    // end to 0, and the result is FlagInfo{}.
    return builder.replace(0, 2, "FlagInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FlagInfo, Builder> {
    public Integer is_checking;

    public Integer is_debug_enabled;

    public Builder() {
    }

    public Builder is_checking(Integer is_checking) {
      this.is_checking = is_checking;
      return this;
    }

    public Builder is_debug_enabled(Integer is_debug_enabled) {
      this.is_debug_enabled = is_debug_enabled;
      return this;
    }

    @Override
    public FlagInfo build() {
      // Unset fields stay null in the message. buildUnknownFields hands over whatever
      // addUnknownField collected, which is how decode keeps unrecognised tags.
      return new FlagInfo(is_checking, is_debug_enabled, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FlagInfo extends ProtoAdapter<FlagInfo> {
    ProtoAdapter_FlagInfo() {
      // LENGTH_DELIMITED because this message is embedded in a parent as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, FlagInfo.class);
    }

    @Override
    public int encodedSize(FlagInfo value) {
      // This must agree byte for byte with encode, because a parent writes this count as the
      // length prefix. For example, is_checking = 1 and is_debug_enabled = 0 give 2 + 2 = 4 bytes:
      // one key byte and one varint byte each.
      return (value.is_checking != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_checking) : 0)
          + (value.is_debug_enabled != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.is_debug_enabled) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FlagInfo value) throws IOException {
      if (value.is_checking != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_checking);
      if (value.is_debug_enabled != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.is_debug_enabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FlagInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which are bounded by the token from
      // beginMessage. endMessage must receive that same token. If a tag appears twice, the setter
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_checking(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.is_debug_enabled(ProtoAdapter.INT32.decode(reader)); break;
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
    public FlagInfo redact(FlagInfo value) {
      // Removes only the unknown fields; both switches are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
