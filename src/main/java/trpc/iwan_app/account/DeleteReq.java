/*
 * Holds the delete request's one optional vuid together with any fields of the wire form it does
 * not know. Builder collects the values and build() turns them into a DeleteReq. ADAPTER encodes
 * and decodes the message. On decode, tag 1 fills vuid and every other tag is kept as an unknown
 * field, so it is written back out on the next encode.
 */
package trpc.iwan_app.account;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

/**
 * Immutable request for the delete method of the Account service: asks to close the account, which
 * then waits in ACCOUNT_STATUS_PREPARE_DELETE until undoDelete or the deletion. It has the same
 * single vuid field as the getStatus request.
 */
public final class DeleteReq extends Message<DeleteReq, DeleteReq.Builder> {
  public static final String PB_METHOD_NAME = "delete";

  public static final String PB_PACKAGE_NAME = "trpc.iwan_app.account";

  public static final String PB_SERVICE_NAME = "Account";

  public static final ProtoAdapter<DeleteReq> ADAPTER = new ProtoAdapter_DeleteReq();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and build() do not apply this default, so a vuid that is never set stays null
   * and is left out of the encoding.
   */
  public static final Long DEFAULT_VUID = Long.valueOf(0L);

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long vuid;

  public DeleteReq(Long vuid) {
    this(vuid, ByteString.EMPTY);
  }

  /**
   * Passing the unknown fields on to the base class keeps fields that this class does not know, so
   * they survive a decode and re-encode round trip.
   */
  public DeleteReq(Long vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vuid = vuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vuid = vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteReq)) return false;
    DeleteReq o = (DeleteReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vuid, o.vuid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not computed yet, so a message
    // whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vuid != null) builder.append(", vuid=").append(vuid);
    // This drops the first ", " and puts the class prefix in its place, so null vuid gives
    // "DeleteReq{}".
    return builder.replace(0, 2, "DeleteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteReq, Builder> {
    public Long vuid;

    public Builder() {
    }

    public Builder setVuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public DeleteReq build() {
      return new DeleteReq(vuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeleteReq extends ProtoAdapter<DeleteReq> {
    ProtoAdapter_DeleteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteReq.class);
    }

    @Override
    public int encodedSize(DeleteReq value) {
      // This size must match exactly the bytes that encode writes, or any length prefix written
      // from it would be wrong.
      return (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteReq value) throws IOException {
      // A null vuid writes nothing at all, so decoding those bytes gives back a null vuid, not 0.
      if (value.vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop before
      // endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setVuid(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // The raw value is kept with its wire encoding, so encode can write it back unchanged
            // through unknownFields.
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
    public DeleteReq redact(DeleteReq value) {
      // Only the unknown fields are cleared, because vuid is not marked as redacted and so keeps
      // its value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
