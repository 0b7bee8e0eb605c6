/*
 * Two-tab switch between the FILTER and ONE_KEY modes that centers the selected tab by sliding the
 * tab container. A click sets previousMode and mode, then moveIndicator works out the offset from
 * measured tab widths, animates on clicks or jumps otherwise, refreshes the tab styles, and
 * notifies OnModeSwitchListener when previousMode and mode differ. Sizes come from onSizeChanged,
 * so moveIndicator does nothing before layout; the initial post and onLayout run it again once
 * sizes are known.
 */
package com.telriren.overlay.batchedit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutBatchEditSwitchTabBinding;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.util.common.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchEditSwitchTab extends RelativeLayout implements View.OnClickListener {
    private LayoutBatchEditSwitchTabBinding binding;
    private int viewWidth;
    private int viewHeight;
    /**
     * mode must be one of the strings in modes; otherwise moveIndicator and updateTabStyles return
     * without doing anything.
     */
    private String mode = "FILTER";
    private String previousMode = "FILTER";
    private List<StrokeTextView> tabViews = new ArrayList<>();
    private List<String> modes = new ArrayList<>();
    private OnModeSwitchListener listener;


    public BatchEditSwitchTab(Context context) {
        this(context, null);
    }

    public String getMode() {
        return mode;
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickUtils treats as too fast are ignored before any state changes.
        if (ClickUtils.isFastClick()) return;
        String newMode;
        final int id = v.getId();
        if (id == R.id.tv_filter) {
            newMode = "FILTER";
        } else if (id == R.id.tv_one_key) {
            newMode = "ONE_KEY";
        } else {
            newMode = "FILTER";
        }
        // previousMode keeps the mode from before this click, so the listener can receive both the
        // old and the new mode.
        previousMode = mode;
        mode = newMode;

        moveIndicator(true, true);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout changes snap the container to the current tab without animation.
        if (changed) {
            moveIndicator(false, false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setOnModeSwitchListener(OnModeSwitchListener listener) {
        this.listener = listener;
    }

    public BatchEditSwitchTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatchEditSwitchTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    private void initViews(Context context) {
        // The layout is inflated without attaching and then added, so this view becomes its
        // parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_batch_edit_switch_tab, this, false);
        addView(binding.getRoot());

        // tabViews and modes are filled in matching order, because a mode's index in modes selects
        // its tab in tabViews.
        tabViews.add(binding.leftTabText);
        modes.add("FILTER");
        tabViews.add(binding.rightTabText);
        modes.add("ONE_KEY");

        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        // Posting waits for the first layout, so tab widths and the view size are known when the
        // indicator is first placed.
        binding.leftTabText.post(() -> moveIndicator(false, true));
    }

    private void updateTabStyles() {
        int selectIndex = modes.indexOf(mode);
        if (selectIndex < 0) return;
        for (int i = 0; i < tabViews.size(); i++) {
            StrokeTextView tab = tabViews.get(i);
            // The selected tab is drawn at full opacity and the other at half; both use black text
            // with a transparent outline.
            tab.setAlpha((i == selectIndex ? 1.0f : 0.5f));
            tab.setTextColor(Color.BLACK);
            tab.setOutlineTextColor(Color.TRANSPARENT);
        }
    }


    private void moveIndicator(boolean fromUser, boolean init) {
        if (viewWidth == 0 || viewHeight == 0) return;
        int selectIndex = modes.indexOf(mode);
        if (selectIndex < 0) return;
        int distance = 0;
        // The distance is the width of the tabs before the selected one plus half of the selected
        // tab. For example, with tabs 200 and 300 wide in a 600 view, FILTER gives 100 and tx 200,
        // while ONE_KEY gives 350 and tx -50.
        for (int i = 0; i < selectIndex; i++) {
            distance += tabViews.get(i).getWidth();
        }
        distance += tabViews.get(selectIndex).getWidth() / 2;

        int tx = viewWidth / 2 - distance;
        if (fromUser) {
            binding.tabContainer
                    .animate().translationX(tx)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // For clicks, the listener is told only after the slide animation
                            // ends.
                            if (previousMode != mode && listener != null) {
                                listener.onModeSwitched(previousMode, mode);
                            }
                        }
                    })
                    .start();
        } else {
            // Without animation, the listener is called before the container moves.
            if (previousMode != mode && listener != null) {
                listener.onModeSwitched(previousMode, mode);
            }
            binding.tabContainer.setTranslationX(tx);
        }
        updateTabStyles();
    }

    public interface OnModeSwitchListener {
        void onModeSwitched(String oldMode, String newMode);
    }
}
