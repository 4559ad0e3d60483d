/*
 * Enum of two item styles, numbered 0 and 1, which fromValue and getValue map to and from protocol
 * buffer enum numbers. ADAPTER reads and writes them by those numbers.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationItemBlockStyleType implements WireEnum {
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_FANCY(0),
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY(1);

  public static final ProtoAdapter<NavigationItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemBlockStyleType.class);

  private final int value;

  private NavigationItemBlockStyleType(int value) {
    this.value = value;
  }

  public static NavigationItemBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_FANCY;
      case 1: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY;
      // Numbers other than 0 and 1, such as 2, give null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
