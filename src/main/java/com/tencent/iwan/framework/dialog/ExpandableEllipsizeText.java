/*
 * A text view that ellipsizes by itself: it evens out adjacent lines and cuts the text to the max
 * line count with a trailing "...". New text captured in onTextChanged, or a setMaxLines call,
 * marks the view dirty. The next onDraw then runs applyEllipsis: it rebuilds fullText from
 * originalText through balanceLines and truncate, writes it back with settingText raised, tells
 * listeners when the ellipsized state flips, and updates gravity. createLayout does all the
 * measuring, with the view's width, paint and line spacing.
 */
package com.tencent.iwan.framework.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpandableEllipsizeText extends TXTextView {
    /**
     * Working copy rewritten by balanceLines and truncate; after applyEllipsis it holds the
     * displayed text.
     */
    private String fullText;
    /**
     * Text last supplied by a caller; each pass restarts from it, so newlines and ellipses never
     * pile up.
     */
    private String originalText;

    private boolean ellipsized;
    private boolean textDirty;
    /**
     * Raised around the internal setText so onTextChanged does not replace originalText with
     * processed text.
     */
    private boolean settingText;

    private final List<ExpandStateListener> listeners = new ArrayList();

    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingExtra = 0.0F;
    private int collapsedMaxLines = Integer.MAX_VALUE;

    private int baseGravity = Gravity.LEFT; // 文字基础gravity
    private boolean forceCenter;

    private boolean centerVertical = true; // 是否附加垂直居中

    public ExpandableEllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public ExpandableEllipsizeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, null);
    }

    /**
     * Ignored so the framework ellipsis cannot be turned on; onDraw clears it through super
     * instead.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    private Layout createLayout(String text) {
        // Example: before layout getWidth is 0, so padding of 16 and 16 gives -32 and the screen
        // width minus 32 is used.
        int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (width < 0) {
            width = AppUtils.getScreenWidth() - getPaddingLeft() - getPaddingRight();
        }

        return new StaticLayout(text, this.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
    }

    private void init(Context context, AttributeSet attrs) {
        baseGravity = getGravity();
    }

    private void updateGravity() {
        String text = getText().toString();
        if (text != null) {
            int lineCount = createLayout(text).getLineCount();
            // Multi-line text, unless forceCenter is set, and single-line text that was cut are
            // left-aligned.
            if ((lineCount > 1 && !forceCenter) || (lineCount == 1 && ellipsized)) {
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                setGravity(centerVertical ? (baseGravity | Gravity.CENTER_VERTICAL) : baseGravity);
            }
        }
    }

    private boolean truncate() {
        boolean truncated = false;
        Layout layout = this.createLayout(this.fullText);
        int maxLines = this.getMaxLines();
        String workingText = this.fullText;
        int lineCount = layout.getLineCount();
        if (lineCount > maxLines) {
            // getLineEnd(maxLines - 1) is the offset past the last allowed line; one more
            // character is dropped to make room for the ellipsis.
            workingText = this.fullText.substring(0, layout.getLineEnd(maxLines - 1) - 1).trim();

            // Drops one character per pass until the text plus "..." fits in maxLines.
            for(layout = this.createLayout(workingText + "..."); layout.getLineCount() > maxLines; layout = this.createLayout(workingText + "...")) {
                workingText = this.fullText.substring(0, workingText.length() - 1).trim();
            }

            // fullText now holds the truncated text. The untruncated text stays in originalText.
            this.fullText = workingText + "...";
            truncated = true;
        }
        return truncated;
    }

    private void balanceLines() {
        // 调整相邻两行的长度
        Layout layout = this.createLayout(this.fullText);
        if (layout.getLineCount() <= 1) {
            return;
        }
        int maxLines = this.getMaxLines();
        // Only pairs within the first maxLines lines are balanced.
        int totalLines = maxLines <= layout.getLineCount() ? maxLines : layout.getLineCount();
        int secondIndex;

        for (int firstIndex = 0; firstIndex < totalLines; firstIndex = secondIndex) {
            secondIndex = firstIndex + 1;
            if (secondIndex >= layout.getLineCount()) {
                return;
            }

            int firstPrevVal = firstIndex - 1 < 0 ? 0 : layout.getLineEnd(firstIndex - 1);
            int firstVal = layout.getLineEnd(firstIndex);
            int secondVal = layout.getLineEnd(secondIndex);
            int secondLength = secondVal - firstVal;
            int firstLength = firstVal - firstPrevVal;
            if (secondLength < firstLength) {
                continue;
            }

            // With equal lengths the break stays when the first line cannot take one more
            // character without wrapping.
            if (secondLength == firstLength) {
                Layout checkLayout = this.createLayout(this.fullText.substring(0, firstVal + 1).trim());
                if (checkLayout.getLineCount() > secondIndex) {
                    continue;
                }
            }

            // Example: a first line of 20 characters and a second of 25 give a start offset of 45
            // / 2 = 22 from the first line's start; that offset is halved while the prefix still
            // overflows.
            firstLength = (secondVal - firstPrevVal) / 2;
            firstVal = firstPrevVal + firstLength;

            Layout splitLayout;
            for(splitLayout = this.createLayout(this.fullText.substring(0, firstVal).trim()); splitLayout.getLineCount() > secondIndex; splitLayout = this.createLayout(this.fullText.substring(0, firstVal).trim())) {
                firstLength /= 2;
                firstVal = firstPrevVal + firstLength;
            }

            // The split then advances one character at a time until the prefix overflows, and
            // steps back one, giving the longest prefix that fits on line firstIndex.
            while(splitLayout.getLineCount() <= secondIndex) {
                ++firstVal;
                splitLayout = this.createLayout(this.fullText.substring(0, firstVal).trim());
            }

            --firstVal;
            // The hard newline fixes the break, so the layout and line count are rebuilt before
            // the next pair.
            this.fullText = this.fullText.substring(0, firstVal).trim() + "\n" + this.fullText.substring(firstVal).trim();
            layout = this.createLayout(this.fullText);
            totalLines = maxLines <= layout.getLineCount() ? maxLines : layout.getLineCount();
        }
    }

    private void applyEllipsis() {
        this.fullText = this.originalText;
        int maxLines = this.getMaxLines();
        // A limit of zero or less becomes the current line count, so truncate has nothing to cut.
        if (maxLines <= 0) {
            maxLines = this.createLayout(this.fullText).getLineCount();
        }

        boolean expanded = false;

        try {
            if (maxLines >= 1) {
                this.balanceLines();
            }

            if (maxLines > 0) {
                expanded = this.truncate();
            }
        } catch (Exception e) {
            // On a measuring error the displayed text is kept; finally still resets state and
            // gravity.
            this.fullText = this.getText().toString();
        } finally {
            if (!this.fullText.equals(this.getText())) {
                this.settingText = true;

                try {
                    this.setText(this.fullText);
                } finally {
                    this.settingText = false;
                }
            }

            this.textDirty = false;

            // Listeners hear only changes of state, not every pass.
            if (expanded != ellipsized) {
                ellipsized = expanded;
                for (ExpandStateListener listener : listeners) {
                    listener.onExpandStateChanged(expanded);
                }
            }

            updateGravity();
        }
    }

    @Override
    public int getMaxLines() {
        // When hasJellyBean() is false, the value last passed to setMaxLines is returned.
        return AndroidUtils.hasJellyBean() ? super.getMaxLines() : collapsedMaxLines;
    }

    protected void onDraw(Canvas canvas) {
        if (AndroidUtils.hasHoneycomb()) {
            if (textDirty) {
                // super is called directly because this class's setEllipsize ignores calls.
                super.setEllipsize((TextUtils.TruncateAt)null);
                applyEllipsis();
            } else {
                updateGravity();
            }
        }

        super.onDraw(canvas);
    }

    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (AndroidUtils.hasHoneycomb()) {
            if (!this.settingText) {
                this.fullText = text.toString();
                this.originalText = this.fullText;
                this.textDirty = true;
            }
        }
    }

    public void setForceCenterGravitiy(boolean force) {
        forceCenter = force; // 多行时也保持基础gravity
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored so that createLayout measures with the spacing the view draws with.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.textDirty = true;
        this.collapsedMaxLines = maxLines;
    }

    public void setOneLineHGravity(int baseGravity) {
        this.baseGravity = baseGravity;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // Goes through setMaxLines so that the limit is recorded and the text is reprocessed;
        // false lifts the limit to Integer.MAX_VALUE.
        if (singleLine) {
            setMaxLines(1);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public interface ExpandStateListener {
        void onExpandStateChanged(boolean expand);
    }
}
