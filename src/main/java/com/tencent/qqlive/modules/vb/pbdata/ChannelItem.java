/*
 * Immutable protobuf message on the Wire runtime that carries one channel entry: strings, an INT32
 * and an INT64, one repeated string list, and six nested messages that each encode through their
 * own type's ADAPTER. Instances come from the constructors, from ChannelItemBuilder.build(), or
 * from ChannelItemAdapter.decode, which fills a builder tag by tag and then builds it. newBuilder
 * copies an instance back into a builder, and redact uses that path to strip unknown fields and
 * recurse into nested messages. Tags 1 to 13 appear in the WireField annotations, encodedSize,
 * encode and decode, so any tag change must be made in all four places.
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
import java.util.List;

public final class ChannelItem extends Message<ChannelItem, ChannelItem.ChannelItemBuilder> {
    /**
     * Declared before the other statics so it is already assigned when a constructor hands it to
     * Message; every size, encode, decode and redact call for this type goes through this one
     * instance.
     */
    public static final ProtoAdapter<ChannelItem> ADAPTER = new ChannelItemAdapter();

    /**
     * Default values for absent fields. Neither the constructors nor decode substitute them, so a
     * field whose tag never arrives stays null rather than taking these values.
     */
    public static final String DEFAULT_ICON_URL = "";

    public static final Integer DEFAULT_IS_FIX_POS = 0;

    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_TYPE = "";

    public static final Long DEFAULT_CREATED_TIME = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.NavItemConfig#ADAPTER"
    )
    public final NavItemConfig nav_item_config;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_fix_pos;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long created_time;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    /**
     * Repeated field: each element is written as its own tag-8 record. After construction it is
     * never null, which is why equals, hashCode and toString use it without null checks.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> category_list;

    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInfo#ADAPTER"
    )
    public final ChannelInfo channel_info;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.SearchConfig#ADAPTER"
    )
    public final SearchConfig search_config;

    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem#ADAPTER"
    )
    public final ChannelInsertItem channel_insert_item;

    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.PageReportData#ADAPTER"
    )
    public final PageReportData page_report_data;

    @WireField(
            tag = 13,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.RequestConfig#ADAPTER"
    )
    public final RequestConfig request_config;

    /**
     * Convenience form for locally built messages, which start with no unknown fields.
     */
    public ChannelItem(String id, String title, NavItemConfig nav_item_config, Integer is_fix_pos, Long created_time, String type, String icon_url, List<String> category_list, ChannelInfo channel_info, SearchConfig search_config, ChannelInsertItem channel_insert_item, PageReportData page_report_data, RequestConfig request_config) {
        this(id, title, nav_item_config, is_fix_pos, created_time, type, icon_url, category_list, channel_info, search_config, channel_insert_item, page_report_data, request_config, ByteString.EMPTY);
    }

    public ChannelItem(String id, String title, NavItemConfig nav_item_config, Integer is_fix_pos, Long created_time, String type, String icon_url, List<String> category_list, ChannelInfo channel_info, SearchConfig search_config, ChannelInsertItem channel_insert_item, PageReportData page_report_data, RequestConfig request_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.nav_item_config = nav_item_config;
        this.is_fix_pos = is_fix_pos;
        this.created_time = created_time;
        this.type = type;
        this.icon_url = icon_url;
        // Wire's immutableCopyOf rejects a null list with an exception naming category_list, and
        // stores an unmodifiable copy, so later edits to the caller's list do not reach this
        // message.
        this.category_list = Internal.immutableCopyOf("category_list", category_list);
        this.channel_info = channel_info;
        this.search_config = search_config;
        this.channel_insert_item = channel_insert_item;
        this.page_report_data = page_report_data;
        this.request_config = request_config;
    }

    @Override
    public ChannelItemBuilder newBuilder() {
        // Reverse of build(): copies every field into a fresh builder so a changed message can be
        // made without touching this one.
        ChannelItemBuilder builder = new ChannelItemBuilder();
        builder.id = id;
        builder.title = title;
        builder.navItemConfig = nav_item_config;
        builder.isFixPos = is_fix_pos;
        builder.createdTime = created_time;
        builder.type = type;
        builder.iconUrl = icon_url;
        // The list is copied into a mutable list so builder edits, such as decode-style adds,
        // cannot reach the immutable list held here.
        builder.categoryList = Internal.copyOf("category_list", category_list);
        builder.channelInfo = channel_info;
        builder.searchConfig = search_config;
        builder.channelInsertItem = channel_insert_item;
        builder.pageReportData = page_report_data;
        builder.requestConfig = request_config;
        // Unknown fields are carried over so a rebuilt message still writes the bytes it was
        // decoded with; only redact drops them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelItem)) return false;
        ChannelItem o = (ChannelItem) other;
        // Unknown fields take part in equality, so two items with identical known fields but
        // different unread tags are not equal. List order also matters: ["a","b"] differs from
        // ["b","a"].
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(title, o.title)
                && Internal.equals(nav_item_config, o.nav_item_config)
                && Internal.equals(is_fix_pos, o.is_fix_pos)
                && Internal.equals(created_time, o.created_time)
                && Internal.equals(type, o.type)
                && Internal.equals(icon_url, o.icon_url)
                && category_list.equals(o.category_list)
                && Internal.equals(channel_info, o.channel_info)
                && Internal.equals(search_config, o.search_config)
                && Internal.equals(channel_insert_item, o.channel_insert_item)
                && Internal.equals(page_report_data, o.page_report_data)
                && Internal.equals(request_config, o.request_config);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A
        // message whose real hash is 0 is recomputed on each call, which gives the same value
        // because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field, so the
            // same values in different fields give different hashes. A null field adds 0.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (nav_item_config != null ? nav_item_config.hashCode() : 0);
            result = result * 37 + (is_fix_pos != null ? is_fix_pos.hashCode() : 0);
            result = result * 37 + (created_time != null ? created_time.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + category_list.hashCode();
            result = result * 37 + (channel_info != null ? channel_info.hashCode() : 0);
            result = result * 37 + (search_config != null ? search_config.hashCode() : 0);
            result = result * 37 + (channel_insert_item != null ? channel_insert_item.hashCode() : 0);
            result = result * 37 + (page_report_data != null ? page_report_data.hashCode() : 0);
            result = result * 37 + (request_config != null ? request_config.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and null fields and an empty list are left
        // out.
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (title != null) builder.append(", title=").append(title);
        if (nav_item_config != null) builder.append(", nav_item_config=").append(nav_item_config);
        if (is_fix_pos != null) builder.append(", is_fix_pos=").append(is_fix_pos);
        if (created_time != null) builder.append(", created_time=").append(created_time);
        if (type != null) builder.append(", type=").append(type);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (!category_list.isEmpty()) builder.append(", category_list=").append(category_list);
        if (channel_info != null) builder.append(", channel_info=").append(channel_info);
        if (search_config != null) builder.append(", search_config=").append(search_config);
        if (channel_insert_item != null) builder.append(", channel_insert_item=").append(channel_insert_item);
        if (page_report_data != null) builder.append(", page_report_data=").append(page_report_data);
        if (request_config != null) builder.append(", request_config=").append(request_config);
        // Replacing the first two characters swaps the leading ", " for the class name. With only
        // id="a" set, ", id=a" becomes "ChannelItem{id=a}". With nothing set, the builder is
        // empty, replace clamps to length 0, and the result is "ChannelItem{}".
        return builder.replace(0, 2, "ChannelItem{").append('}').toString();
    }

    private static final class ChannelItemAdapter extends ProtoAdapter<ChannelItem> {
        ChannelItemAdapter() {
            // LENGTH_DELIMITED means that when a ChannelItem is nested in another message it is
            // written as a length prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelItem.class);
        }

        @Override
        public int encodedSize(ChannelItem value) {
            // Must equal exactly the bytes encode writes, because enclosing messages use it for
            // length prefixes. Example: only id="ab" set gives 1 key byte + 1 length byte + 2 data
            // bytes = 4, plus the size of any unknown fields. The list adds nothing when it is
            // empty.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.nav_item_config != null ? NavItemConfig.ADAPTER.encodedSizeWithTag(3, value.nav_item_config) : 0)
                    + (value.is_fix_pos != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.is_fix_pos) : 0)
                    + (value.created_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.created_time) : 0)
                    + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.type) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.icon_url) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.category_list)
                    + (value.channel_info != null ? ChannelInfo.ADAPTER.encodedSizeWithTag(9, value.channel_info) : 0)
                    + (value.search_config != null ? SearchConfig.ADAPTER.encodedSizeWithTag(10, value.search_config) : 0)
                    + (value.channel_insert_item != null ? ChannelInsertItem.ADAPTER.encodedSizeWithTag(11, value.channel_insert_item) : 0)
                    + (value.page_report_data != null ? PageReportData.ADAPTER.encodedSizeWithTag(12, value.page_report_data) : 0)
                    + (value.request_config != null ? RequestConfig.ADAPTER.encodedSizeWithTag(13, value.request_config) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelItem value) throws IOException {
            // Fields go out in ascending tag order and null ones are skipped, so on the wire a
            // null field looks the same as one that was never sent.
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.nav_item_config != null) NavItemConfig.ADAPTER.encodeWithTag(writer, 3, value.nav_item_config);
            if (value.is_fix_pos != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.is_fix_pos);
            if (value.created_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.created_time);
            if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon_url);
            // No null check is needed because the list is never null. An empty list writes
            // nothing, and each element gets its own tag-8 key.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.category_list);
            if (value.channel_info != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 9, value.channel_info);
            if (value.search_config != null) SearchConfig.ADAPTER.encodeWithTag(writer, 10, value.search_config);
            if (value.channel_insert_item != null) ChannelInsertItem.ADAPTER.encodeWithTag(writer, 11, value.channel_insert_item);
            if (value.page_report_data != null) PageReportData.ADAPTER.encodeWithTag(writer, 12, value.page_report_data);
            if (value.request_config != null) RequestConfig.ADAPTER.encodeWithTag(writer, 13, value.request_config);
            // Unknown fields are appended after all known fields as their raw bytes, which keeps
            // tags this class does not model intact when a decoded message is re-sent.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelItem decode(ProtoReader reader) throws IOException {
            ChannelItemBuilder builder = new ChannelItemBuilder();
            // beginMessage and endMessage bound this message's bytes inside the stream. nextTag
            // returns -1 once those bytes are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Through the setters a scalar tag that appears twice keeps only its last
                    // value. Tag 8 alone accumulates.
                    case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setNavItemConfig(NavItemConfig.ADAPTER.decode(reader)); break;
                    case 4: builder.setIsFixPos(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.setCreatedTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.setType(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.setIconUrl(ProtoAdapter.STRING.decode(reader)); break;
                    // Adds to the mutable list the builder constructor created, keeping wire
                    // order: tag-8 records "x" then "y" build as ["x","y"].
                    case 8: builder.categoryList.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.setChannelInfo(ChannelInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.setSearchConfig(SearchConfig.ADAPTER.decode(reader)); break;
                    case 11: builder.setChannelInsertItem(ChannelInsertItem.ADAPTER.decode(reader)); break;
                    case 12: builder.setPageReportData(PageReportData.ADAPTER.decode(reader)); break;
                    case 13: builder.setRequestConfig(RequestConfig.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored on the builder, so build() carries it into unknownFields.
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
        public ChannelItem redact(ChannelItem value) {
            // Starting from newBuilder keeps every scalar and the list unchanged. Only nested
            // messages are passed through their own redact, and unknown fields are cleared because
            // their contents cannot be inspected.
            ChannelItemBuilder builder = value.newBuilder();
            if (builder.navItemConfig != null) builder.navItemConfig = NavItemConfig.ADAPTER.redact(builder.navItemConfig);
            if (builder.channelInfo != null) builder.channelInfo = ChannelInfo.ADAPTER.redact(builder.channelInfo);
            if (builder.searchConfig != null) builder.searchConfig = SearchConfig.ADAPTER.redact(builder.searchConfig);
            if (builder.channelInsertItem != null) builder.channelInsertItem = ChannelInsertItem.ADAPTER.redact(builder.channelInsertItem);
            if (builder.pageReportData != null) builder.pageReportData = PageReportData.ADAPTER.redact(builder.pageReportData);
            if (builder.requestConfig != null) builder.requestConfig = RequestConfig.ADAPTER.redact(builder.requestConfig);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of ChannelItem. Its public fields can be assigned directly, as decode
     * does for categoryList and redact does for the nested messages. Nothing is validated until
     * build().
     */
    public static final class ChannelItemBuilder extends Message.Builder<ChannelItem, ChannelItemBuilder> {
        public String id;

        public String title;

        public NavItemConfig navItemConfig;

        public Integer isFixPos;

        public Long createdTime;

        public String type;

        public String iconUrl;

        /**
         * There is no setter, so callers add to this list in place. If it is set to null, build()
         * fails in immutableCopyOf.
         */
        public List<String> categoryList;

        public ChannelInfo channelInfo;

        public SearchConfig searchConfig;

        public ChannelInsertItem channelInsertItem;

        public PageReportData pageReportData;

        public RequestConfig requestConfig;

        public ChannelItemBuilder() {
            // Starts as an empty mutable list so decode can add tag-8 values without a null check.
            categoryList = Internal.newMutableList();
        }

        public ChannelItemBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ChannelItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChannelItemBuilder setNavItemConfig(NavItemConfig navItemConfig) {
            this.navItemConfig = navItemConfig;
            return this;
        }

        public ChannelItemBuilder setIsFixPos(Integer isFixPos) {
            this.isFixPos = isFixPos;
            return this;
        }

        public ChannelItemBuilder setCreatedTime(Long createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        public ChannelItemBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ChannelItemBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public ChannelItemBuilder setChannelInfo(ChannelInfo channelInfo) {
            this.channelInfo = channelInfo;
            return this;
        }

        public ChannelItemBuilder setSearchConfig(SearchConfig searchConfig) {
            this.searchConfig = searchConfig;
            return this;
        }

        public ChannelItemBuilder setChannelInsertItem(ChannelInsertItem channelInsertItem) {
            this.channelInsertItem = channelInsertItem;
            return this;
        }

        public ChannelItemBuilder setPageReportData(PageReportData pageReportData) {
            this.pageReportData = pageReportData;
            return this;
        }

        public ChannelItemBuilder setRequestConfig(RequestConfig requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        @Override
        public ChannelItem build() {
            // Passes the builder's fields and accumulated unknown fields to the full constructor,
            // which makes its own immutable copy of categoryList.
            return new ChannelItem(id, title, navItemConfig, isFixPos, createdTime, type, iconUrl, categoryList, channelInfo, searchConfig, channelInsertItem, pageReportData, requestConfig, super.buildUnknownFields());
        }
    }
}
