/*
 * Enumerates two block style numbers, 0 and 1, for use as a Wire enum field. getValue gives the
 * number written to the wire, and fromValue maps it back, returning null for any other number such
 * as 2.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserInfoBlockStyleType implements WireEnum {
    USER_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    USER_INFO_BLOCK_STYLE_TYPE_LIVE(1);

    public static final ProtoAdapter<UserInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(UserInfoBlockStyleType.class);
    private final int value;

    private UserInfoBlockStyleType(int i) {
        this.value = i;
    }

    public static UserInfoBlockStyleType fromValue(int i) {
        if (i == 0) {
            return USER_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
        if (i != 1) {
            return null;
        }
        return USER_INFO_BLOCK_STYLE_TYPE_LIVE;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
