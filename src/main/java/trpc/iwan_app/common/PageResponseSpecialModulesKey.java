/*
 * Enumerates the keys for special scene page modules; the only constant is UNSPECIFIED, with wire
 * number 0. getValue gives the constant's number, fromValue maps a number back to a constant, and
 * ADAPTER reads and writes the enum in protobuf form.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageResponseSpecialModulesKey implements WireEnum {
  /**
   * 特殊场景页面下发模块
   */
  PAGE_RESPONSE_SPECIAL_MODULES_KEY_UNSPECIFIED(0);

  public static final ProtoAdapter<PageResponseSpecialModulesKey> ADAPTER = ProtoAdapter.newEnumAdapter(PageResponseSpecialModulesKey.class);

  private final int value;

  PageResponseSpecialModulesKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PageResponseSpecialModulesKey fromValue(int value) {
    switch(value) {
      case 0: return PAGE_RESPONSE_SPECIAL_MODULES_KEY_UNSPECIFIED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
