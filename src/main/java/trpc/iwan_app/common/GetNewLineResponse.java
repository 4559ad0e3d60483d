/*
 * Represents an immutable protobuf response with an error code, an interval number, a nested
 * Module and nested extra data, and converts it to and from bytes with the Wire library. Messages
 * are built through GetNewLineResponseBuilder, and ADAPTER.decode fills the same builder tag by
 * tag before calling build. Encoding writes only non-null fields, then the unknown fields kept
 * from decoding, so tags outside 1 to 4 survive a round trip. redact recurses into both nested
 * values and drops the unknown fields.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class GetNewLineResponse extends Message<GetNewLineResponse, GetNewLineResponse.GetNewLineResponseBuilder> {
  /**
   * Shared codec passed to Message in the constructor and used for every encode and decode of this
   * type.
   */
  public static final ProtoAdapter<GetNewLineResponse> ADAPTER = new GetNewLineResponseAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERRORCODE = 0;

  public static final Integer DEFAULT_INTERVAL_NUMBER = 0;

  /**
   * Field 1, a varint int32; null means absent and is not written. A negative value takes ten
   * bytes on the wire, because protobuf sign-extends int32 to 64 bits.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer errorCode;

  /**
   * Field 2, encoded as an int32 like errorCode.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer interval_number;

  /**
   * Field 3, a single nested Module written length-delimited; if the tag repeats, decode keeps
   * only the last one read.
   */
  @WireField(
      tag = 3,
      adapter = "trpc.iwan_app.common.Module#ADAPTER"
  )
  public final Module modules;

  /**
   * Field 4 here, unlike tag 5 in the request message; it is encoded and redacted through
   * ExtraData.ADAPTER.
   */
  @WireField(
      tag = 4,
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public GetNewLineResponse(Integer errorCode, Integer interval_number, Module modules,
      ExtraData extra_data) {
    // Passes ByteString.EMPTY, so the message starts with no unknown fields.
    this(errorCode, interval_number, modules, extra_data, ByteString.EMPTY);
  }

  public GetNewLineResponse(Integer errorCode, Integer interval_number, Module modules,
      ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorCode = errorCode;
    this.interval_number = interval_number;
    this.modules = modules;
    this.extra_data = extra_data;
  }

  /**
   * Copies references and the unknown bytes, so a message rebuilt without edits encodes to the
   * same bytes.
   */
  @Override
  public GetNewLineResponseBuilder newBuilder() {
    GetNewLineResponseBuilder builder = new GetNewLineResponseBuilder();
    builder.errorCode = errorCode;
    builder.intervalNumber = interval_number;
    builder.modules = modules;
    builder.extraData = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetNewLineResponse)) return false;
    GetNewLineResponse o = (GetNewLineResponse) other;
    // Retained unknown bytes take part in equality, and null fields match only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorCode, o.errorCode)
        && Internal.equals(interval_number, o.interval_number)
        && Internal.equals(modules, o.modules)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // 0 in the inherited cache means not yet computed; the first call stores the result for later
    // calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
      result = result * 37 + (interval_number != null ? interval_number.hashCode() : 0);
      result = result * 37 + (modules != null ? modules.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (errorCode != null) builder.append(", errorCode=").append(errorCode);
    if (interval_number != null) builder.append(", interval_number=").append(interval_number);
    if (modules != null) builder.append(", modules=").append(modules);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Only null is skipped, so a zero code is still printed: with errorCode = 0 and
    // interval_number = 30 the text is GetNewLineResponse{errorCode=0, interval_number=30}.
    return builder.replace(0, 2, "GetNewLineResponse{").append('}').toString();
  }

  private static final class GetNewLineResponseAdapter extends ProtoAdapter<GetNewLineResponse> {
    GetNewLineResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNewLineResponse.class);
    }

    @Override
    public GetNewLineResponse decode(ProtoReader reader) throws IOException {
      GetNewLineResponseBuilder builder = new GetNewLineResponseBuilder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setErrorCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setIntervalNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setModules(Module.ADAPTER.decode(reader)); break;
          case 4: builder.setExtraData(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by wire type and stored, so they are not lost when
            // re-encoded.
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
    public void encode(ProtoWriter writer, GetNewLineResponse value) throws IOException {
      // Writes set fields in tag order, followed by the retained unknown bytes.
      if (value.errorCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode);
      if (value.interval_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interval_number);
      if (value.modules != null) Module.ADAPTER.encodeWithTag(writer, 3, value.modules);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetNewLineResponse value) {
      // Must match encode byte for byte, because it sizes the length prefix when this message is
      // nested. For example, errorCode = 1 costs 2 bytes: a tag byte (1 << 3 | 0 = 8) plus a
      // one-byte varint.
      return (value.errorCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode) : 0)
          + (value.interval_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.interval_number) : 0)
          + (value.modules != null ? Module.ADAPTER.encodedSizeWithTag(3, value.modules) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public GetNewLineResponse redact(GetNewLineResponse value) {
      // Both nested values are replaced by their redacted forms before the unknown fields are
      // cleared.
      GetNewLineResponseBuilder builder = value.newBuilder();
      if (builder.modules != null) builder.modules = Module.ADAPTER.redact(builder.modules);
      if (builder.extraData != null) builder.extraData = ExtraData.ADAPTER.redact(builder.extraData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class GetNewLineResponseBuilder extends Message.Builder<GetNewLineResponse, GetNewLineResponseBuilder> {
    public Integer errorCode;

    public Integer intervalNumber;

    public Module modules;

    public ExtraData extraData;

    public GetNewLineResponseBuilder() {
    }

    public GetNewLineResponseBuilder setErrorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    public GetNewLineResponseBuilder setIntervalNumber(Integer intervalNumber) {
      this.intervalNumber = intervalNumber;
      return this;
    }

    public GetNewLineResponseBuilder setModules(Module modules) {
      this.modules = modules;
      return this;
    }

    public GetNewLineResponseBuilder setExtraData(ExtraData extraData) {
      this.extraData = extraData;
      return this;
    }

    @Override
    public GetNewLineResponse build() {
      // Builds from the current builder values, nulls included, plus the collected unknown fields.
      return new GetNewLineResponse(errorCode, intervalNumber, modules, extraData, super.buildUnknownFields());
    }
  }
}
