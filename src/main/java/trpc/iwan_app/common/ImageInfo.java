/*
 * Holds one image description as an immutable protobuf message of six optional fields and converts
 * it to and from the wire format. Values come from the constructors or from ImageInfoBuilder,
 * whose build hands the collected fields and unknown fields to the full constructor; newBuilder
 * goes the other way for copy-and-modify. The nested adapter in ADAPTER does all encoding,
 * decoding and redaction. Tags that decode does not know are kept as raw unknown fields, so
 * encoding again writes them back after the known ones.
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

/**
 * 图片信息
 */
public final class ImageInfo extends Message<ImageInfo, ImageInfo.ImageInfoBuilder> {
  public static final ProtoAdapter<ImageInfo> ADAPTER = new ImageInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply these defaults: a field left null stays null, is skipped by
   * encode and is left out of toString.
   */
  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_THUMB_URL = "";

  public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;

  public static final Float DEFAULT_ASPECT_RATIO = 0F;

  /**
   * 图片地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 缩略图地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thumb_url;

  /**
   * 图片类型
   */
  @WireField(
      tag = 3,
      adapter = "trpc.iwan_app.common.ImageType#ADAPTER"
  )
  public final ImageType image_type;

  /**
   * 宽高比例
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float aspect_ratio;

  @WireField(
      tag = 5,
      adapter = "trpc.iwan_app.common.ImageFacePoint#ADAPTER"
  )
  public final ImageFacePoint image_face_point;

  /**
   * 扩展信息
   */
  @WireField(
      tag = 6,
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public ImageInfo(String image_url, String thumb_url, ImageType image_type, Float aspect_ratio,
      ImageFacePoint image_face_point, ExtraData extra_data) {
    this(image_url, thumb_url, image_type, aspect_ratio, image_face_point, extra_data, ByteString.EMPTY);
  }

  /**
   * Used by build and decode; unknownFields holds raw bytes of unrecognised tags for re-encoding,
   * and no field is checked, so any may be null.
   */
  public ImageInfo(String image_url, String thumb_url, ImageType image_type, Float aspect_ratio,
      ImageFacePoint image_face_point, ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.thumb_url = thumb_url;
    this.image_type = image_type;
    this.aspect_ratio = aspect_ratio;
    this.image_face_point = image_face_point;
    this.extra_data = extra_data;
  }

  @Override
  public ImageInfoBuilder newBuilder() {
    // Copies every field and the unknown bytes into a fresh builder, so edits to the builder leave
    // this instance unchanged.
    ImageInfoBuilder builder = new ImageInfoBuilder();
    builder.imageUrl = image_url;
    builder.thumbUrl = thumb_url;
    builder.imageType = image_type;
    builder.aspectRatio = aspect_ratio;
    builder.imageFacePoint = image_face_point;
    builder.extraData = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageInfo)) return false;
    ImageInfo o = (ImageInfo) other;
    // Unknown bytes take part in equality, so values with the same six fields but different
    // unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(thumb_url, o.thumb_url)
        && Internal.equals(image_type, o.image_type)
        && Internal.equals(aspect_ratio, o.aspect_ratio)
        && Internal.equals(image_face_point, o.image_face_point)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field from Message, where 0 means not yet computed; a mix that itself
    // comes out 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, null counting as 0; with
      // unknown hash 0, image_url hash 5 and all else null, the result goes 5, 185, 6845, 253265,
      // 9370805 and ends at 346719785.
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
      result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
      result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
      result = result * 37 + (image_face_point != null ? image_face_point.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
    if (image_type != null) builder.append(", image_type=").append(image_type);
    if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
    if (image_face_point != null) builder.append(", image_face_point=").append(image_face_point);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Every present field is appended with a leading comma and space, and replace(0, 2, ...) swaps
    // the first pair for the prefix; only image_url "a" gives ImageInfo{image_url=a}, and no
    // fields give ImageInfo{}.
    return builder.replace(0, 2, "ImageInfo{").append('}').toString();
  }

