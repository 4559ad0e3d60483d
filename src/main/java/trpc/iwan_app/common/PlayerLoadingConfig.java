/*
 * Defines an immutable protobuf message with seven optional fields (four strings, two 64-bit
 * integers and one 32-bit integer), together with its Wire adapter and a mutable builder. Decoding
 * goes through the adapter, which fills a builder tag by tag and then calls build. Encoding writes
 * each non-null field under its tag and then appends the preserved unknown bytes. newBuilder
 * copies a message back into a builder, and redact uses that copy to drop unknown fields. A null
 * field means absent: encode, encodedSize, toString and hashCode all skip it, and nothing here
 * puts the DEFAULT_ constants in its place.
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

/**
 * 播放器Loading页
 */

public final class PlayerLoadingConfig extends Message<PlayerLoadingConfig, PlayerLoadingConfig.PlayerLoadingConfigBuilder> {
    /**
     * This one shared adapter is handed to the Message superclass by the constructor, so the
     * message's own encoding calls go through PlayerLoadingConfigAdapter.
     */
    public static final ProtoAdapter<PlayerLoadingConfig> ADAPTER = new PlayerLoadingConfigAdapter();

    /**
     * These are reference defaults only. Neither the constructors nor the decoder apply them, so
     * an unset field reads as null, not as "" or 0.
     */
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_BG_COLOR = "";
    public static final String DEFAULT_SPEED_TEXT_COLOR = "";
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;
    public static final String DEFAULT_CONFIG_ID = "";
    public static final Integer DEFAULT_SHOW_TIMES = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Each tag number here is repeated literally in the adapter's decode, encode and encodedSize,
     * so changing one tag means changing all four places together.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String speed_text_color;
    /**
     * INT64 uses plain varint encoding, so a negative start_time or end_time costs ten bytes plus
     * the tag byte; it is not zig-zag compressed.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String config_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer show_times;

    /**
     * Use this constructor for a message with no unknown fields; it passes ByteString.EMPTY.
     */
    public PlayerLoadingConfig(String image_url, String bg_color, String speed_text_color, Long start_time, Long end_time, String config_id, Integer show_times) {
        this(image_url, bg_color, speed_text_color, start_time, end_time, config_id, show_times, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks and no defaulting. unknownFields holds
     * the raw bytes of tags this class does not handle, so those bytes survive a decode followed
     * by an encode.
     */
    public PlayerLoadingConfig(String image_url, String bg_color, String speed_text_color, Long start_time, Long end_time, String config_id, Integer show_times, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.bg_color = bg_color;
        this.speed_text_color = speed_text_color;
        this.start_time = start_time;
        this.end_time = end_time;
        this.config_id = config_id;
        this.show_times = show_times;
    }

    @Override
    public PlayerLoadingConfigBuilder newBuilder() {
        PlayerLoadingConfigBuilder playerLoadingConfigBuilder = new PlayerLoadingConfigBuilder();
        playerLoadingConfigBuilder.setImageUrl(this.image_url);
        playerLoadingConfigBuilder.setBgColor(this.bg_color);
        playerLoadingConfigBuilder.setSpeedTextColor(this.speed_text_color);
        playerLoadingConfigBuilder.setStartTime(this.start_time);
        playerLoadingConfigBuilder.setEndTime(this.end_time);
        playerLoadingConfigBuilder.setConfigId(this.config_id);
        playerLoadingConfigBuilder.setShowTimes(this.show_times);
        // Unknown fields are copied as well, so newBuilder().build() gives a message equal to this
        // one; equals compares those bytes.
        playerLoadingConfigBuilder.addUnknownFields(unknownFields());
        return playerLoadingConfigBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerLoadingConfig)) {
            return false;
        }
        PlayerLoadingConfig playerLoadingConfig = (PlayerLoadingConfig) obj;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different preserved bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(playerLoadingConfig.unknownFields()) && Internal.equals(this.image_url, playerLoadingConfig.image_url) && Internal.equals(this.bg_color, playerLoadingConfig.bg_color) && Internal.equals(this.speed_text_color, playerLoadingConfig.speed_text_color) && Internal.equals(this.start_time, playerLoadingConfig.start_time) && Internal.equals(this.end_time, playerLoadingConfig.end_time) && Internal.equals(this.config_id, playerLoadingConfig.config_id) && Internal.equals(this.show_times, playerLoadingConfig.show_times);
    }

