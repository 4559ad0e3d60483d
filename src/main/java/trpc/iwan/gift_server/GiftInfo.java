/*
 * Holds an immutable protobuf message of seventeen optional fields, tags 1 to 17, built on the
 * Wire library. Instances come from the Builder, whose build() passes its public fields to the
 * full constructor, or from ProtoAdapter_GiftInfo.decode, which reads tagged values into a Builder
 * and then builds. newBuilder() copies an instance back into a Builder so that a changed copy can
 * be made. The adapter writes each non-null field with its tag and then any unknown-field bytes,
 * so data under tags this class does not know survives a decode and re-encode. equals and hashCode
 * cover all seventeen fields plus the unknown fields, while toString shows only the non-null known
 * fields.
 */
package trpc.iwan.gift_server;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

/**
 * Every field is final, so an instance never changes after construction; to change a value, copy
 * it with newBuilder(), set the field and call build().
 */
public final class GiftInfo extends Message<GiftInfo, GiftInfo.Builder> {
    /**
     * The single adapter that sizes, encodes, decodes and redacts this type; both constructors
     * pass it to the superclass.
     */
    public static final ProtoAdapter<GiftInfo> ADAPTER = new ProtoAdapter_GiftInfo();

    /**
     * The constructors never apply these DEFAULT_ values: a field left unset stays null and is
     * left out of the encoding, so callers read the matching constant when they need a value for a
     * missing field.
     */
    public static final String DEFAULT_BEGIN_TIME = "";

    public static final String DEFAULT_END_TIME = "";

    public static final String DEFAULT_GIFT_CONTROL = "";

    public static final String DEFAULT_GIFT_CONTROL_PER_UIN = "";

    public static final String DEFAULT_GIFT_ID = "";

    public static final String DEFAULT_GIFT_INTRO = "";

    public static final String DEFAULT_GIFT_NAME = "";

    public static final Integer DEFAULT_GIFT_PRICE = 0;

    public static final String DEFAULT_GIFT_PROMPT_COPY = "";

    public static final String DEFAULT_GIFT_TASK = "";

    public static final String DEFAULT_GIFT_TYPE = "";

    public static final Integer DEFAULT_GAME_ID = 0;

    public static final String DEFAULT_GROUP_NUMBER = "";

    public static final String DEFAULT_INVENTORY_NUMBER = "";

    public static final Integer DEFAULT_DELIVER_FORM = 0;

    public static final Integer DEFAULT_STATE = 0;

    public static final String DEFAULT_TEST_ACCOUNT = "";

    /**
     * Message is serializable, and this fixes the serialized form's version number.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 礼物标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_id;

    /**
     * 礼物名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_name;

    /**
     * 礼物类别
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_type;

    /**
     * 礼物价值
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer gift_price;

    /**
     * Tag 5, written as a length-delimited string only when non-null.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_control;

    /**
     * Tag 6, a length-delimited string, written only when non-null; the name is used here as it
     * stands.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_control_per_uin;

    /**
     * 礼物简介
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_intro;

    /**
     * Tag 8, a length-delimited string, written only when non-null.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_task;

    /**
     * Tag 9, a length-delimited string, written only when non-null.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_prompt_copy;

    /**
     * 开始时间
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String begin_time;

    /**
     * 结束时间
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String end_time;

    /**
     * Tag 12, an INT32 varint written only when non-null; a negative value takes ten bytes on the
     * wire.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer game_id;

    /**
     * Tag 13, an INT32 varint written only when non-null.
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer deliver_form;

    /**
     * Tag 14, an INT32 varint written only when non-null.
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer state;

    /**
     * test account
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String test_account;

    /**
     * inventory number
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String inventory_number;

    /**
     * group_number
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_number;

    public GiftInfo(String gift_id, String gift_name, String gift_type, Integer gift_price,
                    String gift_control, String gift_control_per_uin, String gift_intro,
                    String gift_task, String gift_prompt_copy, String begin_time, String end_time,
                    Integer game_id, Integer deliver_form, Integer state, String test_account,
                    String inventory_number, String group_number) {
        // This convenience form passes ByteString.EMPTY as the unknownFields argument of the full
        // constructor.
        this(gift_id, gift_name, gift_type, gift_price, gift_control, gift_control_per_uin, gift_intro, gift_task, gift_prompt_copy, begin_time, end_time, game_id, deliver_form, state, test_account, inventory_number, group_number, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by Builder.build() and so by decode; unknownFields holds the raw
     * bytes of any tags the decoder did not recognise, and the adapter writes them back on encode.
     */
    public GiftInfo(String gift_id, String gift_name, String gift_type, Integer gift_price,
                    String gift_control, String gift_control_per_uin, String gift_intro,
                    String gift_task, String gift_prompt_copy, String begin_time, String end_time,
                    Integer game_id, Integer deliver_form, Integer state, String test_account,
                    String inventory_number, String group_number, ByteString unknownFields) {
        // The superclass keeps both the adapter and the unknown-field bytes, which unknownFields()
        // later returns to equals, hashCode, encodedSize and encode.
        super(ADAPTER, unknownFields);
        this.gift_id = gift_id;
        this.gift_name = gift_name;
        this.gift_type = gift_type;
        this.gift_price = gift_price;
        this.gift_control = gift_control;
        this.gift_control_per_uin = gift_control_per_uin;
        this.gift_intro = gift_intro;
        this.gift_task = gift_task;
        this.gift_prompt_copy = gift_prompt_copy;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.game_id = game_id;
        this.deliver_form = deliver_form;
        this.state = state;
        this.test_account = test_account;
        this.inventory_number = inventory_number;
        this.group_number = group_number;
    }

