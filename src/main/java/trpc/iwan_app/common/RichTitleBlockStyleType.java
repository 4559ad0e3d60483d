/*
 * Enumeration of the two numeric style codes 0 and 1 for the protocol buffer layer, which reads
 * each constant's number through getValue.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RichTitleBlockStyleType implements WireEnum {
    Rich_TITLE_BLOCK_STYLE_TYPE_ALL(0),
    Rich_TITLE_BLOCK_STYLE_TYPE_NO_LEFT(1);

    public static final ProtoAdapter<RichTitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(RichTitleBlockStyleType.class);
    private final int value;

    RichTitleBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 yields null rather than throwing.
     */
    public static RichTitleBlockStyleType fromValue(int value) {
        RichTitleBlockStyleType result = null;
        if (value != 0) {
            if (value == 1) {
                result = Rich_TITLE_BLOCK_STYLE_TYPE_NO_LEFT;
            }
        } else {
            result = Rich_TITLE_BLOCK_STYLE_TYPE_ALL;
        }

        return result;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
