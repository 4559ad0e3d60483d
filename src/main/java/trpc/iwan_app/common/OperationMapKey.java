/*
 * Declares a protobuf enum whose constants carry fixed wire numbers, 0 and 10001 to 10009. ADAPTER
 * converts between constants and those numbers through getValue and fromValue.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OperationMapKey implements WireEnum {
    OPERATION_MAP_KEY_ACTION_WHOLE(0),

    OPERATION_MAP_KEY_CLICK_TEXT_ACTION(10001),

    OPERATION_MAP_KEY_GAME_CLICK_ICON(10002),

    OPERATION_MAP_KEY_GAME_CLICK_TEXT(10003),

    OPERATION_MAP_KEY_GAME_CLICK_BOOK(10004),

    OPERATION_MAP_KEY_GAME_CLICK_DOWNLOAD(10005),

    OPERATION_MAP_KEY_GAME_CLICK_OPEN(10006),

    OPERATION_MAP_KEY_OPEN_LAYER(10007),

    OPERATION_MAP_KEY_RECEIVE_GIFT(10008),

    OPERATION_MAP_KEY_OPEN_ALL_GIFT_LIST(10009);

    /**
     * Writes each constant as the number returned by getValue.
     */
    public static final ProtoAdapter<OperationMapKey> ADAPTER = ProtoAdapter.newEnumAdapter(OperationMapKey.class);

    private final int value;

    OperationMapKey(int value) {
        this.value = value;
    }

    /**
     * Reverse of getValue, done by an explicit switch. Any number not listed, such as 1 or 10010,
     * yields null, so callers must check the result. A new constant needs a case here as well as
     * its declaration.
     */
    public static OperationMapKey fromValue(int value) {
        switch (value) {
            case 0: return OPERATION_MAP_KEY_ACTION_WHOLE;
            case 10001: return OPERATION_MAP_KEY_CLICK_TEXT_ACTION;
            case 10002: return OPERATION_MAP_KEY_GAME_CLICK_ICON;
            case 10003: return OPERATION_MAP_KEY_GAME_CLICK_TEXT;
            case 10004: return OPERATION_MAP_KEY_GAME_CLICK_BOOK;
            case 10005: return OPERATION_MAP_KEY_GAME_CLICK_DOWNLOAD;
            case 10006: return OPERATION_MAP_KEY_GAME_CLICK_OPEN;
            case 10007: return OPERATION_MAP_KEY_OPEN_LAYER;
            case 10008: return OPERATION_MAP_KEY_RECEIVE_GIFT;
            case 10009: return OPERATION_MAP_KEY_OPEN_ALL_GIFT_LIST;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
