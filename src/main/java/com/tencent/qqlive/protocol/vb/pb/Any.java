/*
 * Models a protobuf message with two optional fields: a type URL string under tag 1 and raw bytes
 * under tag 2, plus any unknown fields read from the wire. The nested adapter turns instances into
 * bytes and back, and the builder collects field values while decoding or editing. The finished
 * message is immutable, and newBuilder copies its state back into a builder for changes.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Holds serialized message bytes together with a URL that names their type.
 */
public final class Any extends Message<Any, Any.AnyBuilder> {
    public static final ProtoAdapter<Any> ADAPTER;
    public static final ByteString DEFAULT_VALUE;
    public static final String DEFAULT_TYPE_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String type_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString value;

    public Any(String type_url, ByteString value) {
        // Starts with no unknown fields, so encoding writes only the two declared fields.
        this(type_url, value, ByteString.EMPTY);
    }

    public Any(String type_url, ByteString value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type_url = type_url;
        this.value = value;
    }

    @Override
    public AnyBuilder newBuilder() {
        AnyBuilder builder = new AnyBuilder();
        builder.typeUrl = type_url;
        builder.value = value;
        // Unknown fields are copied as well, so a message rebuilt through newBuilder still carries
        // them when encoded again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Any)) return false;
        Any o = (Any) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(type_url, o.type_url) && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and zero means not yet computed. A hash
        // that really works out to zero is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each null field adds zero before the next multiply by 37.
            result = result * 37 + (type_url != null ? type_url.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type_url != null) builder.append(", type_url=").append(type_url);
        if (value != null) builder.append(", value=").append(value);
        // Each present field adds a leading ", ", and replacing the first two characters turns
        // that into "Any{". For example, type_url "t" alone gives ", type_url=t" and then
        // "Any{type_url=t}". With both fields null the builder is empty and the result is "Any{}".
        return builder.replace(0, 2, "Any{").append('}').toString();
    }

    private static final class AnyAdapter extends ProtoAdapter<Any> {
        AnyAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Any.class);
        }

        @Override
        public int encodedSize(Any value) {
            // Must match what encode writes. Null fields count nothing, and unknown fields count
            // their raw byte length.
            return (value.type_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type_url) : 0)
                + (value.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.value) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Any value) throws IOException {
            if (value.type_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type_url);
            if (value.value != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.value);
            // Unknown fields are written after the known ones, as the raw bytes kept during
            // decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Any decode(ProtoReader reader) throws IOException {
            AnyBuilder builder = new AnyBuilder();
            // nextTag returns -1 once the current message ends. endMessage closes the scope opened
            // here.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setTypeUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setValue(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // Fields with other tags are read by wire type and kept as unknown fields
                        // rather than dropped, so re-encoding preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Any redact(Any value) {
            AnyBuilder builder = value.newBuilder();
            // Redaction only strips unknown fields. Both declared fields stay as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class AnyBuilder extends Message.Builder<Any, AnyBuilder> {
        public String typeUrl;

        public ByteString value;

        public AnyBuilder setTypeUrl(String type_url) {
            this.typeUrl = type_url;
            return this;
        }

        public AnyBuilder setValue(ByteString value) {
            this.value = value;
            return this;
        }

        @Override
        public Any build() {
            // Fields never set stay null, and encode then leaves them out.
            return new Any(typeUrl, value, super.buildUnknownFields());
        }
    }

    static {
        // ADAPTER is assigned here and passed to the superclass by every constructor.
        ADAPTER = new AnyAdapter();
        DEFAULT_VALUE = ByteString.EMPTY;
    }
}
