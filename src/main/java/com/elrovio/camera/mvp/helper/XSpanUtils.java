package com.elrovio.camera.mvp.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.renvozo.global.billing.util.AppContext;

/**
 * Builds a styled text piece by piece: text, line breaks, blank gaps and images; a style set
 * after a piece applies to that piece.
 */
public final class XSpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /** Where the last appended piece starts. */
    private int pieceStart;

    public XSpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text);
        return this;
    }

    public XSpanUtils appendLine() {
        return append("\n");
    }

    /** A blank gap of the given width in pixels. */
    public XSpanUtils appendSpace(int size) {
        append(" ");
        builder.setSpan(new SpaceSpan(size), pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** An image, aligned as ImageSpan aligns (0 bottom, 1 baseline, 2 center). */
    public XSpanUtils appendImage(@DrawableRes int resourceId, int align) {
        append(" ");
        builder.setSpan(new ImageSpan(AppContext.getContext(), resourceId, align), pieceStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The font size of the last piece, in pixels or (isDp) in dp. */
    public XSpanUtils setFontSize(int size, boolean isDp) {
        builder.setSpan(new AbsoluteSizeSpan(size, isDp), pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
        }
    }
}
