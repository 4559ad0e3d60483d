/*
 * Defines an immutable protobuf message with five optional strings and two optional int32 fields,
 * built through the nested Builder and serialized by the private adapter held in ADAPTER. Null
 * means the tag is absent, so encode, encodedSize, equals, hashCode and toString each test a field
 * for null before using it. The adapter's decode runs a tag loop that fills a Builder and then
 * calls build. newBuilder goes the other way and copies a message into a Builder. Any unrecognised
 * tag survives as unknown fields, which encode appends after tags 1 through 7.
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

public final class WebGameInfo extends Message<WebGameInfo, WebGameInfo.Builder> {
    public static final ProtoAdapter<WebGameInfo> ADAPTER = new ProtoAdapter_WebGameInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ALIAS = "";

    public static final Integer DEFAULT_PLAYER_COUNT = 0;

    public static final String DEFAULT_HOME_PAGE_URL = "";

    public static final String DEFAULT_BBS_URL = "";

    public static final String DEFAULT_START_URL = "";

    public static final String DEFAULT_INTRO_PIC = "";

    /**
     * Refers to the same Integer constant as DEFAULT_PLAYER_COUNT, so both defaults hold 0.
     */
    public static final Integer DEFAULT_IS_HOT = DEFAULT_PLAYER_COUNT;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String alias;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer player_count;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String home_page_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bbs_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String start_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String intro_pic;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_hot;

    /**
     * Short form for callers that have no unknown fields to keep.
     */
    public WebGameInfo(String alias, Integer player_count, String home_page_url, String bbs_url, String start_url, String intro_pic, Integer is_hot) {
        this(alias, player_count, home_page_url, bbs_url, start_url, intro_pic, is_hot, ByteString.EMPTY);
    }

    /**
     * Arguments follow tag order 1 to 7, the same order in which build and newBuilder handle them.
     * Keep them aligned when a field is added.
     */
    public WebGameInfo(String alias, Integer player_count, String home_page_url, String bbs_url, String start_url, String intro_pic, Integer is_hot, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.alias = alias;
        this.player_count = player_count;
        this.home_page_url = home_page_url;
        this.bbs_url = bbs_url;
        this.start_url = start_url;
        this.intro_pic = intro_pic;
        this.is_hot = is_hot;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.alias = alias;
        builder.player_count = player_count;
        builder.home_page_url = home_page_url;
        builder.bbs_url = bbs_url;
        builder.start_url = start_url;
        builder.intro_pic = intro_pic;
        builder.is_hot = is_hot;
        // Copies the unknown fields so that they are re-encoded when the builder is built again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WebGameInfo)) return false;
        WebGameInfo o = (WebGameInfo) other;
        // Unknown fields are compared as well. Two messages with equal known fields but different
        // unknown bytes are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(alias, o.alias)
                && Internal.equals(player_count, o.player_count)
                && Internal.equals(home_page_url, o.home_page_url)
                && Internal.equals(bbs_url, o.bbs_url)
                && Internal.equals(start_url, o.start_url)
                && Internal.equals(intro_pic, o.intro_pic)
                && Internal.equals(is_hot, o.is_hot);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed; a
        // real hash of 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (alias != null ? alias.hashCode() : 0);
            result = result * 37 + (player_count != null ? player_count.hashCode() : 0);
            result = result * 37 + (home_page_url != null ? home_page_url.hashCode() : 0);
            result = result * 37 + (bbs_url != null ? bbs_url.hashCode() : 0);
            result = result * 37 + (start_url != null ? start_url.hashCode() : 0);
            result = result * 37 + (intro_pic != null ? intro_pic.hashCode() : 0);
            // After seven steps of result*37 plus the field's hash, int overflow simply wraps
            // around. For example, a result of 10 with is_hot 1 becomes 10*37+1 = 371.
            result = result * 37 + (is_hot != null ? is_hot.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (alias != null) builder.append(", alias=").append(alias);
        if (player_count != null) builder.append(", player_count=").append(player_count);
        if (home_page_url != null) builder.append(", home_page_url=").append(home_page_url);
        if (bbs_url != null) builder.append(", bbs_url=").append(bbs_url);
        if (start_url != null) builder.append(", start_url=").append(start_url);
        if (intro_pic != null) builder.append(", intro_pic=").append(intro_pic);
        if (is_hot != null) builder.append(", is_hot=").append(is_hot);
        // With only alias "a" and is_hot 1 set, the text ", alias=a, is_hot=1" becomes
        // WebGameInfo{alias=a, is_hot=1}. With no field set the result is WebGameInfo{}.
        return builder.replace(0, 2, "WebGameInfo{").append('}').toString();
    }

    /**
     * A mutable holder with public fields. Its setters return this for chaining and validate
     * nothing, so any field may be left null and is then omitted from the wire.
     */
    public static final class Builder extends Message.Builder<WebGameInfo, Builder> {
        public String alias;

        public Integer player_count;

        public String home_page_url;

        public String bbs_url;

        public String start_url;

        public String intro_pic;

        public Integer is_hot;

        public Builder() {
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder bbs_url(String bbs_url) {
            this.bbs_url = bbs_url;
            return this;
        }

        public Builder home_page_url(String home_page_url) {
            this.home_page_url = home_page_url;
            return this;
        }

        public Builder intro_pic(String intro_pic) {
            this.intro_pic = intro_pic;
            return this;
        }

        public Builder is_hot(Integer is_hot) {
            this.is_hot = is_hot;
            return this;
        }

        public Builder player_count(Integer player_count) {
            this.player_count = player_count;
            return this;
        }

        public Builder start_url(String start_url) {
            this.start_url = start_url;
            return this;
        }

        @Override
        public WebGameInfo build() {
            // Unknown fields gathered during decode, or copied by newBuilder, go into the built
            // message.
            return new WebGameInfo(alias, player_count, home_page_url, bbs_url, start_url, intro_pic, is_hot, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WebGameInfo extends ProtoAdapter<WebGameInfo> {
        ProtoAdapter_WebGameInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WebGameInfo.class);
        }

        @Override
        public int encodedSize(WebGameInfo value) {
            // Uses the same seven null checks and tags as encode, in the same order, plus the raw
            // size of the unknown fields. For example, is_hot 1 adds 2 bytes. An empty alias also
            // adds 2 bytes, one tag byte and a zero length, because only null is skipped.
            return (value.alias != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.alias) : 0)
                    + (value.player_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.player_count) : 0)
                    + (value.home_page_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.home_page_url) : 0)
                    + (value.bbs_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.bbs_url) : 0)
                    + (value.start_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.start_url) : 0)
                    + (value.intro_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.intro_pic) : 0)
                    + (value.is_hot != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.is_hot) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WebGameInfo value) throws IOException {
            // Fields are written in ascending tag order, each one only when it is non-null. An
            // empty string is still written.
            if (value.alias != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.alias);
            if (value.player_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.player_count);
            if (value.home_page_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.home_page_url);
            if (value.bbs_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bbs_url);
            if (value.start_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.start_url);
            if (value.intro_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.intro_pic);
            if (value.is_hot != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.is_hot);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WebGameInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
                    // Each case hands the reader to the field's own adapter, which consumes
                    // exactly that field's payload before the next tag is read. A repeated tag
                    // overwrites the earlier value, so the last one wins.
                    case 2: builder.player_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.home_page_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.bbs_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.start_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.intro_pic(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.is_hot(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type, so
                        // that its payload is consumed and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Paired with beginMessage above; the token closes this message's bounds before build
            // runs.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WebGameInfo redact(WebGameInfo value) {
            // Keeps all seven known fields and clears the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
