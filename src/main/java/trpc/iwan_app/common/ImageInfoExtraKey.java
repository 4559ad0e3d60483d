/*
 * Declares two protobuf enum constants, numbered 0 and 1, and converts between them and their wire
 * numbers; ADAPTER reads and writes them.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageInfoExtraKey implements WireEnum {
  IMAGE_INFO_EXTRA_KEY_UNSPECIFIED(0),

  IMAGE_INFO_EXTRA_KEY_FEED_INFO(1);

  public static final ProtoAdapter<ImageInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(ImageInfoExtraKey.class);

  private final int value;

  private ImageInfoExtraKey(int value) {
    this.value = value;
  }

  /**
   * Any number other than 0 or 1 gives null.
   */
  public static ImageInfoExtraKey fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_INFO_EXTRA_KEY_UNSPECIFIED;
      case 1: return IMAGE_INFO_EXTRA_KEY_FEED_INFO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
