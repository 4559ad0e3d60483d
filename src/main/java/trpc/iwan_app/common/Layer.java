/*
 * Defines an immutable protobuf message with one optional string at tag 1, along with the Wire
 * adapter and builder that move it to and from bytes. Decoding fills a builder tag by tag and then
 * calls build. To change a message, copy it with newBuilder, set content and build a new one.
 * Bytes for unknown tags are kept and written back after content, so they survive a round trip.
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

public final class Layer extends Message<Layer, Layer.LayerBuilder> {
  public static final ProtoAdapter<Layer> ADAPTER = new LayerAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public Layer(String content) {
    this(content, ByteString.EMPTY);
  }

  public Layer(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
  }

  @Override
  public LayerBuilder newBuilder() {
    LayerBuilder builder = new LayerBuilder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Layer)) return false;
    Layer o = (Layer) other;
    // Unknown fields count toward equality, so two messages with the same content but different
    // kept unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field after the first call, and a result that
    // happens to be 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    // Each present field is written with a leading ", " and the first two characters are then
    // swapped for the prefix, so content "hi" gives Layer{content=hi}. With content null the
    // builder is empty, replace clamps its end, and the result is Layer{}.
    return builder.replace(0, 2, "Layer{").append('}').toString();
  }

  private static final class LayerAdapter extends ProtoAdapter<Layer> {
    LayerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Layer.class);
    }

    @Override
    public int encodedSize(Layer value) {
      // Must agree with encode byte for byte. For content "hi" that is one key byte, one length
      // byte and two data bytes, 4 in all, plus the raw unknown-field length.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Layer value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Layer decode(ProtoReader reader) throws IOException {
      LayerBuilder builder = new LayerBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. A repeated tag 1 keeps
      // its last value, and an absent one leaves content null rather than DEFAULT_CONTENT.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setContent(ProtoAdapter.STRING.decode(reader)); break;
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
    public Layer redact(Layer value) {
      LayerBuilder builder = value.newBuilder();
      // Only unknown fields are dropped; content is copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class LayerBuilder extends Message.Builder<Layer, LayerBuilder> {
    public String content;

    public LayerBuilder() {
    }

    public LayerBuilder setContent(String content) {
      this.content = content;
      return this;
    }

    @Override
    public Layer build() {
      return new Layer(content, super.buildUnknownFields());
    }
  }
}
