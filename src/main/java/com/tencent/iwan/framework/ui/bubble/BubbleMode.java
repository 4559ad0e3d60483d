/*
 * Enumerates three bubble placement modes, with no behaviour of their own.
 */
package com.tencent.iwan.framework.ui.bubble;

public enum BubbleMode {
    AROUND,

    UP_AND_DOWN,

    LEFT_AND_RIGHT,
}
