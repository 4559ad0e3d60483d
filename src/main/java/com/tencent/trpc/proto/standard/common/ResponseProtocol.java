/*
 * Defines the protobuf response header message for the standard protocol as an immutable value
 * with ten optional fields on tags 1 to 10, one of them a string-to-bytes map. Callers fill a
 * Builder and call build(), or call newBuilder() on an existing message to get an editable copy.
 * The nested adapter writes the fields in ascending tag order and skips null ones. It decodes by
 * reading each tag into a fresh Builder and keeps any unrecognised tag as an unknown field, so a
 * decode followed by an encode writes those bytes out again. The hash code is cached in the
 * inherited hashCode field after the first computation.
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

public final class ResponseProtocol extends Message<ResponseProtocol, ResponseProtocol.Builder> {
    /**
     * Each instance hands this adapter to its superclass constructor, so every instance encodes
     * and decodes through the same object.
     */
    public static final ProtoAdapter<ResponseProtocol> ADAPTER = new ResponseProtocolAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors, the builder and the adapter leave absent fields as null and never put
     * these defaults in their place, so a reader that wants the protobuf default for a missing
     * field has to apply it itself.
     */
    public static final Integer DEFAULT_VERSION = 0;

    public static final Integer DEFAULT_CALL_TYPE = 0;

    public static final Integer DEFAULT_REQUEST_ID = 0;

    public static final Integer DEFAULT_RET = 0;

    public static final Integer DEFAULT_FUNC_RET = 0;

    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;

    public static final Integer DEFAULT_MESSAGE_TYPE = 0;

    public static final Integer DEFAULT_CONTENT_TYPE = 0;

    public static final Integer DEFAULT_CONTENT_ENCODING = 0;

    /**
     * UINT32 values are held in a signed Integer, so an unsigned value above 2147483647 shows up
     * as negative in Java while it still encodes with its unsigned meaning.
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

    /**
     * INT32 uses plain varint encoding, so a negative value takes ten bytes on the wire.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ret;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer func_ret;

    /**
     * Kept as raw bytes rather than a String, so no character set is applied when reading or
     * writing.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString error_msg;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer message_type;

    /**
     * Must never be null: equals, hashCode and toString dereference it without a check. On the
     * wire each map entry is written as its own tag-8 record.
     */
    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final Map<String, ByteString> trans_info;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_type;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_encoding;

    /**
     * Same as the full constructor, but with no unknown fields, for messages built directly in
     * code.
     */
    public ResponseProtocol(Integer version, Integer call_type, Integer request_id, Integer ret,
                            Integer func_ret, ByteString error_msg, Integer message_type,
                            Map<String, ByteString> trans_info, Integer content_type,
                            Integer content_encoding) {
        this(version, call_type, request_id, ret, func_ret, error_msg, message_type, trans_info, content_type, content_encoding, ByteString.EMPTY);
    }

    public ResponseProtocol(Integer version, Integer call_type, Integer request_id, Integer ret,
                            Integer func_ret, ByteString error_msg, Integer message_type,
                            Map<String, ByteString> trans_info, Integer content_type,
                            Integer content_encoding, ByteString unknownFields) {
        // The superclass stores the unknown fields, which unknownFields() returns and encode
        // writes after the known fields.
        super(ADAPTER, unknownFields);
        this.version = version;
        this.call_type = call_type;
        this.request_id = request_id;
        this.ret = ret;
        this.func_ret = func_ret;
        this.error_msg = error_msg;
        this.message_type = message_type;
        // Copies into an immutable map, so later changes to the caller's map or to a builder's map
        // cannot alter this message.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
        this.content_type = content_type;
        this.content_encoding = content_encoding;
    }
/**
 * Copies the map into a new mutable map, because the message's own map is immutable and edits
 * through the builder would fail. Unknown fields are carried over, so rebuilding without changes
 * gives an equal message.
 */
@Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.callType = call_type;
        builder.requestId = request_id;
        builder.ret = ret;
        builder.funcRet = func_ret;
        builder.errorMsg = error_msg;
        builder.messageType = message_type;
        builder.transInfo = Internal.copyOf("trans_info", trans_info);
        builder.contentType = content_type;
        builder.contentEncoding = content_encoding;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
@Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseProtocol)) return false;
        ResponseProtocol o = (ResponseProtocol) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(version, o.version)
                && Internal.equals(call_type, o.call_type)
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(ret, o.ret)
                && Internal.equals(func_ret, o.func_ret)
                && Internal.equals(error_msg, o.error_msg)
                && Internal.equals(message_type, o.message_type)
                && trans_info.equals(o.trans_info)
                && Internal.equals(content_type, o.content_type)
                && Internal.equals(content_encoding, o.content_encoding);
    }