    @Override
    public int hashCode() {
        // this.hashCode is a cache inherited from Message, and 0 means not yet computed. A message
        // whose hash really works out to 0 is therefore recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the unknown-field hash and then each field in tag order, multiplying by 37 at each
        // step; a null field adds 0 and overflow wraps. For example, if only show_times = 1 is set
        // and h is the unknown-field hash, the result is h*37^7 + 1.
        int hashCode = (((((((((((((unknownFields().hashCode() * 37) + (this.image_url != null ? this.image_url.hashCode() : 0)) * 37) + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37) + (this.speed_text_color != null ? this.speed_text_color.hashCode() : 0)) * 37) + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37) + (this.end_time != null ? this.end_time.hashCode() : 0)) * 37) + (this.config_id != null ? this.config_id.hashCode() : 0)) * 37) + (this.show_times != null ? this.show_times.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each present field is written with a leading ", ", so the first separator has to be
        // removed afterwards.
        if (this.image_url != null) {
            sb.append(", image_url=");
            sb.append(this.image_url);
        }
        if (this.bg_color != null) {
            sb.append(", bg_color=");
            sb.append(this.bg_color);
        }
        if (this.speed_text_color != null) {
            sb.append(", speed_text_color=");
            sb.append(this.speed_text_color);
        }
        if (this.start_time != null) {
            sb.append(", start_time=");
            sb.append(this.start_time);
        }
        if (this.end_time != null) {
            sb.append(", end_time=");
            sb.append(this.end_time);
        }
        if (this.config_id != null) {
            sb.append(", config_id=");
            sb.append(this.config_id);
        }
        if (this.show_times != null) {
            sb.append(", show_times=");
            sb.append(this.show_times);
        }
        // Replaces the first two characters, the leading ", ", with the class-name prefix. With
        // only image_url "a" set, ", image_url=a" becomes "PlayerLoadingConfig{image_url=a}". When
        // every field is null the builder is empty, replace clamps its end to the length, and the
        // result is "PlayerLoadingConfig{}".
        StringBuilder replace = sb.replace(0, 2, "PlayerLoadingConfig{");
        replace.append('}');
        return replace.toString();
    }

    private static final class PlayerLoadingConfigAdapter extends ProtoAdapter<PlayerLoadingConfig> {
        PlayerLoadingConfigAdapter() {
            // Declared as LENGTH_DELIMITED because the message is embedded as a length-prefixed
            // block of bytes when it appears inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, PlayerLoadingConfig.class);
        }

        @Override
        public PlayerLoadingConfig decode(ProtoReader protoReader) throws IOException {
            PlayerLoadingConfigBuilder playerLoadingConfigBuilder = new PlayerLoadingConfigBuilder();
            // The token from beginMessage must be passed back to endMessage once nextTag returns
            // -1; that call closes this message's bounds in the input.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // If a tag appears more than once in the input, its setter runs again, so the last
                // occurrence wins.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return playerLoadingConfigBuilder.build();
                } else if (nextTag == 1) {
                    playerLoadingConfigBuilder.setImageUrl(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    playerLoadingConfigBuilder.setBgColor(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    playerLoadingConfigBuilder.setSpeedTextColor(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 4) {
                    playerLoadingConfigBuilder.setStartTime(ProtoAdapter.INT64.decode(protoReader));
                } else if (nextTag == 5) {
                    playerLoadingConfigBuilder.setEndTime(ProtoAdapter.INT64.decode(protoReader));
                } else if (nextTag == 6) {
                    playerLoadingConfigBuilder.setConfigId(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 7) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    playerLoadingConfigBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    playerLoadingConfigBuilder.setShowTimes(ProtoAdapter.INT32.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, PlayerLoadingConfig playerLoadingConfig) throws IOException {
            // Fields are written in tag order and only null is skipped. An empty string or a zero
            // is still written out.
            if (playerLoadingConfig.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, playerLoadingConfig.image_url);
            }
            if (playerLoadingConfig.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, playerLoadingConfig.bg_color);
            }
            if (playerLoadingConfig.speed_text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, playerLoadingConfig.speed_text_color);
            }
            if (playerLoadingConfig.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 4, playerLoadingConfig.start_time);
            }
            if (playerLoadingConfig.end_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 5, playerLoadingConfig.end_time);
            }
            if (playerLoadingConfig.config_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, playerLoadingConfig.config_id);
            }
            if (playerLoadingConfig.show_times != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 7, playerLoadingConfig.show_times);
            }
            // The unknown bytes are already in wire form, so they are appended unchanged after the
            // known fields.
            protoWriter.writeBytes(playerLoadingConfig.unknownFields());
        }

        @Override
        public int encodedSize(PlayerLoadingConfig playerLoadingConfig) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int i6;
            // i7 starts at 0 and has no else branch, so an absent show_times adds nothing to the
            // total.
            int i7 = 0;
            if (playerLoadingConfig.image_url != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, playerLoadingConfig.image_url);
            } else {
                i = 0;
            }
            if (playerLoadingConfig.bg_color != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, playerLoadingConfig.bg_color);
            } else {
                i2 = 0;
            }
            int i8 = i + i2;
            if (playerLoadingConfig.speed_text_color != null) {
                i3 = ProtoAdapter.STRING.encodedSizeWithTag(3, playerLoadingConfig.speed_text_color);
            } else {
                i3 = 0;
            }
            int i9 = i8 + i3;
            if (playerLoadingConfig.start_time != null) {
                i4 = ProtoAdapter.INT64.encodedSizeWithTag(4, playerLoadingConfig.start_time);
            } else {
                i4 = 0;
            }
            int i10 = i9 + i4;
            if (playerLoadingConfig.end_time != null) {
                i5 = ProtoAdapter.INT64.encodedSizeWithTag(5, playerLoadingConfig.end_time);
            } else {
                i5 = 0;
            }
            int i11 = i10 + i5;
            if (playerLoadingConfig.config_id != null) {
                i6 = ProtoAdapter.STRING.encodedSizeWithTag(6, playerLoadingConfig.config_id);
            } else {
                i6 = 0;
            }
            int i12 = i11 + i6;
            if (playerLoadingConfig.show_times != null) {
                i7 = ProtoAdapter.INT32.encodedSizeWithTag(7, playerLoadingConfig.show_times);
            }
            return i12 + i7 + playerLoadingConfig.unknownFields().size();
        }

        @Override
        public PlayerLoadingConfig redact(PlayerLoadingConfig playerLoadingConfig) {
            // No field carries a redaction marker, so all seven values are kept and only the
            // unknown fields are removed.
            PlayerLoadingConfigBuilder newBuilder = playerLoadingConfig.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * The builder's fields are public, so they can be set directly or through the setters, and
     * each setter returns this for chaining. build can be called more than once; each call makes a
     * new message from the builder's current state.
     */
    public static final class PlayerLoadingConfigBuilder extends Message.Builder<PlayerLoadingConfig, PlayerLoadingConfigBuilder> {
        public String bgColor;
        public String configId;
        public Long endTime;
        public String imageUrl;
        public Integer showTimes;
        public String speedTextColor;
        public Long startTime;

        public PlayerLoadingConfigBuilder setBgColor(String str) {
            this.bgColor = str;
            return this;
        }

        @Override
        public PlayerLoadingConfig build() {
            // buildUnknownFields returns the bytes collected through addUnknownField or
            // addUnknownFields, or an empty ByteString when none were added.
            return new PlayerLoadingConfig(this.imageUrl, this.bgColor, this.speedTextColor, this.startTime, this.endTime, this.configId, this.showTimes, super.buildUnknownFields());
        }

        public PlayerLoadingConfigBuilder setConfigId(String str) {
            this.configId = str;
            return this;
        }

        public PlayerLoadingConfigBuilder setEndTime(Long l) {
            this.endTime = l;
            return this;
        }

        public PlayerLoadingConfigBuilder setImageUrl(String str) {
            this.imageUrl = str;
            return this;
        }

        public PlayerLoadingConfigBuilder setShowTimes(Integer num) {
            this.showTimes = num;
            return this;
        }

        public PlayerLoadingConfigBuilder setSpeedTextColor(String str) {
            this.speedTextColor = str;
            return this;
        }

        public PlayerLoadingConfigBuilder setStartTime(Long l) {
            this.startTime = l;
            return this;
        }
    }
}
