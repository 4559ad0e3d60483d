/*
 * Holds two ordered lists of Block messages, a main one and an optional one, as an immutable
 * protobuf message built on the Wire library. The nested adapter reads wire bytes into a builder,
 * fills both lists, keeps any unrecognised tags as unknown fields, and then builds the message.
 * Encoding writes the lists under tags 1 and 2 and then replays those saved bytes. The fields
 * cannot be reassigned, so newBuilder copies a message back into a mutable builder, and that is
 * how redact and any edit produce a changed instance.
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

public final class BlockList extends Message<BlockList, BlockList.BlockListBuilder> {
  public static final ProtoAdapter<BlockList> ADAPTER = new BlockListAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.Block#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Block> blocks;

  @WireField(
      tag = 2,
      adapter = "trpc.iwan_app.common.Block#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Block> optional_blocks;

  public BlockList(List<Block> blocks, List<Block> optional_blocks) {
    this(blocks, optional_blocks, ByteString.EMPTY);
  }

  public BlockList(List<Block> blocks, List<Block> optional_blocks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are stored as unmodifiable copies, so later changes to the caller's list or the
    // builder's list do not reach this message.
    this.blocks = Internal.immutableCopyOf("blocks", blocks);
    this.optional_blocks = Internal.immutableCopyOf("optional_blocks", optional_blocks);
  }

  @Override
  public BlockListBuilder newBuilder() {
    BlockListBuilder builder = new BlockListBuilder();
    builder.blocks = Internal.copyOf("blocks", blocks);
    builder.optional_blocks = Internal.copyOf("optional_blocks", optional_blocks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlockList)) return false;
    BlockList o = (BlockList) other;
    return unknownFields().equals(o.unknownFields())
        && blocks.equals(o.blocks)
        && optional_blocks.equals(o.optional_blocks);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that works out to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + blocks.hashCode();
      result = result * 37 + optional_blocks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!blocks.isEmpty()) builder.append(", blocks=").append(blocks);
    if (!optional_blocks.isEmpty()) builder.append(", optional_blocks=").append(optional_blocks);
    // Each present field adds a leading comma and space, and replace swaps those first two
    // characters for the class prefix. With only optional_blocks set this gives
    // BlockList{optional_blocks=[...]}. With both lists empty, replace clamps to the empty buffer
    // and yields BlockList{}.
    return builder.replace(0, 2, "BlockList{").append('}').toString();
  }

  private static final class BlockListAdapter extends ProtoAdapter<BlockList> {
    BlockListAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BlockList.class);
    }

    @Override
    public BlockList decode(ProtoReader reader) throws IOException {
      BlockListBuilder builder = new BlockListBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. Each tag 1 or tag 2 record adds
      // one Block, so list order follows wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.blocks.add(Block.ADAPTER.decode(reader)); break;
          case 2: builder.optional_blocks.add(Block.ADAPTER.decode(reader)); break;
          default: {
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
    public void encode(ProtoWriter writer, BlockList value) throws IOException {
      Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.blocks);
      Block.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.optional_blocks);
      // Unknown fields go last, after the known tags. encodedSize must add up the same three
      // parts, or the length prefix written for this message would not match the bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(BlockList value) {
      return Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.blocks)
          + Block.ADAPTER.asRepeated().encodedSizeWithTag(2, value.optional_blocks)
          + value.unknownFields().size();
    }

    @Override
    public BlockList redact(BlockList value) {
      BlockListBuilder builder = value.newBuilder();
      Internal.redactElements(builder.blocks, Block.ADAPTER);
      Internal.redactElements(builder.optional_blocks, Block.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class BlockListBuilder extends Builder<BlockList, BlockListBuilder> {
    public List<Block> blocks;

    public List<Block> optional_blocks;

    public BlockListBuilder() {
      blocks = Internal.newMutableList();
      optional_blocks = Internal.newMutableList();
    }

    @Override
    public BlockList build() {
      return new BlockList(blocks, optional_blocks, super.buildUnknownFields());
    }
  }
}
