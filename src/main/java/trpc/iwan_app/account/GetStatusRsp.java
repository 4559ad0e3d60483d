/*
 * Immutable protobuf response carrying one optional AccountStatus enum under tag 1, assembled
 * through its Builder and turned to and from bytes by a private Wire adapter. decode fills a
 * Builder from the reader and build freezes it; encode writes status and then any preserved
 * unknown bytes. An enum number AccountStatus does not define is not lost: decode keeps it as an
 * unknown varint on tag 1 and leaves status unset, so re-encoding still emits that number.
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

public final class GetStatusRsp extends Message<GetStatusRsp, GetStatusRsp.Builder> {
  public static final ProtoAdapter<GetStatusRsp> ADAPTER = new ProtoAdapter_GetStatusRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied on decode; a missing tag 1 leaves status null rather than this constant.
   */
  public static final AccountStatus DEFAULT_STATUS = AccountStatus.ACCOUNT_STATUS_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.account.AccountStatus#ADAPTER"
  )
  public final AccountStatus status;

  public GetStatusRsp(AccountStatus status) {
    this(status, ByteString.EMPTY);
  }

  public GetStatusRsp(AccountStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStatusRsp)) return false;
    GetStatusRsp o = (GetStatusRsp) other;
    // Unknown bytes count in equality, and these include any unrecognised enum number kept on tag
    // 1.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Enum hashCode is identity-based, so this hash can differ between JVM runs; it is cached in
      // the inherited field, with 0 meaning not yet computed.
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    // The replace turns the leading ", " into the prefix; a null status leaves just
    // "GetStatusRsp{}".
    return builder.replace(0, 2, "GetStatusRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStatusRsp, Builder> {
    public AccountStatus status;

    public Builder() {
    }

    public Builder setStatus(AccountStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public GetStatusRsp build() {
      return new GetStatusRsp(status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetStatusRsp extends ProtoAdapter<GetStatusRsp> {
    ProtoAdapter_GetStatusRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStatusRsp.class);
    }

    @Override
    public int encodedSize(GetStatusRsp value) {
      // A null status encodes to nothing; otherwise it costs the key byte plus the enum's varint
      // number, on top of any unknown bytes.
      return (value.status != null ? AccountStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStatusRsp value) throws IOException {
      if (value.status != null) AccountStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      // Unknown bytes go after status, so a kept unrecognised enum number is written back on tag
      // 1.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStatusRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // AccountStatus.ADAPTER throws when the number has no constant; catching it here
              // lets decoding carry on with the rest of the message instead of failing.
              builder.setStatus(AccountStatus.ADAPTER.decode(reader));
            }
            catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Stores the raw number as a varint on tag 1: an unmodelled 7 is re-emitted as 7,
              // while status stays null or keeps a value read earlier.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public GetStatusRsp redact(GetStatusRsp value) {
      Builder builder = value.newBuilder();
      // Removing unknown fields also discards any preserved unrecognised enum number.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
