/*
 * Enumeration of five screen trait codes numbered 0 to 4 for the protocol buffer layer; getValue
 * gives a constant's number and fromValue maps a number back.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScreenTrait implements WireEnum {
    SCREEN_TRAIL_UNSPECIFIED(0),
    SCREEN_TRAIL_REGULAR(1),
    SCREEN_TRAIL_LARGE(2),
    SCREEN_TRAIL_HUGE(3),
    SCREEN_TRAIL_MAX(4);

    public static final ProtoAdapter<ScreenTrait> ADAPTER = ProtoAdapter.newEnumAdapter(ScreenTrait.class);
    private final int value;

    ScreenTrait(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 4, negative ones included, return null instead of throwing, so
     * unrecognized input produces no constant.
     */
    public static ScreenTrait fromValue(int value) {
        ScreenTrait result;
        if (value == 0) {
            result = SCREEN_TRAIL_UNSPECIFIED;
        } else if (value == 1) {
            result = SCREEN_TRAIL_REGULAR;
        } else if (value == 2) {
            result = SCREEN_TRAIL_LARGE;
        } else if (value == 3) {
            result = SCREEN_TRAIL_HUGE;
        } else if (value == 4) {
            result = SCREEN_TRAIL_MAX;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
