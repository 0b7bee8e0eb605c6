package com.elrovio.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layout wraps its content up to the cap, and wraps it again once the content has shrunk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxHeightLayoutTest {

    @Test
    public void shrunkContentIsNoLongerHeldAtTheCap() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        MaxHeightLayout layout = new MaxHeightLayout(context);
        View content = new View(context);
        layout.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setMaxHeight(200);
        int width = MeasureSpec.makeMeasureSpec(360, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(740, MeasureSpec.EXACTLY);

        parent.measure(width, height);
        assertEquals(200, layout.getMeasuredHeight());

        content.getLayoutParams().height = 100;
        parent.measure(width, height);
        assertEquals(100, layout.getMeasuredHeight());
    }
}
