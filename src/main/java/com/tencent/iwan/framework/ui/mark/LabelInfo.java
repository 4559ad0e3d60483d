/*
 * Wraps a LabelSource and forwards every getter to it, so the drawers read style, type, image key,
 * color and texts through one object.
 */
package com.tencent.iwan.framework.ui.mark;

/**
 * 标签封装
 */
public class LabelInfo {
    /**
     * Package-visible and must be set before any getter is called, otherwise the getter throws
     * NullPointerException.
     */
    LabelSource source;

    public String getColor() {
        return source.getColor();
    }

    public String getImageKey() {
        return source.getImageKey();
    }

    public CharSequence getBottomText() {
        return source.getBottomText();
    }

    public byte getStyle() {
        return source.getStyle();
    }

    public CharSequence getTopText() {
        return source.getTopText();
    }

    public CharSequence getAltText() {
        return source.getAltText();
    }

    public byte getType() {
        return source.type();
    }

    public interface LabelSource {
        byte type();

        byte getStyle();

        String getImageKey();

        String getColor();

        CharSequence getTopText();

        CharSequence getBottomText();

        CharSequence getAltText();
    }
}
