/*
 * Enum of static module kinds for protobuf, with a single constant numbered 0. ADAPTER maps
 * between the constants and their wire numbers.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 静态模块枚举类型
 */
public enum StaticModuleType implements WireEnum {
  /**
   * 未知类型
   */
  STATIC_MODULE_TYPE_UNSPECIFIED(0);

  public static final ProtoAdapter<StaticModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(StaticModuleType.class);

  private final int value;

  StaticModuleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for every number but 0.
   */
  public static StaticModuleType fromValue(int value) {
    switch (value) {
      case 0: return STATIC_MODULE_TYPE_UNSPECIFIED;
      default: return null;
    }
  }
}
