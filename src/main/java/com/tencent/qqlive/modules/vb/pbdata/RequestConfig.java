/*
 * Immutable protobuf message with an INT32 at tag 1, a string-to-string map at tag 2 and a string
 * at tag 3, built through the nested Builder and serialized by ADAPTER. The map is the part that
 * behaves differently: the constructor stores an immutable copy, newBuilder hands out a mutable
 * copy, and the adapter uses a map adapter that writes and reads one tag-2 record per entry.
 * Decoding fills a Builder, merges each tag-2 record into its map and finishes with build.
 * Unrecognised tags are carried through to re-encoding.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class RequestConfig extends Message<RequestConfig, RequestConfig.Builder> {

    public static final ProtoAdapter<RequestConfig> ADAPTER = new ProtoAdapter_RequestConfig();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_REQUEST_TYPE = 0;

    public static final String DEFAULT_SUB_DATA_KEY = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer request_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final Map<String, String> pb_request_map;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String sub_data_key;

    public RequestConfig(Integer request_type, Map<String, String> pb_request_map, String sub_data_key) {
        this(request_type, pb_request_map, sub_data_key, ByteString.EMPTY);
    }

    /**
     * The map argument is copied, so later edits to the caller's map, such as the Builder's
     * pbRequestMap, do not reach this message.
     */
    public RequestConfig(Integer request_type, Map<String, String> pb_request_map, String sub_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_type = request_type;
        this.pb_request_map = Internal.immutableCopyOf("pb_request_map", pb_request_map);
        this.sub_data_key = sub_data_key;
    }

    /**
     * Puts the map into a new mutable copy so that editing the builder leaves this message
     * untouched; the scalars and unknown bytes are passed over as they are.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.requestType = this.request_type;
        builder.pbRequestMap = Internal.copyOf("pb_request_map", this.pb_request_map);
        builder.subDataKey = this.sub_data_key;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * The map is compared with Map.equals, so the order of entries does not matter; the unknown
     * bytes and both nullable scalars must also match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RequestConfig)) {
            return false;
        } else {
            RequestConfig o = (RequestConfig)other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.request_type, o.request_type) && this.pb_request_map.equals(o.pb_request_map) && Internal.equals(this.sub_data_key, o.sub_data_key);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field; a computed value of 0 is recomputed on every
        // call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Unlike the two nullable fields, the map hash is mixed in without a null check.
            // Example with unknown hash u, request_type 2, an empty map (hash 0) and sub_data_key
            // null: ((u*37 + 2)*37 + 0)*37 + 0.
            int partial = result * 37;
            int fieldHash = this.request_type != null ? this.request_type.hashCode() : 0;

            result = partial + fieldHash;
            result *= 37;
            result += this.pb_request_map.hashCode();
            result *= 37;
            partial = this.sub_data_key != null ? this.sub_data_key.hashCode() : 0;

            result += partial;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.request_type != null) {
            builder.append(", request_type=").append(this.request_type);
        }

        // An empty map is left out just as a null scalar is, so a message with nothing set prints
        // "RequestConfig{}".
        if (!this.pb_request_map.isEmpty()) {
            builder.append(", pb_request_map=").append(this.pb_request_map);
        }

        if (this.sub_data_key != null) {
            builder.append(", sub_data_key=").append(this.sub_data_key);
        }

        return builder.replace(0, 2, "RequestConfig{").append('}').toString();
    }

    private static final class ProtoAdapter_RequestConfig extends ProtoAdapter<RequestConfig> {
        /**
         * Created once per adapter; each map entry is encoded as its own length-delimited record
         * under the field tag, holding the key and value as a small nested message.
         */
        private final ProtoAdapter<Map<String, String>> pb_request_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_RequestConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestConfig.class);
        }

        /**
         * Must match what encode writes exactly: the map term has no null guard and is zero for an
         * empty map, because no entry records are written for it.
         */
        @Override
        public int encodedSize(RequestConfig value) {
            return (value.request_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_type) : 0) + this.pb_request_map.encodedSizeWithTag(2, value.pb_request_map) + (value.sub_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_data_key) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestConfig value) throws IOException {
            if (value.request_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_type);
            }

            // Written without a null check; an empty map produces no bytes.
            this.pb_request_map.encodeWithTag(writer, 2, value.pb_request_map);
            if (value.sub_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_data_key);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestConfig decode(ProtoReader reader) throws IOException {
            RequestConfig.Builder builder = new RequestConfig.Builder();
            // The token must be passed back to endMessage after the loop.
            long token = reader.beginMessage();

            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setRequestType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record decodes to a one-entry map that is merged in, so
                        // entries build up across records, and a repeated key keeps the later
                        // value: records {a:1} then {a:2} leave {a:2}.
                        builder.pbRequestMap.putAll(this.pb_request_map.decode(reader));
                        break;
                    case 3:
                        builder.setSubDataKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Unrecognised tags are read raw by their wire encoding and kept on the
                    // builder, so encode can write them back.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Removes only the unknown fields; the map and both scalars are kept.
         */
        @Override
        public RequestConfig redact(RequestConfig value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Starts with an empty mutable map and has no setter for it, so callers add entries to
     * pbRequestMap directly.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RequestConfig, Builder> {
        public Integer requestType;
        public Map<String, String> pbRequestMap;
        public String subDataKey;

        public Builder() {
            this.pbRequestMap = Internal.newMutableMap();
        }

        public Builder setRequestType(Integer requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setSubDataKey(String subDataKey) {
            this.subDataKey = subDataKey;
            return this;
        }

        /**
         * The constructor copies the map, so the builder can keep being changed or reused without
         * affecting messages already built.
         */
        @Override
        public RequestConfig build() {
            return new RequestConfig(this.requestType, pbRequestMap, this.subDataKey, super.buildUnknownFields());
        }
    }
}