  /**
   * Public fields may be set directly or through the chaining setters; nothing is validated before
   * or during build.
   */
  public static final class ImageInfoBuilder extends Message.Builder<ImageInfo, ImageInfoBuilder> {
    public String imageUrl;

    public String thumbUrl;

    public ImageType imageType;

    public Float aspectRatio;

    public ImageFacePoint imageFacePoint;

    public ExtraData extraData;

    public ImageInfoBuilder() {
    }

    /**
     * 图片地址
     */
    public ImageInfoBuilder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    /**
     * 缩略图地址
     */
    public ImageInfoBuilder setThumbUrl(String thumbUrl) {
      this.thumbUrl = thumbUrl;
      return this;
    }

    /**
     * 图片类型
     */
    public ImageInfoBuilder setImageType(ImageType imageType) {
      this.imageType = imageType;
      return this;
    }

    /**
     * 宽高比例
     */
    public ImageInfoBuilder setAspectRatio(Float aspectRatio) {
      this.aspectRatio = aspectRatio;
      return this;
    }

    public ImageInfoBuilder setImageFacePoint(ImageFacePoint imageFacePoint) {
      this.imageFacePoint = imageFacePoint;
      return this;
    }

    /**
     * 扩展信息
     */
    public ImageInfoBuilder setExtraData(ExtraData extraData) {
      this.extraData = extraData;
      return this;
    }

    @Override
    public ImageInfo build() {
      // Each call makes a new ImageInfo from the current values plus the unknown fields gathered
      // so far.
      return new ImageInfo(imageUrl, thumbUrl, imageType, aspectRatio, imageFacePoint, extraData, super.buildUnknownFields());
    }
  }

  private static final class ImageInfoAdapter extends ProtoAdapter<ImageInfo> {
    ImageInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageInfo.class);
    }

    @Override
    public int encodedSize(ImageInfo value) {
      // Must match encode byte for byte; image_url "abc" alone costs 1 key byte, 1 length byte and
      // 3 data bytes, 5 in all, and aspect_ratio always costs 5, a key plus four fixed bytes.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumb_url) : 0)
          + (value.image_type != null ? ImageType.ADAPTER.encodedSizeWithTag(3, value.image_type) : 0)
          + (value.aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.aspect_ratio) : 0)
          + (value.image_face_point != null ? ImageFacePoint.ADAPTER.encodedSizeWithTag(5, value.image_face_point) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageInfo value) throws IOException {
      // Known fields go out in tag order with nulls skipped, then the unknown bytes unchanged.
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumb_url);
      if (value.image_type != null) ImageType.ADAPTER.encodeWithTag(writer, 3, value.image_type);
      if (value.aspect_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.aspect_ratio);
      if (value.image_face_point != null) ImageFacePoint.ADAPTER.encodeWithTag(writer, 5, value.image_face_point);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageInfo decode(ProtoReader reader) throws IOException {
      ImageInfoBuilder builder = new ImageInfoBuilder();
      // beginMessage and endMessage must be paired with this token; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value through the setter, so the last
          // occurrence wins.
          case 1: builder.setImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setThumbUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            // A number with no ImageType constant raises EnumConstantNotFoundException; it is kept
            // as a VARINT unknown field under tag 3, so it survives re-encoding while image_type
            // stays unset.
            try {
              builder.setImageType(ImageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.setAspectRatio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.setImageFacePoint(ImageFacePoint.ADAPTER.decode(reader)); break;
          case 6: builder.setExtraData(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read by the raw adapter for its wire type and kept with that type.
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
    public ImageInfo redact(ImageInfo value) {
      // Works on a copy: nested messages go through their own adapters' redact, string, enum and
      // float fields are kept, and all unknown fields are dropped.
      ImageInfoBuilder builder = value.newBuilder();
      if (builder.imageFacePoint != null) builder.imageFacePoint = ImageFacePoint.ADAPTER.redact(builder.imageFacePoint);
      if (builder.extraData != null) builder.extraData = ExtraData.ADAPTER.redact(builder.extraData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
