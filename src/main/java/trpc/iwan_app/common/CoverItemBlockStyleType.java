/*
 * Enum of three cover item block layouts, numbered 0 to 2 on the wire; ADAPTER writes each
 * constant as its number, and fromValue maps numbers back to constants.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CoverItemBlockStyleType implements WireEnum {
  /**
   * <pre>
   * 上图下文
   * </pre>
   */
  COVER_ITEM_BLOCK_STYLE_TYPE_TOP_PIC(0),

  /**
   * <pre>
   * 左图右文
   * </pre>
   */
  COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC(1),

  /**
   * <pre>
   * 排行文
   * </pre>
   */
  COVER_ITEM_BLOCK_STYLE_TYPE_RANK(2);

  /**
   * The enum adapter identifies constants by getValue(), so these numbers are the wire format and
   * must not be renumbered.
   */
  public static final ProtoAdapter<CoverItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CoverItemBlockStyleType.class);

  private final int value;

  CoverItemBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CoverItemBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return COVER_ITEM_BLOCK_STYLE_TYPE_TOP_PIC;
      case 1: return COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC;
      case 2: return COVER_ITEM_BLOCK_STYLE_TYPE_RANK;
      // Any number outside 0 to 2, including one from a newer peer, yields null instead of
      // throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
