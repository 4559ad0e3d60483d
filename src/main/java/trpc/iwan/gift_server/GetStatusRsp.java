/*
 * An immutable Wire protobuf response message holding one map field at tag 1, from string keys to
 * GiftStatus values. The Builder collects entries in a mutable map, and build() freezes them into
 * an unmodifiable copy. The nested adapter turns the map into tag-1 entry records and back,
 * merging decoded entries into the builder. Unknown fields are preserved through decoding and
 * re-encoding, and they count in equality and hashing.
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
import java.util.Map;

import okio.ByteString;

public final class GetStatusRsp extends Message<GetStatusRsp, GetStatusRsp.Builder> {
  public static final ProtoAdapter<GetStatusRsp> ADAPTER = new ProtoAdapter_GetStatusRsp();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.iwan.gift_server.GiftStatus#ADAPTER"
  )
  public final Map<String, GiftStatus> data;

  public GetStatusRsp(Map<String, GiftStatus> data) {
    this(data, ByteString.EMPTY);
  }

  public GetStatusRsp(Map<String, GiftStatus> data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is copied into an unmodifiable one, so later changes to the caller's map or to a
    // builder cannot alter this message.
    this.data = Internal.immutableCopyOf("data", data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so edits made through the builder never reach this message's map.
    builder.data = Internal.copyOf("data", data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStatusRsp)) return false;
    GetStatusRsp o = (GetStatusRsp) other;
    return unknownFields().equals(o.unknownFields())
            && data.equals(o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached after the first computation, and a value of 0 is treated as not yet
      // computed.
      result = result * 37 + data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced by the class name, so an empty map prints as "GetStatusRsp{}".
    if (!data.isEmpty()) builder.append(", data=").append(data);
    return builder.replace(0, 2, "GetStatusRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStatusRsp, Builder> {
    public Map<String, GiftStatus> data;

    public Builder() {
      data = Internal.newMutableMap();
    }

    public Builder data(Map<String, GiftStatus> data) {
      // The map is checked for null keys and values but is not copied, so the caller's map is
      // shared with the builder until build() copies it.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    @Override
    public GetStatusRsp build() {
      return new GetStatusRsp(data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetStatusRsp extends ProtoAdapter<GetStatusRsp> {
    /**
     * The map adapter writes every entry as its own tag-1 nested record that holds the key and the
     * value.
     */
    private final ProtoAdapter<Map<String, GiftStatus>> data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, GiftStatus.ADAPTER);

    ProtoAdapter_GetStatusRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStatusRsp.class);
    }

    @Override
    public int encodedSize(GetStatusRsp value) {
      return data.encodedSizeWithTag(1, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStatusRsp value) throws IOException {
      data.encodeWithTag(writer, 1, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStatusRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map that putAll merges in, so if a key
          // appears twice, the later entry wins.
          case 1: builder.data.putAll(data.decode(reader)); break;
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
      // Every map value is replaced with its redacted form from GiftStatus.ADAPTER, and the keys
      // are kept.
      Internal.redactElements(builder.data, GiftStatus.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
