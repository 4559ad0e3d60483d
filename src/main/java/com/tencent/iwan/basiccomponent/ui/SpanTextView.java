package com.tencent.iwan.basiccomponent.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Text view whose text and links come from a SpanClickListener: each link key found in the text
 * becomes a clickable span that reports the key and its url back to the listener.
 */
public class SpanTextView extends TextView {

    public interface SpanClickListener {
        void onSpanClick(String spanText, Object url);

        String getText();

        /** Link text to url. */
        Map<String, String> getLinks();

        /** The kind of span the links are drawn as. */
        int getSpanType();
    }

    public SpanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final SpanClickListener listener) {
        String text = listener.getText();
        SpannableString spannable = new SpannableString(text);
        Map<String, String> links = listener.getLinks();
        if (links != null) {
            for (final Map.Entry<String, String> link : links.entrySet()) {
                int start = text.indexOf(link.getKey());
                if (start < 0) {
                    continue;
                }
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onSpanClick(link.getKey(), link.getValue());
                    }
                }, start, start + link.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovement.getInstance());
    }
}
