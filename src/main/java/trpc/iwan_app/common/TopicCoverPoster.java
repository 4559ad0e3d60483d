/*
 * Immutable Wire protobuf message holding a title and three image URL strings at tags 1 to 4, all
 * optional. The nested adapter decodes tags into a TopicCoverPosterBuilder and builds the result,
 * and newBuilder goes the other way so an edited copy can be built. encode, encodedSize and decode
 * share the same tag-to-field mapping and must change together. Tags outside 1 to 4 are kept as
 * unknown fields that travel through equals, hashCode and re-encoding.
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

public final class TopicCoverPoster extends Message<TopicCoverPoster, TopicCoverPoster.TopicCoverPosterBuilder> {
  /**
   * One adapter is shared by every instance through the superclass constructor, so all encoding
   * and decoding of this type passes through it.
   */
  public static final ProtoAdapter<TopicCoverPoster> ADAPTER = new TopicCoverPosterProtoAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_SUB_IMAGE_URL = "";

  public static final String DEFAULT_THIRD_IMAGE_URL = "";

  /**
   * 标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 海报
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * Optional string at tag 3, where null means absent and nothing is encoded for it.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_image_url;

  /**
   * Optional string at tag 4, where null means absent and nothing is encoded for it.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String third_image_url;

  /**
   * This shorthand constructor starts the message with no unknown fields.
   */
  public TopicCoverPoster(String title, String image_url, String sub_image_url,
      String third_image_url) {
    this(title, image_url, sub_image_url, third_image_url, ByteString.EMPTY);
  }

  public TopicCoverPoster(String title, String image_url, String sub_image_url,
      String third_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.image_url = image_url;
    this.sub_image_url = sub_image_url;
    this.third_image_url = third_image_url;
  }

  @Override
  public TopicCoverPosterBuilder newBuilder() {
    TopicCoverPosterBuilder builder = new TopicCoverPosterBuilder();
    builder.title = title;
    builder.imageUrl = image_url;
    builder.subImageUrl = sub_image_url;
    builder.thirdImageUrl = third_image_url;
    // Unknown fields are copied too, so rebuilding without edits yields an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicCoverPoster)) return false;
    TopicCoverPoster o = (TopicCoverPoster) other;
    // Unknown fields take part in equality, so two messages with the same four strings but
    // different unknown tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(sub_image_url, o.sub_image_url)
        && Internal.equals(third_image_url, o.third_image_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and a computed 0 is recomputed on every
    // call. If all four strings are null, each step adds 0, so the result is the unknown-field
    // hash multiplied by 37 four times.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (sub_image_url != null ? sub_image_url.hashCode() : 0);
      result = result * 37 + (third_image_url != null ? third_image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (sub_image_url != null) builder.append(", sub_image_url=").append(sub_image_url);
    if (third_image_url != null) builder.append(", third_image_url=").append(third_image_url);
    // replace turns the first ", " into the prefix, so image_url "x" alone prints
    // TopicCoverPoster{image_url=x}. With every field null the empty builder gives
    // TopicCoverPoster{}.
    return builder.replace(0, 2, "TopicCoverPoster{").append('}').toString();
  }

  private static final class TopicCoverPosterProtoAdapter extends ProtoAdapter<TopicCoverPoster> {
    TopicCoverPosterProtoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TopicCoverPoster.class);
    }

    @Override
    public int encodedSize(TopicCoverPoster value) {
      // This must equal the bytes encode writes. Each present string costs one tag byte, a varint
      // length and its UTF-8 bytes, so a 3-byte URL at tag 4 adds 5. Strings longer than 127 bytes
      // need a two-byte length.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
          + (value.sub_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_image_url) : 0)
          + (value.third_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.third_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicCoverPoster value) throws IOException {
      // Present fields are written in tag order and null ones are skipped. Raw unknown-field bytes
      // go last.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      if (value.sub_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_image_url);
      if (value.third_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.third_image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicCoverPoster decode(ProtoReader reader) throws IOException {
      TopicCoverPosterBuilder builder = new TopicCoverPosterBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message ends, and the begin and end tokens must stay paired.
      // A tag that appears twice keeps its later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setSubImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setThirdImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and stored, so re-encoding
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
    public TopicCoverPoster redact(TopicCoverPoster value) {
      // Redaction here only strips unknown fields, and all four strings stay.
      TopicCoverPosterBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class TopicCoverPosterBuilder extends Message.Builder<TopicCoverPoster, TopicCoverPosterBuilder> {
    public String title;

    public String imageUrl;

    public String subImageUrl;

    public String thirdImageUrl;

    public TopicCoverPosterBuilder() {
    }

    public TopicCoverPosterBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public TopicCoverPosterBuilder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public TopicCoverPosterBuilder setSubImageUrl(String subImageUrl) {
      this.subImageUrl = subImageUrl;
      return this;
    }

    public TopicCoverPosterBuilder setThirdImageUrl(String thirdImageUrl) {
      this.thirdImageUrl = thirdImageUrl;
      return this;
    }

    @Override
    public TopicCoverPoster build() {
      // Fields never set stay null in the built message.
      return new TopicCoverPoster(title, imageUrl, subImageUrl, thirdImageUrl, super.buildUnknownFields());
    }
  }
}
