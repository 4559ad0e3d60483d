/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries a list of channel
 * items, a list of channel categories, two int32 and two string scalars, and a nested Action.
 * Instances come from the Builder, whose build() hands its fields to the full constructor, which
 * stores immutable copies of both lists. The nested adapter writes fields in tag order 1 to 7
 * followed by unknown fields, and decodes by filling a fresh Builder tag by tag. Unset scalars
 * stay null and are skipped when sizing, writing and printing.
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

public final class ChannelListResponse
        extends Message<ChannelListResponse, ChannelListResponse.Builder> {
    /**
     * Single shared codec; the constructor passes it to the Message superclass, so every instance
     * serializes through it.
     */
    public static final ProtoAdapter<ChannelListResponse> ADAPTER =
            new ProtoAdapter_ChannelListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * None of these DEFAULT_ values is applied by the constructor, builder or decoder; a field
     * missing from the wire stays null rather than taking them.
     */
    public static final Integer DEFAULT_SERVER_SORT_TYPE = 0;

    public static final String DEFAULT_DEFAULT_CHANNEL_ID = "";

    public static final Integer DEFAULT_AREA_TYPE = 0;

    public static final String DEFAULT_NAV_BUCKET_ID = "";

    /**
     * Each element is written as its own tag-1 record, and decoding appends one element per
     * record, so wire order is kept.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelItem> channel_item_list;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelCategory#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelCategory> category_list;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer server_sort_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String default_channel_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer area_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nav_bucket_id;

    /**
     * Nested message; redact() runs Action's own redaction on it.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.Action#ADAPTER"
    )
    public final Action action;

    /**
     * Convenience form with no unrecognized fields, for messages built in code rather than
     * decoded.
     */
    public ChannelListResponse(List<ChannelItem> channel_item_list,
            List<ChannelCategory> category_list, Integer server_sort_type,
            String default_channel_id, Integer area_type, String nav_bucket_id, Action action) {
        this(channel_item_list, category_list, server_sort_type, default_channel_id, area_type,
                nav_bucket_id, action, ByteString.EMPTY);
    }

    public ChannelListResponse(List<ChannelItem> channel_item_list,
            List<ChannelCategory> category_list, Integer server_sort_type,
            String default_channel_id, Integer area_type, String nav_bucket_id, Action action,
            ByteString unknownFields) {
        // The superclass stores the adapter and the raw unknown-field bytes that unknownFields()
        // later returns.
        super(ADAPTER, unknownFields);
        // Copies both lists into immutable ones, so later edits to a builder's list cannot change
        // this message.
        this.channel_item_list = Internal.immutableCopyOf("channel_item_list", channel_item_list);
        this.category_list = Internal.immutableCopyOf("category_list", category_list);
        this.server_sort_type = server_sort_type;
        this.default_channel_id = default_channel_id;
        this.area_type = area_type;
        this.nav_bucket_id = nav_bucket_id;
        this.action = action;
    }

    /**
     * Lists are copied back into mutable form so edits on the builder leave this message
     * untouched; unknown fields are carried over so a rebuilt message re-encodes them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channelItemList = Internal.copyOf("channel_item_list", channel_item_list);
        builder.categoryList = Internal.copyOf("category_list", category_list);
        builder.setServerSortType(server_sort_type);
        builder.setDefaultChannelId(default_channel_id);
        builder.setAreaType(area_type);
        builder.setNavBucketId(nav_bucket_id);
        builder.setAction(action);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelListResponse)) {
            return false;
        }
        ChannelListResponse o = (ChannelListResponse) other;
        // Unknown fields take part in equality, so two messages that differ only in unrecognized
        // fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && channel_item_list.equals(o.channel_item_list)
                && category_list.equals(o.category_list) && Internal
                .equals(server_sort_type, o.server_sort_type) && Internal
                .equals(default_channel_id, o.default_channel_id) && Internal
                .equals(area_type, o.area_type) && Internal
                .equals(nav_bucket_id, o.nav_bucket_id) && Internal.equals(action, o.action);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order affects the result; null fields add 0.
            result = result * 37 + channel_item_list.hashCode();
            result = result * 37 + category_list.hashCode();
            result =
                    result * 37 + (server_sort_type != null ? server_sort_type.hashCode() : 0);
            result = result * 37 + (
                    default_channel_id != null ? default_channel_id.hashCode() : 0);
            result = result * 37 + (area_type != null ? area_type.hashCode() : 0);
            result = result * 37 + (nav_bucket_id != null ? nav_bucket_id.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", ", and the final replace swaps the
        // first two characters for the class name, e.g. only area_type=5 gives ", area_type=5"
        // then "ChannelListResponse{area_type=5}".
        if (!channel_item_list.isEmpty()) {
            builder.append(", channel_item_list=").append(channel_item_list);
        }
        if (!category_list.isEmpty()) {
            builder.append(", category_list=").append(category_list);
        }
        if (server_sort_type != null) {
            builder.append(", server_sort_type=").append(server_sort_type);
        }
        if (default_channel_id != null) {
            builder.append(", default_channel_id=").append(default_channel_id);
        }
        if (area_type != null) {
            builder.append(", area_type=").append(area_type);
        }
        if (nav_bucket_id != null) {
            builder.append(", nav_bucket_id=").append(nav_bucket_id);
        }
        if (action != null) {
            builder.append(", action=").append(action);
        }
        // With nothing appended the builder is empty; replace clamps the end index to the length,
        // so the result is "ChannelListResponse{}".
        return builder.replace(0, 2, "ChannelListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_ChannelListResponse
            extends ProtoAdapter<ChannelListResponse> {
        ProtoAdapter_ChannelListResponse() {
            // Length-delimited because an embedded message is written as a byte string prefixed by
            // its length.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListResponse.class);
        }

        @Override
        public int encodedSize(ChannelListResponse value) {
            // Must agree with encode(): each field's tagged size is added, a null scalar or action
            // adds 0, the repeated adapters sum their elements, and the raw length of the unknown
            // bytes is added last.
            return ChannelItem.ADAPTER.asRepeated()
                    .encodedSizeWithTag(1, value.channel_item_list) + ChannelCategory.ADAPTER
                    .asRepeated().encodedSizeWithTag(2, value.category_list) + (
                    value.server_sort_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3,
                            value.server_sort_type) : 0) + (value.default_channel_id != null
                    ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.default_channel_id) : 0) + (
                    value.area_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5,
                            value.area_type) : 0) + (value.nav_bucket_id != null
                    ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nav_bucket_id) : 0) + (
                    value.action != null ? Action.ADAPTER.encodedSizeWithTag(7, value.action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListResponse value) throws IOException {
            // Written in ascending tag order; empty lists produce no bytes.
            ChannelItem.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 1, value.channel_item_list);
            ChannelCategory.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 2, value.category_list);
            if (value.server_sort_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.server_sort_type);
            }
            if (value.default_channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.default_channel_id);
            }
            if (value.area_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.area_type);
            }
            if (value.nav_bucket_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nav_bucket_id);
            }
            if (value.action != null) {
                Action.ADAPTER.encodeWithTag(writer, 7, value.action);
            }
            // Unknown fields go out as raw bytes after all known fields, so fields this class does
            // not recognize survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // bounds; nextTag returns -1 when those bounds are reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Repeated tags append, while for tags 3 to 7 a later occurrence
                        // overwrites an earlier one through the setter, so the last value wins.
                        builder.channelItemList.add(ChannelItem.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.categoryList.add(ChannelCategory.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.setServerSortType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setDefaultChannelId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setAreaType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.setNavBucketId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.setAction(Action.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read as a raw value of its wire type and kept on
                        // the builder instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelListResponse redact(ChannelListResponse value) {
            // Works on a builder copy: list elements and the action go through their own adapters'
            // redaction, the scalar fields are left as they are, and unknown fields are cleared.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.channelItemList, ChannelItem.ADAPTER);
            Internal.redactElements(builder.categoryList, ChannelCategory.ADAPTER);
            if (builder.action != null) {
                builder.action = Action.ADAPTER.redact(builder.action);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder
            extends Message.Builder<ChannelListResponse, Builder> {
        public List<ChannelItem> channelItemList;

        public List<ChannelCategory> categoryList;

        public Integer serverSortType;

        public String defaultChannelId;

        public Integer areaType;

        public String navBucketId;

        public Action action;

        /**
         * Lists start empty and mutable so decode() and callers can add to them directly; they
         * have no setters.
         */
        public Builder() {
            channelItemList = Internal.newMutableList();
            categoryList = Internal.newMutableList();
        }

        /**
         * Each setter overwrites the stored value, null included, and returns the builder for
         * chaining.
         */
        public Builder setServerSortType(Integer serverSortType) {
            this.serverSortType = serverSortType;
            return this;
        }

        public Builder setDefaultChannelId(String defaultChannelId) {
            this.defaultChannelId = defaultChannelId;
            return this;
        }

        public Builder setAreaType(Integer areaType) {
            this.areaType = areaType;
            return this;
        }

        public Builder setNavBucketId(String navBucketId) {
            this.navBucketId = navBucketId;
            return this;
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public ChannelListResponse build() {
            // buildUnknownFields() gathers the unknown fields added to the builder, whether copied
            // by newBuilder() or collected by decode().
            return new ChannelListResponse(channelItemList, categoryList, serverSortType,
                    defaultChannelId, areaType, navBucketId, action, super.buildUnknownFields());
        }
    }
}
