/*
 * Holds one optional 64-bit vuid under protobuf tag 1 as an immutable message, with a Builder for
 * assembly and a private Wire adapter for the binary form. decode feeds fields into a Builder and
 * calls build, while newBuilder goes the other way so edited copies can be made. Unrecognised tags
 * are kept as raw bytes: encode writes them back after vuid, and equals and hashCode count them,
 * so they survive a decode-then-encode round trip.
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

public final class GetStatusReq extends Message<GetStatusReq, GetStatusReq.Builder> {
  public static final String PB_METHOD_NAME = "getStatus";

  public static final String PB_PACKAGE_NAME = "trpc.iwan_app.account";

  public static final String PB_SERVICE_NAME = "Account";

  public static final ProtoAdapter<GetStatusReq> ADAPTER = new ProtoAdapter_GetStatusReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode never applies this default: an absent tag 1 leaves vuid null, so null and 0 stay
   * distinct.
   */
  public static final Long DEFAULT_VUID = Long.valueOf(0L);

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long vuid;

  public GetStatusReq(Long vuid) {
    this(vuid, ByteString.EMPTY);
  }

  public GetStatusReq(Long vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vuid = vuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vuid = vuid;
    // Copying the unknown fields keeps tags this class does not model in the rebuilt copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStatusReq)) return false;
    GetStatusReq o = (GetStatusReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vuid, o.vuid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call.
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
    // Each field part starts with ", ", which the replace swaps for the prefix: vuid 5 gives
    // "GetStatusReq{vuid=5}"; with vuid null the buffer is empty, the end index clamps, and the
    // result is "GetStatusReq{}".
    return builder.replace(0, 2, "GetStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStatusReq, Builder> {
    public Long vuid;

    public Builder() {
    }

    public Builder setVuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public GetStatusReq build() {
      return new GetStatusReq(vuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetStatusReq extends ProtoAdapter<GetStatusReq> {
    ProtoAdapter_GetStatusReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStatusReq.class);
    }

    @Override
    public int encodedSize(GetStatusReq value) {
      // A null vuid adds nothing; vuid 5 costs one key byte and one varint byte, 2 in all, while a
      // negative vuid takes a 10-byte varint.
      return (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStatusReq value) throws IOException {
      if (value.vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must go back to endMessage after the loop, which closes this message's bounds in
      // the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.setVuid(ProtoAdapter.INT64.decode(reader)); break;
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
    public GetStatusReq redact(GetStatusReq value) {
      // Only the unknown fields are dropped; vuid is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
