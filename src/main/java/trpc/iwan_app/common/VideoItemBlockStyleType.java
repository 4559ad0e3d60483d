/*
 * Enumerates four item block styles as a Wire enum numbered 0 to 3. Here 0 is a real style rather
 * than an unspecified placeholder.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemBlockStyleType implements WireEnum {
    VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC(0),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC(1),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_SQUARE(2),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_RECTANGLE(3);

    public static final ProtoAdapter<VideoItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemBlockStyleType.class);
    private final int value;

    private VideoItemBlockStyleType(int i) {
        this.value = i;
    }

    /**
     * Checks 0, 1 and 2 in turn, then returns the rectangle style only for 3. Any other number,
     * such as 4 or -1, yields null.
     */
    public static VideoItemBlockStyleType fromValue(int i) {
        if (i == 0) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC;
        }
        if (i == 1) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC;
        }
        if (i == 2) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_SQUARE;
        }
        if (i != 3) {
            return null;
        }
        return VIDEO_ITEM_BLOCK_STYLE_TYPE_RECTANGLE;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
