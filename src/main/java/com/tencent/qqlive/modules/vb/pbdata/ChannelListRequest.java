/*
 * Wire protobuf message with two optional fields, an INT32 type at tag 1 and a STRING data_key at
 * tag 2, plus any unknown fields read from the wire. The adapter writes present fields in tag
 * order followed by the unknown bytes, and decode fills a ChannelListRequestBuilder before
 * building it. newBuilder and redact go the other way, copying an instance into a builder. The
 * PB_* constants hold a package, service and method name as plain strings that nothing in this
 * class reads.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class ChannelListRequest extends Message<ChannelListRequest, ChannelListRequest.ChannelListRequestBuilder> {
    public static final ProtoAdapter<ChannelListRequest> ADAPTER = new ChannelListRequestAdapter();

    public static final String PB_METHOD_NAME = "getChannelList";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.modules.vb.pbdata";

    public static final String PB_SERVICE_NAME = "ChannelListService";

    /**
     * Default values for absent fields. Neither the constructors nor decode apply them, so a
     * missing tag leaves the field null.
     */
    public static final Integer DEFAULT_TYPE = 0;

    public static final String DEFAULT_DATA_KEY = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    public ChannelListRequest(Integer type, String data_key) {
        // Convenience form with no unknown fields, for requests built locally.
        this(type, data_key, ByteString.EMPTY);
    }

    public ChannelListRequest(Integer type, String data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.data_key = data_key;
    }

    @Override
    public ChannelListRequestBuilder newBuilder() {
        ChannelListRequestBuilder builder = new ChannelListRequestBuilder();
        builder.type = type;
        builder.dataKey = data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelListRequest)) return false;
        ChannelListRequest o = (ChannelListRequest) other;
        // Unknown fields count toward equality along with both known fields, and Internal.equals
        // treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(data_key, o.data_key);
    }

    @Override
    public int hashCode() {
        // A cached hash of 0 means not yet computed, so the mix of unknown fields, type and
        // data_key runs once per instance unless the result is itself 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        // replace(0, 2) swaps the leading ", " for the class name: type=3 alone gives
        // "ChannelListRequest{type=3}", and no fields gives "ChannelListRequest{}".
        return builder.replace(0, 2, "ChannelListRequest{").append('}').toString();
    }

    private static final class ChannelListRequestAdapter extends ProtoAdapter<ChannelListRequest> {
        ChannelListRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListRequest.class);
        }

        @Override
        public int encodedSize(ChannelListRequest value) {
            // Must match encode byte for byte. type=1 gives 1 key byte + 1 varint byte = 2. A
            // negative type takes a 10-byte varint under protobuf INT32 rules, so it gives 11
            // bytes.
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListRequest value) throws IOException {
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            // Unknown fields follow the known ones as their raw bytes, so tags this class does not
            // know about survive a decode followed by an encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListRequest decode(ProtoReader reader) throws IOException {
            ChannelListRequestBuilder builder = new ChannelListRequestBuilder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A tag seen twice keeps its
            // last value, and unrecognised tags are kept as unknown fields.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setType(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setDataKey(ProtoAdapter.STRING.decode(reader)); break;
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
        public ChannelListRequest redact(ChannelListRequest value) {
            // With no nested messages, redact only drops unknown fields; type and data_key pass
            // through unchanged.
            ChannelListRequestBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Has no constructor and no list fields, so both values start null, and build() passes them to
     * the message unchecked.
     */
    public static final class ChannelListRequestBuilder extends Message.Builder<ChannelListRequest, ChannelListRequestBuilder> {
        public Integer type;

        public String dataKey;

        public ChannelListRequestBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        public ChannelListRequestBuilder setDataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        @Override
        public ChannelListRequest build() {
            return new ChannelListRequest(type, dataKey, super.buildUnknownFields());
        }
    }
}
