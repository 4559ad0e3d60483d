/*
 * Protobuf enum holding only the constant numbered 0. ADAPTER connects it to Wire encoding and
 * decoding through fromValue and getValue.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionSpecialBlocksKey implements WireEnum {
  SECTION_SPECIAL_BLOCKS_KEY_UNSPECIFIED(0);

  public static final ProtoAdapter<SectionSpecialBlocksKey> ADAPTER = ProtoAdapter.newEnumAdapter(SectionSpecialBlocksKey.class);

  private final int value;

  private SectionSpecialBlocksKey(int value) {
    this.value = value;
  }

  public static SectionSpecialBlocksKey fromValue(int value) {
    switch (value) {
      case 0: return SECTION_SPECIAL_BLOCKS_KEY_UNSPECIFIED;
      // Every non-zero number maps to null, so decoding such a value is reported as an unknown
      // enum constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