    /**
     * Copies every field and the unknown-field bytes, so calling build() on the copy without
     * changes gives an instance equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_id = gift_id;
        builder.gift_name = gift_name;
        builder.gift_type = gift_type;
        builder.gift_price = gift_price;
        builder.gift_control = gift_control;
        builder.gift_control_per_uin = gift_control_per_uin;
        builder.gift_intro = gift_intro;
        builder.gift_task = gift_task;
        builder.gift_prompt_copy = gift_prompt_copy;
        builder.begin_time = begin_time;
        builder.end_time = end_time;
        builder.game_id = game_id;
        builder.deliver_form = deliver_form;
        builder.state = state;
        builder.test_account = test_account;
        builder.inventory_number = inventory_number;
        builder.group_number = group_number;
        // Without this step, a copy made from a decoded message would drop the unrecognised tags
        // and encode shorter than the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two instances are equal only when every known field matches and their unknown-field bytes
     * match too, so the same known values decoded from inputs with different extra tags compare
     * unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GiftInfo)) {
            return false;
        }
        GiftInfo o = (GiftInfo) other;
        // Internal.equals compares the two nullable fields, so a field that is null on both sides
        // counts as a match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(gift_id, o.gift_id)
                && Internal.equals(gift_name, o.gift_name)
                && Internal.equals(gift_type, o.gift_type)
                && Internal.equals(gift_price, o.gift_price)
                && Internal.equals(gift_control, o.gift_control)
                && Internal.equals(gift_control_per_uin, o.gift_control_per_uin)
                && Internal.equals(gift_intro, o.gift_intro)
                && Internal.equals(gift_task, o.gift_task)
                && Internal.equals(gift_prompt_copy, o.gift_prompt_copy)
                && Internal.equals(begin_time, o.begin_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(game_id, o.game_id)
                && Internal.equals(deliver_form, o.deliver_form)
                && Internal.equals(state, o.state)
                && Internal.equals(test_account, o.test_account)
                && Internal.equals(inventory_number, o.inventory_number)
                && Internal.equals(group_number, o.group_number);
    }

    /**
     * The result is cached in the inherited hashCode field once computed, which is sound only
     * because every field is final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty, so a message whose hash really comes out as 0 is
        // recomputed on every call, with the same result.
        if (result == 0) {
            // Starts from the unknown-field bytes and folds in each field with multiplier 37, a
            // null adding 0; for example, one field hashing to 5 after a start of 0 gives 0*37+5 =
            // 5.
            result = unknownFields().hashCode();
            result = result * 37 + (gift_id != null ? gift_id.hashCode() : 0);
            result = result * 37 + (gift_name != null ? gift_name.hashCode() : 0);
            result = result * 37 + (gift_type != null ? gift_type.hashCode() : 0);
            result = result * 37 + (gift_price != null ? gift_price.hashCode() : 0);
            result = result * 37 + (gift_control != null ? gift_control.hashCode() : 0);
            result = result * 37 + (gift_control_per_uin != null ? gift_control_per_uin.hashCode() : 0);
            result = result * 37 + (gift_intro != null ? gift_intro.hashCode() : 0);
            result = result * 37 + (gift_task != null ? gift_task.hashCode() : 0);
            result = result * 37 + (gift_prompt_copy != null ? gift_prompt_copy.hashCode() : 0);
            result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
            result = result * 37 + (deliver_form != null ? deliver_form.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (test_account != null ? test_account.hashCode() : 0);
            result = result * 37 + (inventory_number != null ? inventory_number.hashCode() : 0);
            result = result * 37 + (group_number != null ? group_number.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields, in tag order, and never the unknown fields.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gift_id != null) builder.append(", gift_id=").append(gift_id);
        if (gift_name != null) builder.append(", gift_name=").append(gift_name);
        if (gift_type != null) builder.append(", gift_type=").append(gift_type);
        if (gift_price != null) builder.append(", gift_price=").append(gift_price);
        if (gift_control != null) builder.append(", gift_control=").append(gift_control);
        if (gift_control_per_uin != null) builder.append(", gift_control_per_uin=").append(gift_control_per_uin);
        if (gift_intro != null) builder.append(", gift_intro=").append(gift_intro);
        if (gift_task != null) builder.append(", gift_task=").append(gift_task);
        if (gift_prompt_copy != null) builder.append(", gift_prompt_copy=").append(gift_prompt_copy);
        if (begin_time != null) builder.append(", begin_time=").append(begin_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (game_id != null) builder.append(", game_id=").append(game_id);
        if (deliver_form != null) builder.append(", deliver_form=").append(deliver_form);
        if (state != null) builder.append(", state=").append(state);
        if (test_account != null) builder.append(", test_account=").append(test_account);
        if (inventory_number != null) builder.append(", inventory_number=").append(inventory_number);
        if (group_number != null) builder.append(", group_number=").append(group_number);
        // Each entry starts with ", ", so replacing the first two characters turns ", gift_id=a"
        // into "GiftInfo{gift_id=a}"; with every field null the builder is empty, replace clamps
        // its end to the length, and the result is "GiftInfo{}".
        return builder.replace(0, 2, "GiftInfo{").append('}').toString();
    }

    /**
     * A mutable builder whose public fields can be set directly or through the chained setters;
     * nothing is checked, so any field may be left null.
     */
    public static final class Builder extends Message.Builder<GiftInfo, Builder> {
        public String gift_id;

