/*
 * Holds a dispatch reply as an immutable Wire protocol-buffer message with four fields: an
 * optional int32 code (tag 1), a map from string keys to nested DispatchUnitResult messages (tag
 * 2), an optional string (tag 3) and a string-to-string map (tag 4). Instances come either from
 * the builder, whose mutable maps the constructor turns into immutable copies, or from the private
 * adapter's decode, which fills a builder tag by tag. Encoding, size computation, equality,
 * hashing and text form all walk the fields in tag order. Unrecognised tags travel along as raw
 * bytes, so they survive a decode-encode round trip.
 */
package trpc.ias.accessDispQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.Map;

public final class DispatchResponse extends Message<DispatchResponse, DispatchResponse.DispatchResponseBuilder> {
  /**
   * The constructor hands this adapter to the Message base class, so every instance serialises
   * through it.
   */
  public static final ProtoAdapter<DispatchResponse> ADAPTER = new DispatchResponseAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decoder never substitute these defaults, so a field absent from the wire
   * stays null.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_IPINFO = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "trpc.ias.accessDispQuery.DispatchUnitResult#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, DispatchUnitResult> unitResults;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ipInfo;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra;

  public DispatchResponse(Integer code, Map<String, DispatchUnitResult> unitResults,
      String ipInfo, Map<String, String> extra) {
    this(code, unitResults, ipInfo, extra, ByteString.EMPTY);
  }

  public DispatchResponse(Integer code, Map<String, DispatchUnitResult> unitResults,
      String ipInfo, Map<String, String> extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    // The immutable copy detaches the message from the caller's map, so later edits to a builder's
    // map cannot change a built message. The name labels the error Wire raises for a null map.
    this.unitResults = Internal.immutableCopyOf("unitResults", unitResults);
    this.ipInfo = ipInfo;
    this.extra = Internal.immutableCopyOf("extra", extra);
  }

  @Override
  public DispatchResponseBuilder newBuilder() {
    DispatchResponseBuilder builder = new DispatchResponseBuilder();
    builder.code = code;
    // Mutable copies let callers edit the returned builder without touching this message.
    builder.unitResults = Internal.copyOf("unitResults", unitResults);
    builder.ipInfo = ipInfo;
    builder.extra = Internal.copyOf("extra", extra);
    // Unknown fields carry over, so a message rebuilt from this builder writes them out again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DispatchResponse)) return false;
    DispatchResponse o = (DispatchResponse) other;
    // Unknown fields take part in equality. Two messages with the same known fields but different
    // unrecognised bytes are therefore unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && unitResults.equals(o.unitResults)
        && Internal.equals(ipInfo, o.ipInfo)
        && extra.equals(o.extra);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed. A
    // combination that really is 0 is recomputed on each call, which still returns the same value
    // because the message is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and then adds the field hash, with null counting as 0, so field
      // order changes the result.
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + unitResults.hashCode();
      result = result * 37 + (ipInfo != null ? ipInfo.hashCode() : 0);
      result = result * 37 + extra.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (!unitResults.isEmpty()) builder.append(", unitResults=").append(unitResults);
    if (ipInfo != null) builder.append(", ipInfo=").append(ipInfo);
    if (!extra.isEmpty()) builder.append(", extra=").append(extra);
    // Every present field was appended with a leading ", ", and replacing the first two characters
    // turns that into the opening text. For example, code=5 alone gives ", code=5" and then
    // "DispatchResponse{code=5}". With nothing present the builder is empty, replace clamps its
    // end, and the result is "DispatchResponse{}".
    return builder.replace(0, 2, "DispatchResponse{").append('}').toString();
  }

  /**
   * Setters exist only for code and ipInfo, so map contents are changed by putting into the public
   * maps. Those maps start empty, which lets decode call putAll on them directly.
   */
  public static final class DispatchResponseBuilder extends Message.Builder<DispatchResponse, DispatchResponseBuilder> {
    public Integer code;

    public Map<String, DispatchUnitResult> unitResults;

    public String ipInfo;

    public Map<String, String> extra;

    public DispatchResponseBuilder() {
      unitResults = Internal.newMutableMap();
      extra = Internal.newMutableMap();
    }

    public DispatchResponseBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public DispatchResponseBuilder setIpInfo(String ipInfo) {
      this.ipInfo = ipInfo;
      return this;
    }

    @Override
    public DispatchResponse build() {
      return new DispatchResponse(code, unitResults, ipInfo, extra, super.buildUnknownFields());
    }
  }

  private static final class DispatchResponseAdapter extends ProtoAdapter<DispatchResponse> {
    /**
     * Built once per adapter. Each map entry travels as its own length-delimited record under the
     * field's tag.
     */
    private final ProtoAdapter<Map<String, DispatchUnitResult>> unitResults = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, DispatchUnitResult.ADAPTER);

    private final ProtoAdapter<Map<String, String>> extra = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    DispatchResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchResponse.class);
    }

    @Override
    public int encodedSize(DispatchResponse value) {
      // This must agree with encode field for field, because Wire length-prefixes a nested message
      // with this size. Null scalars and empty maps each add 0.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + this.unitResults.encodedSizeWithTag(2, value.unitResults)
          + (value.ipInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ipInfo) : 0)
          + this.extra.encodedSizeWithTag(4, value.extra)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DispatchResponse value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      this.unitResults.encodeWithTag(writer, 2, value.unitResults);
      if (value.ipInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ipInfo);
      this.extra.encodeWithTag(writer, 4, value.extra);
      // Raw unknown bytes go last, after the known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchResponse decode(ProtoReader reader) throws IOException {
      DispatchResponseBuilder builder = new DispatchResponseBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the scope opened by beginMessage, and the token passed to
      // endMessage closes that scope.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the earlier value: code 3 followed by code 7 leaves
          // 7.
          case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record decodes to a one-entry map that is merged in, so a repeated key
          // keeps the later value.
          case 2: builder.unitResults.putAll(this.unitResults.decode(reader)); break;
          case 3: builder.setIpInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.extra.putAll(this.extra.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // encode writes it back unchanged.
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
    public DispatchResponse redact(DispatchResponse value) {
      DispatchResponseBuilder builder = value.newBuilder();
      // Only the nested unit results are redacted. code, ipInfo and extra pass through unchanged,
      // while unknown fields are dropped.
      Internal.redactElements(builder.unitResults,  DispatchUnitResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
