/*
 * Defines a Wire protocol-buffer message for a game record with seventeen optional fields, each an
 * int32 or a string, numbered as tags 1 to 17. Instances are immutable and are built either
 * through the constructors or through the nested Builder. The private adapter handles encoding:
 * decode reads tags from a ProtoReader into a Builder and calls build(), while encode writes each
 * non-null field in ascending tag order and then the preserved unknown bytes. encodedSize must
 * predict exactly the bytes encode writes. equals and hashCode include the unknown-field bytes,
 * and hashCode caches its result in the field inherited from Message.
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

/**
 * Every field is a boxed reference, and null means the field is absent. Decode only sets fields
 * whose tags actually appear, so a field missing from the input stays null rather than taking the
 * matching DEFAULT_ constant.
 */
public final class GameBaseInfo extends Message<GameBaseInfo, GameBaseInfo.Builder> {
    /**
     * The constructor hands this adapter to the Message superclass, so every instance is linked to
     * the same encoder and decoder.
     */
    public static final ProtoAdapter<GameBaseInfo> ADAPTER = new GameBaseInfoAdapter();
    public static final String DEFAULT_COMPANY = "";
    public static final Integer DEFAULT_GAME_TYPE = 0;
    public static final String DEFAULT_ICON = "";
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_INTRO = "";
    public static final Integer DEFAULT_IS_QUALITY = 0;
    public static final String DEFAULT_ISSUE_TIME = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PUSH_TIME = "";
    public static final String DEFAULT_QQ_APPID = "";
    public static final String DEFAULT_SUB_INTRO = "";
    public static final Integer DEFAULT_SUB_TYPE = 0;
    public static final String DEFAULT_SUB_TYPE_NAME = "";
    public static final String DEFAULT_VERSION_CODE = "";
    public static final String DEFAULT_VERSION_NAME = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_WX_APPID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String company;
    /**
     * INT32 values are written as varints: 0 to 127 take one byte, and a negative value is
     * sign-extended to ten bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer game_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String icon;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String intro;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 14)
    public final Integer is_quality;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String issue_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String push_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String qq_appid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer sub_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String sub_intro;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 17)
    public final String sub_type_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String version_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String version_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String wx_appid;

    public GameBaseInfo(Integer id, String name, String issue_time, String push_time, String version_name, String version_code, Integer game_type, Integer sub_type, String intro, String sub_intro, String wx_appid, String qq_appid, String company, Integer is_quality, String vid, String icon, String sub_type_name) {
        // This form passes ByteString.EMPTY as the unknown-field data. Because equals() compares unknown
        // fields, an instance built here equals a decoded one only if the decoded one's unknown
        // fields equal ByteString.EMPTY.
        this(id, name, issue_time, push_time, version_name, version_code, game_type, sub_type, intro, sub_intro, wx_appid, qq_appid, company, is_quality, vid, icon, sub_type_name, ByteString.EMPTY);
    }

    /**
     * Stores the references exactly as given, with no null checks or default substitution. The
     * unknownFields bytes go to the superclass, which keeps them so they can be re-emitted when
     * encoding and compared in equals.
     */
    public GameBaseInfo(Integer id, String name, String issue_time, String push_time, String version_name, String version_code, Integer game_type, Integer sub_type, String intro, String sub_intro, String wx_appid, String qq_appid, String company, Integer is_quality, String vid, String icon, String sub_type_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.issue_time = issue_time;
        this.push_time = push_time;
        this.version_name = version_name;
        this.version_code = version_code;
        this.game_type = game_type;
        this.sub_type = sub_type;
        this.intro = intro;
        this.sub_intro = sub_intro;
        this.wx_appid = wx_appid;
        this.qq_appid = qq_appid;
        this.company = company;
        this.is_quality = is_quality;
        this.vid = vid;
        this.icon = icon;
        this.sub_type_name = sub_type_name;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so calling build() without
     * changes yields a message equal to this one. Because the message fields are final, later
     * edits to the builder never affect this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.issue_time = this.issue_time;
        builder.push_time = this.push_time;
        builder.version_name = this.version_name;
        builder.version_code = this.version_code;
        builder.game_type = this.game_type;
        builder.sub_type = this.sub_type;
        builder.intro = this.intro;
        builder.sub_intro = this.sub_intro;
        builder.wx_appid = this.wx_appid;
        builder.qq_appid = this.qq_appid;
        builder.company = this.company;
        builder.is_quality = this.is_quality;
        builder.vid = this.vid;
        builder.icon = this.icon;
        builder.sub_type_name = this.sub_type_name;
        // Carrying the unknown bytes over keeps fields with tags outside 1 to 17 through a copy
        // and re-encode round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The class is final, so the instanceof check is enough to ensure both sides have the same
     * shape. The unknown bytes are compared first, then each field through Internal.equals, which
     * treats two nulls as equal and a null as unequal to any value.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameBaseInfo)) {
            return false;
        }
        GameBaseInfo o = (GameBaseInfo) other;
        // A decoded message that carried an extra tag 18 field is not equal to one with the same
        // seventeen values but no unknown bytes. A null field is also not equal to an explicit 0
        // or empty string.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.name, o.name) && Internal.equals(this.issue_time, o.issue_time) && Internal.equals(this.push_time, o.push_time) && Internal.equals(this.version_name, o.version_name) && Internal.equals(this.version_code, o.version_code) && Internal.equals(this.game_type, o.game_type) && Internal.equals(this.sub_type, o.sub_type) && Internal.equals(this.intro, o.intro) && Internal.equals(this.sub_intro, o.sub_intro) && Internal.equals(this.wx_appid, o.wx_appid) && Internal.equals(this.qq_appid, o.qq_appid) && Internal.equals(this.company, o.company) && Internal.equals(this.is_quality, o.is_quality) && Internal.equals(this.vid, o.vid) && Internal.equals(this.icon, o.icon) && Internal.equals(this.sub_type_name, o.sub_type_name)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same inputs as equals so that equal messages hash alike. A cached value of 0 means
     * the hash has not been computed yet, so a message whose real hash is 0 recomputes it on every
     * call. Each step multiplies by 37 and adds the field hash, with null adding 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 37 + (this.issue_time != null ? this.issue_time.hashCode() : 0);
        result = result * 37 + (this.push_time != null ? this.push_time.hashCode() : 0);
        result = result * 37 + (this.version_name != null ? this.version_name.hashCode() : 0);
        result = result * 37 + (this.version_code != null ? this.version_code.hashCode() : 0);
        result = result * 37 + (this.game_type != null ? this.game_type.hashCode() : 0);
        result = result * 37 + (this.sub_type != null ? this.sub_type.hashCode() : 0);
        result = result * 37 + (this.intro != null ? this.intro.hashCode() : 0);
        result = result * 37 + (this.sub_intro != null ? this.sub_intro.hashCode() : 0);
        result = result * 37 + (this.wx_appid != null ? this.wx_appid.hashCode() : 0);
        result = result * 37 + (this.qq_appid != null ? this.qq_appid.hashCode() : 0);
        result = result * 37 + (this.company != null ? this.company.hashCode() : 0);
        result = result * 37 + (this.is_quality != null ? this.is_quality.hashCode() : 0);
        result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
        result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
        result = result * 37 + (this.sub_type_name != null ? this.sub_type_name.hashCode() : 0);
        // Caching is valid only because every input is final and cannot change after construction.
        this.hashCode = result;
        return result;
    }

    /**
     * Each non-null field is appended with a leading ", ", and at the end the first two characters
     * are replaced by the class prefix. For example, id=5 and name "x" build ", id=5, name=x",
     * which becomes "GameBaseInfo{id=5, name=x}". When every field is null, replace clamps its end
     * index to the empty length and the result is "GameBaseInfo{}". Strings are printed unquoted,
     * and unknown fields are not shown.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }
        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }
        if (this.issue_time != null) {
            builder.append(", issue_time=");
            builder.append(this.issue_time);
        }
        if (this.push_time != null) {
            builder.append(", push_time=");
            builder.append(this.push_time);
        }
        if (this.version_name != null) {
            builder.append(", version_name=");
            builder.append(this.version_name);
        }
        if (this.version_code != null) {
            builder.append(", version_code=");
            builder.append(this.version_code);
        }
        if (this.game_type != null) {
            builder.append(", game_type=");
            builder.append(this.game_type);
        }
        if (this.sub_type != null) {
            builder.append(", sub_type=");
            builder.append(this.sub_type);
        }
        if (this.intro != null) {
            builder.append(", intro=");
            builder.append(this.intro);
        }
        if (this.sub_intro != null) {
            builder.append(", sub_intro=");
            builder.append(this.sub_intro);
        }
        if (this.wx_appid != null) {
            builder.append(", wx_appid=");
            builder.append(this.wx_appid);
        }
        if (this.qq_appid != null) {
            builder.append(", qq_appid=");
            builder.append(this.qq_appid);
        }
        if (this.company != null) {
            builder.append(", company=");
            builder.append(this.company);
        }
        if (this.is_quality != null) {
            builder.append(", is_quality=");
            builder.append(this.is_quality);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.icon != null) {
            builder.append(", icon=");
            builder.append(this.icon);
        }
        if (this.sub_type_name != null) {
            builder.append(", sub_type_name=");
            builder.append(this.sub_type_name);
        }
        // replace(0, 2, ...) removes the leading ", " of the first field that was appended. That
        // field can be any of them, not only id.
        return builder.replace(0, 2, "GameBaseInfo{").append('}').toString();
    }

    /**
     * A mutable accumulator with public fields that decode and newBuilder write to. Each setter
     * returns the same builder for chaining. The builder is not tied to any message until build()
     * is called.
     */
    public static final class Builder extends Message.Builder<GameBaseInfo, Builder> {
        public String company;
        public Integer game_type;
        public String icon;
        public Integer id;
        public String intro;
        public Integer is_quality;
        public String issue_time;
        public String name;
        public String push_time;
        public String qq_appid;
        public String sub_intro;
        public Integer sub_type;
        public String sub_type_name;
        public String version_code;
        public String version_name;
        public String vid;
        public String wx_appid;

        /**
         * Passing null clears the field, so it is left out of encoding, equality and toString.
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder issue_time(String issue_time) {
            this.issue_time = issue_time;
            return this;
        }

        public Builder push_time(String push_time) {
            this.push_time = push_time;
            return this;
        }

        public Builder version_name(String version_name) {
            this.version_name = version_name;
            return this;
        }

        public Builder version_code(String version_code) {
            this.version_code = version_code;
            return this;
        }

        public Builder game_type(Integer game_type) {
            this.game_type = game_type;
            return this;
        }

        public Builder sub_type(Integer sub_type) {
            this.sub_type = sub_type;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder sub_intro(String sub_intro) {
            this.sub_intro = sub_intro;
            return this;
        }

        public Builder wx_appid(String wx_appid) {
            this.wx_appid = wx_appid;
            return this;
        }

        public Builder qq_appid(String qq_appid) {
            this.qq_appid = qq_appid;
            return this;
        }

        public Builder company(String company) {
            this.company = company;
            return this;
        }

        public Builder is_quality(Integer is_quality) {
            this.is_quality = is_quality;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder sub_type_name(String sub_type_name) {
            this.sub_type_name = sub_type_name;
            return this;
        }

        /**
         * No field is required, so building never fails. buildUnknownFields returns the bytes
         * gathered by addUnknownField or addUnknownFields, which is how decoded extra tags reach
         * the new message.
         */
        public GameBaseInfo build() {
            return new GameBaseInfo(this.id, this.name, this.issue_time, this.push_time, this.version_name, this.version_code, this.game_type, this.sub_type, this.intro, this.sub_intro, this.wx_appid, this.qq_appid, this.company, this.is_quality, this.vid, this.icon, this.sub_type_name, super.buildUnknownFields());
        }
    }

    /**
     * Declares LENGTH_DELIMITED because a message nested inside another is written as a length
     * prefix followed by its bytes.
     */
    private static final class GameBaseInfoAdapter extends ProtoAdapter<GameBaseInfo> {
        GameBaseInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GameBaseInfo.class);
        }

        /**
         * Adds up the tag-plus-value size of each present field, then the raw length of the
         * unknown bytes. This must match encode byte for byte, because an enclosing writer uses it
         * as the length prefix. For example, id=1 costs a one-byte key plus a one-byte varint, 2
         * bytes in all, and name "ab" costs a key, a length byte and 2 data bytes, 4 in all. Tags
         * 16 and 17 need two-byte keys, since tag 16 shifted left by three already exceeds 127.
         */
        public int encodedSize(GameBaseInfo value) {
            int size;
            int size2;
            int size3;
            int size4;
            int size5;
            int size6;
            int size7;
            int size8;
            int size9;
            int size10;
            int size11;
            int size17 = 0;
            if (value.id != null) {
                size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.id);
            } else {
                size = 0;
            }
            // This single expression covers tags 2 to 6. Each missing field adds 0, matching the
            // null checks in encode.
            int encodedSizeWithTag = size + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0) + (value.issue_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.issue_time) : 0) + (value.push_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.push_time) : 0) + (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.version_name) : 0) + (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.version_code) : 0);
            if (value.game_type != null) {
                size2 = ProtoAdapter.INT32.encodedSizeWithTag(7, value.game_type);
            } else {
                size2 = 0;
            }
            int encodedSizeWithTag2 = encodedSizeWithTag + size2;
            if (value.sub_type != null) {
                size3 = ProtoAdapter.INT32.encodedSizeWithTag(8, value.sub_type);
            } else {
                size3 = 0;
            }
            int encodedSizeWithTag3 = encodedSizeWithTag2 + size3;
            if (value.intro != null) {
                size4 = ProtoAdapter.STRING.encodedSizeWithTag(9, value.intro);
            } else {
                size4 = 0;
            }
            int encodedSizeWithTag4 = encodedSizeWithTag3 + size4;
            if (value.sub_intro != null) {
                size5 = ProtoAdapter.STRING.encodedSizeWithTag(10, value.sub_intro);
            } else {
                size5 = 0;
            }
            int encodedSizeWithTag5 = encodedSizeWithTag4 + size5;
            if (value.wx_appid != null) {
                size6 = ProtoAdapter.STRING.encodedSizeWithTag(11, value.wx_appid);
            } else {
                size6 = 0;
            }
            int encodedSizeWithTag6 = encodedSizeWithTag5 + size6;
            if (value.qq_appid != null) {
                size7 = ProtoAdapter.STRING.encodedSizeWithTag(12, value.qq_appid);
            } else {
                size7 = 0;
            }
            int encodedSizeWithTag7 = encodedSizeWithTag6 + size7;
            if (value.company != null) {
                size8 = ProtoAdapter.STRING.encodedSizeWithTag(13, value.company);
            } else {
                size8 = 0;
            }
            int encodedSizeWithTag8 = encodedSizeWithTag7 + size8;
            if (value.is_quality != null) {
                size9 = ProtoAdapter.INT32.encodedSizeWithTag(14, value.is_quality);
            } else {
                size9 = 0;
            }
            int encodedSizeWithTag9 = encodedSizeWithTag8 + size9;
            if (value.vid != null) {
                size10 = ProtoAdapter.STRING.encodedSizeWithTag(15, value.vid);
            } else {
                size10 = 0;
            }
            int encodedSizeWithTag10 = encodedSizeWithTag9 + size10;
            if (value.icon != null) {
                size11 = ProtoAdapter.STRING.encodedSizeWithTag(16, value.icon);
            } else {
                size11 = 0;
            }
            int encodedSizeWithTag11 = encodedSizeWithTag10 + size11;
            // size17 starts at 0, so when sub_type_name is null nothing extra is added and no else
            // branch is needed.
            if (value.sub_type_name != null) {
                size17 = ProtoAdapter.STRING.encodedSizeWithTag(17, value.sub_type_name);
            }
            // The unknown bytes are counted at their raw length because encode writes them
            // verbatim, with their original tags already inside.
            return encodedSizeWithTag11 + size17 + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, from 1 to 17, regardless of declaration order, and
         * skips nulls entirely. Any stored unknown fields always come last, so a re-encoded
         * message may order its bytes differently from the input that was decoded.
         */
        public void encode(ProtoWriter writer, GameBaseInfo value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            }
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            }
            if (value.issue_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.issue_time);
            }
            if (value.push_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.push_time);
            }
            if (value.version_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.version_name);
            }
            if (value.version_code != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.version_code);
            }
            if (value.game_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.game_type);
            }
            if (value.sub_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.sub_type);
            }
            if (value.intro != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.intro);
            }
            if (value.sub_intro != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.sub_intro);
            }
            if (value.wx_appid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.wx_appid);
            }
            if (value.qq_appid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.qq_appid);
            }
            if (value.company != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.company);
            }
            if (value.is_quality != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.is_quality);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.vid);
            }
            if (value.icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.icon);
            }
            if (value.sub_type_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.sub_type_name);
            }
            // These bytes already include their own keys, so they are copied without adding a tag
            // or length.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * No field is marked as redacted, so every known value survives. Only the unknown bytes
         * are dropped, which makes the result unequal to the input whenever the input had unknown
         * fields.
         */
        public GameBaseInfo redact(GameBaseInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * beginMessage returns a token marking this message's bounds. nextTag returns -1 once
         * those bounds are reached, and endMessage(token) must then run before building so the
         * reader is restored for an enclosing message. If a tag repeats, the later value
         * overwrites the earlier one through the setter.
         */
        public GameBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.id(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.issue_time(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.push_time(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.version_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.version_code(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.game_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.sub_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 9:
                            builder.intro(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.sub_intro(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 11:
                            builder.wx_appid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 12:
                            builder.qq_appid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 13:
                            builder.company(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 14:
                            builder.is_quality(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 15:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 16:
                            builder.icon(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 17:
                            builder.sub_type_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // For a tag outside 1 to 17, the wire type is peeked and the value is
                            // read with the matching raw adapter, then stored under its tag number
                            // so encode can write it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Ending the message before build() is required, because a decode failure
                    // inside the loop would otherwise leave the reader positioned inside this
                    // message.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }
}
