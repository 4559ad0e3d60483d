/*
 * Immutable Wire protobuf message with a string at tag 1, an int32 at tag 2 and an int64 at tag 3,
 * plus the bytes of unrecognised tags. The Builder collects values and build creates the message,
 * and newBuilder copies a message back into a Builder. The private Adapter behind ADAPTER sizes,
 * writes, reads and redacts the message, keeping unknown tags so they survive a round trip.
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

public final class ChannelInsertInfo extends Message<ChannelInsertInfo, ChannelInsertInfo.Builder>
{
    public static final String DEFAULT_ID = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChannelInsertInfo> ADAPTER = new Adapter();

    /**
     * Neither default is applied by Builder.build; an unset position or insertTime stays null and
     * is not encoded, so a reader sees no tag 2 or 3.
     */
    public static final Integer DEFAULT_POSITION = 0;

    public static final Long DEFAULT_INSERTTIME = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer position;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long insertTime;

    public ChannelInsertInfo(String id, Integer position, Long insertTime)
    {
        this(id, position, insertTime, ByteString.EMPTY);
    }

    public ChannelInsertInfo(String id, Integer position, Long insertTime, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.position = position;
        this.insertTime = insertTime;
    }

    /**
     * Copies id, position, insertTime and the unknown bytes into a fresh Builder, so changes there
     * leave this message as it is.
     */
    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.id = id;
        builder.position = position;
        builder.insertTime = insertTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are compared first; id, position and insertTime then have to match, with two
     * nulls counting as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelInsertInfo)) return false;
        ChannelInsertInfo o = (ChannelInsertInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(position, o.position)
                && Internal.equals(insertTime, o.insertTime);
    }

    @Override
    public int hashCode() {
        // Only a non-zero result is kept in the inherited cache field, so a hash of 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (position != null ? position.hashCode() : 0);
            result = result * 37 + (insertTime != null ? insertTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // With only position 3 set, ", position=3" becomes "ChannelInsertInfo{position=3}"; with
        // nothing set the output is "ChannelInsertInfo{}".
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (position != null) builder.append(", position=").append(position);
        if (insertTime != null) builder.append(", insertTime=").append(insertTime);
        return builder.replace(0, 2, "ChannelInsertInfo{").append('}').toString();
    }

    /**
     * Public fields or chained setters both work; build passes them and the collected unknown
     * bytes to the full constructor without any checks or defaults.
     */
    public static final class Builder extends Message.Builder<ChannelInsertInfo, Builder>
    {
        public String id;

        public Integer position;

        public Long insertTime;

        @Override
        public ChannelInsertInfo build() {
            return new ChannelInsertInfo(id, position, insertTime, super.buildUnknownFields());
        }

        public Builder setId(String id)
        {
            this.id = id;
            return this;
        }

        public Builder setPosition(Integer position)
        {
            this.position = position;
            return this;
        }

        public Builder setInsertTime(Long insertTime)
        {
            this.insertTime = insertTime;
            return this;
        }
    }

    private static final class Adapter extends ProtoAdapter<ChannelInsertInfo>
    {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelInsertInfo.class);
        }

        @Override
        public int encodedSize(ChannelInsertInfo value) {
            // Sum of key plus payload for each present field, plus the unknown bytes. Position 3
            // at tag 2 is 1 key byte and 1 varint byte, total 2, while a negative position costs
            // 10 payload bytes as int32; insertTime uses int64 varints of up to 10 bytes.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0)
                    + (value.insertTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.insertTime) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelInsertInfo value) throws IOException {
            // Field order and the trailing unknown bytes must stay in step with encodedSize.
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.position != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
            if (value.insertTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.insertTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelInsertInfo decode(ProtoReader reader) throws IOException
        {
            ChannelInsertInfo.Builder builder = new ChannelInsertInfo.Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 and closes with the token from beginMessage; a
            // repeated tag overwrites, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setPosition(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.setInsertTime(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unknown tags are read raw by their wire encoding and stored so encode
                        // writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelInsertInfo redact(ChannelInsertInfo value)
        {
            // No field here is nested, so the copy keeps id, position and insertTime and only
            // loses its unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
