/*
 * Describes one game as a Wire protobuf message: a nested GameInfo, three strings and an int32,
 * each optional, with null meaning absent. The Adapter's decode fills a Builder through its
 * setters and builds the message. encode writes only the non-null fields in tag order and then any
 * preserved unknown fields, and encodedSize adds up the same terms. newBuilder copies every field
 * back into a Builder, and redact uses that builder to redact the nested GameInfo and drop unknown
 * fields.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

import trpc.iwan.iwan_game_details.GameInfo;

public final class GameDetail extends Message<GameDetail, GameDetail.Builder> {
    public static final ProtoAdapter<GameDetail> ADAPTER = new Adapter();

    /**
     * An absent field stays null in the message. These constants are the protobuf defaults a
     * reader can fall back on; for example, a missing gift_value reads as 0 only if the caller
     * applies DEFAULT_GIFT_VALUE.
     */
    public static final String DEFAULT_MAIN_COLOR = "";
    public static final String DEFAULT_BG_IMAGE = "";
    public static final String DEFAULT_INITIAL = "";
    public static final Integer DEFAULT_GIFT_VALUE = Integer.valueOf(0);
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "trpc.iwan.iwan_game_details.GameInfo#ADAPTER",
            tag = 1
    )
    public final GameInfo game_info;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String main_color;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String bg_image;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String initial;
    /**
     * Encoded as a plain int32 varint: values 0 to 127 take one byte, and a negative value takes
     * ten.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer gift_value;

    public GameDetail(GameInfo game_info, String main_color, String bg_image, String initial, Integer gift_value) {
        this(game_info, main_color, bg_image, initial, gift_value, ByteString.EMPTY);
    }

    /**
     * The fields are stored exactly as given; none is required and none is checked.
     */
    public GameDetail(GameInfo game_info, String main_color, String bg_image, String initial, Integer gift_value, ByteString unknown_fields) {
        super(ADAPTER, unknown_fields);
        this.game_info = game_info;
        this.main_color = main_color;
        this.bg_image = bg_image;
        this.initial = initial;
        this.gift_value = gift_value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameDetail)) return false;
        GameDetail o = (GameDetail) other;
        // Internal.equals treats two nulls as equal, so an absent field matches only another
        // absent field. Unknown fields also have to match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(game_info, o.game_info)
                && Internal.equals(main_color, o.main_color)
                && Internal.equals(bg_image, o.bg_image)
                && Internal.equals(initial, o.initial)
                && Internal.equals(gift_value, o.gift_value);
    }

    @Override
    public int hashCode() {
        // Uses the same cache as the other messages, with 0 meaning not computed, and a null field
        // adds 0. Starting from the unknown-fields hash h, a message with only gift_value=5 hashes
        // to h·37⁵ + 5, with int overflow wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (game_info != null ? game_info.hashCode() : 0);
            result = result * 37 + (main_color != null ? main_color.hashCode() : 0);
            result = result * 37 + (bg_image != null ? bg_image.hashCode() : 0);
            result = result * 37 + (initial != null ? initial.hashCode() : 0);
            result = result * 37 + (gift_value != null ? gift_value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Fields are copied by reference. String and Integer are immutable, and the GameInfo
        // instance is shared with this message.
        builder.gameInfo = this.game_info;
        builder.mainColor = this.main_color;
        builder.bgImage = this.bg_image;
        builder.initial = this.initial;
        builder.giftValue = this.gift_value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (game_info != null) builder.append(", game_info=").append(game_info);
        if (main_color != null) builder.append(", main_color=").append(main_color);
        if (bg_image != null) builder.append(", bg_image=").append(bg_image);
        if (initial != null) builder.append(", initial=").append(initial);
        if (gift_value != null) builder.append(", gift_value=").append(gift_value);
        // Strips the leading ", " of the first present field. An empty string is still printed
        // because only null is skipped, and with nothing set the result is GameDetail{}.
        return builder.replace(0, 2, "GameDetail{").append('}').toString();
    }

    /**
     * Mutable counterpart with fluent setters. Every field starts null, so build gives a message
     * with all fields absent unless something was set.
     */
    public static final class Builder extends Message.Builder<GameDetail, Builder> {
        public GameInfo gameInfo;
        public String mainColor;
        public String bgImage;
        public String initial;
        public Integer giftValue;

        public Builder setGameInfo(GameInfo gameInfo) {
            this.gameInfo = gameInfo;
            return this;
        }

        public Builder setMainColor(String mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder setBgImage(String bgImage) {
            this.bgImage = bgImage;
            return this;
        }

        public Builder setInitial(String initial) {
            this.initial = initial;
            return this;
        }

        public Builder setGiftValue(Integer giftValue) {
            this.giftValue = giftValue;
            return this;
        }

        @Override
        public GameDetail build() {
            return new GameDetail(gameInfo, mainColor, bgImage, initial, giftValue, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<GameDetail> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GameDetail.class);
        }

        @Override
        public GameDetail decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int nextTag;
            while ((nextTag = reader.nextTag()) != -1) {
                switch (nextTag) {
                    case 1:
                        // If tag 1 appears more than once, the later GameInfo replaces the earlier
                        // one instead of merging with it. The same last-wins rule holds for the
                        // scalar tags below.
                        builder.setGameInfo(GameInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.setMainColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setBgImage(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setInitial(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setGiftValue(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unknown tags are read in their raw wire encoding and kept, so encode can
                        // reproduce them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(nextTag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GameDetail value) throws IOException {
            // Only null is skipped, so an empty main_color is still written as an empty tag-2
            // string.
            if (value.game_info != null) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game_info);
            if (value.main_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.main_color);
            if (value.bg_image != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_image);
            if (value.initial != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.initial);
            if (value.gift_value != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.gift_value);
            // Preserved unknown fields are always appended after the five known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GameDetail value) {
            // Must match encode term for term, or any length prefix computed from it will be
            // wrong.
            return (value.game_info != null ? GameInfo.ADAPTER.encodedSizeWithTag(1, value.game_info) : 0) +
                    (value.main_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.main_color) : 0) +
                    (value.bg_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_image) : 0) +
                    (value.initial != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.initial) : 0) +
                    (value.gift_value != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.gift_value) : 0) +
                    value.unknownFields().size();
        }

        @Override
        public GameDetail redact(GameDetail value) {
            Builder builder = value.newBuilder();
            // The strings and gift_value pass through redaction unchanged. Only the nested
            // GameInfo is redacted, and unknown fields are cleared.
            if (builder.gameInfo != null) builder.gameInfo = GameInfo.ADAPTER.redact(builder.gameInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
