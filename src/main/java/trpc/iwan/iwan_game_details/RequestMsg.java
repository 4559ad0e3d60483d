/*
 * Defines an immutable protobuf message with two optional strings and an optional int32. Instances
 * are built through the nested Builder and read or written by the private adapter held in ADAPTER.
 * The adapter's decode fills a Builder tag by tag and then calls build, while newBuilder copies a
 * message back into a Builder for edits. Null means absent: encode and encodedSize skip a null
 * field, and decode leaves a field null when its tag never appears. Tags the adapter does not
 * recognise are kept as unknown fields and written back unchanged after the known ones.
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

public final class RequestMsg extends Message<RequestMsg, RequestMsg.Builder> {
    /**
     * One adapter shared by every instance; the constructor hands it to the Message base, so
     * encoding any RequestMsg goes through ProtoAdapter_RequestMsg.
     */
    public static final ProtoAdapter<RequestMsg> ADAPTER = new ProtoAdapter_RequestMsg();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GAME_IDS = "";

    public static final String DEFAULT_IWAN_KEY = "";

    public static final Integer DEFAULT_GET_DETAILED = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String game_ids;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iwan_key;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer get_detailed;

    /**
     * Convenience form for callers that have no unknown fields to carry.
     */
    public RequestMsg(String game_ids, String iwan_key, Integer get_detailed) {
        this(game_ids, iwan_key, get_detailed, ByteString.EMPTY);
    }

    public RequestMsg(String game_ids, String iwan_key, Integer get_detailed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.game_ids = game_ids;
        this.iwan_key = iwan_key;
        this.get_detailed = get_detailed;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.game_ids = game_ids;
        builder.iwan_key = iwan_key;
        builder.get_detailed = get_detailed;
        // Carries unknown fields over so that a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestMsg)) return false;
        RequestMsg o = (RequestMsg) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(game_ids, o.game_ids)
                && Internal.equals(iwan_key, o.iwan_key)
                && Internal.equals(get_detailed, o.get_detailed);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed; a
        // hash that really comes out as 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result*37 plus the field's hash, with null counting as 0. For example,
            // starting from 5 with game_ids hashing to 2 gives 5*37+2 = 187.
            result = result * 37 + (game_ids != null ? game_ids.hashCode() : 0);
            result = result * 37 + (iwan_key != null ? iwan_key.hashCode() : 0);
            result = result * 37 + (get_detailed != null ? get_detailed.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (game_ids != null) builder.append(", game_ids=").append(game_ids);
        if (iwan_key != null) builder.append(", iwan_key=").append(iwan_key);
        if (get_detailed != null) builder.append(", get_detailed=").append(get_detailed);
        // Every present field was written with a leading ", ", so replacing the first two
        // characters puts the class name in place of that separator. With all fields null the
        // builder is empty, replace clamps its end to length 0, and the result is RequestMsg{}.
        return builder.replace(0, 2, "RequestMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RequestMsg, Builder> {
        public String game_ids;

        public String iwan_key;

        public Integer get_detailed;

        public Builder() {
        }

        public Builder game_ids(String game_ids) {
            this.game_ids = game_ids;
            return this;
        }

        public Builder get_detailed(Integer get_detailed) {
            this.get_detailed = get_detailed;
            return this;
        }

        public Builder iwan_key(String iwan_key) {
            this.iwan_key = iwan_key;
            return this;
        }

        @Override
        public RequestMsg build() {
            // buildUnknownFields passes along the fields collected through addUnknownField or
            // addUnknownFields; no field value is checked here.
            return new RequestMsg(game_ids, iwan_key, get_detailed, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RequestMsg extends ProtoAdapter<RequestMsg> {
        ProtoAdapter_RequestMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestMsg.class);
        }

        @Override
        public int encodedSize(RequestMsg value) {
            // This must add up to exactly what encode writes, or length prefixes that wrap this
            // message come out wrong. Example: game_ids "12" costs 1 tag byte, 1 length byte and 2
            // data bytes, which is 4. get_detailed 1 costs 1 tag byte and 1 varint byte, which is
            // 2. The total is 6 with no unknown fields. A negative get_detailed takes a 10-byte
            // varint.
            return (value.game_ids != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_ids) : 0)
                    + (value.iwan_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.iwan_key) : 0)
                    + (value.get_detailed != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.get_detailed) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestMsg value) throws IOException {
            if (value.game_ids != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_ids);
            if (value.iwan_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.iwan_key);
            if (value.get_detailed != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.get_detailed);
            // Unknown fields are raw bytes that already include their tags, so they are appended
            // unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs in order to close this message's
            // bounds. nextTag returns -1 once those bounds are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen more than once overwrites the earlier value through the setter,
                    // so the last value read wins.
                    case 1: builder.game_ids(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.iwan_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.get_detailed(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so that encode can write it back.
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
        public RequestMsg redact(RequestMsg value) {
            // Redaction here just drops unknown fields; all three known fields are kept as they
            // are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
