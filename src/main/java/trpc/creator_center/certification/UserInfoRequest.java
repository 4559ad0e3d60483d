/*
 * Wraps a single integer field, is_agent (tag 1), as an immutable protobuf message, with constants
 * that name a method, service and package as strings. newBuilder, setIsAgent and build are the
 * only route to a changed copy. The nested adapter decodes tag 1 into the builder, saves every
 * other tag as unknown bytes, and writes is_agent before those bytes when encoding.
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

public final class UserInfoRequest extends Message<UserInfoRequest, UserInfoRequest.Builder> {
    public static final ProtoAdapter<UserInfoRequest> ADAPTER = new ProtoAdapter_UserInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * These name strings play no part in encoding, so editing them leaves the wire format
     * unchanged.
     */
    public static final String PB_METHOD_NAME = "UserInfo";

    public static final String PB_SERVICE_NAME = "FaceAuth";

    public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";

    /**
     * build() does not apply this default, so a request decoded without tag 1 has is_agent null,
     * not 0.
     */
    public static final Integer DEFAULT_IS_AGENT = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_agent;

    public UserInfoRequest(Integer is_agent) {
        this(is_agent, ByteString.EMPTY);
    }

    /**
     * The unknown bytes are stored in the base class and reused by equals, hashCode and encode.
     */
    public UserInfoRequest(Integer is_agent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_agent = is_agent;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_agent = this.is_agent;
        // Copying the unknown bytes lets an edited copy keep fields this class does not read.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserInfoRequest)) {
            return false;
        } else {
            UserInfoRequest o = (UserInfoRequest)other;
            // Equal only when both the unknown bytes and is_agent match, with two nulls counting
            // as a match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.is_agent, o.is_agent);
        }
    }

    @Override
    public int hashCode() {
        // The base class caches the hash with 0 as "not computed", so a hash of exactly 0 is
        // recalculated on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.is_agent != null ? this.is_agent.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.is_agent != null) {
            builder.append(", is_agent=").append(this.is_agent);
        }

        // With is_agent null the result is UserInfoRequest{}, and with is_agent=1 it is
        // UserInfoRequest{is_agent=1}.
        return builder.replace(0, 2, "UserInfoRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_UserInfoRequest extends ProtoAdapter<UserInfoRequest> {
        ProtoAdapter_UserInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfoRequest.class);
        }

        @Override
        public int encodedSize(UserInfoRequest value) {
            // is_agent=1 gives 2 bytes (tag plus a one-byte varint) and is_agent=-1 gives 11 (tag
            // plus a 10-byte sign-extended varint). A null value adds only the size of the unknown
            // bytes.
            return (value.is_agent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_agent) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfoRequest value) throws IOException {
            if (value.is_agent != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_agent);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserInfoRequest decode(ProtoReader reader) throws IOException {
            UserInfoRequest.Builder builder = new UserInfoRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // endMessage takes the token from beginMessage and is reached only when
                    // nextTag returns -1.
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag == 1) {
                    // A repeated tag 1 overwrites the earlier value, and continue skips the
                    // unknown-field handling below.
                    builder.setIsAgent(ProtoAdapter.INT32.decode(reader));
                    continue;
                }

                // Any tag other than 1 is read with the raw adapter for its wire type and kept for
                // re-encoding.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
        }

        @Override
        public UserInfoRequest redact(UserInfoRequest value) {
            // Only the unknown fields are removed, and is_agent is kept, since it is not marked as
            // redacted.
            UserInfoRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UserInfoRequest, UserInfoRequest.Builder> {
        public Integer is_agent;

        public Builder() {
        }

        /**
         * The setter is named setIsAgent while the field is is_agent. decode calls this setter, so
         * renaming it means updating decode as well.
         */
        public UserInfoRequest.Builder setIsAgent(Integer is_agent) {
            this.is_agent = is_agent;
            return this;
        }

        @Override
        public UserInfoRequest build() {
            return new UserInfoRequest(this.is_agent, this.buildUnknownFields());
        }
    }
}
