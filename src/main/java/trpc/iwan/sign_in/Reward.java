/*
 * Holds one reward entry made of six optional scalar fields, each tied to its own protobuf tag,
 * and converts it to and from protobuf bytes through the Wire library. Instances are immutable, so
 * changes go through Builder: newBuilder fills one from an existing message, and build turns it
 * back into a new message. The nested adapter decodes by tag into a Builder and keeps tags it does
 * not recognise as unknown fields. When encoding, it writes the known fields in tag order and then
 * those unknown bytes, so a decode followed by an encode keeps data it cannot interpret. A null
 * field means absent, and such a field is neither written nor printed.
 */
package trpc.iwan.sign_in;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 奖励
 */
public final class Reward extends Message<Reward, Reward.Builder> {
    /**
     * The single codec for Reward, passed to Message by the constructor and used to encode,
     * decode, size and redact every instance.
     */
    public static final ProtoAdapter<Reward> ADAPTER = new ProtoAdapter_Reward();

    private static final long serialVersionUID = 0L;

    /**
     * These hold the zero or empty value for each field, but neither build nor decode fills them
     * in: a field that is never set stays null in the message.
     */
    public static final Integer DEFAULT_DAY = 0;

    public static final String DEFAULT_ICON = "";

    public static final String DEFAULT_REWARD_KEY = "";

    public static final Integer DEFAULT_REWARD_NUM = 0;

    public static final String DEFAULT_REWARD_TYPE = "";

    public static final Integer DEFAULT_STATUS = 0;

    /**
     * 奖励天数
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer day;

    /**
     * 奖励图标
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon;

    /**
     * 奖励具体名称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reward_key;

    /**
     * 奖励数量
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer reward_num;

    /**
     * 奖励类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reward_type;

    /**
     * 奖励状态
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer status;

    /**
     * Creates a message with no unknown fields, for code that builds a Reward directly instead of
     * decoding one.
     */
    public Reward(Integer day, String icon, String reward_key, Integer reward_num,
            String reward_type, Integer status) {
        this(day, icon, reward_key, reward_num, reward_type, status, ByteString.EMPTY);
    }

    public Reward(Integer day, String icon, String reward_key, Integer reward_num,
            String reward_type, Integer status, ByteString unknownFields) {
        // Message keeps the adapter and the unknown bytes; unknownFields() later returns those
        // bytes to equals, hashCode and the encoder.
        super(ADAPTER, unknownFields);
        this.day = day;
        this.icon = icon;
        this.reward_key = reward_key;
        this.reward_num = reward_num;
        this.reward_type = reward_type;
        this.status = status;
    }

    /**
     * Copies every field, including the unknown bytes, so calling build() on an unchanged builder
     * gives a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.day = day;
        builder.icon = icon;
        builder.reward_key = reward_key;
        builder.reward_num = reward_num;
        builder.reward_type = reward_type;
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Reward)) return false;
        Reward o = (Reward) other;
        // Unknown bytes take part in equality, so two rewards with the same six fields but
        // different unrecognised data are not equal; Internal.equals treats two nulls as equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(day, o.day)
                && Internal.equals(icon, o.icon)
                && Internal.equals(reward_key, o.reward_key)
                && Internal.equals(reward_num, o.reward_num)
                && Internal.equals(reward_type, o.reward_type)
                && Internal.equals(status, o.status);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on each call, which gives the same result
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0; for
            // example, a running value r with day 5 becomes r*37+5, because an Integer hashes to
            // its own value.
            result = result * 37 + (day != null ? day.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (reward_key != null ? reward_key.hashCode() : 0);
            result = result * 37 + (reward_num != null ? reward_num.hashCode() : 0);
            result = result * 37 + (reward_type != null ? reward_type.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", " separator, and the first separator is
        // replaced below.
        if (day != null) builder.append(", day=").append(day);
        if (icon != null) builder.append(", icon=").append(icon);
        if (reward_key != null) builder.append(", reward_key=").append(reward_key);
        if (reward_num != null) builder.append(", reward_num=").append(reward_num);
        if (reward_type != null) builder.append(", reward_type=").append(reward_type);
        if (status != null) builder.append(", status=").append(status);
        // The first two characters, ", ", are swapped for the prefix; for example ", day=3,
        // status=1" becomes "Reward{day=3, status=1}". If every field is null the buffer is empty,
        // the end index is clipped to 0, and the result is "Reward{}".
        return builder.replace(0, 2, "Reward{").append('}').toString();
    }

    /**
     * A mutable holder with public fields and chaining setters; nothing is checked, so any field
     * may be left null or set to null.
     */
    public static final class Builder extends Message.Builder<Reward, Builder> {
        public Integer day;

        public String icon;

        public String reward_key;

        public Integer reward_num;

        public String reward_type;

        public Integer status;

        public Builder() {
        }

        /**
         * 奖励天数
         */
        public Builder day(Integer day) {
            this.day = day;
            return this;
        }

        /**
         * 奖励图标
         */
        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        /**
         * 奖励具体名称
         */
        public Builder reward_key(String reward_key) {
            this.reward_key = reward_key;
            return this;
        }

        /**
         * 奖励数量
         */
        public Builder reward_num(Integer reward_num) {
            this.reward_num = reward_num;
            return this;
        }

        /**
         * 奖励类型
         */
        public Builder reward_type(String reward_type) {
            this.reward_type = reward_type;
            return this;
        }

        /**
         * 奖励状态
         */
        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public Reward build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, which decode and newBuilder use.
            return new Reward(day, icon, reward_key, reward_num, reward_type, status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Reward extends ProtoAdapter<Reward> {
        ProtoAdapter_Reward() {
            // Declares the message as length-delimited, so it is carried as a length-prefixed
            // field when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, Reward.class);
        }

        @Override
        public int encodedSize(Reward value) {
            // This sum must match exactly what encode writes, because the size becomes the length
            // prefix when the message is nested. For example, day set to 0 costs 2 bytes (one tag
            // byte and one varint byte), while a null day costs nothing. A negative INT32 such as
            // status -1 takes 11 bytes, since it is sign-extended to a 10-byte varint.
            return (value.day != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.day) : 0)
                    + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon) : 0)
                    + (value.reward_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reward_key) : 0)
                    + (value.reward_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.reward_num) : 0)
                    + (value.reward_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reward_type) : 0)
                    + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.status) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Reward value) throws IOException {
            if (value.day != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.day);
            if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon);
            if (value.reward_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reward_key);
            if (value.reward_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.reward_num);
            if (value.reward_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reward_type);
            if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.status);
            // Unknown bytes are already in wire form with their own tags, so they are copied after
            // the known fields without being re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Reward decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage marks this message's limit; it must be passed
            // back to endMessage once nextTag reports the end.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, the setter
            // overwrites the earlier value, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.day(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.reward_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.reward_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.reward_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For a tag this class does not know, the wire type tells which raw
                        // adapter can consume the value, so reading stays aligned and the value
                        // can be stored for re-encoding.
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
        public Reward redact(Reward value) {
            // No field is marked sensitive, so redaction only drops the unknown bytes and keeps
            // all six fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
