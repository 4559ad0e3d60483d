/*
 * Holds an integer result code (tag 1) and a text message (tag 2) as an immutable protobuf
 * message, and keeps any unrecognised fields as raw bytes. Values change only through newBuilder,
 * the setters and build, which makes a new message. The nested adapter turns a message into bytes
 * and back: decode fills a Builder tag by tag, and encode writes the known fields in tag order and
 * then the saved unknown bytes. encodedSize must agree with encode byte for byte.
 */
package trpc.creator_center.certification;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class MainlandIDCardAuthResponse extends Message<MainlandIDCardAuthResponse, MainlandIDCardAuthResponse.Builder> {
    /**
     * One adapter is shared by every instance through the super call in the constructor, so all
     * encoding and decoding of this type goes through it.
     */
    public static final ProtoAdapter<MainlandIDCardAuthResponse> ADAPTER = new ProtoAdapter_MainlandIDCardAuthResponse();

    private static final long serialVersionUID = 0L;

    /**
     * No method here applies this default, so a message decoded without tag 1 keeps code null
     * rather than 0.
     */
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

    public MainlandIDCardAuthResponse(Integer code, String msg) {
        this(code, msg, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognise, so re-encoding does
     * not lose them.
     */
    public MainlandIDCardAuthResponse(Integer code, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.msg = this.msg;
        // The saved unknown bytes are copied as well, so build() on an unchanged builder returns a
        // message equal to this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MainlandIDCardAuthResponse)) {
            return false;
        } else {
            MainlandIDCardAuthResponse o = (MainlandIDCardAuthResponse)other;
            // Unknown bytes take part in equality, so two responses with the same code and msg but
            // different unrecognised fields are not equal. Internal.equals treats two nulls as
            // equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.code, o.code) && Internal.equals(this.msg, o.msg);
        }
    }

    @Override
    public int hashCode() {
        // The cached hash lives in the Message base class, and 0 means it has not been computed
        // yet. A message whose hash works out to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
            result = result * 37 + (this.msg != null ? this.msg.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.code != null) {
            builder.append(", code=").append(this.code);
        }

        if (this.msg != null) {
            builder.append(", msg=").append(this.msg);
        }

        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the class prefix. For example, code=3 and msg="ok" give
        // MainlandIDCardAuthResponse{code=3, msg=ok}, and with both fields null the result is
        // MainlandIDCardAuthResponse{}.
        return builder.replace(0, 2, "MainlandIDCardAuthResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_MainlandIDCardAuthResponse extends ProtoAdapter<MainlandIDCardAuthResponse> {
        ProtoAdapter_MainlandIDCardAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, MainlandIDCardAuthResponse.class);
        }

        @Override
        public int encodedSize(MainlandIDCardAuthResponse value) {
            // Only null is skipped, so 0 and "" still count. code=0 costs 2 bytes (tag plus a
            // one-byte varint), and msg="ok" costs 4 (tag, length 2, two bytes). A negative code
            // costs 11, because int32 negatives are sign-extended to a 10-byte varint.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0) + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MainlandIDCardAuthResponse value) throws IOException {
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            }

            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }

            // Unknown fields always come last, so a field that arrived between known tags moves
            // behind them when the message is re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MainlandIDCardAuthResponse decode(ProtoReader reader) throws IOException {
            MainlandIDCardAuthResponse.Builder builder = new MainlandIDCardAuthResponse.Builder();
            // The token from beginMessage is handed back to endMessage once nextTag returns -1,
            // which closes out this message's bounds in the reader.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If tag 1 appears more than once, the later value overwrites the earlier
                        // one.
                        builder.setCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept,
                        // so it survives a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public MainlandIDCardAuthResponse redact(MainlandIDCardAuthResponse value) {
            // Keeps code and msg unchanged and drops only the unknown fields, since neither known
            // field is marked as redacted.
            MainlandIDCardAuthResponse.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart with public fields. build() can be called more than once, and each call
     * makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<MainlandIDCardAuthResponse, MainlandIDCardAuthResponse.Builder> {
        public Integer code;

        public String msg;

        public Builder() {
        }

        public MainlandIDCardAuthResponse.Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public MainlandIDCardAuthResponse.Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public MainlandIDCardAuthResponse build() {
            // Fields that were never set stay null here, because no defaults are filled in.
            return new MainlandIDCardAuthResponse(this.code, this.msg, this.buildUnknownFields());
        }
    }
}
