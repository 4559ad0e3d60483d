/*
 * Describes one dispatch unit's result as an immutable Wire protocol-buffer message with nine
 * fields. It has three optional scalars (int32 tags 1 and 2, string tag 3), a repeated string (tag
 * 4), four repeated Endpoint message lists (tags 5 to 8) and a string-to-string map (tag 9).
 * DispatchResponse holds these messages as the values of its tag-2 map and reaches them through
 * ADAPTER. The builder collects values in mutable lists and a map that the constructor freezes
 * into immutable copies. The private adapter fills that builder during decode and reads the frozen
 * fields during encoding, size computation and redaction, keeping unrecognised tags as raw bytes.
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
import java.util.List;
import java.util.Map;

public final class DispatchUnitResult extends Message<DispatchUnitResult, DispatchUnitResult.DispatchUnitResultBuilder> {
  /**
   * Other messages reach this codec through this field; for example, DispatchResponse's map
   * adapter uses it for its tag-2 values.
   */
  public static final ProtoAdapter<DispatchUnitResult> ADAPTER = new DispatchUnitResultAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  /**
   * This is the same Integer 0 as DEFAULT_CODE. Like the other defaults it is never substituted,
   * so an absent tag-2 field stays null.
   */
  public static final Integer DEFAULT_PROTOCOL = DEFAULT_CODE;

  public static final String DEFAULT_DISPVERSION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer protocol;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dispVersion;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> domains;

  /**
   * Tags 5 to 8 share the Endpoint codec and differ only by tag number. Changing a tag therefore
   * moves endpoints between these lists on the wire without any decode error.
   */
  @WireField(
      tag = 5,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Endpoint> endpoints;

  @WireField(
      tag = 6,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Endpoint> v6Endpoints;

  @WireField(
      tag = 7,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Endpoint> guarantees;

  @WireField(
      tag = 8,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Endpoint> v6Guarantees;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra;

  public DispatchUnitResult(Integer code, Integer protocol, String dispVersion,
      List<String> domains, List<Endpoint> endpoints, List<Endpoint> v6Endpoints,
      List<Endpoint> guarantees, List<Endpoint> v6Guarantees, Map<String, String> extra) {
    this(code, protocol, dispVersion, domains, endpoints, v6Endpoints, guarantees, v6Guarantees, extra, ByteString.EMPTY);
  }

  public DispatchUnitResult(Integer code, Integer protocol, String dispVersion,
      List<String> domains, List<Endpoint> endpoints, List<Endpoint> v6Endpoints,
      List<Endpoint> guarantees, List<Endpoint> v6Guarantees, Map<String, String> extra,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.protocol = protocol;
    this.dispVersion = dispVersion;
    // Each collection is frozen so the message stays immutable after build. The name argument
    // labels the error Wire raises when a collection is null.
    this.domains = Internal.immutableCopyOf("domains", domains);
    this.endpoints = Internal.immutableCopyOf("endpoints", endpoints);
    this.v6Endpoints = Internal.immutableCopyOf("v6Endpoints", v6Endpoints);
    this.guarantees = Internal.immutableCopyOf("guarantees", guarantees);
    this.v6Guarantees = Internal.immutableCopyOf("v6Guarantees", v6Guarantees);
    this.extra = Internal.immutableCopyOf("extra", extra);
  }

  @Override
  public DispatchUnitResultBuilder newBuilder() {
    DispatchUnitResultBuilder builder = new DispatchUnitResultBuilder();
    builder.code = code;
    builder.protocol = protocol;
    builder.dispVersion = dispVersion;
    // Each list and the map are copied into mutable collections, so edits on the builder never
    // reach this message.
    builder.domains = Internal.copyOf("domains", domains);
    builder.endpoints = Internal.copyOf("endpoints", endpoints);
    builder.v6Endpoints = Internal.copyOf("v6Endpoints", v6Endpoints);
    builder.guarantees = Internal.copyOf("guarantees", guarantees);
    builder.v6Guarantees = Internal.copyOf("v6Guarantees", v6Guarantees);
    builder.extra = Internal.copyOf("extra", extra);
    // Carrying unknown fields over keeps them through a newBuilder-then-build round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DispatchUnitResult)) return false;
    DispatchUnitResult o = (DispatchUnitResult) other;
    // List comparison is order-sensitive, so the same endpoints in a different order make two
    // results unequal. Differing unknown fields also make them unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(protocol, o.protocol)
        && Internal.equals(dispVersion, o.dispVersion)
        && domains.equals(o.domains)
        && endpoints.equals(o.endpoints)
        && v6Endpoints.equals(o.v6Endpoints)
        && guarantees.equals(o.guarantees)
        && v6Guarantees.equals(o.v6Guarantees)
        && extra.equals(o.extra);
  }

  @Override
  public int hashCode() {
    // The inherited cache field treats 0 as not computed yet. Because the message is immutable,
    // recomputing it always gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields fold in declaration order as result * 37 + fieldHash, with null scalars
      // contributing 0. For example, with only code = 1 set, this step yields 37u + 1, where u is
      // the unknown-fields hash, and each later step multiplies that by 37 again.
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
      result = result * 37 + (dispVersion != null ? dispVersion.hashCode() : 0);
      result = result * 37 + domains.hashCode();
      result = result * 37 + endpoints.hashCode();
      result = result * 37 + v6Endpoints.hashCode();
      result = result * 37 + guarantees.hashCode();
      result = result * 37 + v6Guarantees.hashCode();
      result = result * 37 + extra.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (protocol != null) builder.append(", protocol=").append(protocol);
    if (dispVersion != null) builder.append(", dispVersion=").append(dispVersion);
    if (!domains.isEmpty()) builder.append(", domains=").append(domains);
    if (!endpoints.isEmpty()) builder.append(", endpoints=").append(endpoints);
    if (!v6Endpoints.isEmpty()) builder.append(", v6Endpoints=").append(v6Endpoints);
    if (!guarantees.isEmpty()) builder.append(", guarantees=").append(guarantees);
    if (!v6Guarantees.isEmpty()) builder.append(", v6Guarantees=").append(v6Guarantees);
    if (!extra.isEmpty()) builder.append(", extra=").append(extra);
    // Only present scalars and non-empty collections appear. For example, protocol=2 with domains
    // [a] builds ", protocol=2, domains=[a]", and the replace turns it into
    // "DispatchUnitResult{protocol=2, domains=[a]}". With nothing present the result is
    // "DispatchUnitResult{}".
    return builder.replace(0, 2, "DispatchUnitResult{").append('}').toString();
  }

  /**
   * Scalars have fluent setters, while lists and the map are filled by adding to the public
   * collections directly, as decode does.
   */
  public static final class DispatchUnitResultBuilder extends Message.Builder<DispatchUnitResult, DispatchUnitResultBuilder> {
    public Integer code;

    public Integer protocol;

    public String dispVersion;

    public List<String> domains;

    public List<Endpoint> endpoints;

    public List<Endpoint> v6Endpoints;

    public List<Endpoint> guarantees;

    public List<Endpoint> v6Guarantees;

    public Map<String, String> extra;

    /**
     * Every collection starts empty and non-null. Decode relies on this when it adds elements, and
     * the constructor expects non-null collections when build passes them on.
     */
    public DispatchUnitResultBuilder() {
      domains = Internal.newMutableList();
      endpoints = Internal.newMutableList();
      v6Endpoints = Internal.newMutableList();
      guarantees = Internal.newMutableList();
      v6Guarantees = Internal.newMutableList();
      extra = Internal.newMutableMap();
    }

    public DispatchUnitResultBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public DispatchUnitResultBuilder setProtocol(Integer protocol) {
      this.protocol = protocol;
      return this;
    }

    public DispatchUnitResultBuilder setDispVersion(String dispVersion) {
      this.dispVersion = dispVersion;
      return this;
    }

    @Override
    public DispatchUnitResult build() {
      // buildUnknownFields turns the bytes gathered through addUnknownField into the ByteString
      // stored on the message.
      return new DispatchUnitResult(code, protocol, dispVersion, domains, endpoints, v6Endpoints, guarantees, v6Guarantees, extra, super.buildUnknownFields());
    }
  }

  private static final class DispatchUnitResultAdapter extends ProtoAdapter<DispatchUnitResult> {
    /**
     * Built once per adapter instance and shared by encodedSize, encode and decode for tag 9.
     */
    private final ProtoAdapter<Map<String, String>> extra = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    DispatchUnitResultAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchUnitResult.class);
    }

    @Override
    public int encodedSize(DispatchUnitResult value) {
      // This must agree with encode field for field, because a parent message uses this size as
      // the length prefix of this message's bytes. Null scalars add 0.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.protocol != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.protocol) : 0)
          + (value.dispVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.dispVersion) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.domains)
          + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(5, value.endpoints)
          + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(6, value.v6Endpoints)
          + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(7, value.guarantees)
          + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(8, value.v6Guarantees)
          + this.extra.encodedSizeWithTag(9, value.extra)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DispatchUnitResult value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.protocol != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.protocol);
      if (value.dispVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.dispVersion);
      // Each list element becomes its own tagged record, written in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.domains);
      Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.endpoints);
      Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.v6Endpoints);
      Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.guarantees);
      Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.v6Guarantees);
      this.extra.encodeWithTag(writer, 9, value.extra);
      // Raw unknown bytes follow the known fields, which go out in tag order 1 to 9.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchUnitResult decode(ProtoReader reader) throws IOException {
      DispatchUnitResultBuilder builder = new DispatchUnitResultBuilder();
      long token = reader.beginMessage();
      // The loop runs until nextTag reports -1 at the end of this message, and endMessage then
      // closes the scope opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Scalar tags overwrite on repeat, so the last occurrence wins.
          case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setProtocol(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setDispVersion(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence appends one element in arrival order. For example, tags 5, 5, 6 yield
          // two endpoints and one v6 endpoint.
          case 4: builder.domains.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.endpoints.add(Endpoint.ADAPTER.decode(reader)); break;
          case 6: builder.v6Endpoints.add(Endpoint.ADAPTER.decode(reader)); break;
          case 7: builder.guarantees.add(Endpoint.ADAPTER.decode(reader)); break;
          case 8: builder.v6Guarantees.add(Endpoint.ADAPTER.decode(reader)); break;
          // Each tag-9 record decodes to a one-entry map, and a repeated key keeps the later
          // value.
          case 9: builder.extra.putAll(this.extra.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // encode writes it back.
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
    public DispatchUnitResult redact(DispatchUnitResult value) {
      DispatchUnitResultBuilder builder = value.newBuilder();
      // Each Endpoint in the four endpoint lists is redacted through its own adapter. The scalars,
      // domains and extra pass through unchanged, and unknown fields are dropped.
      Internal.redactElements(builder.endpoints,  Endpoint.ADAPTER);
      Internal.redactElements(builder.v6Endpoints,  Endpoint.ADAPTER);
      Internal.redactElements(builder.guarantees,  Endpoint.ADAPTER);
      Internal.redactElements(builder.v6Guarantees,  Endpoint.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
