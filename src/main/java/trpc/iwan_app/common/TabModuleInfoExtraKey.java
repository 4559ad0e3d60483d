/*
 * Maps three enum constants to the wire numbers 0, 1 and 2 for protobuf use through ADAPTER, with
 * fromValue reversing the mapping.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Tab 附带数据key
 */
public enum TabModuleInfoExtraKey implements WireEnum {
  TAB_MODULE_INFO_EXTRA_KEY_UNSPECIFIED(0),

  TAB_MODULE_INFO_EXTRA_KEY_LIVE(1),

  TAB_MODULE_INFO_EXTRA_KEY_REPORT(2);

  public static final ProtoAdapter<TabModuleInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(TabModuleInfoExtraKey.class);

  private final int value;

  TabModuleInfoExtraKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TabModuleInfoExtraKey fromValue(int value) {
    switch (value) {
      case 0: return TAB_MODULE_INFO_EXTRA_KEY_UNSPECIFIED;
      case 1: return TAB_MODULE_INFO_EXTRA_KEY_LIVE;
      case 2: return TAB_MODULE_INFO_EXTRA_KEY_REPORT;
      // Any other number, such as 3 or -1, yields null, so callers must handle a missing constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
