package com.tencent.iwan.framework.ui.mark;

public class MarkStyles {

    /**
     * style为 5 或者 6
     *
     * @param label 文本信息
     * @return style为 5 或者 6 时，返回true，否则返回false
     */
    public static boolean isEdgeStyle(final LabelInfo label) {
        // Only styles 5 and 6 count. The label must not be null.
        return label.getStyle() == 5 ||
                label.getStyle() == 6;
    }
}
