package com.tencent.qqlive.modules.vb.platforminfo.api;

/**
 * UI尺寸分档。The value is what the platform info store keeps for a size type.
 */
public enum SizeType {
    REGULAR(0),
    LARGE(1),
    HUGE(2),
    MAX(3);

    private final int value;

    SizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value no size type has.
     */
    public static SizeType fromValue(int value) {
        for (SizeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
