/*
 * Wraps a protobuf response holding one map from string keys to SendReplyExt records. The nested
 * Adapter encodes and decodes it through a single map adapter that reuses SendReplyExt.ADAPTER for
 * the values. Decoding collects entries into a Builder, build() passes them and any unknown fields
 * to the constructor, and newBuilder() reverses this for edits. Unknown tags are preserved,
 * written back after the map, and counted by equals and hashCode.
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

public final class SendRsp extends Message<SendRsp, SendRsp.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendRsp> ADAPTER = new Adapter();

  /**
   * Tag 1 is a protobuf map: each occurrence on the wire is one entry, with a string key and a
   * SendReplyExt value.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.iwan.gift_server.SendReplyExt#ADAPTER"
  )
  public final Map<String, SendReplyExt> data;

  public SendRsp(Map<String, SendReplyExt> data) {
    this(data, ByteString.EMPTY);
  }

  public SendRsp(Map<String, SendReplyExt> data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.data = Internal.immutableCopyOf("data", data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.data = Internal.copyOf("data", data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendRsp)) return false;
    SendRsp o = (SendRsp) other;
    return unknownFields().equals(o.unknownFields())
        && data.equals(o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!data.isEmpty()) builder.append(", data=").append(data);
    return builder.replace(0, 2, "SendRsp{").append('}').toString();
  }

  private static final class Adapter extends ProtoAdapter<SendRsp> {
    private final ProtoAdapter<Map<String, SendReplyExt>> dataAdapter;

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendRsp.class);
      // Built once and reused by decode, encode and encodedSize, so the three stay consistent
      // about how entries are laid out.
      dataAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, SendReplyExt.ADAPTER);
    }

    @Override
    public SendRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each decoded entry is merged in with putAll, so if a key appears twice the later
            // SendReplyExt wins and the two values are not merged.
            builder.data.putAll(dataAdapter.decode(reader));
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
    public void encode(ProtoWriter writer, SendRsp value) throws IOException {
      dataAdapter.encodeWithTag(writer, 1, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SendRsp value) {
      // Must cover the same bytes as encode: the map entries plus the raw unknown fields.
      return dataAdapter.encodedSizeWithTag(1, value.data)
          + value.unknownFields().size();
    }

    @Override
    public SendRsp redact(SendRsp value) {
      Builder builder = value.newBuilder();
      // Every SendReplyExt value is redacted with its own adapter, which drops its unknown fields,
      // before this message's unknown fields are cleared as well.
      Internal.redactElements(builder.data, SendReplyExt.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SendRsp, Builder> {
    public Map<String, SendReplyExt> data;

    public Builder() {
      data = Internal.newMutableMap();
    }

    public Builder data(Map<String, SendReplyExt> data) {
      // Null entries are rejected, but the caller's map object itself is stored, so changes to it
      // before build() still reach the message.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    @Override
    public SendRsp build() {
      return new SendRsp(data, super.buildUnknownFields());
    }
  }
}
