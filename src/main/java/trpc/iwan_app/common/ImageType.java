/*
 * Names image formats as protobuf enum constants numbered 0 to 3, with 0 as the unspecified value
 * that ImageInfo declares as its default.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageType implements WireEnum {
  IMAGE_TYPE_UNSPECIFIED(0),

  IMAGE_TYPE_JPEG(1),

  IMAGE_TYPE_GIF(2),

  IMAGE_TYPE_PNG(3);

  public static final ProtoAdapter<ImageType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageType.class);

  private final int value;

  private ImageType(int value) {
    this.value = value;
  }

  /**
   * Gives null outside 0 to 3; ImageInfo.decode keeps numbers ImageType.ADAPTER cannot map as
   * unknown fields rather than failing.
   */
  public static ImageType fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_TYPE_UNSPECIFIED;
      case 1: return IMAGE_TYPE_JPEG;
      case 2: return IMAGE_TYPE_GIF;
      case 3: return IMAGE_TYPE_PNG;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
