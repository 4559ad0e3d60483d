/*
 * Defines an immutable protobuf message holding an optional int32, an optional string and a
 * repeated list of GameInfo messages, with a Builder for construction and a private adapter in
 * ADAPTER for wire input and output. The constructor copies the list into an immutable list, and
 * newBuilder copies it into a fresh mutable list, so a built message never shares its list with a
 * builder. Decoding appends one GameInfo per tag-3 entry through GameInfo.ADAPTER. Encoding writes
 * each element under tag 3 in list order, after the two scalar fields and before the unknown
 * fields.
 */
package trpc.iwan.iwan_game_details;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class ResponseMsg extends Message<ResponseMsg, ResponseMsg.Builder> {
    public static final ProtoAdapter<ResponseMsg> ADAPTER = new ProtoAdapter_ResponseMsg();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    @WireField(
            tag = 3,
            adapter = "trpc.iwan.iwan_game_details.GameInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GameInfo> data;

    public ResponseMsg(Integer code, String msg, List<GameInfo> data) {
        this(code, msg, data, ByteString.EMPTY);
    }

    public ResponseMsg(Integer code, String msg, List<GameInfo> data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        // Internal.immutableCopyOf detaches the message from the caller's list, so later edits to
        // a Builder's list do not reach messages already built from it.
        this.data = Internal.immutableCopyOf("data", data);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.msg = msg;
        // A mutable copy lets the builder's list be changed without touching this message's
        // immutable list.
        builder.data = Internal.copyOf("data", data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseMsg)) return false;
        ResponseMsg o = (ResponseMsg) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(msg, o.msg)
                && data.equals(o.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (msg != null) builder.append(", msg=").append(msg);
        // An empty list is left out of the text, just as null scalars are.
        if (!data.isEmpty()) builder.append(", data=").append(data);
        return builder.replace(0, 2, "ResponseMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ResponseMsg, Builder> {
        public Integer code;

        public String msg;

        public List<GameInfo> data;

        public Builder() {
            // The list starts out non-null so that decode can add entries straight to it.
            data = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder data(List<GameInfo> data) {
            // Null elements are rejected here. The list is then held by reference until build
            // copies it, so changes to the caller's list made before build show up in the message.
            Internal.checkElementsNotNull(data);
            this.data = data;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public ResponseMsg build() {
            return new ResponseMsg(code, msg, data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResponseMsg extends ProtoAdapter<ResponseMsg> {
        ProtoAdapter_ResponseMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseMsg.class);
        }

        @Override
        public int encodedSize(ResponseMsg value) {
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResponseMsg value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResponseMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 occurrence adds one element, so the order on the wire becomes the
                    // list order.
                    case 3: builder.data.add(GameInfo.ADAPTER.decode(reader)); break;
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
        public ResponseMsg redact(ResponseMsg value) {
            Builder builder = value.newBuilder();
            // Replaces every element with GameInfo.ADAPTER's redacted form, then drops the unknown
            // fields.
            Internal.redactElements(builder.data, GameInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
