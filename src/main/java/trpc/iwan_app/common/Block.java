/*
 * Represents a block as a Wire protobuf message on tags 1 to 7 and 9. It carries a BlockType enum,
 * an int32 style code, a CSSStruct, an Any payload, two int32-keyed maps of Operation and
 * MarkLabelList values, a string report map and a string id. Messages are immutable and hold
 * unmodifiable map copies, while the Builder owns mutable maps that decode fills with putAll and
 * callers edit directly. The nested adapter keeps one map adapter per map field and writes fields
 * in tag order with unknown fields last. On decode it keeps unrecognized tags and enum numbers as
 * unknown fields, so they survive a round trip.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import com.tencent.qqlive.protocol.vb.pb.Any;

import okio.ByteString;

import java.io.IOException;
import java.util.Map;

public final class Block extends Message<Block, Block.Builder> {

  public static final ProtoAdapter<Block> ADAPTER = new ProtoAdapter_Block();

  private static final long serialVersionUID = 0L;

  /**
   * This default is a named constant only; an unset block_type stays null and is not written.
   */
  public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;

  public static final Integer DEFAULT_BLOCK_STYLE_TYPE = 0;

  public static final String DEFAULT_BLOCK_ID = "";

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.BlockType#ADAPTER"
  )
  public final BlockType block_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer block_style_type;

  @WireField(
      tag = 3,
      adapter = "trpc.iwan_app.common.CSSStruct#ADAPTER"
  )
  public final CSSStruct css_struct;

  /**
   * Held as an Any, so the payload's concrete type is not fixed by this message.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.vb.pb.Any#ADAPTER"
  )
  public final Any data;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "trpc.iwan_app.common.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "trpc.iwan_app.common.MarkLabelList#ADAPTER"
  )
  public final Map<Integer, MarkLabelList> mark_label_list_map;

  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Tag 9 follows tag 7; a tag 8 on the wire has no case in decode and is kept as an unknown
   * field.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String block_id;

  public Block(BlockType block_type, Integer block_style_type, CSSStruct css_struct, Any data,
      Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map,
      Map<String, String> report_dict, String block_id) {
    this(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, ByteString.EMPTY);
  }

  public Block(BlockType block_type, Integer block_style_type, CSSStruct css_struct, Any data,
      Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map,
      Map<String, String> report_dict, String block_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.block_type = block_type;
    this.block_style_type = block_style_type;
    this.css_struct = css_struct;
    this.data = data;
    // Each map is stored as an immutable copy, and equals, hashCode and toString use the maps
    // without null checks.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.mark_label_list_map = Internal.immutableCopyOf("mark_label_list_map", mark_label_list_map);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.block_id = block_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.block_type = block_type;
    builder.block_style_type = block_style_type;
    builder.css_struct = css_struct;
    builder.data = data;
    // The builder gets its own mutable map copies, so edits there leave this message's maps
    // unchanged.
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.mark_label_list_map = Internal.copyOf("mark_label_list_map", mark_label_list_map);
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.block_id = block_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Block)) return false;
    Block o = (Block) other;
    // Unknown fields count toward equality, including an enum number kept as unknown when decode
    // could not map it.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(block_type, o.block_type)
        && Internal.equals(block_style_type, o.block_style_type)
        && Internal.equals(css_struct, o.css_struct)
        && Internal.equals(data, o.data)
        && operation_map.equals(o.operation_map)
        && mark_label_list_map.equals(o.mark_label_list_map)
        && report_dict.equals(o.report_dict)
        && Internal.equals(block_id, o.block_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not computed; maps add their
    // own hashCode, which is zero for an empty map.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
      result = result * 37 + (block_style_type != null ? block_style_type.hashCode() : 0);
      result = result * 37 + (css_struct != null ? css_struct.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + mark_label_list_map.hashCode();
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (block_id != null ? block_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (block_type != null) builder.append(", block_type=").append(block_type);
    if (block_style_type != null) builder.append(", block_style_type=").append(block_style_type);
    if (css_struct != null) builder.append(", css_struct=").append(css_struct);
    if (data != null) builder.append(", data=").append(data);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (!mark_label_list_map.isEmpty()) builder.append(", mark_label_list_map=").append(mark_label_list_map);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (block_id != null) builder.append(", block_id=").append(block_id);
    // Null fields and empty maps are skipped; with only block_id b set the result is
    // Block{block_id=b}.
    return builder.replace(0, 2, "Block{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Block, Builder> {
    public BlockType block_type;

    public Integer block_style_type;

    public CSSStruct css_struct;

    public Any data;

    public Map<Integer, Operation> operation_map;

    public Map<Integer, MarkLabelList> mark_label_list_map;

    public Map<String, String> report_dict;

    public String block_id;

    public Builder() {
      // All three maps start empty and mutable, since decode and callers add entries to them
      // directly and the class offers no map setters.
      operation_map = Internal.newMutableMap();
      mark_label_list_map = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
    }

    public Builder setBlockType(BlockType block_type) {
      this.block_type = block_type;
      return this;
    }

    public Builder setBlockStyleType(Integer block_style_type) {
      this.block_style_type = block_style_type;
      return this;
    }

    public Builder setCssStruct(CSSStruct css_struct) {
      this.css_struct = css_struct;
      return this;
    }

    public Builder setData(Any data) {
      this.data = data;
      return this;
    }

    public Builder setBlockId(String block_id) {
      this.block_id = block_id;
      return this;
    }

    @Override
    public Block build() {
      // The builder's maps are handed to the constructor, which stores immutable copies, so
      // reusing the builder afterwards does not alter the built message.
      return new Block(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Block extends ProtoAdapter<Block> {
    private final ProtoAdapter<Map<Integer, Operation>> operation_mapAdapter;

    private final ProtoAdapter<Map<Integer, MarkLabelList>> mark_label_list_mapAdapter;

    private final ProtoAdapter<Map<String, String>> report_dictAdapter;

    ProtoAdapter_Block() {
      super(FieldEncoding.LENGTH_DELIMITED, Block.class);
      ProtoAdapter<Integer> operation_mapKeyAdapter = ProtoAdapter.INT32;
      ProtoAdapter<Operation> operation_mapValueAdapter = Operation.ADAPTER;
      // Each map field gets one adapter built here and reused for every message, pairing an INT32
      // or STRING key adapter with the value's adapter.
      this.operation_mapAdapter = ProtoAdapter.newMapAdapter(operation_mapKeyAdapter, operation_mapValueAdapter);
      ProtoAdapter<Integer> mark_label_list_mapKeyAdapter = ProtoAdapter.INT32;
      ProtoAdapter<MarkLabelList> mark_label_list_mapValueAdapter = MarkLabelList.ADAPTER;
      this.mark_label_list_mapAdapter = ProtoAdapter.newMapAdapter(mark_label_list_mapKeyAdapter, mark_label_list_mapValueAdapter);
      ProtoAdapter<String> report_dictKeyAdapter = ProtoAdapter.STRING;
      ProtoAdapter<String> report_dictValueAdapter = ProtoAdapter.STRING;
      this.report_dictAdapter = ProtoAdapter.newMapAdapter(report_dictKeyAdapter, report_dictValueAdapter);
    }

    @Override
    public int encodedSize(Block value) {
      // Must match encode exactly, with the same null checks; the map adapters count one entry
      // record per map entry and return zero for an empty map.
      return (value.block_type != null ? BlockType.ADAPTER.encodedSizeWithTag(1, value.block_type) : 0)
          + (value.block_style_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.block_style_type) : 0)
          + (value.css_struct != null ? CSSStruct.ADAPTER.encodedSizeWithTag(3, value.css_struct) : 0)
          + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(4, value.data) : 0)
          + operation_mapAdapter.encodedSizeWithTag(5, value.operation_map)
          + mark_label_list_mapAdapter.encodedSizeWithTag(6, value.mark_label_list_map)
          + report_dictAdapter.encodedSizeWithTag(7, value.report_dict)
          + (value.block_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.block_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Block value) throws IOException {
      if (value.block_type != null) BlockType.ADAPTER.encodeWithTag(writer, 1, value.block_type);
      if (value.block_style_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.block_style_type);
      if (value.css_struct != null) CSSStruct.ADAPTER.encodeWithTag(writer, 3, value.css_struct);
      if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 4, value.data);
      // Map fields need no null check, because an empty map writes no records.
      operation_mapAdapter.encodeWithTag(writer, 5, value.operation_map);
      mark_label_list_mapAdapter.encodeWithTag(writer, 6, value.mark_label_list_map);
      report_dictAdapter.encodeWithTag(writer, 7, value.report_dict);
      if (value.block_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.block_id);
      // Unknown fields go last, after tag 9, so re-encoding can move them relative to where they
      // appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Block decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number that BlockType does not know raises EnumConstantNotFoundException
              // instead of returning a value.
              builder.setBlockType(BlockType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is kept as an unknown varint on tag 1, so re-encoding writes it back;
              // block_type keeps any earlier value or stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.setBlockStyleType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setCssStruct(CSSStruct.ADAPTER.decode(reader)); break;
          case 4: builder.setData(Any.ADAPTER.decode(reader)); break;
          // Every tag-5, 6 or 7 record holds one entry and is merged into the builder's map, so a
          // key seen twice keeps its last value.
          case 5: builder.operation_map.putAll(operation_mapAdapter.decode(reader)); break;
          case 6: builder.mark_label_list_map.putAll(mark_label_list_mapAdapter.decode(reader)); break;
          case 7: builder.report_dict.putAll(report_dictAdapter.decode(reader)); break;
          case 9: builder.setBlockId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with its wire encoding and kept as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the span opened by beginMessage with the same token, so the two calls
      // must stay paired around the loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Block redact(Block value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested css_struct and data messages and, through each adapter,
      // into every map value.
      if (builder.css_struct != null) builder.css_struct = CSSStruct.ADAPTER.redact(builder.css_struct);
      if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      // report_dict and the scalar fields are left as they are; only unknown fields are dropped at
      // this level.
      Internal.redactElements(builder.mark_label_list_map, MarkLabelList.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
