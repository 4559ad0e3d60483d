/*
 * Immutable protobuf message with an INT32 field at tag 1 and an INT64 field at tag 2, created
 * through the nested Builder and turned to and from bytes by the static ADAPTER. The adapter's
 * decode fills a Builder tag by tag and ends with build, while encode and encodedSize walk the
 * same two fields in tag order and then append any unrecognised bytes kept from decoding. Either
 * field may be null, in which case encode skips it and hashCode counts it as 0.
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

public final class RedDotInfo extends Message<RedDotInfo, RedDotInfo.Builder> {

    /**
     * One adapter instance shared by the whole type; every constructed message passes it to the
     * base class.
     */
    public static final ProtoAdapter<RedDotInfo> ADAPTER = new ProtoAdapter_RedDotInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SHOW_RED_DOT = 0;

    public static final Long DEFAULT_INTERVAL_TIME = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer show_red_dot;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long interval_time;

    public RedDotInfo(Integer show_red_dot, Long interval_time) {
        this(show_red_dot, interval_time, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps tags the adapter did not recognise, so a message that is decoded and
     * then re-encoded still carries fields this class does not model.
     */
    public RedDotInfo(Integer show_red_dot, Long interval_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.show_red_dot = show_red_dot;
        this.interval_time = interval_time;
    }

    /**
     * Copies both values and the unknown bytes into a fresh Builder, so calling build on an
     * unchanged builder yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.showRedDot = this.show_red_dot;
        builder.intervalTime = this.interval_time;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown bytes take part in equality: two messages with the same two values but different
     * unrecognised tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RedDotInfo)) {
            return false;
        } else {
            RedDotInfo o = (RedDotInfo)other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.show_red_dot, o.show_red_dot) && Internal.equals(this.interval_time, o.interval_time);
        }
    }

    @Override
    public int hashCode() {
        // The hash is stored in the inherited hashCode field and reused; a result that happens to
        // be 0 looks like "not yet computed" and is worked out again on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Example with unknown-field hash u, show_red_dot 1 and interval_time null: (u*37 +
            // 1)*37 + 0.
            int partial = result * 37;
            int fieldHash = this.show_red_dot != null ? this.show_red_dot.hashCode() : 0;

            result = partial + fieldHash;
            result *= 37;
            partial = this.interval_time != null ? this.interval_time.hashCode() : 0;

            result += partial;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.show_red_dot != null) {
            builder.append(", show_red_dot=").append(this.show_red_dot);
        }

        if (this.interval_time != null) {
            builder.append(", interval_time=").append(this.interval_time);
        }

        // Each present field was appended with a leading ", ", and replacing the first two
        // characters turns that into the class prefix; with no field set, replace clamps to the
        // empty buffer and the result is "RedDotInfo{}".
        return builder.replace(0, 2, "RedDotInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_RedDotInfo extends ProtoAdapter<RedDotInfo> {
        ProtoAdapter_RedDotInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RedDotInfo.class);
        }

        /**
         * Must equal the number of bytes encode writes, because a length-delimited parent uses
         * this value as the length prefix: each non-null field costs its tag plus its varint, and
         * unknown bytes count in full.
         */
        @Override
        public int encodedSize(RedDotInfo value) {
            return (value.show_red_dot != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.show_red_dot) : 0) + (value.interval_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.interval_time) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RedDotInfo value) throws IOException {
            if (value.show_red_dot != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.show_red_dot);
            }

            if (value.interval_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.interval_time);
            }

            // Unknown fields are written last, after the known tags, as the raw bytes collected
            // during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RedDotInfo decode(ProtoReader reader) throws IOException {
            RedDotInfo.Builder builder = new RedDotInfo.Builder();
            // The token from beginMessage must be handed to endMessage once the loop is done.
            long token = reader.beginMessage();

            int tag;
            // nextTag returns -1 at the end of the message; tags may arrive in any order, and if
            // tag 1 appears twice, the setter keeps the later value.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setShowRedDot(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setIntervalTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    // Any other tag is read with the raw adapter for its wire encoding and stored
                    // on the builder, so it ends up in the built message's unknownFields.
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
         * Clears only the unknown fields; both known values pass through unchanged.
         */
        @Override
        public RedDotInfo redact(RedDotInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder whose public fields may also be assigned directly; nothing is validated, so
     * build accepts nulls.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RedDotInfo, Builder> {
        public Integer showRedDot;
        public Long intervalTime;

        public Builder() {
        }

        public Builder setShowRedDot(Integer showRedDot) {
            this.showRedDot = showRedDot;
            return this;
        }

        public Builder setIntervalTime(Long intervalTime) {
            this.intervalTime = intervalTime;
            return this;
        }

        @Override
        public RedDotInfo build() {
            return new RedDotInfo(this.showRedDot, intervalTime,super.buildUnknownFields());
        }
    }
}
