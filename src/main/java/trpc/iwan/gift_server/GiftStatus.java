/*
 * Holds two optional flags as an immutable protocol buffer message and converts it to and from the
 * wire format through the nested adapter. The Builder collects fields and passes them to the full
 * constructor together with any preserved unknown bytes, and newBuilder() copies a message back
 * into an editable Builder. Encode, size and decode agree on tags 1 and 2, and any other tag read
 * from the wire is kept as unknown bytes.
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

public final class GiftStatus extends Message<GiftStatus, GiftStatus.Builder> {
  public static final ProtoAdapter<GiftStatus> ADAPTER = new ProtoAdapter_GiftStatus();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor decode applies these defaults, so a field that is not set, or not
   * present on the wire, stays null.
   */
  public static final Boolean DEFAULT_USERRECEIVED = false;

  public static final Boolean DEFAULT_GIFTRECEIVED = false;

  /**
   * Null means absent: encode and encodedSize skip it and toString omits it, while false is still
   * written because only null is checked.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean userReceived;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean giftReceived;

  public GiftStatus(Boolean userReceived, Boolean giftReceived) {
    this(userReceived, giftReceived, ByteString.EMPTY);
  }

  public GiftStatus(Boolean userReceived, Boolean giftReceived, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userReceived = userReceived;
    this.giftReceived = giftReceived;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userReceived = userReceived;
    builder.giftReceived = giftReceived;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftStatus)) return false;
    GiftStatus o = (GiftStatus) other;
    // Unknown fields take part, so two messages with equal flags but different extra bytes from
    // the wire are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(userReceived, o.userReceived)
        && Internal.equals(giftReceived, o.giftReceived);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field; a computed result of exactly 0 looks
    // uncached and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userReceived != null ? userReceived.hashCode() : 0);
      result = result * 37 + (giftReceived != null ? giftReceived.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userReceived != null) builder.append(", userReceived=").append(userReceived);
    if (giftReceived != null) builder.append(", giftReceived=").append(giftReceived);
    // Each present field adds a leading ", " and this swaps the first one for the prefix, so only
    // giftReceived=true gives "GiftStatus{giftReceived=true}" and two nulls give "GiftStatus{}".
    return builder.replace(0, 2, "GiftStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GiftStatus, Builder> {
    public Boolean userReceived;

    public Boolean giftReceived;

    public Builder() {
    }

    public Builder userReceived(Boolean userReceived) {
      this.userReceived = userReceived;
      return this;
    }

    public Builder giftReceived(Boolean giftReceived) {
      this.giftReceived = giftReceived;
      return this;
    }

    @Override
    public GiftStatus build() {
      return new GiftStatus(userReceived, giftReceived, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftStatus extends ProtoAdapter<GiftStatus> {
    ProtoAdapter_GiftStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftStatus.class);
    }

    @Override
    public int encodedSize(GiftStatus value) {
      // With both flags set and no unknown fields the size is 4: each field is one tag byte (8 for
      // tag 1, 16 for tag 2) plus one byte for the bool.
      return (value.userReceived != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.userReceived) : 0)
          + (value.giftReceived != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.giftReceived) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftStatus value) throws IOException {
      if (value.userReceived != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.userReceived);
      if (value.giftReceived != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.giftReceived);
      // Unknown bytes are written last, so a re-encoded message puts its known fields first
      // whatever order the input used.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token handed to endMessage restores the enclosing limit, so a parent message can go on
      // reading after this one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userReceived(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.giftReceived(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by their wire type and kept, so fields from a newer
            // schema survive a decode and re-encode round trip.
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
    public GiftStatus redact(GiftStatus value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown bytes and keeps both
      // flags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
