/*
 * Declares the protobuf enum used by Operation.operation_type; ADAPTER converts its wire numbers
 * 0, 10001 and 10002 through getValue and fromValue.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OperationType implements WireEnum {
    OPERATION_TYPE_ACTION(0),

    OPERATION_TYPE_LAYER(10001),

    OPERATION_TYPE_PAGE_REQUEST(10002);

    public static final ProtoAdapter<OperationType> ADAPTER = ProtoAdapter.newEnumAdapter(OperationType.class);

    private final int value;

    OperationType(int value) {
        this.value = value;
    }

    /**
     * Any number other than the three declared ones yields null, so callers must check the result.
     */
    public static OperationType fromValue(int value) {
        switch (value) {
            case 0: return OPERATION_TYPE_ACTION;
            case 10001: return OPERATION_TYPE_LAYER;
            case 10002: return OPERATION_TYPE_PAGE_REQUEST;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
