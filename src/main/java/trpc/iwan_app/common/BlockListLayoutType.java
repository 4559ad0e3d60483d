/*
 * Lists the layout kinds a block list can take, each tied to a fixed protobuf number that getValue
 * reports when encoding and fromValue maps back when reading.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockListLayoutType implements WireEnum {
  BLOCK_LIST_LAYOUT_TYPE_CAROUSEL(0),

  BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL(1),

  BLOCK_LIST_LAYOUT_TYPE_TILE(2),

  BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL(3),

  BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX(4),

  BLOCK_LIST_LAYOUT_TYPE_STAGGERED(5),

  BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL(6);

  public static final ProtoAdapter<BlockListLayoutType> ADAPTER =
      ProtoAdapter.newEnumAdapter(BlockListLayoutType.class);

  private final int value;

  BlockListLayoutType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers 0 to 6 map to their constant, and any other number, such as 7 or -1, returns null, so
   * callers must handle a missing layout.
   */
  public static BlockListLayoutType fromValue(int value) {
    switch (value) {
      case 0: return BLOCK_LIST_LAYOUT_TYPE_CAROUSEL;
      case 1: return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL;
      case 2: return BLOCK_LIST_LAYOUT_TYPE_TILE;
      case 3: return BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL;
      case 4: return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX;
      case 5: return BLOCK_LIST_LAYOUT_TYPE_STAGGERED;
      case 6: return BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL;
      default: return null;
    }
  }
}
