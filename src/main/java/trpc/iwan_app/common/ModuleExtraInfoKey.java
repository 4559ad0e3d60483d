/*
 * Protobuf enum of two keys, each carrying its wire number; ADAPTER converts by number, and
 * fromValue maps 0 and 10001 to their constants and returns null for any other number.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ModuleExtraInfoKey implements WireEnum {
  MODULE_EXTRA_KEY_UNSPECIFIED(0),

  MODULE_EXTRA_KEY_MODULE_MAP(10001);

  public static final ProtoAdapter<ModuleExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(ModuleExtraInfoKey.class);

  private final int value;

  ModuleExtraInfoKey(int value) {
    this.value = value;
  }

  public static ModuleExtraInfoKey fromValue(int value) {
    switch (value) {
      case 0: return MODULE_EXTRA_KEY_UNSPECIFIED;
      case 10001: return MODULE_EXTRA_KEY_MODULE_MAP;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
