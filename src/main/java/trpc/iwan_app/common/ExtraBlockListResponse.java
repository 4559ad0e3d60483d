/*
 * Holds one page of block-list results as a Wire protobuf message: an optional nested BlockList,
 * an optional has-next-page flag, a string-to-string map and a repeated string list. The nested
 * Adapter is its codec. decode reads tagged fields into a Builder and then calls build, while
 * encode writes the fields back in tag order followed by any preserved unknown fields. encodedSize
 * has to mirror encode field for field. Builder and newBuilder convert between the immutable
 * message and a mutable form, and redact relies on newBuilder to redact the nested list and drop
 * unknown fields.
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
import java.util.List;
import java.util.Map;

public final class ExtraBlockListResponse extends Message<ExtraBlockListResponse, ExtraBlockListResponse.Builder> {
    /**
     * Shared codec used by the Message base class. It is created during static initialization in
     * declaration order, so the Adapter constructor must not read static fields declared below
     * this line.
     */
    public static final ProtoAdapter<ExtraBlockListResponse> ADAPTER = new Adapter();

    public static final Boolean DEFAULT_HAS_NEXT_PAGE = Boolean.FALSE;
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "trpc.iwan_app.common.BlockList#ADAPTER",
            tag = 1
    )
    public final BlockList block_list;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean has_next_page;
    /**
     * Protobuf map field: each entry travels as its own tag-3 record. decode merges the records
     * with putAll, so a later duplicate key overwrites an earlier one.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> next_data_key;
    /**
     * Repeated field: each tag-4 record adds one element, so wire order is kept and duplicates are
     * allowed.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> permanent_block_id_list;

    public ExtraBlockListResponse(BlockList block_list, Boolean has_next_page, Map<String, String> next_data_key, List<String> permanent_block_id_list) {
        this(block_list, has_next_page, next_data_key, permanent_block_id_list, ByteString.EMPTY);
    }

    /**
     * The references are stored as given, with null meaning the field is absent. The map and list
     * go through Wire's immutable-copy helper, so later changes to the caller's collections do not
     * reach the message.
     */
    public ExtraBlockListResponse(BlockList block_list, Boolean has_next_page, Map<String, String> next_data_key, List<String> permanent_block_id_list, ByteString unknown_fields) {
        super(ADAPTER, unknown_fields);
        this.block_list = block_list;
        this.has_next_page = has_next_page;
        this.next_data_key = Internal.immutableCopyOf("next_data_key", next_data_key);
        this.permanent_block_id_list = Internal.immutableCopyOf("permanent_block_id_list", permanent_block_id_list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraBlockListResponse)) return false;
        ExtraBlockListResponse o = (ExtraBlockListResponse) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved extras are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(block_list, o.block_list)
                && Internal.equals(has_next_page, o.has_next_page)
                && next_data_key.equals(o.next_data_key)
                && permanent_block_id_list.equals(o.permanent_block_id_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose real hash is 0 is recomputed on each call. Each step multiplies by 37
        // and adds the next field's hash, and a null field counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (block_list != null ? block_list.hashCode() : 0);
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + next_data_key.hashCode();
            result = result * 37 + permanent_block_id_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.blockList = this.block_list;
        builder.hasNextPage = this.has_next_page;
        // copyOf hands the builder mutable collections, so edits made through the builder never
        // reach this message.
        builder.nextDataKey = Internal.copyOf("next_data_key", this.next_data_key);
        builder.permanentBlockIdList = Internal.copyOf("permanent_block_id_list", this.permanent_block_id_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (block_list != null) builder.append(", block_list=").append(block_list);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (!next_data_key.isEmpty()) builder.append(", next_data_key=").append(next_data_key);
        if (!permanent_block_id_list.isEmpty())
            builder.append(", permanent_block_id_list=").append(permanent_block_id_list);
        // Every present field was appended with a leading ", ", and replacing the first two
        // characters turns that into the header. For example, only has_next_page=true gives
        // ExtraBlockListResponse{has_next_page=true}, and with nothing present the empty buffer
        // becomes ExtraBlockListResponse{}.
        return builder.replace(0, 2, "ExtraBlockListResponse{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message. The map and list have no setters and are filled directly
     * through the public fields, as decode does.
     */
    public static final class Builder extends Message.Builder<ExtraBlockListResponse, Builder> {
        public BlockList blockList;
        public Boolean hasNextPage;
        public Map<String, String> nextDataKey;
        public List<String> permanentBlockIdList;

        /**
         * Both collections start empty and non-null, so decode can call putAll and add without
         * null checks.
         */
        public Builder() {
            this.nextDataKey = Internal.newMutableMap();
            this.permanentBlockIdList = Internal.newMutableList();
        }

        public Builder setBlockList(BlockList blockList) {
            this.blockList = blockList;
            return this;
        }

        @Override
        public ExtraBlockListResponse build() {
            return new ExtraBlockListResponse(blockList, hasNextPage, nextDataKey, permanentBlockIdList, super.buildUnknownFields());
        }

        public Builder setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
            return this;
        }
    }

    private static final class Adapter extends ProtoAdapter<ExtraBlockListResponse> {
        private final ProtoAdapter<Map<String, String>> nextDataKeyAdapter;

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockListResponse.class);
            // Built once per Adapter and used for decoding, encoding and sizing field 3.
            nextDataKeyAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public ExtraBlockListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int nextTag;
            // nextTag returns -1 at the end of the bytes bounded by beginMessage, which ends the
            // loop.
            while ((nextTag = reader.nextTag()) != -1) {
                switch (nextTag) {
                    case 1:
                        // If tag 1 appears twice, the later BlockList replaces the earlier one
                        // instead of merging with it. Tag 2 works the same way.
                        builder.setBlockList(BlockList.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.setHasNextPage(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.nextDataKey.putAll(nextDataKeyAdapter.decode(reader));
                        break;
                    case 4:
                        builder.permanentBlockIdList.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read in their raw wire encoding and kept, so
                        // encode can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(nextTag, fieldEncoding, value);
                }
            }
            // endMessage needs the token from beginMessage to close this message's scope in the
            // reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockListResponse value) throws IOException {
            // Null fields are skipped. The map and repeated adapters write one record per entry,
            // so empty collections write nothing.
            if (value.block_list != null) BlockList.ADAPTER.encodeWithTag(writer, 1, value.block_list);
            if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
            nextDataKeyAdapter.encodeWithTag(writer, 3, value.next_data_key);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.permanent_block_id_list);
            // Unknown fields always follow the known ones, so a decode and re-encode can move them
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ExtraBlockListResponse value) {
            // This must add up exactly what encode writes, term for term, or any length prefix
            // computed from it will be wrong.
            return (value.block_list != null ? BlockList.ADAPTER.encodedSizeWithTag(1, value.block_list) : 0) +
                    (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0) +
                    nextDataKeyAdapter.encodedSizeWithTag(3, value.next_data_key) +
                    ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.permanent_block_id_list) +
                    value.unknownFields().size();
        }

        @Override
        public ExtraBlockListResponse redact(ExtraBlockListResponse value) {
            // has_next_page, the map and the list pass through unchanged. The nested BlockList is
            // redacted by its own adapter, and unknown fields are discarded.
            Builder builder = value.newBuilder();
            if (builder.blockList != null) builder.blockList = BlockList.ADAPTER.redact(builder.blockList);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
