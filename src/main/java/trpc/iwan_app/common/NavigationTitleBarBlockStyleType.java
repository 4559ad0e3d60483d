/*
 * Enum of three title bar styles, numbered 0 to 2. getValue gives each constant's protocol buffer
 * number, and fromValue maps a number back to its constant.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationTitleBarBlockStyleType implements WireEnum {
  NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_DEFAULT(0),
  NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_ALL(1),
  NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_CENTER(2);

  /**
   * Built from the enum class, it writes each constant as its getValue number.
   */
  public static final ProtoAdapter<NavigationTitleBarBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationTitleBarBlockStyleType.class);

  private final int value;

  private NavigationTitleBarBlockStyleType(int value) {
    this.value = value;
  }

  public static NavigationTitleBarBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_ALL;
      case 2: return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_CENTER;
      // Numbers outside 0 to 2, such as 3 or -1, return null rather than throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
