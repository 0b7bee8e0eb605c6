package com.elrovio.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title and a text that turn like pages: the last page slides up and fades out while the
 * current one slides in from below.
 */
public class TextPageView extends FrameLayout {

    private static final long DURATION = 300L;

    private final LinearLayout lastPage;
    private final LinearLayout currentPage;

    public TextPageView(Context context) {
        this(context, null);
    }

    public TextPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastPage = createPage(context);
        currentPage = createPage(context);
        lastPage.setVisibility(INVISIBLE);
        addView(lastPage);
        addView(currentPage);
    }

    private static LinearLayout createPage(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(context);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        TextView content = new TextView(context);
        content.setTextSize(14);
        content.setGravity(Gravity.CENTER);
        page.addView(title);
        page.addView(content);
        return page;
    }

    private static void setPage(LinearLayout page, String title, String content) {
        ((TextView) page.getChildAt(0)).setText(title);
        ((TextView) page.getChildAt(1)).setText(content);
    }

    /** Shows the first page at once, without animation. */
    public void initText(String title, String content) {
        setPage(currentPage, title, content);
        lastPage.setVisibility(INVISIBLE);
        currentPage.setAlpha(1f);
        currentPage.setTranslationY(0f);
    }

    public void setCurrentText(String title, String content) {
        setPage(currentPage, title, content);
    }

    public void setLastText(String title, String content) {
        setPage(lastPage, title, content);
        lastPage.setVisibility(VISIBLE);
    }

    /** Turns from the last page to the current one. */
    public void playAnimation() {
        float offset = getHeight() / 2f;
        lastPage.animate().cancel();
        currentPage.animate().cancel();
        lastPage.setAlpha(1f);
        lastPage.setTranslationY(0f);
        lastPage.animate().alpha(0f).translationY(-offset).setDuration(DURATION)
                .withEndAction(() -> lastPage.setVisibility(INVISIBLE)).start();
        currentPage.setAlpha(0f);
        currentPage.setTranslationY(offset);
        currentPage.animate().alpha(1f).translationY(0f).setDuration(DURATION).start();
    }
}
