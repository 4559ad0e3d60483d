/*
 * Enumerates two poster block styles as a Wire enum, numbered 0 and 2.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoPosterBlockStyleType implements WireEnum {
    VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS(0),
    VIDEO_POSTER_BLOCK_STYLE_TYPE_COMMING(2);

    public static final ProtoAdapter<VideoPosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPosterBlockStyleType.class);
    private final int value;

    private VideoPosterBlockStyleType(int i) {
        this.value = i;
    }

    /**
     * Number 1 has no constant, so fromValue(1) returns null, just as any value other than 0 or 2
     * does.
     */
    public static VideoPosterBlockStyleType fromValue(int i) {
        if (i == 0) {
            return VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS;
        }
        if (i != 2) {
            return null;
        }
        return VIDEO_POSTER_BLOCK_STYLE_TYPE_COMMING;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
