/*
 * Enum with a single style value, number 0, mapped to and from protocol buffer enum numbers.
 * fromValue turns a number into the constant, and getValue goes back.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MoreOperationTitleBlockStyleType implements WireEnum {
  MORE_OPERATION_TITLE_BLOCK_STYLE_TYPE_DEFAULT(0);

  public static final ProtoAdapter<MoreOperationTitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(MoreOperationTitleBlockStyleType.class);

  private final int value;

  private MoreOperationTitleBlockStyleType(int value) {
    this.value = value;
  }

  public static MoreOperationTitleBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return MORE_OPERATION_TITLE_BLOCK_STYLE_TYPE_DEFAULT;
      // Any number but 0 gives null, so callers have to check the result.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
