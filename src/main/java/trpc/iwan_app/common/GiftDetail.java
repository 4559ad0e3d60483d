/*
 * Pairs a gift info value with a gift status value in one immutable protobuf message encoded with
 * the Wire library. Both fields are optional and are encoded through the adapters of their own
 * types, so this class only frames them with tags 1 and 2 and keeps any other tag as an unknown
 * field. decode and redact both produce new instances through GiftDetailBuilder.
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

import trpc.iwan.gift_server.GiftInfo;
import trpc.iwan.gift_server.GiftStatus;

public final class GiftDetail extends Message<GiftDetail, GiftDetail.GiftDetailBuilder> {
  public static final ProtoAdapter<GiftDetail> ADAPTER = new GiftDetailAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Field 1; null means absent, and such a field is left out of encode and encodedSize.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.iwan.gift_server.GiftInfo#ADAPTER"
  )
  public final GiftInfo gift_info;

  @WireField(
      tag = 2,
      adapter = "trpc.iwan.gift_server.GiftStatus#ADAPTER"
  )
  public final GiftStatus gift_status;

  /**
   * Starts with no unknown fields by passing ByteString.EMPTY.
   */
  public GiftDetail(GiftInfo gift_info, GiftStatus gift_status) {
    this(gift_info, gift_status, ByteString.EMPTY);
  }

  public GiftDetail(GiftInfo gift_info, GiftStatus gift_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gift_info = gift_info;
    this.gift_status = gift_status;
  }

  /**
   * Copies both references and the unknown bytes into a new builder, leaving this message
   * unchanged.
   */
  @Override
  public GiftDetailBuilder newBuilder() {
    GiftDetailBuilder builder = new GiftDetailBuilder();
    builder.giftInfo = gift_info;
    builder.giftStatus = gift_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftDetail)) return false;
    GiftDetail o = (GiftDetail) other;
    // Unknown bytes are compared along with both fields; two null fields count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gift_info, o.gift_info)
        && Internal.equals(gift_status, o.gift_status);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited field, and 0 there means it has not been computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gift_info != null ? gift_info.hashCode() : 0);
      result = result * 37 + (gift_status != null ? gift_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gift_info != null) builder.append(", gift_info=").append(gift_info);
    if (gift_status != null) builder.append(", gift_status=").append(gift_status);
    // The leading ", " is swapped for the type name, so with neither field set the result is
    // GiftDetail{}.
    return builder.replace(0, 2, "GiftDetail{").append('}').toString();
  }

  private static final class GiftDetailAdapter extends ProtoAdapter<GiftDetail> {
    GiftDetailAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftDetail.class);
    }

    @Override
    public GiftDetail decode(ProtoReader reader) throws IOException {
      GiftDetailBuilder builder = new GiftDetailBuilder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1, and a repeated tag keeps the value read last.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setGiftInfo(GiftInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setGiftStatus(GiftStatus.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are decoded raw by wire type and stored, so encode writes them back.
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
    public void encode(ProtoWriter writer, GiftDetail value) throws IOException {
      // Writes each non-null field with its tag, then appends the retained unknown bytes.
      if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 1, value.gift_info);
      if (value.gift_status != null) GiftStatus.ADAPTER.encodeWithTag(writer, 2, value.gift_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GiftDetail value) {
      // Must agree with encode, since an enclosing message uses this total as the length prefix.
      return (value.gift_info != null ? GiftInfo.ADAPTER.encodedSizeWithTag(1, value.gift_info) : 0)
          + (value.gift_status != null ? GiftStatus.ADAPTER.encodedSizeWithTag(2, value.gift_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public GiftDetail redact(GiftDetail value) {
      // Both nested values are redacted by their own adapters before the unknown fields are
      // dropped.
      GiftDetailBuilder builder = value.newBuilder();
      if (builder.giftInfo != null) builder.giftInfo = GiftInfo.ADAPTER.redact(builder.giftInfo);
      if (builder.giftStatus != null) builder.giftStatus = GiftStatus.ADAPTER.redact(builder.giftStatus);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class GiftDetailBuilder extends Message.Builder<GiftDetail, GiftDetailBuilder> {
    public GiftInfo giftInfo;

    public GiftStatus giftStatus;

    public GiftDetailBuilder() {
    }

    public GiftDetailBuilder setGiftInfo(GiftInfo giftInfo) {
      this.giftInfo = giftInfo;
      return this;
    }

    public GiftDetailBuilder setGiftStatus(GiftStatus giftStatus) {
      this.giftStatus = giftStatus;
      return this;
    }

    @Override
    public GiftDetail build() {
      // Builds from the current builder values, nulls included, plus the collected unknown fields.
      return new GiftDetail(giftInfo, giftStatus, super.buildUnknownFields());
    }
  }
}
