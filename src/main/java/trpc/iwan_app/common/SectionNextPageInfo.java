/*
 * Immutable Wire protobuf message saying whether a section has a further page and how to fetch it:
 * a flag, two string-to-string maps and a fetch type. Instances come from the constructors, from
 * Builder.build, or from Adapter.decode, which fills a Builder tag by tag; newBuilder goes the
 * other way for edits. encode and encodedSize walk the same tags 1 to 4 in order, then append any
 * unknown fields kept from decoding, so those fields survive a round trip.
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
public final class SectionNextPageInfo extends Message<SectionNextPageInfo, SectionNextPageInfo.Builder> {
  /**
   * Shared codec, handed to each instance through the superclass constructor.
   */
  public static final ProtoAdapter<SectionNextPageInfo> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here, so an absent has_next_page stays null rather than false.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final SectionNextPageFetchType DEFAULT_FETCH_TYPE = SectionNextPageFetchType.SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED;

  /**
   * Whether the section has next page
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * The map of request info for fetching new data.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> request_params;

  /**
   * The map of page context info.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * The fetch type
   */
  @WireField(
      tag = 4,
      adapter = "trpc.iwan_app.common.SectionNextPageFetchType#ADAPTER"
  )
  public final SectionNextPageFetchType fetch_type;

  public SectionNextPageInfo(Boolean has_next_page, Map<String, String> request_params, Map<String, String> page_context, SectionNextPageFetchType fetch_type) {
    this(has_next_page, request_params, page_context, fetch_type, ByteString.EMPTY);
  }

  public SectionNextPageInfo(Boolean has_next_page, Map<String, String> request_params, Map<String, String> page_context, SectionNextPageFetchType fetch_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_next_page = has_next_page;
    // Both maps are copied into unmodifiable maps, so later changes to the caller's or a Builder's
    // map do not leak in. equals, hashCode and toString use the maps without null checks, so the
    // maps must be non-null.
    this.request_params = Internal.immutableCopyOf("request_params", request_params);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.fetch_type = fetch_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hasNextPage = has_next_page;
    // Mutable copies let the builder's maps be edited without touching this message. Unknown
    // fields are carried over so that a rebuild keeps them.
    builder.requestParams = Internal.copyOf("request_params", request_params);
    builder.pageContext = Internal.copyOf("page_context", page_context);
    builder.fetchType = fetch_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SectionNextPageInfo)) return false;
    SectionNextPageInfo o = (SectionNextPageInfo) other;
    // Unknown fields count toward equality, so messages with equal known fields but different
    // unrecognized bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_next_page, o.has_next_page)
        && request_params.equals(o.request_params)
        && page_context.equals(o.page_context)
        && Internal.equals(fetch_type, o.fetch_type);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that really is 0 gets recomputed on each call. Each field is folded in as result * 37 + h,
    // with null adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + request_params.hashCode();
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (fetch_type != null ? fetch_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!request_params.isEmpty()) builder.append(", request_params=").append(request_params);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (fetch_type != null) builder.append(", fetch_type=").append(fetch_type);
    // Each part starts with ", ", and replacing the first two characters turns ",
    // fetch_type=SECTION_NEXT_PAGE_FETCH_TYPE_AUTO" into
    // "SectionNextPageInfo{fetch_type=SECTION_NEXT_PAGE_FETCH_TYPE_AUTO}". An empty buffer gives
    // "SectionNextPageInfo{}".
    return builder.replace(0, 2, "SectionNextPageInfo{").append('}').toString();
  }

  /**
   * The maps have no setters, so callers put entries into requestParams and pageContext directly.
   */
  public static final class Builder extends Message.Builder<SectionNextPageInfo, Builder> {
    public Boolean hasNextPage;

    public Map<String, String> requestParams;

    public Map<String, String> pageContext;

    public SectionNextPageFetchType fetchType;

    /**
     * Maps start empty rather than null so that decode can merge into them with putAll.
     */
    public Builder() {
      requestParams = Internal.newMutableMap();
      pageContext = Internal.newMutableMap();
    }

    /**
     * Whether the section has next page
     */
    public Builder setHasNextPage(Boolean hasNextPage) {
      this.hasNextPage = hasNextPage;
      return this;
    }

    /**
     * The fetch type
     */
    public Builder setFetchType(SectionNextPageFetchType fetchType) {
      this.fetchType = fetchType;
      return this;
    }

    @Override
    public SectionNextPageInfo build() {
      // The constructor copies the maps, so this builder can still be changed or reused after
      // build.
      return new SectionNextPageInfo(hasNextPage, requestParams, pageContext, fetchType, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SectionNextPageInfo> {
    private final ProtoAdapter<Map<String, String>> requestParamsAdapter;

    private final ProtoAdapter<Map<String, String>> pageContextAdapter;

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SectionNextPageInfo.class);
      requestParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      pageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(SectionNextPageInfo value) {
      // Must equal the bytes that encode writes. A null scalar or an empty map adds nothing, and
      // unknown fields add their stored size.
      return (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next_page) : 0)
          + requestParamsAdapter.encodedSizeWithTag(2, value.request_params)
          + pageContextAdapter.encodedSizeWithTag(3, value.page_context)
          + (value.fetch_type != null ? SectionNextPageFetchType.ADAPTER.encodedSizeWithTag(4, value.fetch_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SectionNextPageInfo value) throws IOException {
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next_page);
      requestParamsAdapter.encodeWithTag(writer, 2, value.request_params);
      pageContextAdapter.encodeWithTag(writer, 3, value.page_context);
      if (value.fetch_type != null) SectionNextPageFetchType.ADAPTER.encodeWithTag(writer, 4, value.fetch_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SectionNextPageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed back to endMessage to close this nested message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setHasNextPage(ProtoAdapter.BOOL.decode(reader)); break;
          // Each map entry arrives as its own tag-2 record, so entries are merged one at a time,
          // and a repeated key keeps the later value.
          case 2: builder.requestParams.putAll(requestParamsAdapter.decode(reader)); break;
          case 3: builder.pageContext.putAll(pageContextAdapter.decode(reader)); break;
          case 4: {
            // A number with no constant, such as 3, makes fromValue return null and the adapter
            // throw. The raw number is then kept as unknown varint field 4, so re-encoding
            // preserves it, while fetch_type keeps its earlier value, or null if there was none.
            try {
              builder.setFetchType(SectionNextPageFetchType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags outside 1 to 4 are read according to their wire encoding and stored, not
            // dropped.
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
    public SectionNextPageInfo redact(SectionNextPageInfo value) {
      // Only unknown fields are removed. No known field is marked redacted, so all four values
      // stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
