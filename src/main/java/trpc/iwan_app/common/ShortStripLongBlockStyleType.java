/*
 * Protobuf enum with one constant, number 0, usable through Wire's ProtoAdapter.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShortStripLongBlockStyleType implements WireEnum {
    HORT_STRIP_LONG_BLOCK_STYLE_TYPE_DEFAULT(0);

    public static final ProtoAdapter<ShortStripLongBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ShortStripLongBlockStyleType.class);
    private final int value;

    private ShortStripLongBlockStyleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps 0 to HORT_STRIP_LONG_BLOCK_STYLE_TYPE_DEFAULT; every other number returns null.
     */
    public static ShortStripLongBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return HORT_STRIP_LONG_BLOCK_STYLE_TYPE_DEFAULT;
            default:
                return null;
        }
    }
}
