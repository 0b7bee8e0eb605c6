/*
 * Drives a bottom tray where the user collects up to nine images for a puzzle. addImage and
 * replaceImage change the list, and deletions arrive from PuzzleAdapter through onDelete and are
 * passed on to a DeleteListener. updateCount keeps the count badge and OK button in step with the
 * list size. show and hide slide the tray in and out, and hide empties the list once its animation
 * ends. The OK button starts TelriRen12Activity with the list and its size.
 */
package com.telriren.overlay.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.iconsticker.patchedworld.frame.TelriRen12Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtils;

public class PuzzleTray implements PuzzleAdapter.OnDeleteListener{

    private static final int MAX_PUZZLE_COUNT = 9;
    private RecyclerView recyclerView;
    private PuzzleAdapter adapter;
    private View container;
    private TextView okButton;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Created once in setupRecycler and shared with the adapter, so it must be changed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<CAImageInfo> items;
    private TextView countView;
    private DeleteListener listener;
    private int count;
    public static final String PUZZLE_DATA_KEY = "KEY_PUZZLE_DATA";
    public static final String PUZZLE_NUM_KEY = "KEY_PUZZLE_NUM";

    public PuzzleTray(Context context, View view) {
        this.container = view;
        this.recyclerView = view.findViewById(R.id.rv_puzzle);
        this.countView = view.findViewById(R.id.tv_count);
        this.okButton = view.findViewById(R.id.tv_ok);
        this.okButton.setOnClickListener(v -> startEditor(context));
        this.okButton.setEnabled(false);
        setupRecycler(context);  //绑定数据
    }

    //下一步-启拼图
    private void startEditor(Context context) {
        if (AppTools.isContextFinishing(context) || items == null || items.isEmpty()) {
            return;
        }
        AnalyticsAgent2.logEventSimple("puzzle_start_clk");
        Intent intent = new Intent(context, TelriRen12Activity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getIntent() != null) {
                // When context is an activity, its intent's KEY_WEB_ENTITY extra is copied over so
                // the editor receives it too.
                intent.putExtra("KEY_WEB_ENTITY", activity.getIntent().getSerializableExtra("KEY_WEB_ENTITY"));
            }
        }
        // The cast holds because items is always the ArrayList created in setupRecycler.
        intent.putExtra(PUZZLE_DATA_KEY, (Serializable) items);
        intent.putExtra(PUZZLE_NUM_KEY, items.size());
        context.startActivity(intent);
    }

    //水平布局列表视图-绑定list数据
    private void setupRecycler(Context context) {
        items = new ArrayList<>();
        if (recyclerView != null){
            adapter = new PuzzleAdapter(context, items);
            adapter.setListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new SpacingDecoration(DeviceUtils.dipToPx(10.0F), DeviceUtils.dipToPx(5.0F)));
            recyclerView.setAdapter(adapter);
        }
    }

    public void show(Context context) {
        // The animation and its listener are built on the first call and reused after that.
        if (slideInAnimation == null) {
            slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onAnimationEnd(Animation arg0) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }
        //图片推入动画
        if (container != null) {
            // Made visible before the animation starts so the slide is drawn; the listener's own
            // check then finds it already visible.
            container.setVisibility(View.VISIBLE);
            container.startAnimation(slideInAnimation);
        }
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void hide(Context context) {
        if (slideOutAnimation == null) {
            slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // An animation does not change the view's visibility, so the tray is set GONE
                    // here; otherwise it would show again once the slide ends.
                    if (container.getVisibility() == View.VISIBLE) {
                        container.setVisibility(View.GONE);
                    }
                    //清空list集合
                    items.clear();
                    adapter.notifyDataSetChanged();
                    // The count badge is hidden here directly, since updateCount is not called
                    // after this clear.
                    countView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (container != null) {
            container.startAnimation(slideOutAnimation);
        }
        // The OK button is disabled right away, while the list is only emptied when the slide-out
        // ends.
        okButton.setEnabled(false);
    }

    @Override
    public void onDelete(CAImageInfo info) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Removes the first element equal to info; the external listener is told after the adapter
        // refresh and before the count is updated.
        items.remove(info);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onDelete(info);
        }
        updateCount();
    }

    /**
     * Sets the badge and OK button from the list size: with 3 images the badge shows 3 and OK is
     * enabled, and with 0 the badge is hidden and OK disabled.
     */
    private void updateCount() {
        count = items == null ? 0 : items.size();  //更新统计图片个数
        if (count == 0) {                          //更新确定完成按钮状态
            countView.setVisibility(View.GONE);
            okButton.setEnabled(false);
        } else {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
            okButton.setEnabled(true);
        }
    }

    //添加拼图图片
    public void addImage(Context context, CAImageInfo item) {
        if (items != null) {
            if (items.size() < MAX_PUZZLE_COUNT) {   //规定最大个数9张
                items.add(item);
            } else {
                if (!AppTools.isContextFinishing(context)) {
                    ToastUtils.showShort2(context.getString(R.string.puzzle_max));
                }
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (!items.isEmpty()) {
                // Scrolls to the newest image, for example position 4 after a fifth is added.
                recyclerView.scrollToPosition(items.size() - 1);
            }
            updateCount();  //更新计数统计图片个数
        }
    }

    public void replaceImage(int position, CAImageInfo item) {
        // Out-of-range positions are ignored; the size does not change, so the count is not
        // refreshed.
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, item);
        adapter.notifyDataSetChanged();
    }

    public interface DeleteListener {
        void onDelete(CAImageInfo info);
    }

    //子控件间距
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int leftSpacing;
        private int rightSpacing;

        public SpacingDecoration(int leftSpacing, int rightSpacing) {
            this.leftSpacing = leftSpacing;
            this.rightSpacing = rightSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the item at layout position 0 gets left spacing, so neighbours end up 5dp apart
            // from the right spacing alone.
            if (parent.getChildLayoutPosition(view) == 0) {  //对于第一个item，左边的间距
                outRect.left = leftSpacing;
            }
            outRect.right = rightSpacing;  //右边的间距
        }
    }

}
