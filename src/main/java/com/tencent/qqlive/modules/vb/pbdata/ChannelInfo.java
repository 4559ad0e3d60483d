/*
 * Immutable Wire protobuf message holding an Action at tag 1, a ViewType at tag 2, a string at tag
 * 3 and an int32 at tag 4, plus the raw bytes of any tags it does not recognise. Messages come
 * from the constructors or from a filled Builder via build, and newBuilder turns a message back
 * into a Builder for edits. The private Adapter behind ADAPTER encodes and decodes, and its
 * encodedSize and encode must agree field by field. Decode feeds each tag into a Builder, and
 * unknown tags are kept in unknownFields and written back at the end, so they survive a decode and
 * re-encode.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class ChannelInfo extends Message<ChannelInfo, ChannelInfo.Builder>
{
    /**
     * Builder.build does not fill in these DEFAULT_ values, so a field that was never set stays
     * null in the message and is left out when encoding.
     */
    public static final String DEFAULT_PARAM = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChannelInfo> ADAPTER = new Adapter();

    public static final ViewType DEFAULT_VIEW_TYPE = ViewType.CHANNEL_FRAGMENT_TYPE;

    public static final Integer DEFAULT_CHANNEL_BUSINESS = 0;

    /**
     * Tag numbers here must match the cases in Adapter.decode and the tags used in encode and
     * encodedSize; the adapter string names the codec for that tag.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.Action#ADAPTER"
    )
    public final Action action;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInfo$ViewType#ADAPTER"
    )
    public final ViewType view_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String param;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer channel_business;

    public ChannelInfo(Action action, ViewType view_type, String param, Integer channel_business)
    {
        this(action, view_type, param, channel_business, ByteString.EMPTY);
    }

    public ChannelInfo(Action action, ViewType view_type, String param, Integer channel_business,
                       ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.action = action;
        this.view_type = view_type;
        this.param = param;
        this.channel_business = channel_business;
    }

    /**
     * Copies all four fields and the unknown bytes into a new Builder, whose fields are spelled
     * viewType and channelBusiness; edits to that Builder never reach this message.
     */
    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.action = action;
        builder.viewType = view_type;
        builder.param = param;
        builder.channelBusiness = channel_business;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes count, so two messages with equal fields but different unrecognised data are
     * unequal; Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelInfo)) return false;
        ChannelInfo o = (ChannelInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(action, o.action)
                && Internal.equals(view_type, o.view_type)
                && Internal.equals(param, o.param)
                && Internal.equals(channel_business, o.channel_business);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; a sum that comes out as 0 is simply recomputed
        // on every call. Fields are folded in with factor 37, null counting as 0, in the same
        // order equals uses.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (action != null ? action.hashCode() : 0);
            result = result * 37 + (view_type != null ? view_type.hashCode() : 0);
            result = result * 37 + (param != null ? param.hashCode() : 0);
            result = result * 37 + (channel_business != null ? channel_business.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field is appended after ", " and the first two characters are then swapped for
     * the prefix: with only param "x", the buffer ", param=x" becomes "ChannelInfo{param=x}". With
     * all fields null, replace clamps to the empty buffer and gives "ChannelInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (action != null) builder.append(", action=").append(action);
        if (view_type != null) builder.append(", view_type=").append(view_type);
        if (param != null) builder.append(", param=").append(param);
        if (channel_business != null) builder.append(", channel_business=").append(channel_business);
        return builder.replace(0, 2, "ChannelInfo{").append('}').toString();
    }

    /**
     * getValue is the number written on the wire for tag 2, so changing a constant's number
     * changes the encoded bytes and how existing data decodes.
     */
    public enum ViewType implements WireEnum
    {
        CHANNEL_FRAGMENT_TYPE(0),

        HTML5_FRAGMENT_TYPE(1),

        EXHIBIT_FRAGMENT_TYPE(2),

        SMALL_VIDEO_TYPE(3),

        STAGGERED_CHANNEL_FRAGMENT_TYPE(4),

        VN_CHANNEL_FRAGMENT_TYPE(5),

        HOT_CHANNEL_FRAGMENT_TYPE(6),

        VERTICAL_CHANNEL_FRAGMENT_TYPE(7),

        MULTI_CHANNEL_FRAGMENT_TYPE(8);

        public static final ProtoAdapter<ViewType> ADAPTER = ProtoAdapter.newEnumAdapter(ViewType.class);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static ViewType fromValue(int value)
        {
            // Numbers 0 to 8 map to constants; any other number, negatives included, gives null.
            switch (value) {
                case 0:
                    return CHANNEL_FRAGMENT_TYPE;
                case 1:
                    return HTML5_FRAGMENT_TYPE;
                case 2:
                    return EXHIBIT_FRAGMENT_TYPE;
                case 3:
                    return SMALL_VIDEO_TYPE;
                case 4:
                    return STAGGERED_CHANNEL_FRAGMENT_TYPE;
                case 5:
                    return VN_CHANNEL_FRAGMENT_TYPE;
                case 6:
                    return HOT_CHANNEL_FRAGMENT_TYPE;
                case 7:
                    return VERTICAL_CHANNEL_FRAGMENT_TYPE;
                case 8:
                    return MULTI_CHANNEL_FRAGMENT_TYPE;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ChannelInfo, Builder>
    {
        public Action action;

        public ViewType viewType;

        public String param;

        public Integer channelBusiness;

        @Override
        public ChannelInfo build() {
            return new ChannelInfo(action, viewType, param, channelBusiness, super.buildUnknownFields());
        }

        public Builder setAction(Action action)
        {
            this.action = action;
            return this;
        }

        public Builder setViewType(ViewType viewType)
        {
            this.viewType = viewType;
            return this;
        }

        public Builder setParam(String param)
        {
            this.param = param;
            return this;
        }

        public Builder setChannelBusiness(Integer channelBusiness)
        {
            this.channelBusiness = channelBusiness;
            return this;
        }
    }

    private static final class Adapter extends ProtoAdapter<ChannelInfo>
    {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelInfo.class);
        }

        /**
         * Must equal the bytes encode writes. A present field costs its key plus payload: param
         * "ab" at tag 3 is 1 key byte, 1 length byte and 2 text bytes, total 4, while a negative
         * channel_business takes 10 payload bytes, as protobuf int32 does.
         */
        @Override
        public int encodedSize(ChannelInfo value) {
            return (value.action != null ? Action.ADAPTER.encodedSizeWithTag(1, value.action) : 0)
                    + (value.view_type != null ? ViewType.ADAPTER.encodedSizeWithTag(2, value.view_type) : 0)
                    + (value.param != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.param) : 0)
                    + (value.channel_business != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.channel_business) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Known fields go out in tag order and the saved unknown bytes go last, whatever order
         * they arrived in.
         */
        @Override
        public void encode(ProtoWriter writer, ChannelInfo value) throws IOException {
            if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 1, value.action);
            if (value.view_type != null) ViewType.ADAPTER.encodeWithTag(writer, 2, value.view_type);
            if (value.param != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.param);
            if (value.channel_business != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.channel_business);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelInfo decode(ProtoReader reader) throws IOException
        {
            ChannelInfo.Builder builder = new ChannelInfo.Builder();
            // The token from beginMessage must be handed to endMessage once nextTag reports -1. A
            // tag seen twice overwrites the earlier value, so the last occurrence wins.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setAction(Action.ADAPTER.decode(reader)); break;
                    // A number that ViewType has no constant for throws here; it is then stored as
                    // a varint unknown field under tag 2 so re-encoding keeps it, while viewType
                    // keeps whatever it held before.
                    case 2: try {
                        builder.setViewType(ViewType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                        break;
                    case 3: builder.setParam(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setChannelBusiness(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Other tags are read with the raw adapter for their wire encoding and
                        // kept verbatim for encode to write back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy whose action has passed through Action's redact and whose unknown bytes
         * are dropped; view_type, param and channel_business are copied unchanged.
         */
        @Override
        public ChannelInfo redact(ChannelInfo value)
        {
            Builder builder = value.newBuilder();
            if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
