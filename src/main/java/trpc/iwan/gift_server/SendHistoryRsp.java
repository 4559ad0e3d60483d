/*
 * Holds a protobuf response made of a repeated list of SendHistoryExt records and two optional
 * int32 counters, page_total and num_total. The nested Adapter converts it to and from the wire
 * format. Decoding fills a Builder field by field, and build() hands those fields and the
 * collected unknown fields to the constructor; newBuilder() goes the other way so a copy can be
 * edited. Tags outside the schema are kept as unknownFields, so they survive a decode and
 * re-encode, and equals and hashCode count them too.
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
import java.util.List;

import okio.ByteString;

public final class SendHistoryRsp extends Message<SendHistoryRsp, SendHistoryRsp.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendHistoryRsp> ADAPTER = new Adapter();

  /**
   * This constant is not applied anywhere in this class: when tag 2 or 3 is absent, decode leaves
   * the field null and encode skips it, so an explicit 0 and an absent value stay distinct.
   */
  public static final Integer DEFAULT_PAGE_TOTAL = 0;

  public static final Integer DEFAULT_NUM_TOTAL = 0;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan.gift_server.SendHistoryExt#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SendHistoryExt> history;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer page_total;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer num_total;

  public SendHistoryRsp(List<SendHistoryExt> history, Integer page_total, Integer num_total) {
    this(history, page_total, num_total, ByteString.EMPTY);
  }

  public SendHistoryRsp(List<SendHistoryExt> history, Integer page_total, Integer num_total, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.history = Internal.immutableCopyOf("history", history);
    this.page_total = page_total;
    this.num_total = num_total;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.history = Internal.copyOf("history", history);
    builder.page_total = page_total;
    builder.num_total = num_total;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendHistoryRsp)) return false;
    SendHistoryRsp o = (SendHistoryRsp) other;
    return unknownFields().equals(o.unknownFields())
        && history.equals(o.history)
        && Internal.equals(page_total, o.page_total)
        && Internal.equals(num_total, o.num_total);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Each field folds in as result *
    // 37 + its hash, and a null scalar counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + history.hashCode();
      result = result * 37 + (page_total != null ? page_total.hashCode() : 0);
      result = result * 37 + (num_total != null ? num_total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!history.isEmpty()) builder.append(", history=").append(history);
    if (page_total != null) builder.append(", page_total=").append(page_total);
    if (num_total != null) builder.append(", num_total=").append(num_total);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // of those for the class prefix. With only page_total 3 set this gives
    // "SendHistoryRsp{page_total=3}"; with nothing set it gives "SendHistoryRsp{}".
    return builder.replace(0, 2, "SendHistoryRsp{").append('}').toString();
  }

  private static final class Adapter extends ProtoAdapter<SendHistoryRsp> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendHistoryRsp.class);
    }

    @Override
    public SendHistoryRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.history.add(SendHistoryExt.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // If tag 2 or 3 appears more than once, the setter overwrites the earlier value, so
            // the last one read wins.
            builder.page_total(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.num_total(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Tags other than 1–3 are decoded raw according to their wire encoding and stored on
            // the builder, which lets encode write them back unchanged.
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
    public void encode(ProtoWriter writer, SendHistoryRsp value) throws IOException {
      SendHistoryExt.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.history);
      if (value.page_total != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_total);
      }
      if (value.num_total != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.num_total);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SendHistoryRsp value) {
      // Must add up exactly the pieces that encode writes, with the same null checks; a field
      // added to one method and not the other makes the computed size disagree with the bytes
      // actually written.
      return SendHistoryExt.ADAPTER.asRepeated().encodedSizeWithTag(1, value.history)
          + (value.page_total != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_total) : 0)
          + (value.num_total != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.num_total) : 0)
          + value.unknownFields().size();
    }

    @Override
    public SendHistoryRsp redact(SendHistoryRsp value) {
      Builder builder = value.newBuilder();
      // Each history element is redacted with SendHistoryExt's own adapter, and then unknown
      // fields are dropped; the two counters pass through unchanged.
      Internal.redactElements(builder.history, SendHistoryExt.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SendHistoryRsp, Builder> {
    public List<SendHistoryExt> history;

    public Integer page_total;

    public Integer num_total;

    public Builder() {
      history = Internal.newMutableList();
    }

    public Builder history(List<SendHistoryExt> history) {
      // Rejects null elements but keeps the caller's list object itself, so edits to that list
      // before build() still reach the message; assigning the public field directly skips this
      // check.
      Internal.checkElementsNotNull(history);
      this.history = history;
      return this;
    }

    public Builder num_total(Integer num_total) {
      this.num_total = num_total;
      return this;
    }

    public Builder page_total(Integer page_total) {
      this.page_total = page_total;
      return this;
    }

    @Override
    public SendHistoryRsp build() {
      return new SendHistoryRsp(history, page_total, num_total, super.buildUnknownFields());
    }
  }
}
