/*
 * Maps each poster block style to a fixed protobuf enum number from 0 to 6 and back, and provides
 * a Wire adapter that serializes a style using those numbers.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PosterBlockStyleType implements WireEnum {
    POSTER_BLOCK_STYLE_TYPE_TOP_PIC(0),
    POSTER_BLOCK_STYLE_TYPE_FOCUS(1),
    POSTER_BLOCK_STYLE_TYPE_LEFT_PIC(2),
    POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG(3),
    POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT(4),
    POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE(5),
    POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC(6);
    
    public static final ProtoAdapter<PosterBlockStyleType> ADAPTER;
    private final int value;

    static {
        // The adapter is built reflectively from this enum class and writes the number that
        // getValue returns.
        ADAPTER = ProtoAdapter.newEnumAdapter(PosterBlockStyleType.class);
    }

    private PosterBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Numbers are looked up explicitly, so reordering the constants does not change their wire
     * numbers. Any value outside 0–6 returns null rather than throwing, so callers need to check
     * the result.
     */
    public static PosterBlockStyleType fromValue(int value) {
        if (value == 0) {
            return POSTER_BLOCK_STYLE_TYPE_TOP_PIC;
        }
        if (value == 1) {
            return POSTER_BLOCK_STYLE_TYPE_FOCUS;
        }
        if (value == 2) {
            return POSTER_BLOCK_STYLE_TYPE_LEFT_PIC;
        }
        if (value == 3) {
            return POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG;
        }
        if (value == 4) {
            return POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT;
        }
        if (value == 5) {
            return POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE;
        }
        if (value != 6) {
            return null;
        }
        return POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
