/*
 * Wire enum of three ID kinds, each tied to a protobuf number that getValue returns.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UpperIDType implements WireEnum {
  UPPER_ID_TYPE_QQ(0),
  UPPER_ID_TYPE_VUID(1),
  UPPER_ID_TYPE_VCUID(2);

  public static final ProtoAdapter<UpperIDType> ADAPTER = ProtoAdapter.newEnumAdapter(UpperIDType.class);

  private final int value;

  private UpperIDType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a protobuf number back to its constant, and any number other than 0, 1 or 2 gives null.
   */
  public static UpperIDType fromValue(int value) {
    switch (value) {
      case 0: return UPPER_ID_TYPE_QQ;
      case 1: return UPPER_ID_TYPE_VUID;
      case 2: return UPPER_ID_TYPE_VCUID;
      default: return null;
    }
  }
}
