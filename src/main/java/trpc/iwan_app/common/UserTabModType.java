/*
 * Enumerates six tab kinds, numbered 0 to 5, as a Wire enum. ADAPTER converts between the
 * constants and their wire numbers.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserTabModType implements WireEnum {
    USER_TAB_MOD_TYPE_UNSPECIFIED(0),
    USER_TAB_MOD_TYPE_ALL(1),
    USER_TAB_MOD_TYPE_VIDEO(2),
    USER_TAB_MOD_TYPE_GRAPHIC(3),
    USER_TAB_MOD_TYPE_FOLLOW(4),
    USER_TAB_MOD_TYPE_DOKI(5);

    public static final ProtoAdapter<UserTabModType> ADAPTER = ProtoAdapter.newEnumAdapter(UserTabModType.class);
    private final int value;

    private UserTabModType(int i) {
        this.value = i;
    }

    /**
     * Maps each number from 0 to 5 to its constant with a switch. Any other value, whether
     * negative or 6 and above, returns null rather than throwing.
     */
    public static UserTabModType fromValue(int i) {
        switch (i) {
            case 0:
                return USER_TAB_MOD_TYPE_UNSPECIFIED;
            case 1:
                return USER_TAB_MOD_TYPE_ALL;
            case 2:
                return USER_TAB_MOD_TYPE_VIDEO;
            case 3:
                return USER_TAB_MOD_TYPE_GRAPHIC;
            case 4:
                return USER_TAB_MOD_TYPE_FOLLOW;
            case 5:
                return USER_TAB_MOD_TYPE_DOKI;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
