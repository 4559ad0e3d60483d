/*
 * Names the two button block styles with protobuf numbers 0 and 1. fromValue maps those numbers
 * back to constants and returns null for any other number, such as 2.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ButtonBlockStyleType implements WireEnum {
  BUTTON_BLOCK_STYLE_TYPE_IMAGE_BUTTON_SMALL(0),

  BUTTON_BLOCK_STYLE_TYPE_SINGLE_TEXT(1);

  public static final ProtoAdapter<ButtonBlockStyleType> ADAPTER =
      ProtoAdapter.newEnumAdapter(ButtonBlockStyleType.class);

  private final int value;

  ButtonBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static ButtonBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return BUTTON_BLOCK_STYLE_TYPE_IMAGE_BUTTON_SMALL;
      case 1: return BUTTON_BLOCK_STYLE_TYPE_SINGLE_TEXT;
      default: return null;
    }
  }
}
