/*
 * Carries a title and an image URL as an immutable protobuf message using the Wire library. Either
 * field may be null, which means absent, so the adapter writes only non-null fields. equals,
 * hashCode and toString all handle null as a distinct value. Decoding fills a builder through its
 * setters and keeps unknown tags, which encoding replays after the two known fields. newBuilder
 * copies a message back into a builder for edits and for redact.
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

public final class Button extends Message<Button, Button.ButtonBuilder> {
  public static final ProtoAdapter<Button> ADAPTER = new ButtonAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_IMAGE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  public Button(String title, String image_url) {
    this(title, image_url, ByteString.EMPTY);
  }

  public Button(String title, String image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.image_url = image_url;
  }

  @Override
  public ButtonBuilder newBuilder() {
    ButtonBuilder builder = new ButtonBuilder();
    builder.title = title;
    builder.image_url = image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Button)) return false;
    Button o = (Button) other;
    // Internal.equals compares the strings null-safely, and unknown fields take part in the
    // comparison. Two buttons with equal titles and URLs but different unrecognised bytes are
    // therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(image_url, o.image_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null fields contribute 0, which keeps the hash consistent with equals, since equals treats
      // two nulls as equal.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    return builder.replace(0, 2, "Button{").append('}').toString();
  }

  private static final class ButtonAdapter extends ProtoAdapter<Button> {
    ButtonAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Button.class);
    }

    @Override
    public Button decode(ProtoReader reader) throws IOException {
      ButtonBuilder builder = new ButtonBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or tag 2 overwrites the earlier value through the setter, so the last
          // occurrence on the wire wins.
          case 1: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setImageUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public void encode(ProtoWriter writer, Button value) throws IOException {
      // A null field is skipped entirely rather than written as empty, so it decodes back as null.
      // encodedSize makes the same null checks so the size matches the bytes written.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Button value) {
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Button redact(Button value) {
      // Only unknown fields are dropped here; title and image_url are kept as they are.
      ButtonBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class ButtonBuilder extends Builder<Button, ButtonBuilder> {
    public String title;

    public String image_url;

    public ButtonBuilder() {
    }

    /**
     * Setters return the builder so calls can be chained, as in new
     * ButtonBuilder().setTitle(t).setImageUrl(u).build().
     */
    public ButtonBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public ButtonBuilder setImageUrl(String image_url) {
      this.image_url = image_url;
      return this;
    }

    @Override
    public Button build() {
      return new Button(title, image_url, super.buildUnknownFields());
    }
  }
}
