/*
 * Protobuf enum of section kinds. Number 0 is SECTION_TYPE_SINGLE_BLOCK while the unspecified
 * value is -1, so a zero or default field reads as a single-block section.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionType implements WireEnum {
  /**
   * Section with single block.
   */
  SECTION_TYPE_SINGLE_BLOCK(0),

  /**
   * Being negative, this value goes on the wire as a ten-byte varint, and it is not the zero
   * default.
   */
  SECTION_TYPE_UNSPECIFIED(-1),

  /**
   * Section for list block.
   */
  SECTION_TYPE_BLOCK_LIST(1),

  /**
   * Section for collection block.
   */
  SECTION_TYPE_COLLECTION_BLOCKS(2),

  SECTION_TYPE_IWAN_APP_BLOCKS(10001);

  public static final ProtoAdapter<SectionType> ADAPTER = ProtoAdapter.newEnumAdapter(SectionType.class);

  private final int value;

  private SectionType(int value) {
    this.value = value;
  }

  public static SectionType fromValue(int value) {
    switch (value) {
      case 0: return SECTION_TYPE_SINGLE_BLOCK;
      case -1: return SECTION_TYPE_UNSPECIFIED;
      case 1: return SECTION_TYPE_BLOCK_LIST;
      case 2: return SECTION_TYPE_COLLECTION_BLOCKS;
      case 10001: return SECTION_TYPE_IWAN_APP_BLOCKS;
      // Numbers not listed, such as 3 or 10000, return null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
