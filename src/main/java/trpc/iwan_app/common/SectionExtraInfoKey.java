/*
 * Protobuf enum with one constant, numbered 0. ADAPTER ties it to Wire encoding and decoding
 * through fromValue and getValue.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionExtraInfoKey implements WireEnum {
  SECTION_EXTRA_KEY_UNSPECIFIED(0);

  public static final ProtoAdapter<SectionExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(SectionExtraInfoKey.class);

  private final int value;

  private SectionExtraInfoKey(int value) {
    this.value = value;
  }

  public static SectionExtraInfoKey fromValue(int value) {
    switch (value) {
      case 0: return SECTION_EXTRA_KEY_UNSPECIFIED;
      // Any non-zero number yields null, which the Wire enum adapter treats as an unknown
      // constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
