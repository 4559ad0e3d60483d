/*
 * Protobuf enum with one constant, number 0, which Wire's ProtoAdapter can read and write.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SingleBlockLayoutType implements WireEnum {
    SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT(0);

    public static final ProtoAdapter<SingleBlockLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(SingleBlockLayoutType.class);
    private final int value;

    private SingleBlockLayoutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Turns 0 into SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT; every other number returns null.
     */
    public static SingleBlockLayoutType fromValue(int value) {
        switch (value) {
            case 0:
                return SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT;
            default:
                return null;
        }
    }
}
