/*
 * Defines the request header as a Wire protobuf message with eleven optional fields: four plain
 * integers, three byte strings, a string-to-bytes map and two more integers. The nested adapter
 * turns bytes into this message by filling a Builder field by field and calling build(). It turns
 * the message back into bytes by writing each non-null field under its tag, followed by any
 * unknown fields it kept. newBuilder() and Builder.build() copy values between the snake_case
 * message fields and the camelCase builder fields, so a change to the field set has to be made in
 * the constructor, newBuilder, equals, hashCode, toString, decode, encode, encodedSize and build
 * together.
 */
package com.tencent.trpc.proto.standard.common;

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

public final class RequestProtocol extends Message<RequestProtocol, RequestProtocol.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * The single adapter instance that the constructor passes to the Message superclass. It is
     * used to serialize, parse and measure every RequestProtocol.
     */
    public static final ProtoAdapter<RequestProtocol> ADAPTER = new RequestProtocolAdapter();

    /**
     * These proto3-style zero and empty defaults are never assigned by the constructor or the
     * Builder. A field left null stays null, and encode skips it.
     */
    public static final Integer DEFAULT_VERSION = 0;

    public static final Integer DEFAULT_CALL_TYPE = 0;

    public static final Integer DEFAULT_REQUEST_ID = 0;

    public static final Integer DEFAULT_TIMEOUT = 0;

    public static final ByteString DEFAULT_CALLER = ByteString.EMPTY;

    public static final ByteString DEFAULT_CALLEE = ByteString.EMPTY;

    public static final ByteString DEFAULT_FUNC = ByteString.EMPTY;

    public static final Integer DEFAULT_MESSAGE_TYPE = 0;

    public static final Integer DEFAULT_CONTENT_TYPE = 0;

    public static final Integer DEFAULT_CONTENT_ENCODING = 0;

    /**
     * Every UINT32 field is held in a Java Integer, so wire values above 2147483647 read back as
     * negative numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer version;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer call_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer request_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer timeout;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString caller;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString callee;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString func;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer message_type;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, ByteString> trans_info;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_type;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_encoding;

    public RequestProtocol(Integer version, Integer call_type, Integer request_id,
                           Integer timeout, ByteString caller,
                           ByteString callee, ByteString func,
                           Integer message_type, Map<String, ByteString> trans_info,
                           Integer content_type, Integer content_encoding) {
        this(version, call_type, request_id, timeout, caller, callee, func, message_type, trans_info, content_type, content_encoding, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(). unknownFields holds the raw bytes of tags this
     * class does not model, so that they survive a decode-then-encode round trip.
     */
    public RequestProtocol(Integer version, Integer call_type, Integer request_id, Integer timeout, ByteString caller, ByteString callee, ByteString func, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.call_type = call_type;
        this.request_id = request_id;
        this.timeout = timeout;
        this.caller = caller;
        this.callee = callee;
        this.func = func;
        this.message_type = message_type;
        // Copying makes the message independent of the map it was given. The builder's mutable map
        // can then be reused or changed after build() without affecting this instance.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
        this.content_type = content_type;
        this.content_encoding = content_encoding;
    }

    /**
     * Returns a builder preloaded with this message's values, so a caller can change a few fields
     * and build a new message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.callType = call_type;
        builder.requestId = request_id;
        builder.timeout = timeout;
        builder.caller = caller;
        builder.callee = callee;
        builder.func = func;
        builder.messageType = message_type;
        // The builder gets its own mutable copy, because the message's map is immutable and
        // decode-style putAll calls must not reach it.
        builder.transInfo = Internal.copyOf("trans_info", trans_info);
        builder.contentType = content_type;
        builder.contentEncoding = content_encoding;
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestProtocol)) return false;
        RequestProtocol o = (RequestProtocol)other;
        // Unknown fields count toward equality. Two messages with the same known fields differ if
        // one carried extra tags on the wire.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(version, o.version)
                && Internal.equals(call_type, o.call_type)
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(timeout, o.timeout)
                && Internal.equals(caller, o.caller)
                && Internal.equals(callee, o.callee)
                && Internal.equals(func, o.func)
                && Internal.equals(message_type, o.message_type)
                && trans_info.equals(o.trans_info)
                && Internal.equals(content_type, o.content_type)
                && Internal.equals(content_encoding, o.content_encoding);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message. 0 means "not yet
        // computed", so a message whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 for a null field. For
            // example, starting from unknown-field hash h with version 1 gives h*37+1.
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (call_type != null ? call_type.hashCode() : 0);
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
            result = result * 37 + (caller != null ? caller.hashCode() : 0);
            result = result * 37 + (callee != null ? callee.hashCode() : 0);
            result = result * 37 + (func != null ? func.hashCode() : 0);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + trans_info.hashCode();
            result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
            result = result * 37 + (content_encoding != null ? content_encoding.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". Null fields and an empty map are
        // left out.
        if (version != null) builder.append(", version=").append(version);
        if (call_type != null) builder.append(", call_type=").append(call_type);
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (timeout != null) builder.append(", timeout=").append(timeout);
        if (caller != null) builder.append(", caller=").append(caller);
        if (callee != null) builder.append(", callee=").append(callee);
        if (func != null) builder.append(", func=").append(func);
        if (message_type != null) builder.append(", message_type=").append(message_type);
        if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
        if (content_type != null) builder.append(", content_type=").append(content_type);
        if (content_encoding != null) builder.append(", content_encoding=").append(content_encoding);
        // Replaces the first two characters, the leading ", ", with the class prefix. With every
        // field null and an empty map, the buffer is empty, replace clips the range to length 0
        // and the result is "RequestProtocol{}".
        return builder.replace(0, 2, "RequestProtocol{").append('}').toString();
    }

    /**
     * Wire codec for RequestProtocol, using LENGTH_DELIMITED encoding as nested messages do.
     */
    private static final class RequestProtocolAdapter extends ProtoAdapter<RequestProtocol> {
        /**
         * Map fields are written as repeated tag-9 entries, each holding one string key and one
         * bytes value.
         */
        private final ProtoAdapter<Map<String, ByteString>> transInfoAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        RequestProtocolAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestProtocol.class);
        }

        @Override
        public RequestProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message's bytes. A scalar tag that appears
            // twice leaves the last value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setVersion(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.setCallType(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.setRequestId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.setTimeout(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.setCaller(ProtoAdapter.BYTES.decode(reader)); break;
                    case 6: builder.setCallee(ProtoAdapter.BYTES.decode(reader)); break;
                    case 7: builder.setFunc(ProtoAdapter.BYTES.decode(reader)); break;
                    case 8: builder.setMessageType(ProtoAdapter.UINT32.decode(reader)); break;
                    // Each tag-9 record carries a single map entry and is merged into the
                    // builder's map. A later entry with the same key overwrites the earlier one.
                    case 9: builder.transInfo.putAll(transInfoAdapter.decode(reader)); break;
                    case 10: builder.setContentType(ProtoAdapter.UINT32.decode(reader)); break;
                    case 11: builder.setContentEncoding(ProtoAdapter.UINT32.decode(reader)); break;
                    // Tags 12 and above, or any other tag not listed, are read with the raw
                    // adapter for their wire type and kept as unknown fields instead of being
                    // dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() passes the map through the constructor, which makes the immutable copy.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, RequestProtocol value) throws IOException {
            if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.version);
            if (value.call_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.call_type);
            if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
            if (value.timeout != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout);
            if (value.caller != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.caller);
            if (value.callee != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.callee);
            if (value.func != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.func);
            if (value.message_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.message_type);
            // No null check here, because the map is never null in a built message. An empty map
            // writes no entries.
            transInfoAdapter.encodeWithTag(writer, 9, value.trans_info);
            if (value.content_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.content_type);
            if (value.content_encoding != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.content_encoding);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(RequestProtocol value) {
            return (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.version) : 0)
                    + (value.call_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.call_type) : 0)
                    + (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
                    + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.timeout) : 0)
                    + (value.caller != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.caller) : 0)
                    + (value.callee != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.callee) : 0)
                    + (value.func != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.func) : 0)
                    + (value.message_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.message_type) : 0)
                    + transInfoAdapter.encodedSizeWithTag(9, value.trans_info)
                    + (value.content_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.content_type) : 0)
                    + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.content_encoding) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public RequestProtocol redact(RequestProtocol value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of RequestProtocol with public fields and chaining setters. It is not
     * shared between threads by this code, and each build() produces a new immutable message.
     */
    public static final class Builder extends Message.Builder<RequestProtocol, Builder> {
        public Integer version;

        public Integer callType;

        public Integer requestId;

        public Integer timeout;

        public ByteString caller;

        public ByteString callee;

        public ByteString func;

        public Integer messageType;

        public Map<String, ByteString> transInfo;

        public Integer contentType;

        public Integer contentEncoding;

        /**
         * The map starts as an empty mutable map so that decode can putAll entries into it without
         * a null check.
         */
        public Builder() {
            transInfo = Internal.newMutableMap();
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public Builder setCallType(Integer callType) {
            this.callType = callType;
            return this;
        }

        public Builder setRequestId(Integer requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCaller(ByteString caller) {
            this.caller = caller;
            return this;
        }

        public Builder setCallee(ByteString callee) {
            this.callee = callee;
            return this;
        }

        public Builder setFunc(ByteString func) {
            this.func = func;
            return this;
        }

        public Builder setMessageType(Integer messageType) {
            this.messageType = messageType;
            return this;
        }

        /**
         * Rejects a null map or null keys and values up front. It stores the caller's map itself;
         * build() later detaches the message from it by copying.
         */
        public Builder setTransInfo(Map<String, ByteString> transInfo) {
            Internal.checkElementsNotNull(transInfo);
            this.transInfo = transInfo;
            return this;
        }

        public Builder setContentType(Integer contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setContentEncoding(Integer contentEncoding) {
            this.contentEncoding = contentEncoding;
            return this;
        }

        @Override
        public RequestProtocol build() {
            return new RequestProtocol(version, callType, requestId, timeout, caller, callee, func, messageType, transInfo, contentType, contentEncoding, super.buildUnknownFields());
        }
    }
}
