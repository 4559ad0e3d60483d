/*
 * Protobuf enum for the fetch mode of a section's next page, numbered 0 to 2. ADAPTER reads and
 * writes these values as varints, using fromValue and getValue.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionNextPageFetchType implements WireEnum {
  SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED(0),

  SECTION_NEXT_PAGE_FETCH_TYPE_AUTO(1),

  SECTION_NEXT_PAGE_FETCH_TYPE_MANUAL(2);

  public static final ProtoAdapter<SectionNextPageFetchType> ADAPTER = ProtoAdapter.newEnumAdapter(SectionNextPageFetchType.class);

  private final int value;

  private SectionNextPageFetchType(int value) {
    this.value = value;
  }

  public static SectionNextPageFetchType fromValue(int value) {
    switch (value) {
      case 0: return SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED;
      case 1: return SECTION_NEXT_PAGE_FETCH_TYPE_AUTO;
      case 2: return SECTION_NEXT_PAGE_FETCH_TYPE_MANUAL;
      // Numbers outside 0 to 2 return null. SectionNextPageInfo's decoder then catches the
      // resulting EnumConstantNotFoundException and keeps the raw number.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
