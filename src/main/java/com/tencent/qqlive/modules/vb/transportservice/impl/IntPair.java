/*
 * Immutable holder of two ints, set in the constructor and read through getFirst and getSecond.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * 保存两个整数
 */
class IntPair {
    private int first;
    private int second;

    IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    int getSecond() {
        return second;
    }

    int getFirst() {
        return first;
    }
}