        public String gift_name;

        public String gift_type;

        public Integer gift_price;

        public String gift_control;

        public String gift_control_per_uin;

        public String gift_intro;

        public String gift_task;

        public String gift_prompt_copy;

        public String begin_time;

        public String end_time;

        public Integer game_id;

        public Integer deliver_form;

        public Integer state;

        public String test_account;

        public String inventory_number;

        public String group_number;

        public Builder() {
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained; a later call replaces an earlier value.
         */
        public Builder gift_id(String gift_id) {
            this.gift_id = gift_id;
            return this;
        }

        public Builder gift_name(String gift_name) {
            this.gift_name = gift_name;
            return this;
        }

        public Builder gift_type(String gift_type) {
            this.gift_type = gift_type;
            return this;
        }

        public Builder gift_price(Integer gift_price) {
            this.gift_price = gift_price;
            return this;
        }

        public Builder gift_control(String gift_control) {
            this.gift_control = gift_control;
            return this;
        }

        public Builder gift_control_per_uin(String gift_control_per_uin) {
            this.gift_control_per_uin = gift_control_per_uin;
            return this;
        }

        public Builder gift_intro(String gift_intro) {
            this.gift_intro = gift_intro;
            return this;
        }

        public Builder gift_task(String gift_task) {
            this.gift_task = gift_task;
            return this;
        }

        public Builder gift_prompt_copy(String gift_prompt_copy) {
            this.gift_prompt_copy = gift_prompt_copy;
            return this;
        }

        public Builder begin_time(String begin_time) {
            this.begin_time = begin_time;
            return this;
        }

        public Builder end_time(String end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder game_id(Integer game_id) {
            this.game_id = game_id;
            return this;
        }

        public Builder deliver_form(Integer deliver_form) {
            this.deliver_form = deliver_form;
            return this;
        }

        public Builder state(Integer state) {
            this.state = state;
            return this;
        }

        public Builder test_account(String test_account) {
            this.test_account = test_account;
            return this;
        }

        public Builder inventory_number(String inventory_number) {
            this.inventory_number = inventory_number;
            return this;
        }

        public Builder group_number(String group_number) {
            this.group_number = group_number;
            return this;
        }

        /**
         * Also collects any unknown fields gathered through addUnknownField or addUnknownFields
         * into the bytes passed to the new instance.
         */
        @Override
        public GiftInfo build() {
            return new GiftInfo(gift_id, gift_name, gift_type, gift_price, gift_control, gift_control_per_uin, gift_intro, gift_task, gift_prompt_copy, begin_time, end_time, game_id, deliver_form, state, test_account, inventory_number, group_number, super.buildUnknownFields());
        }
    }

    /**
     * Holds the wire format: field N is tag N, strings use STRING and the four integer fields use
     * INT32.
     */
    private static final class ProtoAdapter_GiftInfo extends ProtoAdapter<GiftInfo> {
        ProtoAdapter_GiftInfo() {
            // A nested message is written as length-prefixed bytes, hence the length-delimited
            // encoding.
            super(FieldEncoding.LENGTH_DELIMITED, GiftInfo.class);
        }

        /**
         * Must agree byte for byte with encode, since a writer of an enclosing message uses this
         * size as the length prefix; for gift_id "ab" alone the size is 1 tag byte + 1 length byte
         * + 2 data bytes = 4.
         */
        @Override
        public int encodedSize(GiftInfo value) {
            return (value.gift_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_id) : 0)
                    + (value.gift_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.gift_name) : 0)
                    + (value.gift_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.gift_type) : 0)
                    + (value.gift_price != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.gift_price) : 0)
                    + (value.gift_control != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.gift_control) : 0)
                    + (value.gift_control_per_uin != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.gift_control_per_uin) : 0)
                    + (value.gift_intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.gift_intro) : 0)
                    + (value.gift_task != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.gift_task) : 0)
                    + (value.gift_prompt_copy != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.gift_prompt_copy) : 0)
                    + (value.begin_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.begin_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.end_time) : 0)
                    + (value.game_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.game_id) : 0)
                    + (value.deliver_form != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.deliver_form) : 0)
                    + (value.state != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.state) : 0)
                    + (value.test_account != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.test_account) : 0)
                    + (value.inventory_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.inventory_number) : 0)
                    + (value.group_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.group_number) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips every null, so an empty Builder's build()
         * encodes to zero bytes.
         */
        @Override
        public void encode(ProtoWriter writer, GiftInfo value) throws IOException {
            if (value.gift_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_id);
            if (value.gift_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_name);
            if (value.gift_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gift_type);
            if (value.gift_price != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.gift_price);
            if (value.gift_control != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.gift_control);
            if (value.gift_control_per_uin != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.gift_control_per_uin);
            if (value.gift_intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gift_intro);
            if (value.gift_task != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.gift_task);
            if (value.gift_prompt_copy != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.gift_prompt_copy);
            if (value.begin_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.begin_time);
            if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.end_time);
            if (value.game_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.game_id);
            if (value.deliver_form != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.deliver_form);
            if (value.state != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.state);
            if (value.test_account != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.test_account);
            if (value.inventory_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.inventory_number);
            if (value.group_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.group_number);
            // Appended last and byte for byte as received, so a decode followed by an encode keeps
            // tags this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1 at the end of this message's bytes; if a tag
         * repeats, the setter keeps the last value read.
         */
        @Override
        public GiftInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage, which lets the reader pick
            // up the enclosing message's state again after this one finishes.
            long token = reader.beginMessage();
            // A field sent with the wrong wire type for its tag makes the field adapter's decode
            // throw, and the IOException passes straight to the caller.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.gift_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.gift_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.gift_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.gift_price(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.gift_control(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.gift_control_per_uin(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.gift_intro(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.gift_task(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.gift_prompt_copy(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.begin_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.game_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.deliver_form(ProtoAdapter.INT32.decode(reader)); break;
                    case 14: builder.state(ProtoAdapter.INT32.decode(reader)); break;
                    case 15: builder.test_account(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.inventory_number(ProtoAdapter.STRING.decode(reader)); break;
                    case 17: builder.group_number(ProtoAdapter.STRING.decode(reader)); break;
                    // For an unrecognised tag the wire type is peeked, the raw value read with the
                    // matching adapter, and the tag, type and value stored so build() can carry
                    // them.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must come after the loop has used up every tag; returning before it would leave the
            // reader inside this message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field here is marked for redaction, so the result keeps all seventeen known values
         * and drops only the unknown fields.
         */
        @Override
        public GiftInfo redact(GiftInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
