/*
 * Immutable protobuf message with an INT32 at tag 1 and two strings at tags 2 and 3, created
 * through the nested Builder and converted to and from bytes by ADAPTER. Decode reads tags until
 * the reader reports the end, sends each known tag to its Builder setter and keeps every other tag
 * as unknown bytes; build then passes the fields and those bytes to the four-argument constructor.
 * Encode writes the non-null fields in tag order followed by the unknown bytes, and encodedSize
 * must count exactly those bytes. All three fields may be null.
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

public final class SearchConfig extends Message<SearchConfig, SearchConfig.Builder> {

    /**
     * Shared adapter instance that every constructed message passes to the base class.
     */
    public static final ProtoAdapter<SearchConfig> ADAPTER = new ProtoAdapter_SearchConfig();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SEARCH_TYPE = 0;

    public static final String DEFAULT_SEARCH_BAR_COLOR = "";

    public static final String DEFAULT_SEARCH_DATA_KEY = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer search_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String search_bar_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String search_data_key;

    public SearchConfig(Integer search_type, String search_bar_color, String search_data_key) {
        this(search_type, search_bar_color, search_data_key, ByteString.EMPTY);
    }

    /**
     * unknownFields carries tags the adapter does not model, so a decode-then-encode pass does not
     * drop them.
     */
    public SearchConfig(Integer search_type, String search_bar_color, String search_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.search_type = search_type;
        this.search_bar_color = search_bar_color;
        this.search_data_key = search_data_key;
    }

    /**
     * Copies all three values and the unknown bytes into a new Builder, so building from it
     * unchanged gives an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.searchType = this.search_type;
        builder.searchBarColor = this.search_bar_color;
        builder.searchDataKey = this.search_data_key;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Equality includes the unknown bytes; Internal.equals treats two nulls as equal and null as
     * unequal to any string.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SearchConfig)) {
            return false;
        } else {
            SearchConfig o = (SearchConfig)other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.search_type, o.search_type) && Internal.equals(this.search_bar_color, o.search_bar_color) && Internal.equals(this.search_data_key, o.search_data_key);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a computed value of exactly 0
        // is not cached in effect, because 0 means "not yet computed".
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Example with unknown hash u, search_type 1, search_bar_color null and
            // search_data_key "ab" (hash 3105): ((u*37 + 1)*37 + 0)*37 + 3105.
            int partial = result * 37;
            int fieldHash = this.search_type != null ? this.search_type.hashCode() : 0;

            result = partial + fieldHash;
            result *= 37;
            partial = this.search_bar_color != null ? this.search_bar_color.hashCode() : 0;

            result += partial;
            result *= 37;
            partial = this.search_data_key != null ? this.search_data_key.hashCode() : 0;

            result += partial;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.search_type != null) {
            builder.append(", search_type=").append(this.search_type);
        }

        if (this.search_bar_color != null) {
            builder.append(", search_bar_color=").append(this.search_bar_color);
        }

        if (this.search_data_key != null) {
            builder.append(", search_data_key=").append(this.search_data_key);
        }

        // Swaps the leading ", " of the first present field for the class prefix; with no field
        // set, the clamped replace yields "SearchConfig{}".
        return builder.replace(0, 2, "SearchConfig{").append('}').toString();
    }

    private static final class ProtoAdapter_SearchConfig extends ProtoAdapter<SearchConfig> {
        ProtoAdapter_SearchConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchConfig.class);
        }

        /**
         * Must agree byte for byte with encode, since a length-delimited parent writes this number
         * as the length prefix; null fields add nothing, and unknown bytes add their full size.
         */
        @Override
        public int encodedSize(SearchConfig value) {
            return (value.search_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.search_type) : 0) + (value.search_bar_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.search_bar_color) : 0) + (value.search_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.search_data_key) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SearchConfig value) throws IOException {
            if (value.search_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.search_type);
            }

            if (value.search_bar_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.search_bar_color);
            }

            if (value.search_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.search_data_key);
            }

            // Unknown bytes always go after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SearchConfig decode(ProtoReader reader) throws IOException {
            SearchConfig.Builder builder = new SearchConfig.Builder();
            // The token must be handed back to endMessage when the loop ends.
            long token = reader.beginMessage();

            int tag;
            // nextTag gives -1 at the end of the message; tags can arrive in any order, and a tag
            // that repeats keeps its last value because each setter overwrites.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setSearchType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setSearchBarColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setSearchDataKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    // The raw adapter for the peeked wire encoding consumes the value, so reading
                    // continues at the next tag and the field is kept for re-encoding.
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
         * Strips only the unknown fields and leaves all three known values as they are.
         */
        @Override
        public SearchConfig redact(SearchConfig value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields and chaining setters with no validation; any field left unset stays null in
     * the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SearchConfig, Builder> {
        public Integer searchType;
        public String searchBarColor;
        public String searchDataKey;

        public Builder() {}

        public Builder setSearchType(Integer searchType) {
            this.searchType = searchType;
            return this;
        }

        public Builder setSearchBarColor(String searchBarColor) {
            this.searchBarColor = searchBarColor;
            return this;
        }

        public Builder setSearchDataKey(String searchDataKey) {
            this.searchDataKey = searchDataKey;
            return this;
        }

        /**
         * Hands the unknown fields collected by the base builder to the constructor, together with
         * the three values.
         */
        @Override
        public SearchConfig build() {
            return new SearchConfig(this.searchType, this.searchBarColor, this.searchDataKey, super.buildUnknownFields());
        }
    }
}
