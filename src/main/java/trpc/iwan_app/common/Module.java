/*
 * Immutable protobuf message for a module: a string id, a repeated list of Section, a
 * string-to-string report map, an optional ExtraData, and merge and unique id strings, on tags 1,
 * 2, 3, 5, 6 and 7. The constructor passes the list and map through Internal.immutableCopyOf while
 * newBuilder gives mutable copies, so edits go through ModuleBuilder and build(). ModuleAdapter
 * writes each non-null singular field and every list element and map entry, then the kept unknown
 * bytes; decoding fills a builder tag by tag, and redaction recurses into sections and the extra
 * data.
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
import java.util.List;
import java.util.Map;

public final class Module extends Message<Module, Module.ModuleBuilder> {
  public static final ProtoAdapter<Module> ADAPTER = new ModuleAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied anywhere here: an absent string field stays null after
   * decoding, and only non-null values are encoded.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_MERGE_ID = "";

  public static final String DEFAULT_UNIQUE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "trpc.iwan_app.common.Section#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Section> sections;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 5,
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
  )
  public final ExtraData extra_any_data;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String merge_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unique_id;

  public Module(String id, List<Section> sections, Map<String, String> report_dict,
      ExtraData extra_any_data, String merge_id, String unique_id) {
    this(id, sections, report_dict, extra_any_data, merge_id, unique_id, ByteString.EMPTY);
  }

  /**
   * The list and map go through Internal.immutableCopyOf, while the string and message fields,
   * null included, are stored exactly as given.
   */
  public Module(String id, List<Section> sections, Map<String, String> report_dict,
      ExtraData extra_any_data, String merge_id, String unique_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.sections = Internal.immutableCopyOf("sections", sections);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_any_data = extra_any_data;
    this.merge_id = merge_id;
    this.unique_id = unique_id;
  }

  @Override
  public ModuleBuilder newBuilder() {
    ModuleBuilder builder = new ModuleBuilder();
    builder.id = id;
    builder.sections = Internal.copyOf("sections", this.sections);
    builder.reportDict = Internal.copyOf("report_dict", this.report_dict);
    builder.extraAnyData = extra_any_data;
    builder.mergeId = merge_id;
    builder.uniqueId = unique_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Module)) return false;
    Module o = (Module) other;
    // Two modules are equal only when every field and the unknown bytes match; the list and map
    // use their own equals, so section order matters but report_dict entry order does not.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && this.sections.equals(o.sections)
        && this.report_dict.equals(o.report_dict)
        && Internal.equals(extra_any_data, o.extra_any_data)
        && Internal.equals(merge_id, o.merge_id)
        && Internal.equals(unique_id, o.unique_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached like the other messages, zero meaning not computed; each field folds in with
      // multiplier 37, and a null field contributes 0.
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + this.sections.hashCode();
      result = result * 37 + this.report_dict.hashCode();
      result = result * 37 + (extra_any_data != null ? extra_any_data.hashCode() : 0);
      result = result * 37 + (merge_id != null ? merge_id.hashCode() : 0);
      result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (!sections.isEmpty()) builder.append(", sections=").append(sections);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (extra_any_data != null) builder.append(", extra_any_data=").append(extra_any_data);
    if (merge_id != null) builder.append(", merge_id=").append(merge_id);
    if (unique_id != null) builder.append(", unique_id=").append(unique_id);
    // Fields print in declaration order, skipping nulls and empty collections; for example only id
    // "a" set gives ", id=a", which becomes Module{id=a}.
    return builder.replace(0, 2, "Module{").append('}').toString();
  }

  public static final class ModuleBuilder extends Message.Builder<Module, ModuleBuilder> {
    public String id;

    public List<Section> sections;

    public Map<String, String> reportDict;

    public ExtraData extraAnyData;

    public String mergeId;

    public String uniqueId;

    /**
     * The collections start empty rather than null so decode can add sections and merge map
     * entries into them directly.
     */
    public ModuleBuilder() {
      sections = Internal.newMutableList();
      reportDict = Internal.newMutableMap();
    }

    public ModuleBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public ModuleBuilder setExtraAnyData(ExtraData extraAnyData) {
      this.extraAnyData = extraAnyData;
      return this;
    }

    public ModuleBuilder setMergeId(String mergeId) {
      this.mergeId = mergeId;
      return this;
    }

    public ModuleBuilder setUniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public Module build() {
      return new Module(id, sections, reportDict, extraAnyData, mergeId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ModuleAdapter extends ProtoAdapter<Module> {
    /**
     * One map adapter per ModuleAdapter, built from string key and value adapters, handles tag 3
     * in size, encode and decode alike.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ModuleAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Module.class);
    }

    @Override
    public int encodedSize(Module value) {
      // Singular fields count only when non-null, matching the guards in encode; the repeated and
      // map adapters count one tagged record per element or entry and nothing for an empty
      // collection.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + Section.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sections)
          + report_dict.encodedSizeWithTag(3, value.report_dict)
          + (value.extra_any_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_any_data) : 0)
          + (value.merge_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.merge_id) : 0)
          + (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.unique_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Module value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      Section.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sections);
      report_dict.encodeWithTag(writer, 3, value.report_dict);
      if (value.extra_any_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_any_data);
      if (value.merge_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.merge_id);
      if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unique_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Module decode(ProtoReader reader) throws IOException {
      ModuleBuilder builder = new ModuleBuilder();
      long token = reader.beginMessage();
      // Fields may arrive in any order and more than once: a repeated singular tag overwrites the
      // earlier value, each tag-2 record appends a section, and each tag-3 record is merged with
      // putAll, so a repeated key keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sections.add(Section.ADAPTER.decode(reader)); break;
          case 3: builder.reportDict.putAll(report_dict.decode(reader)); break;
          case 5: builder.setExtraAnyData(ExtraData.ADAPTER.decode(reader)); break;
          case 6: builder.setMergeId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setUniqueId(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is decoded with its raw wire encoding and stored on the builder, to be
          // written back after the known fields by encode.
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
    public Module redact(Module value) {
      ModuleBuilder builder = value.newBuilder();
      // Sections and the extra data are redacted recursively; the id strings and the report map
      // are kept as they are, and unknown fields are cleared.
      Internal.redactElements(builder.sections, Section.ADAPTER);
      if (builder.extraAnyData != null) builder.extraAnyData = ExtraData.ADAPTER.redact(builder.extraAnyData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
