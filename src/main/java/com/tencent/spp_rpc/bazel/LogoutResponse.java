/*
 * Immutable protobuf message carrying an unsigned error code (field 1) and an error text (field
 * 2), serialized through the Wire runtime. Both fields are optional: null means absent, so the
 * adapter skips them when sizing and writing, and decode leaves them null when their tags never
 * appear. Decoding fills a Builder and builds it, newBuilder copies the values back, and unknown
 * fields pass through as raw bytes.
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

public final class LogoutResponse extends Message<LogoutResponse, LogoutResponse.Builder> {
  public static final ProtoAdapter<LogoutResponse> ADAPTER = new ProtoAdapter_LogoutResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   *  错误码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer err_code;

  /**
   *  错误信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public LogoutResponse(Integer err_code, String err_msg) {
    this(err_code, err_msg, ByteString.EMPTY);
  }

  public LogoutResponse(Integer err_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutResponse)) return false;
    LogoutResponse o = (LogoutResponse) other;
    // Internal.equals treats two nulls as equal, so an absent field matches only another absent
    // field, not 0 or an empty string.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in with multiplier 37, giving (unknownHash*37 + codeHash)*37 + msgHash,
      // with each null field counting as 0.
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // Only set fields are printed; with err_code 3 and err_msg null, ", err_code=3" becomes
    // LogoutResponse{err_code=3}.
    return builder.replace(0, 2, "LogoutResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public Builder() {
    }

    /**
     *  错误码
     */
    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    /**
     *  错误信息
     */
    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public LogoutResponse build() {
      // Attaches the unknown fields collected by addUnknownField during decode or copied in by
      // newBuilder.
      return new LogoutResponse(err_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutResponse extends ProtoAdapter<LogoutResponse> {
    ProtoAdapter_LogoutResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutResponse.class);
    }

    @Override
    public int encodedSize(LogoutResponse value) {
      // Worked size: err_code 0 and an empty err_msg cost 2 bytes each (one key byte plus a
      // one-byte varint or a zero length), 4 in total plus unknown bytes; both null cost 0.
      return (value.err_code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutResponse value) throws IOException {
      // Fields are written in tag order, and any preserved unknown bytes are appended unchanged
      // after them.
      if (value.err_code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT32 values land in a signed Integer, so codes above 2147483647 appear negative in
          // Java; a repeated tag overwrites the earlier value, so the last one read wins.
          case 1: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags this message does not define are decoded by wire type and attached to the
            // builder so encode writes them back.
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
    public LogoutResponse redact(LogoutResponse value) {
      Builder builder = value.newBuilder();
      // Neither field is redacted, so redaction only drops the unknown fields and keeps the code
      // and the text.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
