/*
 * Immutable Wire protobuf message pairing a string-to-int32 map (tag 1) with an optional int32
 * total (tag 2). The constructor freezes the map into its own copy, while newBuilder hands out a
 * mutable copy for edits that build turns back into a message. The adapter's decode merges each
 * map entry it meets into the builder's map, and encode writes one record per entry. Unknown tags
 * are preserved and count in equality and hashing.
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
import java.util.Map;

public final class UnreceivedGift extends Message<UnreceivedGift, UnreceivedGift.UnreceivedGiftBuilder> {
  public static final ProtoAdapter<UnreceivedGift> ADAPTER = new UnreceivedGiftProtoAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TOTAL_VALUE = 0;

  /**
   * Each map entry is its own length-delimited tag-1 record on the wire, so an empty map writes
   * nothing.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<String, Integer> gift_value;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_value;

  public UnreceivedGift(Map<String, Integer> gift_value, Integer total_value) {
    this(gift_value, total_value, ByteString.EMPTY);
  }

  public UnreceivedGift(Map<String, Integer> gift_value, Integer total_value,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own unmodifiable copy, and equals, hashCode and toString read it
    // without null checks.
    this.gift_value = Internal.immutableCopyOf("gift_value", gift_value);
    this.total_value = total_value;
  }

  @Override
  public UnreceivedGiftBuilder newBuilder() {
    UnreceivedGiftBuilder builder = new UnreceivedGiftBuilder();
    // A mutable copy lets builder edits proceed without touching this message's map.
    builder.giftValue = Internal.copyOf("gift_value", gift_value);
    builder.totalValue = total_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UnreceivedGift)) return false;
    UnreceivedGift o = (UnreceivedGift) other;
    // Maps compare entry by entry, whatever their insertion order.
    return unknownFields().equals(o.unknownFields())
        && gift_value.equals(o.gift_value)
        && Internal.equals(total_value, o.total_value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gift_value.hashCode();
      result = result * 37 + (total_value != null ? total_value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out, so a message with only total_value 3 prints
    // UnreceivedGift{total_value=3}.
    if (!gift_value.isEmpty()) builder.append(", gift_value=").append(gift_value);
    if (total_value != null) builder.append(", total_value=").append(total_value);
    return builder.replace(0, 2, "UnreceivedGift{").append('}').toString();
  }

  private static final class UnreceivedGiftProtoAdapter extends ProtoAdapter<UnreceivedGift> {
    private final ProtoAdapter<Map<String, Integer>> gift_value = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32);

    UnreceivedGiftProtoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UnreceivedGift.class);
    }

    @Override
    public int encodedSize(UnreceivedGift value) {
      // Example: map {"a": 5} and no total gives one entry whose body is key (tag, length, 'a' = 3
      // bytes) plus value (tag, 5 = 2 bytes). That is 5 bytes, plus a tag byte and a length byte,
      // for 7 in all.
      return gift_value.encodedSizeWithTag(1, value.gift_value)
          + (value.total_value != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.total_value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UnreceivedGift value) throws IOException {
      gift_value.encodeWithTag(writer, 1, value.gift_value);
      if (value.total_value != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.total_value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UnreceivedGift decode(ProtoReader reader) throws IOException {
      UnreceivedGiftBuilder builder = new UnreceivedGiftBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a single-entry map, and putAll accumulates them. If a key
          // repeats, its later value wins.
          case 1: builder.giftValue.putAll(gift_value.decode(reader)); break;
          case 2: builder.setTotalValue(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are kept raw so re-encoding reproduces them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UnreceivedGift redact(UnreceivedGift value) {
      // Only unknown fields are removed, and the map and total are kept.
      UnreceivedGiftBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class UnreceivedGiftBuilder extends Message.Builder<UnreceivedGift, UnreceivedGiftBuilder> {
    public Map<String, Integer> giftValue;

    public Integer totalValue;

    public UnreceivedGiftBuilder() {
      // The builder starts with an empty mutable map so decode can putAll into it. With no setter
      // for the map, callers edit giftValue directly.
      giftValue = Internal.newMutableMap();
    }

    public UnreceivedGiftBuilder setTotalValue(Integer totalValue) {
      this.totalValue = totalValue;
      return this;
    }

    @Override
    public UnreceivedGift build() {
      return new UnreceivedGift(giftValue, totalValue, super.buildUnknownFields());
    }
  }
}
