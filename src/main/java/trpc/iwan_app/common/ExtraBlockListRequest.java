/*
 * Wire protobuf message holding a string-to-string map under tag 1 and an optional page id string
 * under tag 2, plus unrecognised fields kept as raw bytes. The map is always stored as an
 * immutable copy; newBuilder() gives the builder a mutable copy, and build() copies it again. The
 * nested adapter decodes into a Builder, merging map records as they arrive. It encodes the map,
 * then the page id if it is set, then the preserved unknown bytes.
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

public final class ExtraBlockListRequest extends Message<ExtraBlockListRequest, ExtraBlockListRequest.Builder> {
  public static final ProtoAdapter<ExtraBlockListRequest> ADAPTER = new ProtoAdapter_ExtraBlockListRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  /**
   * <pre>
   * page级别的key/values
   * </pre>
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> data_key;

  /**
   * <pre>
   * page级别标识
   * </pre>
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_id;

  public ExtraBlockListRequest(Map<String, String> data_key, String page_id) {
    this(data_key, page_id, ByteString.EMPTY);
  }

  public ExtraBlockListRequest(Map<String, String> data_key, String page_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy isolates the message from the caller's map; the other methods use data_key
    // without null checks because it is always set here.
    this.data_key = Internal.immutableCopyOf("data_key", data_key);
    this.page_id = page_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy, so that builder edits never reach this message's map.
    builder.dataKey = Internal.copyOf("data_key", data_key);
    builder.pageId = page_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtraBlockListRequest)) return false;
    ExtraBlockListRequest o = (ExtraBlockListRequest) other;
    // The map is compared entry by entry and its order is ignored; unknown fields must also match.
    return unknownFields().equals(o.unknownFields())
        && data_key.equals(o.data_key)
        && Internal.equals(page_id, o.page_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the unknown fields, the map and the page id with multiplier 37, and caches the
      // result; 0 means "not computed yet".
      result = result * 37 + data_key.hashCode();
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out of the text: a message with only page_id "p" prints
    // "ExtraBlockListRequest{page_id=p}".
    if (!data_key.isEmpty()) builder.append(", data_key=").append(data_key);
    if (page_id != null) builder.append(", page_id=").append(page_id);
    return builder.replace(0, 2, "ExtraBlockListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtraBlockListRequest, Builder> {
    public Map<String, String> dataKey;

    public String pageId;

    public Builder() {
      // The Builder has no setter for dataKey, so callers fill this public map directly; starting
      // it empty lets decode putAll into it.
      dataKey = Internal.newMutableMap();
    }

    public Builder setPageId(String pageId) {
      this.pageId = pageId;
      return this;
    }

    @Override
    public ExtraBlockListRequest build() {
      // The constructor copies dataKey, so the builder stays reusable after build.
      return new ExtraBlockListRequest(dataKey, pageId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtraBlockListRequest extends ProtoAdapter<ExtraBlockListRequest> {
    /**
     * Map adapter; each entry travels as its own tag-1 record holding a key and a value.
     */
    private final ProtoAdapter<Map<String, String>> data_key = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ExtraBlockListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockListRequest.class);
    }

    @Override
    public ExtraBlockListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record is merged into the builder's map, so entries accumulate, and a
          // repeated key keeps the last value read.
          case 1: builder.dataKey.putAll(data_key.decode(reader)); break;
          case 2: builder.setPageId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded with the raw adapter for their wire type and stored, so
            // re-encoding preserves them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ExtraBlockListRequest value) throws IOException {
      // Written without a null check because the map is always set; an empty map writes no
      // records.
      data_key.encodeWithTag(writer, 1, value.data_key);
      if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ExtraBlockListRequest value) {
      // Must mirror encode exactly, since it gives the number of bytes encode will write.
      return data_key.encodedSizeWithTag(1, value.data_key)
          + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ExtraBlockListRequest redact(ExtraBlockListRequest value) {
      // No fields are marked for redaction, so only the unknown fields are removed and the map and
      // page id pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
