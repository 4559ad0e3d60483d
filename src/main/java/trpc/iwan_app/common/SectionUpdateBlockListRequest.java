/*
 * Wire protobuf message holding two string-to-string maps plus any unrecognised fields read from
 * the wire. RequestAdapter writes the maps as tags 1 and 2 and then the kept unknown bytes.
 * Decoding fills a fresh Builder and calls build. The maps are copied on the way into a message
 * and again on the way out to a builder, so a message and a builder never share a mutable map.
 */
package trpc.iwan_app.common;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

public final class SectionUpdateBlockListRequest extends Message<SectionUpdateBlockListRequest, SectionUpdateBlockListRequest.Builder> {
    /**
     * Codec for this type, assigned in the static block; every constructor hands it to Message,
     * which serialises through it.
     */
    public static final ProtoAdapter<SectionUpdateBlockListRequest> ADAPTER;

    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> request_params;
    /**
     * Tag 2, same string-to-string shape as request_params; a decoded message with no tag-2
     * records holds an empty map here, not null.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public SectionUpdateBlockListRequest(Map<String, String> request_params, Map<String, String> page_context) {
        this(request_params, page_context, ByteString.EMPTY);
    }

    public SectionUpdateBlockListRequest(Map<String, String> request_params, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Takes an unmodifiable copy, so later edits to the caller's or builder's map cannot
        // change this message.
        this.request_params = Internal.immutableCopyOf("request_params", request_params);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SectionUpdateBlockListRequest)) {
            return false;
        } else {
            SectionUpdateBlockListRequest o = (SectionUpdateBlockListRequest)other;
            // Unknown fields take part too, so equal maps with different unrecognised bytes still
            // compare unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.request_params.equals(o.request_params) && this.page_context.equals(o.page_context);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed; a hash that
        // truly is 0 is recomputed on each call. Example: part hashes 1, 2 and 3 give
        // (1*37+2)*37+3 = 1446.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.request_params.hashCode();
            result = result * 37 + this.page_context.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-empty map adds a piece starting with ", "; empty maps are left out of the text.
        if (!this.request_params.isEmpty()) {
            builder.append(", request_params=").append(this.request_params);
        }

        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=").append(this.page_context);
        }

        // Replaces the leading ", " of the first piece with the class name and brace; with both
        // maps empty, StringBuilder clamps the range and the text is
        // SectionUpdateBlockListRequest{}.
        return builder.replace(0, 2, "SectionUpdateBlockListRequest{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_params = Internal.copyOf("request_params", this.request_params);
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    static {
        ADAPTER = new RequestAdapter();
    }

    private static final class RequestAdapter extends ProtoAdapter<SectionUpdateBlockListRequest> {
        private final ProtoAdapter<Map<String, String>> requestParamsAdapter;
        private final ProtoAdapter<Map<String, String>> pageContextAdapter;

        RequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SectionUpdateBlockListRequest.class);
            this.requestParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
            this.pageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        public int encodedSize(SectionUpdateBlockListRequest value) {
            // Must count exactly the bytes encode writes, because the size becomes the length
            // prefix when this message is nested; an empty map adds 0.
            return this.requestParamsAdapter.encodedSizeWithTag(1, value.request_params) + this.pageContextAdapter.encodedSizeWithTag(2, value.page_context) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SectionUpdateBlockListRequest value) throws IOException {
            this.requestParamsAdapter.encodeWithTag(writer, 1, value.request_params);
            this.pageContextAdapter.encodeWithTag(writer, 2, value.page_context);
            // Unknown fields are re-emitted after the known ones, so a decode-then-encode round
            // trip keeps fields this schema does not define.
            writer.writeBytes(value.unknownFields());
        }

        public SectionUpdateBlockListRequest decode(ProtoReader reader) throws IOException {
            SectionUpdateBlockListRequest.Builder builder = new SectionUpdateBlockListRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                // Returns -1 once this message's bytes are used up, and the message is then closed
                // with the token from beginMessage.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // Each tag-1 record carries one map entry, and putAll merges them in
                        // arrival order, so a key seen twice keeps its later value.
                        builder.request_params.putAll(this.requestParamsAdapter.decode(reader));
                        break;
                    case 2:
                        builder.page_context.putAll(this.pageContextAdapter.decode(reader));
                        break;
                    default:
                        // Any other tag is read in its own wire encoding and kept as an unknown
                        // field rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SectionUpdateBlockListRequest redact(SectionUpdateBlockListRequest value) {
            SectionUpdateBlockListRequest.Builder builder = value.newBuilder();
            // Neither map is redacted; only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SectionUpdateBlockListRequest, SectionUpdateBlockListRequest.Builder> {
        public Map<String, String> request_params;
        public Map<String, String> page_context;

        public Builder() {
            // Both maps start empty and mutable, which decode relies on when it calls putAll.
            this.request_params = Internal.newMutableMap();
            this.page_context = Internal.newMutableMap();
        }

        public SectionUpdateBlockListRequest build() {
            return new SectionUpdateBlockListRequest(this.request_params, this.page_context, this.buildUnknownFields());
        }
    }
}
