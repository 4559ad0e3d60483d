/*
 * Defines a protobuf-style message with one optional AccountStatus field, tag 1, where null means
 * the field is absent. The Builder gathers the status and any unknown fields, and build() turns
 * them into an immutable value. The adapter writes the status only when it is set, then appends
 * the raw bytes of the unknown fields. Decoding reads tags into a Builder until the message ends.
 * equals and hashCode compare both the status and the unknown fields.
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
 * Immutable response to delete, holding the resulting AccountStatus. Unknown tags and enum
 * numbers are preserved.
 */
public final class DeleteRsp extends Message<DeleteRsp, DeleteRsp.Builder> {
  public static final ProtoAdapter<DeleteRsp> ADAPTER = new ProtoAdapter_DeleteRsp();

  private static final long serialVersionUID = 0L;

  public static final AccountStatus DEFAULT_STATUS = AccountStatus.ACCOUNT_STATUS_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.account.AccountStatus#ADAPTER"
  )
  public final AccountStatus status;

  public DeleteRsp(AccountStatus status) {
    this(status, ByteString.EMPTY);
  }

  public DeleteRsp(AccountStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    // Copying the unknown fields means a message rebuilt from this builder still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteRsp)) return false;
    DeleteRsp o = (DeleteRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed, so a message whose real hash is 0 recomputes it
    // on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    // The first field's leading ", " is replaced by the prefix, so status X prints as
    // "DeleteRsp{status=X}" and no status prints as "DeleteRsp{}".
    return builder.replace(0, 2, "DeleteRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteRsp, Builder> {
    public AccountStatus status;

    public Builder() {
    }

    public Builder setStatus(AccountStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public DeleteRsp build() {
      return new DeleteRsp(status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeleteRsp extends ProtoAdapter<DeleteRsp> {
    ProtoAdapter_DeleteRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteRsp.class);
    }

    @Override
    public int encodedSize(DeleteRsp value) {
      // The size is the tagged status plus the raw unknown-field bytes; a null status adds
      // nothing.
      return (value.status != null ? AccountStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteRsp value) throws IOException {
      if (value.status != null) AccountStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      // Unknown fields are always written after field 1, whatever order they had when read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message scope opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If tag 1 appears more than once, the last value decoded wins.
              builder.setStatus(AccountStatus.ADAPTER.decode(reader));
            }
            catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number missing from AccountStatus, say 7, leaves the status as it was and
              // records (1, VARINT, 7), so encoding writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw value is read by its wire encoding so that the unrecognised tag can be kept.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DeleteRsp redact(DeleteRsp value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields, because status is not marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
