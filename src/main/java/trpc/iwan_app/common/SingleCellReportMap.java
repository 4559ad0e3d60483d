/*
 * Immutable protobuf message built on the Wire runtime, holding a string-to-string map (tag 1) and
 * an optional string id (tag 2). Instances come from the constructors, from
 * SingleCellReportMapBuilder, or from ADAPTER.decode, which fills a builder tag by tag. ADAPTER
 * also sizes and writes the bytes. Tags the class does not recognise are kept as unknownFields, so
 * a decode then encode reproduces them, and they also count in equals and hashCode.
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
import java.util.Map;

public final class SingleCellReportMap extends Message<SingleCellReportMap, SingleCellReportMap.SingleCellReportMapBuilder> {
  public static final ProtoAdapter<SingleCellReportMap> ADAPTER = new SingleCellReportMapAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class: a null report_id stays null and is simply left out when
   * encoding.
   */
  public static final String DEFAULT_REPORT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_id;

  public SingleCellReportMap(Map<String, String> report_dict, String report_id) {
    this(report_dict, report_id, ByteString.EMPTY);
  }

  public SingleCellReportMap(Map<String, String> report_dict, String report_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an unmodifiable map, so later changes to the caller's or a builder's map do not
    // reach this message.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.report_id = report_id;
  }

  @Override
  public SingleCellReportMapBuilder newBuilder() {
    SingleCellReportMapBuilder builder = new SingleCellReportMapBuilder();
    // A mutable copy, so edits made through the builder leave this message's map unchanged.
    builder.reportDict = Internal.copyOf("report_dict", report_dict);
    builder.reportId = report_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SingleCellReportMap)) return false;
    SingleCellReportMap o = (SingleCellReportMap) other;
    return unknownFields().equals(o.unknownFields())
        && report_dict.equals(o.report_dict)
        && Internal.equals(report_id, o.report_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, with 0 meaning not yet computed, so a result
    // that really sums to 0 is recomputed on every call. With unknown-field hash u, map hash m and
    // id hash r, the result is (u*37 + m)*37 + r.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (report_id != null) builder.append(", report_id=").append(report_id);
    // Each appended part starts with ", " and replace(0, 2, ...) swaps the first one for the class
    // name. With no parts the builder is empty and the output is SingleCellReportMap{}.
    return builder.replace(0, 2, "SingleCellReportMap{").append('}').toString();
  }

  public static final class SingleCellReportMapBuilder extends Message.Builder<SingleCellReportMap, SingleCellReportMapBuilder> {
    public Map<String, String> reportDict;

    public String reportId;

    public SingleCellReportMapBuilder() {
      // Starts non-null so that decode can putAll map entries into it.
      reportDict = Internal.newMutableMap();
    }

    public SingleCellReportMapBuilder setReportId(String val) {
      this.reportId = val;
      return this;
    }

    @Override
    public SingleCellReportMap build() {
      return new SingleCellReportMap(reportDict, reportId, super.buildUnknownFields());
    }
  }

  private static final class SingleCellReportMapAdapter extends ProtoAdapter<SingleCellReportMap> {
    private final ProtoAdapter<Map<String, String>> reportDictAdapter;

    private SingleCellReportMapAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleCellReportMap.class);
      reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(SingleCellReportMap value) {
      // Must agree byte for byte with encode below: the map always goes through its adapter, the
      // id only when non-null, then the raw unknown bytes.
      return reportDictAdapter.encodedSizeWithTag(1, value.report_dict)
          + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SingleCellReportMap value) throws IOException {
      reportDictAdapter.encodeWithTag(writer, 1, value.report_dict);
      if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleCellReportMap decode(ProtoReader reader) throws IOException {
      SingleCellReportMapBuilder builder = new SingleCellReportMapBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Entries may arrive in several tag-1 records; putAll merges them, and a key seen again
          // replaces its earlier value.
          case 1: builder.reportDict.putAll(reportDictAdapter.decode(reader)); break;
          case 2: builder.setReportId(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are read with their own wire encoding and stored, so encode writes them
          // back unchanged.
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
    public SingleCellReportMap redact(SingleCellReportMap value) {
      SingleCellReportMapBuilder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
