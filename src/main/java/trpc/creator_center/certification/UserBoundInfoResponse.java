/*
 * Returns an integer code (tag 1) and a message string (tag 2) as an immutable protobuf message,
 * and also keeps unrecognised fields as raw bytes. Edits go through newBuilder, setCode, setMsg
 * and build. Decoding walks the tags into a Builder, while encoding writes code, then msg, then
 * the kept unknown bytes. encodedSize must return the same count encode produces.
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

public final class UserBoundInfoResponse extends Message<UserBoundInfoResponse, UserBoundInfoResponse.Builder> {
    public static final ProtoAdapter<UserBoundInfoResponse> ADAPTER = new ProtoAdapter_UserBoundInfoResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by build() or decode, so an absent tag 1 leaves code null, and callers that need
     * 0 must substitute it themselves.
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

    public UserBoundInfoResponse(Integer code, String msg) {
        this(code, msg, ByteString.EMPTY);
    }

    /**
     * Sets the unknown bytes in the base class first, then the two final fields, which never
     * change afterwards.
     */
    public UserBoundInfoResponse(Integer code, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.msg = this.msg;
        // The new builder starts from this message's values and unknown bytes. Changing it leaves
        // this message untouched because its fields are final.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserBoundInfoResponse)) {
            return false;
        } else {
            UserBoundInfoResponse o = (UserBoundInfoResponse)other;
            // Compares the unknown bytes first, then code and msg with null-safe equality, so
            // extra unrecognised fields alone make two responses differ.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.code, o.code) && Internal.equals(this.msg, o.msg);
        }
    }

    @Override
    public int hashCode() {
        // The hash cache in the base class treats 0 as empty, so a result that happens to be 0 is
        // recomputed each time.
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

        // If neither field is set, replace(0, 2, ...) on the empty builder still works and yields
        // UserBoundInfoResponse{}.
        return builder.replace(0, 2, "UserBoundInfoResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_UserBoundInfoResponse extends ProtoAdapter<UserBoundInfoResponse> {
        ProtoAdapter_UserBoundInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserBoundInfoResponse.class);
        }

        @Override
        public int encodedSize(UserBoundInfoResponse value) {
            // Only null fields add nothing. code=0 still takes 2 bytes and msg="" takes 2 (tag
            // plus zero length), so an explicit 0 or "" is not the same on the wire as an unset
            // field.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0) + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserBoundInfoResponse value) throws IOException {
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            }

            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }

            // Unknown bytes are appended after both known fields, which keeps them on a round trip
            // even though their position may change.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserBoundInfoResponse decode(ProtoReader reader) throws IOException {
            UserBoundInfoResponse.Builder builder = new UserBoundInfoResponse.Builder();
            // beginMessage returns a token that endMessage needs once nextTag signals the end with
            // -1.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A second tag 1 replaces the first decoded value.
                        builder.setCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 and 2 are read by wire type and saved, so they are
                        // written out again on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public UserBoundInfoResponse redact(UserBoundInfoResponse value) {
            // Strips only the unknown fields. code and msg stay as they are, since neither is
            // marked as redacted.
            UserBoundInfoResponse.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UserBoundInfoResponse, UserBoundInfoResponse.Builder> {
        public Integer code;

        public String msg;

        public Builder() {
        }

        public UserBoundInfoResponse.Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public UserBoundInfoResponse.Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public UserBoundInfoResponse build() {
            // Unset fields reach the message as null, because no default values are filled in
            // here.
            return new UserBoundInfoResponse(this.code, this.msg, this.buildUnknownFields());
        }
    }
}
