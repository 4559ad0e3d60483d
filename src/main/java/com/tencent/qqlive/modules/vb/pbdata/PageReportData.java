/*
 * Holds a page id and a string-to-string map of extra report parameters as an immutable Wire
 * protobuf message. The Builder collects the values. The nested adapter encodes the id under tag 1
 * and each map entry under tag 2, decodes them back through a Builder, and keeps unrecognised tags
 * as unknown bytes. A null page_id counts as absent: it is skipped on encode and left out of
 * toString.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class PageReportData extends Message<PageReportData, PageReportData.Builder> {
  public static final ProtoAdapter<PageReportData> ADAPTER = new ProtoAdapter_PageReportData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  /**
   * 页面id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_id;

  /**
   * 跟页面相关的自定义上报参数
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> element_params;

  public PageReportData(String page_id, Map<String, String> element_params) {
    this(page_id, element_params, ByteString.EMPTY);
  }

  public PageReportData(String page_id, Map<String, String> element_params,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_id = page_id;
    // The map is kept as an immutable map through Wire's Internal helper. equals, hashCode and
    // toString call into it directly, so they rely on it being a map rather than null.
    this.element_params = Internal.immutableCopyOf("element_params", element_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_id = page_id;
    // The builder receives its own mutable copy of the map, so edits made there do not reach this
    // message.
    builder.element_params = Internal.copyOf("element_params", element_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageReportData)) return false;
    PageReportData o = (PageReportData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_id, o.page_id)
        && element_params.equals(o.element_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed. Its value is (u *
    // 37 + p) * 37 + m, with u, p and m the hashes of the unknown bytes, page_id (0 if null) and
    // the map.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      result = result * 37 + element_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present part is appended with a leading ", ", which the final replace turns into
    // "PageReportData{". With page_id set to home and an empty map this gives
    // "PageReportData{page_id=home}".
    StringBuilder builder = new StringBuilder();
    if (page_id != null) builder.append(", page_id=").append(page_id);
    if (!element_params.isEmpty()) builder.append(", element_params=").append(element_params);
    return builder.replace(0, 2, "PageReportData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PageReportData, Builder> {
    public String page_id;

    /**
     * 跟页面相关的自定义上报参数
     */
    public Map<String, String> element_params;

    /**
     * The map starts empty and mutable. It has no setter, so callers and decode add entries to the
     * public field directly.
     */
    public Builder() {
      element_params = Internal.newMutableMap();
    }

    /**
     * 页面id
     */
    public Builder setPageId(String page_id) {
      this.page_id = page_id;
      return this;
    }

    @Override
    public PageReportData build() {
      return new PageReportData(page_id, element_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PageReportData extends ProtoAdapter<PageReportData> {
    private final ProtoAdapter<Map<String, String>> element_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_PageReportData() {
      super(FieldEncoding.LENGTH_DELIMITED, PageReportData.class);
    }

    @Override
    public int encodedSize(PageReportData value) {
      // Must equal the byte count encode produces, using the same null check on page_id and
      // counting unknown bytes at their raw size.
      return (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id) : 0)
          + element_params.encodedSizeWithTag(2, value.element_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageReportData value) throws IOException {
      if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
      element_params.encodeWithTag(writer, 2, value.element_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageReportData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. A repeated tag 1 keeps the last value read, and tags other
      // than 1 and 2 become unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.page_id = ProtoAdapter.STRING.decode(reader);
            break;
          }
          case 2: {
            // Each tag 2 occurrence is one map entry merged with putAll, so a key that repeats
            // keeps the value read last.
            builder.element_params.putAll(element_params.decode(reader));
            break;
          }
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
    public PageReportData redact(PageReportData value) {
      // Redaction keeps page_id and the map as they are and removes only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
