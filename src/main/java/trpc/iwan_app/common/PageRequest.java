/*
 * Defines a Wire protobuf message with three string-to-string maps, an optional int32, an optional
 * style-version string and a nested ExtraData message. It also defines the message's builder and
 * binary adapter. Messages are immutable and come from the constructors, from
 * PageRequestBuilder.build, or from ProtoAdapter_PageRequest.decode, which fills a fresh builder
 * tag by tag before building. newBuilder copies a message back into a builder, and redact uses
 * that to return a copy with ExtraData redacted and unknown fields dropped. encodedSize and encode
 * visit tags 1 to 6 in the same order and must be changed together.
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

public final class PageRequest extends Message<PageRequest, PageRequest.PageRequestBuilder> {
    /**
     * The shared adapter that every constructor call passes to the superclass; its decode is the
     * path by which received bytes become a PageRequest.
     */
    public static final ProtoAdapter<PageRequest> ADAPTER = new ProtoAdapter_PageRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied on decode: when tag 3 is absent, has_cache stays null, so any default must be
     * substituted by whoever reads the field.
     */
    public static final Integer DEFAULT_HAS_CACHE = 0;

    public static final String DEFAULT_STYLE_VERSION = "";

    /**
     * The map fields are never null on an instance, because the constructor stores an immutable
     * copy; an empty map encodes to nothing.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_params;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    /**
     * Boxed so that null can mean absent. A null value is neither encoded nor printed, while a
     * present 0 is encoded.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer has_cache;

    /**
     * 页面的样式版本号
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String style_version;

    /**
     * Nested message written by its own adapter under tag 5; it is the only field that redact
     * descends into.
     */
    @WireField(
            tag = 5,
            adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> request_context;

    /**
     * Form for messages without unknown fields; it passes ByteString.EMPTY.
     */
    public PageRequest(Map<String, String> page_params, Map<String, String> page_context,
                       Integer has_cache, String style_version, ExtraData extra_data,
                       Map<String, String> request_context) {
        this(page_params, page_context, has_cache, style_version, extra_data, request_context, ByteString.EMPTY);
    }

    /**
     * All three maps go through Internal.immutableCopyOf, so later changes to the caller's or a
     * builder's maps do not show through this message.
     */
    public PageRequest(Map<String, String> page_params, Map<String, String> page_context,
                       Integer has_cache, String style_version, ExtraData extra_data,
                       Map<String, String> request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.has_cache = has_cache;
        this.style_version = style_version;
        this.extra_data = extra_data;
        this.request_context = Internal.immutableCopyOf("request_context", request_context);
    }

    @Override
    public PageRequestBuilder newBuilder() {
        PageRequestBuilder builder = new PageRequestBuilder();
        builder.pageParams = Internal.copyOf("page_params", page_params);
        builder.pageContext = Internal.copyOf("page_context", page_context);
        builder.hasCache = has_cache;
        builder.styleVersion = style_version;
        builder.extraData = extra_data;
        builder.requestContext = Internal.copyOf("request_context", request_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageRequest)) return false;
        PageRequest o = (PageRequest)other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && page_params.equals(o.page_params)
                && page_context.equals(o.page_context)
                && Internal.equals(has_cache, o.has_cache)
                && Internal.equals(style_version, o.style_version)
                && Internal.equals(extra_data, o.extra_data)
                && request_context.equals(o.request_context);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the superclass hashCode field, where 0 means not yet
        // computed. Starting from the unknown-fields hash, the six fields are folded in tag order
        // as result * 37 + fieldHash, using 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + page_params.hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (has_cache != null ? has_cache.hashCode() : 0);
            result = result * 37 + (style_version != null ? style_version.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + request_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Present fields are appended with a leading ", ", skipping empty maps and nulls, and
        // replace then swaps the first two characters for PageRequest{. For example, has_cache=1
        // alone gives PageRequest{has_cache=1}. An empty message gives PageRequest{} because
        // replace clamps its end to the empty length.
        StringBuilder builder = new StringBuilder();
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (has_cache != null) builder.append(", has_cache=").append(has_cache);
        if (style_version != null) builder.append(", style_version=").append(style_version);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (!request_context.isEmpty()) builder.append(", request_context=").append(request_context);
        return builder.replace(0, 2, "PageRequest{").append('}').toString();
    }

    /**
     * Starts with three empty mutable maps, which decode and callers fill directly because these
     * maps have no setters. The scalar fields and extraData start null, which means absent.
     */
    public static final class PageRequestBuilder extends Message.Builder<PageRequest, PageRequestBuilder> {
        public Map<String, String> pageParams;

        public Map<String, String> pageContext;

        public Integer hasCache;

        public String styleVersion;

        public ExtraData extraData;

        public Map<String, String> requestContext;

        public PageRequestBuilder() {
            pageParams = Internal.newMutableMap();
            pageContext = Internal.newMutableMap();
            requestContext = Internal.newMutableMap();
        }

        @Override
        public PageRequest build() {
            // The constructor copies the maps, so this builder can be changed or reused after
            // build without affecting the returned message.
            return new PageRequest(pageParams, pageContext, hasCache, styleVersion, extraData, requestContext,
                    super.buildUnknownFields());
        }

        public PageRequestBuilder setExtraData(ExtraData extraData) {
            this.extraData = extraData;
            return this;
        }

        public PageRequestBuilder setHasCache(Integer hasCache) {
            this.hasCache = hasCache;
            return this;
        }

        public PageRequestBuilder setStyleVersion(String styleVersion) {
            this.styleVersion = styleVersion;
            return this;
        }
    }

    private static final class ProtoAdapter_PageRequest extends ProtoAdapter<PageRequest> {
        /**
         * One map adapter per map field; each reads or writes individual entries under the tag it
         * is given.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        ProtoAdapter_PageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PageRequest.class);
        }

        @Override
        public int encodedSize(PageRequest value) {
            // Must equal the bytes encode writes, so it mirrors encode term by term. Maps always
            // contribute, zero when empty; optional fields contribute only when non-null; unknown
            // fields add their raw size.
            return page_params.encodedSizeWithTag(1, value.page_params)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + (value.has_cache != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.has_cache) : 0)
                    + (value.style_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.style_version) : 0)
                    + (value.extra_data != null ? trpc.iwan_app.common.ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_data) : 0)
                    + request_context.encodedSizeWithTag(6, value.request_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageRequest value) throws IOException {
            // Writes tags in ascending order, leaving out null fields, then appends the captured
            // unknown-field bytes unchanged.
            page_params.encodeWithTag(writer, 1, value.page_params);
            page_context.encodeWithTag(writer, 2, value.page_context);
            if (value.has_cache != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.has_cache);
            if (value.style_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.style_version);
            if (value.extra_data != null) trpc.iwan_app.common.ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_data);
            request_context.encodeWithTag(writer, 6, value.request_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PageRequest decode(ProtoReader reader) throws IOException {
            PageRequestBuilder builder = new PageRequestBuilder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's length-delimited body.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A map arrives as one tag-1 record per entry, so each decoded entry is merged
                    // with putAll, and a repeated key keeps the value read last; tags 2 and 6 work
                    // the same way.
                    case 1: builder.pageParams.putAll(page_params.decode(reader)); break;
                    case 2: builder.pageContext.putAll(page_context.decode(reader)); break;
                    // A repeated scalar tag overwrites the earlier value through its setter.
                    case 3: builder.setHasCache(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.setStyleVersion(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setExtraData(trpc.iwan_app.common.ExtraData.ADAPTER.decode(reader)); break;
                    case 6: builder.requestContext.putAll(request_context.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read according to their wire encoding and retained
                        // as unknown fields, which encode writes back out.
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
        public PageRequest redact(PageRequest value) {
            // Only ExtraData is redacted recursively; the maps, has_cache and style_version are
            // kept as they are, and unknown fields are cleared.
            PageRequestBuilder builder = value.newBuilder();
            if (builder.extraData != null) builder.extraData = trpc.iwan_app.common.ExtraData.ADAPTER.redact(builder.extraData);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
