/*
 * Carries an integer certification type (tag 1) and a real-name string (tag 2) as an immutable
 * protobuf message, together with string constants that name a method, service and package. Values
 * change only via newBuilder, the setters and build. The nested adapter reads the fields into a
 * Builder tag by tag and writes them back in tag order, followed by any unrecognised bytes kept
 * from decoding. encodedSize has to match exactly what encode writes.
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

public final class UserBoundInfoRequest extends Message<UserBoundInfoRequest, UserBoundInfoRequest.Builder> {
    public static final ProtoAdapter<UserBoundInfoRequest> ADAPTER = new ProtoAdapter_UserBoundInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * With PB_SERVICE_NAME and PB_PACKAGE_NAME, this names the call as a plain string. Changing
     * any of the three has no effect on how the message is encoded or decoded.
     */
    public static final String PB_METHOD_NAME = "UserBoundInfo";

    public static final String PB_SERVICE_NAME = "FaceAuth";

    public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";

    /**
     * build() does not substitute these defaults, so a request without tag 1 or tag 2 keeps that
     * field null.
     */
    public static final Integer DEFAULT_CERTIFICATIONTYPE = 0;

    public static final String DEFAULT_REALNAME = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer certificationType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String realName;

    /**
     * Builds a request with the unknown fields taken from ByteString.EMPTY.
     */
    public UserBoundInfoRequest(Integer certificationType, String realName) {
        this(certificationType, realName, ByteString.EMPTY);
    }

    /**
     * The unknown bytes go to the Message base class, which returns them from unknownFields() for
     * equality, hashing and re-encoding.
     */
    public UserBoundInfoRequest(Integer certificationType, String realName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.certificationType = certificationType;
        this.realName = realName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.certificationType = this.certificationType;
        builder.realName = this.realName;
        // Carrying the unknown bytes over means that editing one field through the builder does
        // not drop fields this class cannot read.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserBoundInfoRequest)) {
            return false;
        } else {
            UserBoundInfoRequest o = (UserBoundInfoRequest)other;
            // Unrecognised bytes count toward equality, so the same type and name with different
            // unknown fields compare unequal. Nulls on both sides compare equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.certificationType, o.certificationType) && Internal.equals(this.realName, o.realName);
        }
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. After the first call the value is
        // reused, which is sound because every field is final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.certificationType != null ? this.certificationType.hashCode() : 0);
            result = result * 37 + (this.realName != null ? this.realName.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.certificationType != null) {
            builder.append(", certificationType=").append(this.certificationType);
        }

        if (this.realName != null) {
            builder.append(", realName=").append(this.realName);
        }

        // Each present field adds a leading ", ", and replace(0, 2, ...) turns the first one into
        // the class prefix. certificationType=1 alone gives
        // UserBoundInfoRequest{certificationType=1}. Note that realName is printed in full.
        return builder.replace(0, 2, "UserBoundInfoRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_UserBoundInfoRequest extends ProtoAdapter<UserBoundInfoRequest> {
        ProtoAdapter_UserBoundInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserBoundInfoRequest.class);
        }

        @Override
        public int encodedSize(UserBoundInfoRequest value) {
            // realName is sized by its UTF-8 byte count, not its character count. A two-character
            // name whose characters each take 3 bytes costs 1 tag + 1 length + 6 = 8 bytes, and
            // certificationType=1 adds 2 more.
            return (value.certificationType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.certificationType) : 0) + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.realName) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserBoundInfoRequest value) throws IOException {
            if (value.certificationType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.certificationType);
            }

            if (value.realName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.realName);
            }

            // The raw unknown bytes are written unchanged after the known fields, so their
            // original position relative to tags 1 and 2 is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserBoundInfoRequest decode(ProtoReader reader) throws IOException {
            UserBoundInfoRequest.Builder builder = new UserBoundInfoRequest.Builder();
            // The token ties this message's bounds to endMessage, which runs only after nextTag
            // reports the end with -1.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag simply overwrites the earlier value, so the last one on
                        // the wire wins.
                        builder.setCertificationType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setRealName(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded with the raw adapter for their wire type
                        // and stored, rather than skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public UserBoundInfoRequest redact(UserBoundInfoRequest value) {
            // Removes only the unknown fields. certificationType and realName pass through as they
            // are, because neither is marked as redacted.
            UserBoundInfoRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Each setter returns the builder so calls can be chained before build().
     */
    public static final class Builder extends Message.Builder<UserBoundInfoRequest, UserBoundInfoRequest.Builder> {
        public Integer certificationType;

        public String realName;

        public Builder() {
        }

        public UserBoundInfoRequest.Builder setCertificationType(Integer certificationType) {
            this.certificationType = certificationType;
            return this;
        }

        public UserBoundInfoRequest.Builder setRealName(String realName) {
            this.realName = realName;
            return this;
        }

        @Override
        public UserBoundInfoRequest build() {
            // buildUnknownFields() turns the bytes gathered by addUnknownField into the ByteString
            // that the message keeps.
            return new UserBoundInfoRequest(this.certificationType, this.realName, this.buildUnknownFields());
        }
    }
}
