/*
 * Declares a protobuf enum with a single constant, whose only wire number is 0.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageExtraInfoKey implements WireEnum {
    PAGE_EXTRA_INFO_KEY_CHANNEL_TOP_BAR_INFO(0);

    public static final ProtoAdapter<PageExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(PageExtraInfoKey.class);

    private final int value;

    PageExtraInfoKey(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant; every other number yields null, so callers must check the result.
     */
    public static PageExtraInfoKey fromValue(int value) {
        switch (value) {
            case 0: return PAGE_EXTRA_INFO_KEY_CHANNEL_TOP_BAR_INFO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
