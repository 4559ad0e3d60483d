/*
 * Wire protobuf message for a block-list update: a repeated list of Block values, optional
 * next-page and previous-page info, an int-keyed map of BlockList values and optional extra data.
 * ResponseAdapter encodes the present fields in tag order 1 to 5 and then appends the kept unknown
 * bytes. Decoding walks tags into a fresh Builder and calls build. The single message fields may
 * be null and are then skipped by every adapter method and by equals, hashCode and toString. The
 * list and map are never null once built from the Builder.
 */
package trpc.iwan_app.common;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SectionUpdateBlockListResponse extends Message<SectionUpdateBlockListResponse, SectionUpdateBlockListResponse.Builder> {
    /**
     * Codec for this type, set in the static block and passed to Message by each constructor.
     */
    public static final ProtoAdapter<SectionUpdateBlockListResponse> ADAPTER;

    private static final long serialVersionUID = 0L;
    /**
     * Repeated tag 1; each Block is its own tag-1 record, and list order matches record order on
     * the wire.
     */
    @WireField(
            tag = 1,
            adapter = "trpc.iwan_app.common.Block#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Block> update_data;
    /**
     * Optional; null when no tag-2 record was read.
     */
    @WireField(
            tag = 2,
            adapter = "trpc.iwan_app.common.SectionNextPageInfo#ADAPTER"
    )
    public final SectionNextPageInfo next_page_info;
    @WireField(
            tag = 3,
            adapter = "trpc.iwan_app.common.SectionPrePageInfo#ADAPTER"
    )
    public final SectionPrePageInfo pre_page_info;
    /**
     * Tag 4, int32 keys to BlockList values; empty rather than null when decoded without tag-4
     * records.
     */
    @WireField(
            tag = 4,
            adapter = "trpc.iwan_app.common.BlockList#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, BlockList> special_blocks;
    @WireField(
            tag = 5,
            adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    public SectionUpdateBlockListResponse(List<Block> update_data, SectionNextPageInfo next_page_info, SectionPrePageInfo pre_page_info, Map<Integer, BlockList> special_blocks, ExtraData extra_data) {
        // Starts with no unknown fields, so encode writes nothing after the known tags.
        this(update_data, next_page_info, pre_page_info, special_blocks, extra_data, ByteString.EMPTY);
    }

    public SectionUpdateBlockListResponse(List<Block> update_data, SectionNextPageInfo next_page_info, SectionPrePageInfo pre_page_info, Map<Integer, BlockList> special_blocks, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list and map are copied into unmodifiable collections, while the three message
        // fields are stored by reference.
        this.update_data = Internal.immutableCopyOf("update_data", update_data);
        this.next_page_info = next_page_info;
        this.pre_page_info = pre_page_info;
        this.special_blocks = Internal.immutableCopyOf("special_blocks", special_blocks);
        this.extra_data = extra_data;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SectionUpdateBlockListResponse)) {
            return false;
        } else {
            SectionUpdateBlockListResponse o = (SectionUpdateBlockListResponse)other;
            // Internal.equals treats two nulls as equal, so a field absent on both sides matches.
            return this.unknownFields().equals(o.unknownFields()) && this.update_data.equals(o.update_data) && Internal.equals(this.next_page_info, o.next_page_info) && Internal.equals(this.pre_page_info, o.pre_page_info) && this.special_blocks.equals(o.special_blocks) && Internal.equals(this.extra_data, o.extra_data);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning not computed; null message fields
        // add 0. Example: part hashes 1, 2, 0, 0, 3, 0 give ((((1*37+2)*37+0)*37+0)*37+3)*37+0 =
        // 2,021,979.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.update_data.hashCode();
            result = result * 37 + (this.next_page_info != null ? this.next_page_info.hashCode() : 0);
            result = result * 37 + (this.pre_page_info != null ? this.pre_page_info.hashCode() : 0);
            result = result * 37 + this.special_blocks.hashCode();
            result = result * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only present fields are printed, each as a piece starting with ", ".
        if (!this.update_data.isEmpty()) {
            builder.append(", update_data=").append(this.update_data);
        }

        if (this.next_page_info != null) {
            builder.append(", next_page_info=").append(this.next_page_info);
        }

        if (this.pre_page_info != null) {
            builder.append(", pre_page_info=").append(this.pre_page_info);
        }

        if (!this.special_blocks.isEmpty()) {
            builder.append(", special_blocks=").append(this.special_blocks);
        }

        if (this.extra_data != null) {
            builder.append(", extra_data=").append(this.extra_data);
        }

        // Swaps the first piece's leading ", " for the class name and brace; with nothing present
        // the result is SectionUpdateBlockListResponse{}.
        return builder.replace(0, 2, "SectionUpdateBlockListResponse{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // The list and map become mutable copies for the builder, while the message fields are
        // handed over by reference, not copied.
        builder.update_data = Internal.copyOf("update_data", this.update_data);
        builder.next_page_info = this.next_page_info;
        builder.pre_page_info = this.pre_page_info;
        builder.special_blocks = Internal.copyOf("special_blocks", this.special_blocks);
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    static {
        ADAPTER = new ResponseAdapter();
    }

    private static final class ResponseAdapter extends ProtoAdapter<SectionUpdateBlockListResponse> {
        private final ProtoAdapter<Map<Integer, BlockList>> specialBlocksAdapter;

        ResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SectionUpdateBlockListResponse.class);
            // Built once per adapter; the map adapter handles int32 keys with BlockList values for
            // tag 4.
            this.specialBlocksAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BlockList.ADAPTER);
        }

        public int encodedSize(SectionUpdateBlockListResponse value) {
            // An empty list adds 0 bytes; each element counts with its own tag.
            int size = Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.update_data);
            size += value.next_page_info != null ? SectionNextPageInfo.ADAPTER.encodedSizeWithTag(2, value.next_page_info) : 0;
            size += value.pre_page_info != null ? SectionPrePageInfo.ADAPTER.encodedSizeWithTag(3, value.pre_page_info) : 0;
            size += this.specialBlocksAdapter.encodedSizeWithTag(4, value.special_blocks);
            size += value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_data) : 0;
            // Must equal the bytes encode writes, since the total is used as the length prefix
            // when this message is nested.
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SectionUpdateBlockListResponse value) throws IOException {
            // Writes one tag-1 record per Block in list order; an empty list writes nothing.
            Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.update_data);
            if (value.next_page_info != null) {
                SectionNextPageInfo.ADAPTER.encodeWithTag(writer, 2, value.next_page_info);
            }

            if (value.pre_page_info != null) {
                SectionPrePageInfo.ADAPTER.encodeWithTag(writer, 3, value.pre_page_info);
            }

            this.specialBlocksAdapter.encodeWithTag(writer, 4, value.special_blocks);
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_data);
            }

            // Unknown fields go last, so fields this schema does not define survive a
            // decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public SectionUpdateBlockListResponse decode(ProtoReader reader) throws IOException {
            SectionUpdateBlockListResponse.Builder builder = new SectionUpdateBlockListResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                // -1 marks the end of this message; endMessage closes it with the token from
                // beginMessage.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // One element arrives per tag-1 record and is appended, preserving wire
                        // order.
                        builder.update_data.add(Block.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // A later tag-2 record replaces the value set by an earlier one.
                        builder.setNextPageInfo(SectionNextPageInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.setPrePageInfo(SectionPrePageInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record holds one entry, merged by putAll; a repeated key
                        // keeps its later value.
                        builder.special_blocks.putAll(this.specialBlocksAdapter.decode(reader));
                        break;
                    case 5:
                        builder.setExtraData(ExtraData.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read in their own wire encoding and kept as
                        // unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SectionUpdateBlockListResponse redact(SectionUpdateBlockListResponse value) {
            SectionUpdateBlockListResponse.Builder builder = value.newBuilder();
            // Redacts each Block through its adapter; each BlockList value in the map is likewise
            // passed to BlockList.ADAPTER just below.
            Internal.redactElements(builder.update_data, Block.ADAPTER);
            if (builder.next_page_info != null) {
                builder.next_page_info = SectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
            }

            if (builder.pre_page_info != null) {
                builder.pre_page_info = SectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
            }

            Internal.redactElements(builder.special_blocks, BlockList.ADAPTER);
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }

            // Unknown fields are always dropped from a redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SectionUpdateBlockListResponse, SectionUpdateBlockListResponse.Builder> {
        public List<Block> update_data;
        public SectionNextPageInfo next_page_info;
        public SectionPrePageInfo pre_page_info;
        public Map<Integer, BlockList> special_blocks;
        public ExtraData extra_data;

        public Builder() {
            // The list and map start empty and mutable so decode can add to them without null
            // checks; the message fields start null.
            this.update_data = Internal.newMutableList();
            this.special_blocks = Internal.newMutableMap();
        }

        public SectionUpdateBlockListResponse build() {
            return new SectionUpdateBlockListResponse(this.update_data, this.next_page_info, this.pre_page_info, this.special_blocks, this.extra_data, this.buildUnknownFields());
        }

        /**
         * Returns this so setters can be chained, as decode does for tags 2, 3 and 5.
         */
        public Builder setExtraData(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder setNextPageInfo(SectionNextPageInfo next_page_info) {
            this.next_page_info = next_page_info;
            return this;
        }

        public Builder setPrePageInfo(SectionPrePageInfo pre_page_info) {
            this.pre_page_info = pre_page_info;
            return this;
        }
    }
}