@Override
    public int hashCode() {
        // Zero means the hash has not been computed yet. A message whose real hash happens to be 0
        // is recomputed on every call, which gives the same result each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters and a null field adds 0.
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (call_type != null ? call_type.hashCode() : 0);
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (ret != null ? ret.hashCode() : 0);
            result = result * 37 + (func_ret != null ? func_ret.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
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
        // Every appended part starts with ", ". The final replace turns the first two characters
        // into the prefix: with only version=1 and ret=0 set, ", version=1, ret=0" becomes
        // "ResponseProtocol{version=1, ret=0}". With nothing set, the replace on an empty buffer
        // gives "ResponseProtocol{}".
        if (version != null) builder.append(", version=").append(version);
        if (call_type != null) builder.append(", call_type=").append(call_type);
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (ret != null) builder.append(", ret=").append(ret);
        if (func_ret != null) builder.append(", func_ret=").append(func_ret);
        if (error_msg != null) builder.append(", error_msg=").append(error_msg);
        if (message_type != null) builder.append(", message_type=").append(message_type);
        if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
        if (content_type != null) builder.append(", content_type=").append(content_type);
        if (content_encoding != null) builder.append(", content_encoding=").append(content_encoding);
        return builder.replace(0, 2, "ResponseProtocol{").append('}').toString();
    }

    /**
     * Mutable collector for a ResponseProtocol. The public fields can be assigned directly, and
     * the setters do the same assignment but return the builder for chaining. The map has no
     * setter; callers add entries to transInfo itself.
     */
    public static final class Builder extends Message.Builder<ResponseProtocol, Builder> {
        public Integer version;

        public Integer callType;

        public Integer requestId;

        public Integer ret;

        public Integer funcRet;

        public ByteString errorMsg;

        public Integer messageType;

        public Map<String, ByteString> transInfo;

        public Integer contentType;

        public Integer contentEncoding;

        public Builder() {
            // Starting with an empty mutable map lets decode call putAll straight away, and keeps
            // build from passing a null map to the constructor unless a caller assigns null.
            transInfo = Internal.newMutableMap();
        }
@Override
        public ResponseProtocol build() {
            // Unknown fields added through addUnknownField, for example during decode, are
            // gathered here into one byte string for the message.
            return new ResponseProtocol(version, callType, requestId, ret, funcRet, errorMsg, messageType, transInfo, contentType, contentEncoding, super.buildUnknownFields());
        }

        public Builder setCallType(Integer callType) {
            this.callType = callType;
            return this;
        }

        public Builder setContentEncoding(Integer contentEncoding) {
            this.contentEncoding = contentEncoding;
            return this;
        }

        public Builder setContentType(Integer contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setErrorMsg(ByteString errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public Builder setFuncRet(Integer funcRet) {
            this.funcRet = funcRet;
            return this;
        }

        public Builder setMessageType(Integer messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder setRequestId(Integer requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }
    }

    private static final class ResponseProtocolAdapter extends ProtoAdapter<ResponseProtocol> {
        /**
         * Map adapter for tag 8. Each entry is encoded as a small nested message holding the
         * string key and the bytes value.
         */
        private final ProtoAdapter<Map<String, ByteString>> transInfoAdapter = ProtoAdapter.<String, ByteString>newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        ResponseProtocolAdapter() {
            // Length-delimited encoding means that when this message is nested inside another, it
            // is prefixed with its byte length.
            super(FieldEncoding.LENGTH_DELIMITED, ResponseProtocol.class);
        }
@Override
        public int encodedSize(ResponseProtocol value) {
            // Must add up exactly the bytes that encode writes, or a length prefix computed from
            // it will not match the body. The map term needs no null guard because an empty map
            // adds nothing.
            return (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.version) : 0)
                    + (value.call_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.call_type) : 0)
                    + (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
                    + (value.ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.ret) : 0)
                    + (value.func_ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.func_ret) : 0)
                    + (value.error_msg != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.error_msg) : 0)
                    + (value.message_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.message_type) : 0)
                    + transInfoAdapter.encodedSizeWithTag(8, value.trans_info)
                    + (value.content_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.content_type) : 0)
                    + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.content_encoding) : 0)
                    + value.unknownFields().size();
        }
@Override
        public void encode(ProtoWriter writer, ResponseProtocol value) throws IOException {
            // Fields go out in ascending tag order and a null field is left out entirely, so
            // decode later sees it as absent and leaves it null.
            if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.version);
            if (value.call_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.call_type);
            if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
            if (value.ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ret);
            if (value.func_ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.func_ret);
            if (value.error_msg != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.error_msg);
            if (value.message_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.message_type);
            transInfoAdapter.encodeWithTag(writer, 8, value.trans_info);
            if (value.content_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.content_type);
            if (value.content_encoding != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.content_encoding);
            // Unknown fields are written back in the raw form in which they were read, after all
            // known fields.
            writer.writeBytes(value.unknownFields());
        }
@Override
        public ResponseProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage so the reader returns to
            // the enclosing message's bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                // A scalar tag that appears twice overwrites the earlier value through the setter:
                // tag 1 read as 1 and then 2 leaves version as 2.
                case 1: builder.setVersion(ProtoAdapter.UINT32.decode(reader)); break;
                case 2: builder.setCallType(ProtoAdapter.UINT32.decode(reader)); break;
                case 3: builder.setRequestId(ProtoAdapter.UINT32.decode(reader)); break;
                case 4: builder.setRet(ProtoAdapter.INT32.decode(reader)); break;
                case 5: builder.setFuncRet(ProtoAdapter.INT32.decode(reader)); break;
                case 6: builder.setErrorMsg(ProtoAdapter.BYTES.decode(reader)); break;
                case 7: builder.setMessageType(ProtoAdapter.UINT32.decode(reader)); break;
                // Repeated tag-8 records merge into one map, and a later entry with the same key
                // replaces the earlier one.
                case 8: builder.transInfo.putAll(transInfoAdapter.decode(reader)); break;
                case 9: builder.setContentType(ProtoAdapter.UINT32.decode(reader)); break;
                case 10: builder.setContentEncoding(ProtoAdapter.UINT32.decode(reader)); break;
                default: {
                    // Keep fields this message does not know about
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Decoding with the raw adapter for the wire type keeps the value in a form
                    // that can be encoded again unchanged.
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
@Override
        public ResponseProtocol redact(ResponseProtocol value) {
            // Copies every known field unchanged and only drops the unknown fields, because none
            // of the fields here is marked as needing redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
}
}
