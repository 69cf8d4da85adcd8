/*
 * Builds styled text piece by piece. append records where the new piece starts, so a style call
 * that follows covers only that newest piece. create hands back the builder itself.
 */
package com.lorleza.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styled-text builder: each style call applies to the text appended just before it.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        // Example: after append("10"), a call to append("元") sets start to 2, and a following
        // setFontSize styles only the range [2, 3).
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object what) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later at either edge does not join the
        // span. A style call made before any append covers the empty range 0..0.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
