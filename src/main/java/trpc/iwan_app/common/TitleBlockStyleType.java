/*
 * Wire enum of four title-block styles, each tied to a fixed protobuf number that getValue returns
 * and fromValue looks up.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TitleBlockStyleType implements WireEnum {
  TITLE_BLOCK_STYLE_TYPE_DEFAULT(0),
  TITLE_BLOCK_STYLE_TYPE_LIVE(1),
  TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER(2),
  TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW(3);

  public static final ProtoAdapter<TitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TitleBlockStyleType.class);

  private final int value;

  private TitleBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * This is the reverse of getValue. Any number outside 0 to 3, such as 4 or -1, yields null
   * rather than an exception, so callers must check.
   */
  public static TitleBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return TITLE_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return TITLE_BLOCK_STYLE_TYPE_LIVE;
      case 2: return TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER;
      case 3: return TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW;
      default: return null;
    }
  }
}
