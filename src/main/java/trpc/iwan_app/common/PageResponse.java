/*
 * Holds one page of a paged result as an immutable protobuf message read and written with the Wire
 * runtime: forward and backward paging flags, several string-to-string context maps, a repeated
 * module list, optional nested results, and a map from integer keys to module lists. Builder
 * collects field values and build() passes them to the full constructor, which freezes every list
 * and map; newBuilder() goes the other way with mutable copies. The nested
 * ProtoAdapter_PageResponse writes each field under its tag and reads tags back into a fresh
 * Builder. Tags it does not recognise are kept as unknown-field bytes, so they survive a decode
 * and re-encode round trip.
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

public final class PageResponse extends Message<PageResponse, PageResponse.Builder> {
  /**
   * Single codec for this type; every constructor hands it to the base Message, so encoding, size
   * computation and redaction of any instance all route through ProtoAdapter_PageResponse.
   */
  public static final ProtoAdapter<PageResponse> ADAPTER = new ProtoAdapter_PageResponse();

  /**
   * Neither the constructor nor decode substitutes these defaults: a field that was never set or
   * never read from the wire stays null.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final String DEFAULT_REPORT_PAGE_ID = "";

  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  private static final long serialVersionUID = 0L;

  /**
   * 翻页标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * 页面级上下文
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 模块列表
   */
  @WireField(
      tag = 3,
      adapter = "trpc.iwan_app.common.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Module> modules;

  /**
   * 样式集合检查结果
   */
  @WireField(
      tag = 4,
      adapter = "trpc.iwan_app.common.StyleCollectionCheckResult#ADAPTER"
  )
  public final StyleCollectionCheckResult style_collection_check_result;

  /**
   * report_page_id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_page_id;

  /**
   * 扩展dict
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Optional nested message; null means absent, and then it is skipped by encode, encodedSize and
   * toString and contributes 0 to hashCode.
   */
  @WireField(
      tag = 7,
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * 请求模块上下文
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> request_context;

  /**
   * 向前翻页标志位
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  /**
   * 向上翻页上下文
   */
  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;

  /**
   * 特殊场景页面下发模块
   */
  @WireField(
      tag = 11,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "trpc.iwan_app.common.ModuleList#ADAPTER"
  )
  public final Map<Integer, ModuleList> special_modules;

  /**
   * Delegates with ByteString.EMPTY, so a message built this way carries no unknown-field bytes
   * and equals only messages that also have none.
   */
  public PageResponse(Boolean has_next_page, Map<String, String> page_context, List<Module> modules,
      StyleCollectionCheckResult style_collection_check_result, String report_page_id,
      Map<String, String> report_dict, ExtraData extra_data, Map<String, String> request_context,
      Boolean has_pre_page, Map<String, String> pre_page_context,
      Map<Integer, ModuleList> special_modules) {
    this(has_next_page, page_context, modules, style_collection_check_result, report_page_id, report_dict, extra_data, request_context, has_pre_page, pre_page_context, special_modules, ByteString.EMPTY);
  }

  public PageResponse(Boolean has_next_page, Map<String, String> page_context, List<Module> modules,
      StyleCollectionCheckResult style_collection_check_result, String report_page_id,
      Map<String, String> report_dict, ExtraData extra_data, Map<String, String> request_context,
      Boolean has_pre_page, Map<String, String> pre_page_context, Map<Integer, ModuleList> special_modules,
      ByteString kUnknownFields) {
    // The adapter and the unknown-field bytes go to the base class first; unknownFields() and the
    // cached hashCode used below both live there.
    super(ADAPTER, kUnknownFields);
    this.has_next_page = has_next_page;
    // Collections go through Internal.immutableCopyOf, and equals, hashCode and toString call
    // methods on them with no null checks, so the collection fields must be non-null; scalar and
    // nested-message fields may stay null.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.modules = Internal.immutableCopyOf("modules", modules);
    this.style_collection_check_result = style_collection_check_result;
    this.report_page_id = report_page_id;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_data = extra_data;
    this.request_context = Internal.immutableCopyOf("request_context", request_context);
    this.has_pre_page = has_pre_page;
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
    this.special_modules = Internal.immutableCopyOf("special_modules", special_modules);
  }

  /**
   * Collections go through Internal.copyOf so the builder gets lists and maps that decode-style
   * putAll and add calls can extend. Unknown fields are re-added, so calling build() on the result
   * without changes yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.modules = Internal.copyOf("modules", modules);
    builder.style_collection_check_result = style_collection_check_result;
    builder.report_page_id = report_page_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.extra_data = extra_data;
    builder.request_context = Internal.copyOf("request_context", request_context);
    builder.has_pre_page = has_pre_page;
    builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
    builder.special_modules = Internal.copyOf("special_modules", special_modules);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown-field bytes take part in equality, so two messages with identical known fields but
   * different unrecognised tags compare unequal. Nullable fields use Internal.equals; collections
   * call equals directly because they are never null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageResponse)) return false;
    PageResponse o = (PageResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && modules.equals(o.modules)
        && Internal.equals(style_collection_check_result, o.style_collection_check_result)
        && Internal.equals(report_page_id, o.report_page_id)
        && report_dict.equals(o.report_dict)
        && Internal.equals(extra_data, o.extra_data)
        && request_context.equals(o.request_context)
        && Internal.equals(has_pre_page, o.has_pre_page)
        && pre_page_context.equals(o.pre_page_context)
        && special_modules.equals(o.special_modules);
  }

  /**
   * The result is cached in the base-class hashCode field, where 0 means not yet computed; a
   * message whose hash really works out to 0 is recomputed on every call. Fields are mixed in
   * declaration order with multiplier 37, and a null field contributes 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + modules.hashCode();
      result = result * 37 + (style_collection_check_result != null ? style_collection_check_result.hashCode() : 0);
      result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + request_context.hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + pre_page_context.hashCode();
      result = result * 37 + special_modules.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Every present field is appended with a leading ", ", and the final replace swaps the first two
   * characters for the class name. Example: only has_next_page=true gives ", has_next_page=true",
   * which becomes "PageResponse{has_next_page=true}". With nothing set the buffer is empty,
   * replace clamps its end to length 0, and the result is "PageResponse{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_next_page != null) {
      builder.append(", has_next_page=");
      builder.append(has_next_page);
    }
    if (!page_context.isEmpty()) {
      builder.append(", page_context=");
      builder.append(page_context);
    }
    if (!modules.isEmpty()) {
      builder.append(", modules=");
      builder.append(modules);
    }
    if (style_collection_check_result != null) {
      builder.append(", style_collection_check_result=");
      builder.append(style_collection_check_result);
    }
    if (report_page_id != null) {
      builder.append(", report_page_id=");
      builder.append(report_page_id);
    }
    if (!report_dict.isEmpty()) {
      builder.append(", report_dict=");
      builder.append(report_dict);
    }
    if (extra_data != null) {
      builder.append(", extra_data=");
      builder.append(extra_data);
    }
    if (!request_context.isEmpty()) {
      builder.append(", request_context=");
      builder.append(request_context);
    }
    if (has_pre_page != null) {
      builder.append(", has_pre_page=");
      builder.append(has_pre_page);
    }
    if (!pre_page_context.isEmpty()) {
      builder.append(", pre_page_context=");
      builder.append(pre_page_context);
    }
    if (!special_modules.isEmpty()) {
      builder.append(", special_modules=");
      builder.append(special_modules);
    }
    return builder.replace(0, 2, "PageResponse{").append('}').toString();
  }

  /**
   * Mutable staging area for a PageResponse. Scalar and nested-message fields have fluent setters,
   * while the six collection fields are filled directly through their public fields, which is how
   * decode adds entries and modules.
   */
  public static final class Builder extends Message.Builder<PageResponse, Builder> {
    public Boolean has_next_page;

    public Map<String, String> page_context;

    public List<Module> modules;

    public StyleCollectionCheckResult style_collection_check_result;

    public String report_page_id;

    public Map<String, String> report_dict;

    public ExtraData extra_data;

    public Map<String, String> request_context;

    public Boolean has_pre_page;

    public Map<String, String> pre_page_context;

    public Map<Integer, ModuleList> special_modules;

    /**
     * Collections start empty rather than null, so decode can call add and putAll on them straight
     * away and build() never passes a null collection to the constructor.
     */
    public Builder() {
      page_context = Internal.newMutableMap();
      modules = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
      request_context = Internal.newMutableMap();
      pre_page_context = Internal.newMutableMap();
      special_modules = Internal.newMutableMap();
    }

    /**
     * 翻页标识
     */
    public Builder setHasNextPage(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 样式集合检查结果
     */
    public Builder setStyleCollectionCheckResult(
        StyleCollectionCheckResult style_collection_check_result) {
      this.style_collection_check_result = style_collection_check_result;
      return this;
    }

    /**
     * report_page_id
     */
    public Builder setReportPageId(String report_page_id) {
      this.report_page_id = report_page_id;
      return this;
    }

    public Builder setExtraData(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 向前翻页标志位
     */
    public Builder setHasPrePage(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }

    /**
     * Hands the current state, including any collected unknown fields, to the full constructor,
     * which freezes the collections. The builder is not cleared, so later edits followed by
     * another build() start from this same state.
     */
    @Override
    public PageResponse build() {
      return new PageResponse(has_next_page, page_context, modules, style_collection_check_result, report_page_id, report_dict, extra_data, request_context, has_pre_page, pre_page_context, special_modules, super.buildUnknownFields());
    }
  }

  /**
   * Declared LENGTH_DELIMITED because an encoded PageResponse is a byte block that an enclosing
   * message embeds with a length prefix.
   */
  private static final class ProtoAdapter_PageResponse extends ProtoAdapter<PageResponse> {
    private final ProtoAdapter<Map<String, String>> pageContextAdapter;

    private final ProtoAdapter<Map<String, String>> reportDictAdapter;

    private final ProtoAdapter<Map<String, String>> requestContextAdapter;

    private final ProtoAdapter<Map<String, String>> prePageContextAdapter;

    private final ProtoAdapter<Map<Integer, ModuleList>> specialModulesAdapter;

    /**
     * The five map adapters are built once here and reused by every encodedSize, encode and decode
     * call. Only special_modules uses an INT32 key with ModuleList.ADAPTER values; the other four
     * maps are string-to-string.
     */
    ProtoAdapter_PageResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PageResponse.class);
      this.pageContextAdapter = ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.reportDictAdapter = ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.requestContextAdapter = ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.prePageContextAdapter = ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.specialModulesAdapter = ProtoAdapter.newMapAdapter(
          ProtoAdapter.INT32, ModuleList.ADAPTER);
    }

    /**
     * Must equal the exact number of bytes encode writes. Nullable fields count only when
     * non-null, matching the checks in encode, and the unknown-field bytes are added at the end
     * because encode appends them verbatim. Changing one method without the other breaks the
     * length prefix an enclosing message writes.
     */
    @Override
    public int encodedSize(PageResponse value) {
      return (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next_page) : 0)
          + pageContextAdapter.encodedSizeWithTag(2, value.page_context)
          + Module.ADAPTER.asRepeated().encodedSizeWithTag(3, value.modules)
          + (value.style_collection_check_result != null ? StyleCollectionCheckResult.ADAPTER.encodedSizeWithTag(4, value.style_collection_check_result) : 0)
          + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.report_page_id) : 0)
          + reportDictAdapter.encodedSizeWithTag(6, value.report_dict)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_data) : 0)
          + requestContextAdapter.encodedSizeWithTag(8, value.request_context)
          + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.has_pre_page) : 0)
          + prePageContextAdapter.encodedSizeWithTag(10, value.pre_page_context)
          + specialModulesAdapter.encodedSizeWithTag(11, value.special_modules)
          + value.unknownFields().size();
    }

    /**
     * Writes known fields in ascending tag order and skips null scalars and nested messages. It
     * then appends the unknown-field bytes unchanged, so tags this class does not know are
     * re-emitted as they were read.
     */
    @Override
    public void encode(ProtoWriter writer, PageResponse value) throws IOException {
      if (value.has_next_page != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next_page);
      }
      pageContextAdapter.encodeWithTag(writer, 2, value.page_context);
      Module.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.modules);
      if (value.style_collection_check_result != null) {
        StyleCollectionCheckResult.ADAPTER.encodeWithTag(writer, 4, value.style_collection_check_result);
      }
      if (value.report_page_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.report_page_id);
      }
      reportDictAdapter.encodeWithTag(writer, 6, value.report_dict);
      if (value.extra_data != null) {
        ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_data);
      }
      requestContextAdapter.encodeWithTag(writer, 8, value.request_context);
      if (value.has_pre_page != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_pre_page);
      }
      prePageContextAdapter.encodeWithTag(writer, 10, value.pre_page_context);
      specialModulesAdapter.encodeWithTag(writer, 11, value.special_modules);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1. Scalar and nested fields use setters, so the last
     * occurrence wins: tag 9 read as false then true leaves has_pre_page true. Map tags merge each
     * decoded entry with putAll, so a repeated key keeps its later value. Each tag 3 occurrence
     * appends one Module in wire order.
     */
    @Override
    public PageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setHasNextPage(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.page_context.putAll(pageContextAdapter.decode(reader)); break;
          case 3: builder.modules.add(Module.ADAPTER.decode(reader)); break;
          case 4: builder.setStyleCollectionCheckResult(StyleCollectionCheckResult.ADAPTER.decode(reader)); break;
          case 5: builder.setReportPageId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.report_dict.putAll(reportDictAdapter.decode(reader)); break;
          case 7: builder.setExtraData(ExtraData.ADAPTER.decode(reader)); break;
          case 8: builder.request_context.putAll(requestContextAdapter.decode(reader)); break;
          case 9: builder.setHasPrePage(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.pre_page_context.putAll(prePageContextAdapter.decode(reader)); break;
          case 11: builder.special_modules.putAll(specialModulesAdapter.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored with
          // that encoding, which is what lets encode write it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage with the same token, so the reader moves to the
      // byte after this message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Works on a copy from newBuilder, so the original message is untouched. Nested messages and
     * each element of modules and special_modules are redacted through their own adapters. Scalar
     * fields and the string maps are kept as they are, and all unknown fields are dropped.
     */
    @Override
    public PageResponse redact(PageResponse value) {
      PageResponse.Builder builder = value.newBuilder();
      Internal.redactElements(builder.modules, Module.ADAPTER);
      if (builder.style_collection_check_result != null) {
        builder.style_collection_check_result = StyleCollectionCheckResult.ADAPTER.redact(builder.style_collection_check_result);
      }
      if (builder.extra_data != null) {
        builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      }
      Internal.redactElements(builder.special_modules, ModuleList.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
