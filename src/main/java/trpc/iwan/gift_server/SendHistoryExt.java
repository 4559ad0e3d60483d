/*
 * Pairs an optional nested GiftInfo message with an optional 64-bit number as an immutable
 * protocol buffer message. The nested adapter encodes gift_info by delegating to GiftInfo.ADAPTER
 * under tag 1 and encodes take_time as a varint under tag 2. Decoding fills a Builder and keeps
 * unrecognised tags as unknown bytes, and redaction recurses into the nested message.
 */
package trpc.iwan.gift_server;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SendHistoryExt extends Message<SendHistoryExt, SendHistoryExt.Builder> {
  public static final ProtoAdapter<SendHistoryExt> ADAPTER = new ProtoAdapter_SendHistoryExt();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not substitute this value; a missing take_time stays null.
   */
  public static final Long DEFAULT_TAKE_TIME = 0L;

  /**
   * The nested message is written as a length-delimited field: tag byte 10, a varint length, then
   * GiftInfo's own encoding.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.iwan.gift_server.GiftInfo#ADAPTER"
  )
  public final GiftInfo gift_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long take_time;

  public SendHistoryExt(GiftInfo gift_info, Long take_time) {
    this(gift_info, take_time, ByteString.EMPTY);
  }

  public SendHistoryExt(GiftInfo gift_info, Long take_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gift_info = gift_info;
    this.take_time = take_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gift_info = gift_info;
    builder.take_time = take_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendHistoryExt)) return false;
    SendHistoryExt o = (SendHistoryExt) other;
    // Comparison of gift_info relies on GiftInfo's own equals, so nested unknown bytes also affect
    // the result.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gift_info, o.gift_info)
        && Internal.equals(take_time, o.take_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Depends on GiftInfo's hashCode, so a change inside the nested message changes this hash
      // once it is recomputed.
      result = result * 37 + (gift_info != null ? gift_info.hashCode() : 0);
      result = result * 37 + (take_time != null ? take_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The nested message is appended through its own toString, so the output embeds GiftInfo's
    // text form inside this one.
    if (gift_info != null) builder.append(", gift_info=").append(gift_info);
    if (take_time != null) builder.append(", take_time=").append(take_time);
    return builder.replace(0, 2, "SendHistoryExt{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendHistoryExt, Builder> {
    public GiftInfo gift_info;

    public Long take_time;

    public Builder() {
    }

    public Builder gift_info(GiftInfo gift_info) {
      this.gift_info = gift_info;
      return this;
    }

    public Builder take_time(Long take_time) {
      this.take_time = take_time;
      return this;
    }

    @Override
    public SendHistoryExt build() {
      return new SendHistoryExt(gift_info, take_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SendHistoryExt extends ProtoAdapter<SendHistoryExt> {
    ProtoAdapter_SendHistoryExt() {
      super(FieldEncoding.LENGTH_DELIMITED, SendHistoryExt.class);
    }

    @Override
    public int encodedSize(SendHistoryExt value) {
      // GiftInfo's encodedSizeWithTag covers the nested tag, the length prefix and the body;
      // take_time=1000 alone adds 3 bytes, one for tag 16 and two for the varint.
      return (value.gift_info != null ? GiftInfo.ADAPTER.encodedSizeWithTag(1, value.gift_info) : 0)
          + (value.take_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.take_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendHistoryExt value) throws IOException {
      if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 1, value.gift_info);
      if (value.take_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.take_time);
      // Unknown bytes follow both known fields, even if the input placed them elsewhere.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendHistoryExt decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // GiftInfo.ADAPTER reads only the bytes of the nested length-delimited field, then this
          // loop carries on with the outer message's next tag.
          case 1: builder.gift_info(GiftInfo.ADAPTER.decode(reader)); break;
          case 2: builder.take_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw according to its wire type and stored, so
            // re-encoding writes it back unchanged.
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
    public SendHistoryExt redact(SendHistoryExt value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted with its own adapter before unknown bytes are cleared, so
      // redaction reaches into gift_info too.
      if (builder.gift_info != null) builder.gift_info = GiftInfo.ADAPTER.redact(builder.gift_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
