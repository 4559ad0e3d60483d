/*
 * Wraps the response head's single optional field as an immutable protobuf message, with a Builder
 * to construct it and a nested adapter to read and write it. Unknown tags are kept when decoding
 * and written back when encoding, so a head passes through unchanged even if it carries fields
 * this class does not define.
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
 * Head before every response body; a present nonzero err_code is a server-side failure.
 */
public final class ResponseHead extends Message<ResponseHead, ResponseHead.Builder> {
  public static final ProtoAdapter<ResponseHead> ADAPTER = new ProtoAdapter_ResponseHead();

  private static final long serialVersionUID = 0L;

  /**
   * Null when no tag 1 was received. Encode then writes nothing, so an absent code and a code of 0
   * remain distinguishable after a round trip.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  public ResponseHead(Integer err_code) {
    this(err_code, ByteString.EMPTY);
  }

  /**
   * Used by build() and decode; the value is stored as given and may be null.
   */
  public ResponseHead(Integer err_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseHead)) return false;
    ResponseHead o = (ResponseHead) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code);
  }

  /**
   * Cached after first use. With unknown-field hash u and err_code 5 the result is u*37 + 5, and a
   * null code adds 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * err_code 5 gives "ResponseHead{err_code=5}". With no code set, replace on the empty buffer
   * gives "ResponseHead{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    return builder.replace(0, 2, "ResponseHead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponseHead, Builder> {
    public Integer err_code;

    public Builder() {
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    @Override
    public ResponseHead build() {
      return new ResponseHead(err_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponseHead extends ProtoAdapter<ResponseHead> {
    ProtoAdapter_ResponseHead() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponseHead.class);
    }

    @Override
    public int encodedSize(ResponseHead value) {
      // Must match encode byte for byte: the tagged varint when err_code is present, plus the raw
      // unknown bytes.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseHead value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. If tag 1 appears more than once the last value is kept,
      // and every other tag is stored as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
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
    public ResponseHead redact(ResponseHead value) {
      // Keeps err_code and drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
