/*
 * Describes a paged request of two optional integers as an immutable protocol buffer message,
 * along with string constants naming a package, a service and a method. The nested adapter writes
 * page under tag 1 and page_size under tag 2 as varints, and reads them back into a Builder,
 * keeping any other tag as unknown bytes. Neither the class nor its Builder checks the range of
 * either number.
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

public final class SendHistoryReq extends Message<SendHistoryReq, SendHistoryReq.Builder> {
  /**
   * These three strings are plain constants and play no part in encoding, equality or hashing.
   */
  public static final String PB_PACKAGE_NAME = "trpc.iwan.gift_server";

  public static final String PB_SERVICE_NAME = "Gift";

  public static final String PB_METHOD_NAME = "getHistory";

  public static final ProtoAdapter<SendHistoryReq> ADAPTER = new ProtoAdapter_SendHistoryReq();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply these defaults, so page or page_size stays null when
   * it is not given.
   */
  public static final Integer DEFAULT_PAGE = 0;

  public static final Integer DEFAULT_PAGE_SIZE = 0;

  /**
   * Any int is accepted, including zero and negatives; a negative page is sign-extended to a
   * ten-byte varint on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer page;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer page_size;

  public SendHistoryReq(Integer page, Integer page_size) {
    this(page, page_size, ByteString.EMPTY);
  }

  public SendHistoryReq(Integer page, Integer page_size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page = page;
    this.page_size = page_size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page = page;
    builder.page_size = page_size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendHistoryReq)) return false;
    SendHistoryReq o = (SendHistoryReq) other;
    // Unknown bytes count, so requests with equal page values but different unrecognised data are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(page_size, o.page_size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Both fields are combined in order with a factor of 37, so swapping the values of page and
      // page_size usually changes the hash.
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page != null) builder.append(", page=").append(page);
    if (page_size != null) builder.append(", page_size=").append(page_size);
    // With page=2 and page_size=10 the text is "SendHistoryReq{page=2, page_size=10}"; if both are
    // null it is "SendHistoryReq{}".
    return builder.replace(0, 2, "SendHistoryReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendHistoryReq, Builder> {
    public Integer page;

    public Integer page_size;

    public Builder() {
    }

    public Builder page(Integer page) {
      this.page = page;
      return this;
    }

    public Builder page_size(Integer page_size) {
      this.page_size = page_size;
      return this;
    }

    @Override
    public SendHistoryReq build() {
      return new SendHistoryReq(page, page_size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SendHistoryReq extends ProtoAdapter<SendHistoryReq> {
    ProtoAdapter_SendHistoryReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SendHistoryReq.class);
    }

    @Override
    public int encodedSize(SendHistoryReq value) {
      // For page=1 and page_size=20 the size is 4: tag byte 8 plus one byte, and tag byte 16 plus
      // one byte, since both values are below 128.
      return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0)
          + (value.page_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendHistoryReq value) throws IOException {
      if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
      if (value.page_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_size);
      // Unknown bytes are appended after both known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendHistoryReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage limits reading to this message; endMessage with the same token gives control
      // back to any enclosing reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value replaces the earlier one in the builder.
          case 1: builder.page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.page_size(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The unknown field's wire type decides how it is read and stored, keeping the reader
            // aligned on the next tag.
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
    public SendHistoryReq redact(SendHistoryReq value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only the unknown bytes are dropped and both numbers are
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
