/*
 * An immutable Wire protobuf request message whose single field is a repeated list of strings at
 * tag 1, with constants naming the package, service and method it belongs to. Values are gathered
 * in the mutable Builder, and build() freezes them into an unmodifiable copy, while newBuilder()
 * copies them back out for editing. The nested adapter writes field 1 and then the preserved
 * unknown bytes. Decoding reads tags until the message ends, appending every tag-1 string and
 * keeping any other field as unknown so it survives re-encoding.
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

public final class GetStatusReq extends Message<GetStatusReq, GetStatusReq.Builder> {
  public static final ProtoAdapter<GetStatusReq> ADAPTER = new ProtoAdapter_GetStatusReq();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "getStatus";

  public static final String PB_SERVICE_NAME = "Gift";

  public static final String PB_PACKAGE_NAME = "trpc.iwan.gift_server";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> gift_id;

  public GetStatusReq(List<String> gift_id) {
    this(gift_id, ByteString.EMPTY);
  }

  public GetStatusReq(List<String> gift_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an unmodifiable one, so later changes to the caller's list or to a
    // builder cannot alter this message.
    this.gift_id = Internal.immutableCopyOf("gift_id", gift_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so edits made through the builder never reach this message's list.
    builder.gift_id = Internal.copyOf("gift_id", gift_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStatusReq)) return false;
    GetStatusReq o = (GetStatusReq) other;
    return unknownFields().equals(o.unknownFields())
            && gift_id.equals(o.gift_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // really equals 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gift_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is appended with a leading ", ", which the next line swaps for the class name;
    // ["a","b"] yields "GetStatusReq{gift_id=[a, b]}", and an empty list yields "GetStatusReq{}".
    if (!gift_id.isEmpty()) builder.append(", gift_id=").append(gift_id);
    return builder.replace(0, 2, "GetStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStatusReq, Builder> {
    public List<String> gift_id;

    public Builder() {
      gift_id = Internal.newMutableList();
    }

    public Builder gift_id(List<String> gift_id) {
      // The list is checked for null elements but stored without copying, so the caller's list is
      // shared with the builder until build() copies it.
      Internal.checkElementsNotNull(gift_id);
      this.gift_id = gift_id;
      return this;
    }

    @Override
    public GetStatusReq build() {
      return new GetStatusReq(gift_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetStatusReq extends ProtoAdapter<GetStatusReq> {
    ProtoAdapter_GetStatusReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStatusReq.class);
    }

    @Override
    public int encodedSize(GetStatusReq value) {
      // Repeated strings are not packed: each element is its own tag-1 length-delimited record,
      // and the preserved unknown bytes are counted on top.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.gift_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStatusReq value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.gift_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the current message is exhausted, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one string, so the order on the wire is kept.
          case 1: builder.gift_id.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire type and kept, so encoding again
            // reproduces them.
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
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; gift_id is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
