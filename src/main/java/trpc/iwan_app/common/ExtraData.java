/*
 * Wraps a single protobuf map from int32 keys to Any values, tag 1, as a Wire message. Decoding
 * fills a Builder's map entry by entry and then builds the message. Encoding writes every entry
 * and then the preserved unknown fields, and encodedSize adds the same two terms. Redaction
 * redacts every Any value through its adapter and drops unknown fields.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import com.tencent.qqlive.protocol.vb.pb.Any;

import okio.ByteString;

import java.io.IOException;
import java.util.Map;

public final class ExtraData extends Message<ExtraData, ExtraData.Builder> {
    public static final ProtoAdapter<ExtraData> ADAPTER = new Adapter();
    private static final long serialVersionUID = 0L;
    /**
     * Each entry travels as its own tag-1 record, and decode merges them, so for a repeated key
     * the last one read wins.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.vb.pb.Any#ADAPTER"
    )
    public final Map<Integer, Any> data;

    public ExtraData(Map<Integer, Any> data) {
        this(data, ByteString.EMPTY);
    }

    /**
     * The map is stored through Wire's immutable-copy helper, so later changes to the caller's map
     * do not show here.
     */
    public ExtraData(Map<Integer, Any> data, ByteString unknown_fields) {
        super(ADAPTER, unknown_fields);
        this.data = Internal.immutableCopyOf("data", data);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraData)) return false;
        ExtraData o = (ExtraData) other;
        return unknownFields().equals(o.unknownFields())
                && data.equals(o.data);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. The value is
        // the unknown-fields hash times 37 plus the map's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data = Internal.copyOf("data", this.data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!data.isEmpty()) builder.append(", data=").append(data);
        // Drops the leading ", " written before the data; an empty map gives ExtraData{}.
        return builder.replace(0, 2, "ExtraData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExtraData, Builder> {
        public Map<Integer, Any> data;

        public Builder() {
            // Starts as an empty mutable map, so decode can putAll into it and build always
            // receives a non-null map.
            this.data = Internal.newMutableMap();
        }

        @Override
        public ExtraData build() {
            return new ExtraData(data, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<ExtraData> {
        private final ProtoAdapter<Map<Integer, Any>> dataAdapter;

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraData.class);
            // Keys use the plain int32 varint encoding, so a negative key takes ten bytes on the
            // wire.
            dataAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);
        }

        @Override
        public ExtraData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int nextTag;
            while ((nextTag = reader.nextTag()) != -1) {
                switch (nextTag) {
                    case 1:
                        builder.data.putAll(dataAdapter.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are kept as unknown fields, and encode writes them
                        // back after the map.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(nextTag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraData value) throws IOException {
            dataAdapter.encodeWithTag(writer, 1, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ExtraData value) {
            return dataAdapter.encodedSizeWithTag(1, value.data) +
                    value.unknownFields().size();
        }

        @Override
        public ExtraData redact(ExtraData value) {
            Builder builder = value.newBuilder();
            // Replaces each value in the builder's own mutable copy with its redacted form and
            // leaves the keys as they are.
            Internal.redactElements(builder.data, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
