/*
 * Immutable Wire protobuf message that nests a ChannelInsertInfo at tag 1 and carries four strings
 * at tags 2 to 5: the two tab titles, report_key and report_params, plus unrecognised bytes.
 * Builder and build create it, newBuilder copies it back, and the private Adapter behind ADAPTER
 * encodes and decodes it. For the nested info the Adapter hands off to ChannelInsertInfo.ADAPTER,
 * whose encodedSize fixes the length prefix written before the inner bytes, so both adapters must
 * stay consistent. Unknown tags at either level survive a decode and re-encode.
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

public final class ChannelInsertItem extends Message<ChannelInsertItem, ChannelInsertItem.Builder>
{
    /**
     * build does not substitute these empty-string defaults; an unset title or report field stays
     * null and is omitted from the encoding.
     */
    public static final String DEFAULT_NORMAL_TITLE = "";

    public static final String DEFAULT_REPORT_KEY = "";

    public static final String DEFAULT_REPORT_PARAMS = "";

    public static final String DEFAULT_SELECTED_TITLE = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChannelInsertItem> ADAPTER = new Adapter();

    /**
     * 实际插入的主体信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInsertInfo#ADAPTER"
    )
    public final ChannelInsertInfo info;

    /**
     * 正常状态下的tab标题
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String normal_title;

    /**
     * 选中状态下的tab标题
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String selected_title;

    /**
     * report_key and report_params are plain strings passed through unchanged by encode, decode
     * and redact.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_key;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_params;

    public ChannelInsertItem(ChannelInsertInfo info, String normal_title, String selected_title,
                             String report_key, String report_params)
    {
        this(info, normal_title, selected_title, report_key, report_params, ByteString.EMPTY);
    }

    public ChannelInsertItem(ChannelInsertInfo info, String normal_title, String selected_title,
                             String report_key, String report_params, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.info = info;
        this.normal_title = normal_title;
        this.selected_title = selected_title;
        this.report_key = report_key;
        this.report_params = report_params;
    }

    /**
     * The nested info is shared by reference with the new Builder; because ChannelInsertInfo's
     * fields are final, the Builder cannot change it through that reference, and replacing it
     * needs a new instance from ChannelInsertInfo's own Builder.
     */
    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.info = info;
        builder.normalTitle = normal_title;
        builder.selectedTitle = selected_title;
        builder.reportKey = report_key;
        builder.reportParams = report_params;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelInsertItem)) return false;
        // info is compared through ChannelInsertInfo.equals, so differing unknown bytes inside the
        // nested message also make two items unequal.
        ChannelInsertItem o = (ChannelInsertItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(info, o.info)
                && Internal.equals(normal_title, o.normal_title)
                && Internal.equals(selected_title, o.selected_title)
                && Internal.equals(report_key, o.report_key)
                && Internal.equals(report_params, o.report_params);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds in info.hashCode, which ChannelInsertInfo caches on its own, then the four
            // strings with factor 37; the total is cached here unless it is 0.
            result = unknownFields().hashCode();
            result = result * 37 + (info != null ? info.hashCode() : 0);
            result = result * 37 + (normal_title != null ? normal_title.hashCode() : 0);
            result = result * 37 + (selected_title != null ? selected_title.hashCode() : 0);
            result = result * 37 + (report_key != null ? report_key.hashCode() : 0);
            result = result * 37 + (report_params != null ? report_params.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // The nested info prints through its own toString: info with id "a" plus normal_title
        // "Home" gives "ChannelInsertItem{info=ChannelInsertInfo{id=a}, normal_title=Home}"; with
        // nothing set the result is "ChannelInsertItem{}".
        StringBuilder builder = new StringBuilder();
        if (info != null) builder.append(", info=").append(info);
        if (normal_title != null) builder.append(", normal_title=").append(normal_title);
        if (selected_title != null) builder.append(", selected_title=").append(selected_title);
        if (report_key != null) builder.append(", report_key=").append(report_key);
        if (report_params != null) builder.append(", report_params=").append(report_params);
        return builder.replace(0, 2, "ChannelInsertItem{").append('}').toString();
    }

    /**
     * Holds values until build; the chained setters return this, and build passes the collected
     * unknown bytes to the full constructor.
     */
    public static final class Builder extends Message.Builder<ChannelInsertItem, Builder>
    {
        public ChannelInsertInfo info;

        public String normalTitle;

        public String selectedTitle;

        public String reportKey;

        public String reportParams;

        @Override
        public ChannelInsertItem build() {
            return new ChannelInsertItem(info, normalTitle, selectedTitle, reportKey, reportParams, super.buildUnknownFields());
        }

        public Builder setInfo(ChannelInsertInfo info)
        {
            this.info = info;
            return this;
        }

        public Builder setNormalTitle(String normalTitle)
        {
            this.normalTitle = normalTitle;
            return this;
        }

        public Builder setSelectedTitle(String selectedTitle)
        {
            this.selectedTitle = selectedTitle;
            return this;
        }

        public Builder setReportKey(String reportKey)
        {
            this.reportKey = reportKey;
            return this;
        }

        public Builder setReportParams(String reportParams)
        {
            this.reportParams = reportParams;
            return this;
        }
    }

    private static final class Adapter extends ProtoAdapter<ChannelInsertItem>
    {
        Adapter() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // key, byte length, then the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelInsertItem.class);
        }

        @Override
        public int encodedSize(ChannelInsertItem value) {
            // The info term covers key, length prefix and inner bytes. Info with only id "a" is 3
            // bytes inside (key, length, one character), so it costs 1 + 1 + 3 = 5 here. Each
            // string adds its key, a length varint and its UTF-8 bytes, and the unknown bytes are
            // added as-is.
            return (value.info != null ? ChannelInsertInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0)
                    + (value.normal_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.normal_title) : 0)
                    + (value.selected_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.selected_title) : 0)
                    + (value.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_key) : 0)
                    + (value.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.report_params) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelInsertItem value) throws IOException {
            // Writes fields in tag order, the nested info through its adapter with a length
            // prefix, then the unknown bytes last.
            if (value.info != null) ChannelInsertInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
            if (value.normal_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.normal_title);
            if (value.selected_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.selected_title);
            if (value.report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_key);
            if (value.report_params != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.report_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelInsertItem decode(ProtoReader reader) throws IOException
        {
            ChannelInsertItem.Builder builder = new ChannelInsertItem.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // ChannelInsertInfo.ADAPTER.decode reads only within the nested length and
                    // keeps its own unknown tags. A second tag 1 replaces the earlier info rather
                    // than merging with it, and repeated strings likewise keep the last value.
                    case 1: builder.setInfo(ChannelInsertInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.setNormalTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setSelectedTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setReportKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setReportParams(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Other tags are kept raw under their wire encoding so encode writes them
                        // back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelInsertItem redact(ChannelInsertItem value)
        {
            Builder builder = value.newBuilder();
            // The nested info is redacted by ChannelInsertInfo's adapter, which drops its unknown
            // bytes; this level's unknown bytes are dropped too, and the four strings are kept.
            if (builder.info != null) builder.info = ChannelInsertInfo.ADAPTER.redact(builder.info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
