/*
 * Pairs a content string with a url as an immutable two-field protobuf message, with a Builder for
 * editing and an adapter that encodes, decodes and redacts it. Either field may be null, which
 * means absent on the wire, and equals, hashCode, toString and the adapter all tolerate that.
 * Unknown tags read by decode are carried in unknownFields and written back after the two known
 * fields.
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

public final class TextLink extends Message<TextLink, TextLink.Builder> {
  public static final ProtoAdapter<TextLink> ADAPTER = new ProtoAdapter_TextLink();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_URL = "";

  /**
   * 文案内容
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 点击url
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public TextLink(String content, String url) {
    this(content, url, ByteString.EMPTY);
  }

  public TextLink(String content, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextLink)) return false;
    TextLink o = (TextLink) other;
    // Unknown bytes take part in equality, so two links with equal content and url but different
    // leftover tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet. The
    // formula takes the unknownFields hash, multiplies by 37 and adds content's hash, then
    // multiplies by 37 and adds url's hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    if (url != null) builder.append(", url=").append(url);
    // Drops the leading ", " of the first present field: content "Go" with a null url prints
    // TextLink{content=Go}, and both null prints TextLink{}.
    return builder.replace(0, 2, "TextLink{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TextLink, Builder> {
    public String content;

    public String url;

    public Builder() {
    }

    /**
     * 文案内容
     */
    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    /**
     * 点击url
     */
    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public TextLink build() {
      return new TextLink(content, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TextLink extends ProtoAdapter<TextLink> {
    ProtoAdapter_TextLink() {
      super(FieldEncoding.LENGTH_DELIMITED, TextLink.class);
    }

    @Override
    public int encodedSize(TextLink value) {
      // Example: content "hi" alone is 1 key byte, 1 length byte and 2 data bytes, 4 in all. This
      // must match what encode writes.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextLink value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      // The url follows content, and the unknown bytes come last whatever their original position.
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextLink decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1; a repeated tag 1 or 2 keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setContent(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public TextLink redact(TextLink value) {
      // Neither field is redacted; only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
