/*
 * Immutable protobuf request with a single optional 64-bit vuid at tag 1, built through the nested
 * Builder and read or written by a private Wire adapter. The adapter's decode loop collects tags
 * into a Builder before build produces the message, and encode writes vuid followed by the raw
 * bytes of any tags it did not recognise. Because those bytes are stored on the message and
 * compared in equals and hashCode, they round-trip unchanged.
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

public final class undoDeleteReq extends Message<undoDeleteReq, undoDeleteReq.Builder> {
  public static final String PB_METHOD_NAME = "undoDelete";

  public static final String PB_PACKAGE_NAME = "trpc.iwan_app.account";

  public static final String PB_SERVICE_NAME = "Account";

  public static final ProtoAdapter<undoDeleteReq> ADAPTER = new ProtoAdapter_undoDeleteReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode does not fall back to this value; without tag 1 the field stays null.
   */
  public static final Long DEFAULT_VUID = Long.valueOf(0L);

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long vuid;

  public undoDeleteReq(Long vuid) {
    this(vuid, ByteString.EMPTY);
  }

  public undoDeleteReq(Long vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vuid = vuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vuid = vuid;
    // Carrying unknown fields into the Builder means a message rebuilt from it keeps every tag it
    // was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof undoDeleteReq)) return false;
    undoDeleteReq o = (undoDeleteReq) other;
    // Messages with equal vuid but different unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vuid, o.vuid);
  }

  @Override
  public int hashCode() {
    // Reuses the inherited cache; because 0 marks "not computed", a message whose hash works out
    // to 0 repeats the calculation each time.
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
    // Every field piece begins with ", ", replaced here by the prefix: vuid 42 prints
    // "undoDeleteReq{vuid=42}", and a null vuid prints "undoDeleteReq{}" since the replace end
    // clamps to the empty buffer.
    return builder.replace(0, 2, "undoDeleteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<undoDeleteReq, Builder> {
    public Long vuid;

    public Builder() {
    }

    public Builder setVuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public undoDeleteReq build() {
      return new undoDeleteReq(vuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_undoDeleteReq extends ProtoAdapter<undoDeleteReq> {
    ProtoAdapter_undoDeleteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, undoDeleteReq.class);
    }

    @Override
    public int encodedSize(undoDeleteReq value) {
      // vuid 300 needs a one-byte key and a two-byte varint, so 3 bytes plus the unknown-field
      // length; null contributes 0.
      return (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, undoDeleteReq value) throws IOException {
      if (value.vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public undoDeleteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must receive this token once the tags run out, to close the message in the
      // reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Should tag 1 appear twice, the later value replaces the earlier.
          case 1: builder.setVuid(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // The wire encoding decides how the unknown value is read, and storing it with that
            // encoding lets encode reproduce it.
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
    public undoDeleteReq redact(undoDeleteReq value) {
      // Keeps vuid and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
