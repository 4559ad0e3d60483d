/*
 * Immutable Wire protobuf message saying whether a section has a previous page, plus two
 * string-to-string maps used to fetch it. Adapter.decode fills a Builder from tags 1 to 3 and
 * calls build, and newBuilder turns a message back into an editable Builder. encode writes the
 * same three tags in order, followed by any unknown fields kept from decoding.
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

/**
 * The info of section pagination
 */
public final class SectionPrePageInfo extends Message<SectionPrePageInfo, SectionPrePageInfo.Builder> {
  /**
   * Codec shared by all instances and passed to the superclass in the constructor.
   */
  public static final ProtoAdapter<SectionPrePageInfo> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here, so a missing has_pre_page remains null.
   */
  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  /**
   * Whether the section has previous page
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  /**
   * Tag 2, with string keys and values. Decoding adds one entry per record.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> request_params;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;

  public SectionPrePageInfo(Boolean has_pre_page, Map<String, String> request_params, Map<String, String> pre_page_context) {
    this(has_pre_page, request_params, pre_page_context, ByteString.EMPTY);
  }

  /**
   * Full constructor. The shorter one above delegates here with no unknown fields.
   */
  public SectionPrePageInfo(Boolean has_pre_page, Map<String, String> request_params, Map<String, String> pre_page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_pre_page = has_pre_page;
    // Copied into unmodifiable maps so the caller's maps can change afterwards without effect. The
    // maps are later used without null checks and must not be null.
    this.request_params = Internal.immutableCopyOf("request_params", request_params);
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hasPrePage = has_pre_page;
    // Mutable copies give the builder its own maps, and the unknown fields follow so nothing is
    // lost on rebuild.
    builder.requestParams = Internal.copyOf("request_params", request_params);
    builder.prePageContext = Internal.copyOf("pre_page_context", pre_page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SectionPrePageInfo)) return false;
    SectionPrePageInfo o = (SectionPrePageInfo) other;
    // Equality includes the unknown-field bytes as well as the three known fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_pre_page, o.has_pre_page)
        && request_params.equals(o.request_params)
        && pre_page_context.equals(o.pre_page_context);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field. For example, with unknown-field
    // hash u, has_pre_page true (hash 1231) and both maps empty (hash 0), the result is ((u * 37 +
    // 1231) * 37) * 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + request_params.hashCode();
      result = result * 37 + pre_page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    if (!request_params.isEmpty()) builder.append(", request_params=").append(request_params);
    if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
    // Every part begins with ", ", which replace swaps for the class name, so ",
    // has_pre_page=false" becomes "SectionPrePageInfo{has_pre_page=false}". An empty buffer gives
    // "SectionPrePageInfo{}".
    return builder.replace(0, 2, "SectionPrePageInfo{").append('}').toString();
  }

  /**
   * Only the flag has a setter, so callers fill requestParams and prePageContext through the
   * public fields.
   */
  public static final class Builder extends Message.Builder<SectionPrePageInfo, Builder> {
    public Boolean hasPrePage;

    public Map<String, String> requestParams;

    public Map<String, String> prePageContext;

    /**
     * Empty maps, not null, so decode can putAll into them.
     */
    public Builder() {
      requestParams = Internal.newMutableMap();
      prePageContext = Internal.newMutableMap();
    }

    /**
     * Whether the section has previous page
     */
    public Builder setHasPrePage(Boolean hasPrePage) {
      this.hasPrePage = hasPrePage;
      return this;
    }

    @Override
    public SectionPrePageInfo build() {
      // The constructor copies the maps, so the builder stays usable after this call.
      return new SectionPrePageInfo(hasPrePage, requestParams, prePageContext, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SectionPrePageInfo> {
    private final ProtoAdapter<Map<String, String>> requestParamsAdapter;

    private final ProtoAdapter<Map<String, String>> prePageContextAdapter;

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SectionPrePageInfo.class);
      requestParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      prePageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(SectionPrePageInfo value) {
      // Has to match encode byte for byte. A null flag and empty maps contribute zero bytes.
      return (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_pre_page) : 0)
          + requestParamsAdapter.encodedSizeWithTag(2, value.request_params)
          + prePageContextAdapter.encodedSizeWithTag(3, value.pre_page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SectionPrePageInfo value) throws IOException {
      if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_pre_page);
      requestParamsAdapter.encodeWithTag(writer, 2, value.request_params);
      prePageContextAdapter.encodeWithTag(writer, 3, value.pre_page_context);
      // Retained unknown bytes go out last, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SectionPrePageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Opens the nested message, and the same token closes it after the last tag.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setHasPrePage(ProtoAdapter.BOOL.decode(reader)); break;
          // Merged per record because each map entry is encoded as a separate tag-2 field. A later
          // duplicate key overwrites an earlier one.
          case 2: builder.requestParams.putAll(requestParamsAdapter.decode(reader)); break;
          case 3: builder.prePageContext.putAll(prePageContextAdapter.decode(reader)); break;
          // Any other tag is decoded raw according to its wire encoding and kept as an unknown
          // field.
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
    public SectionPrePageInfo redact(SectionPrePageInfo value) {
      // Strips unknown fields only. The known fields carry no redaction marking and remain.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
