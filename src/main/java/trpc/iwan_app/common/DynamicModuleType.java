/*
 * Enum with a single constant, UNSPECIFIED, numbered 0. fromValue maps any other number to null.
 * During decoding, the adapter raises EnumConstantNotFoundException for such numbers, which
 * message decoders catch.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DynamicModuleType implements WireEnum {
  DYNAMIC_MODULE_TYPE_UNSPECIFIED(0);

  public static final ProtoAdapter<DynamicModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(DynamicModuleType.class);

  private final int value;

  DynamicModuleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DynamicModuleType fromValue(int value) {
    // Only 0 resolves to a constant, so any number added by a newer peer returns null here.
    switch (value) {
      case 0: return DYNAMIC_MODULE_TYPE_UNSPECIFIED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
