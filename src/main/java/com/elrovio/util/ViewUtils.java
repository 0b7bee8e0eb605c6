/*
 * Static helpers for views: they change layout params, visibility, animated alpha and translation,
 * fragment presence, and styled or measured text. They also hold the data binding adapters that
 * wire layout attributes to custom components. Most setters return quietly on a null view or on
 * layout params of the wrong type. They change params in place, then pass them back through
 * setLayoutParams so the view lays itself out again. The animation helpers cancel whatever the
 * view's property animator is doing before starting, so repeated calls replace rather than stack.
 */
package com.elrovio.util;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.LineSelectView;
import com.elrovio.widget.LinearGradient;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.elrovio.widget.part.XSeekTextView;
import com.renvozo.library.k.d.ResourceUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.AutoManualPanelComponent;
import com.telriren.easyfoto.component.ComponentView;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.ProComponent;

/**
 * View相关工具类
 */
public class ViewUtils {

    @UiThread
    public static void setBottomMargin(View view, int bottomValue) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        // Params of any other type, or none yet because the view is not attached, leave the margin
        // unchanged without error.
        if ((params instanceof MarginLayoutParams)) {
            ((MarginLayoutParams) params).bottomMargin = bottomValue;
            view.setLayoutParams(params);
        }
    }

    @UiThread
    public static void setLeftMargin(View view, int leftValue) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof MarginLayoutParams)) {
            ((MarginLayoutParams) params).leftMargin = leftValue;
            view.setLayoutParams(params);
        }
    }

    @UiThread
    public static void setRightMargin(View view, int rightValue) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof MarginLayoutParams)) {
            ((MarginLayoutParams) params).rightMargin = rightValue;
            view.setLayoutParams(params);
        }
    }

    @UiThread
    public static void setTopMargin(View view, int topValue) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof MarginLayoutParams)) {
            ((MarginLayoutParams) params).topMargin = topValue;
            view.setLayoutParams(params);
        }
    }

    @UiThread
    public static void setWidth(View view, int width) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        // Unlike the margin setters, any params type works here, since width and height belong to
        // the base class; only missing params are skipped.
        if (params == null) return;
        params.width = width;
        view.setLayoutParams(params);
    }

    @UiThread
    public static void setHeight(View view, int height) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 设置控件仅在可见的时候设置为invisible
     */
    public static void setInvisible(View view) {
        // A GONE view stays GONE; only a VISIBLE one becomes INVISIBLE, and setGone likewise
        // leaves an INVISIBLE view alone.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置控件仅在不可见或者gone的时候设置为visible
     */
    public static void setVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置控件仅在可见的时候设置为gone
     */
    public static void setGone(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        // Skips the call when the value already matches, which avoids a redundant visibility
        // change on the view.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibleIf(View view, boolean condition) {
        if (view == null) return;
        // A false condition gives GONE, so the view gives up its layout space rather than just
        // hiding.
        view.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    public static void fadeIn(View view, long durationMs) {
        if (view == null) return;
        // Starts from the current alpha, so a fade interrupted halfway continues from there over
        // the full duration.
        view.animate().cancel();
        view.animate()
                .setDuration(durationMs)
                .alpha(1f)
                .start();
    }

    public static void fadeOut(View view, long durationMs) {
        if (view == null) return;
        view.animate().cancel();
        view.animate()
                .setDuration(durationMs)
                .alpha(0f)
                .start();
    }

    public static void slideToY(View view, int y, long durationMs) {
        if (view == null) return;
        view.animate().cancel();
        // translationY is an offset from the laid-out position, so a y of 0 returns the view to
        // where the layout put it.
        view.animate()
                .setDuration(durationMs)
                .translationY(y)
                .start();
    }

    public static void blinkThenRun(View view, Runnable action) {
        if (view == null) return;
        // 先淡出并下移
        view.animate().cancel();
        // While fading out over 150 ms the view drops by half its height, the action runs at the
        // end, then the view returns over another 150 ms; with a height of 80 px it moves 40 px,
        // for 300 ms in all.
        view.animate()
                .alpha(0f)
                .translationY(view.getHeight() / 2f)
                .setDuration(150)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (action != null) action.run();
                        // 然后恢复
                        view.animate().cancel();
                        // The property animator keeps its listener between animate() calls, so
                        // clearing it here stops this end callback from firing again when the
                        // return animation finishes.
                        view.animate()
                                .alpha(1f)
                                .translationY(0f)
                                .setDuration(150)
                                .setListener(null)
                                .start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled fade-out never runs the action; dropping the listener keeps
                        // it from firing on later animations of this view.
                        view.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    public static Rect getGlobalVisibleRect(View view) {
        if (view == null) return null;
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r;
    }

    public static boolean addOrShowFragment(Fragment fragment, int containerViewId,
                                            String tag, FragmentManager fm) {
        // Returns true only when the fragment was newly added; an already added fragment is shown
        // instead and false comes back, as it does for a null fragment or manager.
        if (fragment != null && fm != null) {
            if (fragment.isAdded()) {
                // commitNow runs the transaction before returning, and the state-loss variant
                // allows it even after the host has saved its state.
                fm.beginTransaction().show(fragment).commitNowAllowingStateLoss();
                return false;
            } else {
                fm.beginTransaction().add(containerViewId, fragment, tag).commitNowAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

    public static void removeFragmentByTag(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // Unlike addOrShowFragment, this commit is scheduled, so the removal is applied later
            // rather than before the method returns; fm must be non-null.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void removeFromParent(View view) {
        if (view == null) return;
        // The parent is cast to ViewGroup, so a view whose parent is some other ViewParent type
        // throws ClassCastException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * 将 Fragment 绑定到组件
     */
    @BindingAdapter("bindFragment")
    public static void bindFragment(ComponentView componentView, Fragment fragment) {
        componentView.init(fragment);
    }

    @BindingAdapter("bindActivity")
    public static void bindActivity(ComponentView componentView, FragmentActivity activity) {
        componentView.init(activity);
    }

    @BindingAdapter("disableEraser")
    public static void setEraserDisabled(PaintEraserComponent paintEraserComponent, boolean isDisable) {
        paintEraserComponent.setDisableEraser(isDisable);
    }

    /**
     * With requireAll false, data binding calls this even when only some of the three attributes
     * are set, passing 0 for any that are missing; both float sizes are converted from dp to px
     * before reaching the component.
     */
    @BindingAdapter(value = {"paintDefaultProgress", "paintMaxSize", "paintMinSize"}, requireAll = false)
    public static void bindPaintEraserParams(PaintEraserComponent paintEraserComponent, int defaultProgress, float paintDefaultSize, float paintMaxSize) {
        paintEraserComponent.setPaintParams(defaultProgress, DeviceUtils.dipToPxFloat(paintMaxSize), DeviceUtils.dipToPxFloat(paintDefaultSize));
    }

    @BindingAdapter(value = {"eraserDefaultProgress", "eraserMaxSize", "eraserMinSize"}, requireAll = false)
    public static void bindEraserParams(PaintEraserComponent paintEraserComponent, int defaultProgress, float paintDefaultSize, float paintMaxSize) {
        paintEraserComponent.setEraserParams(defaultProgress, DeviceUtils.dipToPxFloat(paintMaxSize), DeviceUtils.dipToPxFloat(paintDefaultSize));
    }

    @BindingAdapter("isManual")
    public static void setManualPanel(AutoManualPanelComponent autoManualPanelComponent, boolean isManual) {
        autoManualPanelComponent.setManualPanel(isManual);
    }

    @BindingAdapter("corner")
    public static void setGradientCorner(LinearGradient gradientView, int xDp) {
        gradientView.setCorner(DeviceUtils.dipToPxFloat((float) xDp));
    }

    @BindingAdapter("bindProTranslationYView")
    public static void bindProTranslationYView(ProComponent proComponent, View moveView) {
        proComponent.bindTranslateView(moveView);
    }

    @BindingAdapter("bindXSeek")
    public static void bindXSeekBubble(XSeekBubbleView bubbleView, XSeekBar xSeekBar) {
        bubbleView.bind(xSeekBar);
    }

    /**
     * The same attribute name is registered for two view types; data binding picks the adapter by
     * the type of the view carrying the attribute.
     */
    @BindingAdapter("bindXSeek")
    public static void bindXSeekText(XSeekTextView xSeekTextView, XSeekBar xSeekBar) {
        xSeekTextView.bind(xSeekBar);
    }

    @BindingAdapter("bindRecyclerView")
    public static void bindRecyclerView(LineSelectView selectView, RecyclerView recyclerView) {
        selectView.setRecyclerView(recyclerView);
    }

    public static void getItemLocationOnScreen(RecyclerView recyclerView, int itemPos, int[] loc) {
        // Children are indexed from the first visible item, so item 7 with item 5 first visible is
        // child 2; the layout manager must be a LinearLayoutManager or the cast throws.
        View childAt = recyclerView.getChildAt(itemPos - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        // An item off screen gives an out-of-range index, for which getChildAt returns null, and
        // loc is then left as the caller passed it.
        if (childAt == null) {
            return;
        }
        childAt.getLocationOnScreen(loc);
    }

    public static void setRatioParamI(View view, int i) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        // Each of these ratio setters writes one field of RatioRelativeLayout params and reapplies
        // them; views under any other parent are left untouched.
        if ((params instanceof RatioRelativeLayout.LayoutParams)) {
            ((RatioRelativeLayout.LayoutParams) params).i = i;
            view.setLayoutParams(params);
        }
    }

    public static void setRatioParamJ(View view, float j) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof RatioRelativeLayout.LayoutParams)) {
            ((RatioRelativeLayout.LayoutParams) params).j = j;
            view.setLayoutParams(params);
        }
    }

    public static void setRatioParamK(View view, float k) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof RatioRelativeLayout.LayoutParams)) {
            ((RatioRelativeLayout.LayoutParams) params).k = k;
            view.setLayoutParams(params);
        }
    }

    public static void setRatioParamL(View view, float l) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof RatioRelativeLayout.LayoutParams)) {
            ((RatioRelativeLayout.LayoutParams) params).l = l;
            view.setLayoutParams(params);
        }
    }

    public static void setRatioParamM(View view, float m) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof RatioRelativeLayout.LayoutParams)) {
            ((RatioRelativeLayout.LayoutParams) params).m = m;
            view.setLayoutParams(params);
        }
    }

    public static void setRatioParamH(View view, int h) {
        if (view == null) return;
        LayoutParams params = view.getLayoutParams();
        if ((params instanceof RatioRelativeLayout.LayoutParams)) {
            ((RatioRelativeLayout.LayoutParams) params).h = h;
            view.setLayoutParams(params);
        }
    }

    public static int getLeftMargin(View view) {
        // The view must be non-null; missing or non-margin params give 0.
        LayoutParams params = view.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            return ((MarginLayoutParams) params).leftMargin;
        }
        return 0;
    }

    public static void setEnabledWithAlpha(View view, boolean enable) {
        if (enable) {
            view.setAlpha(1f);
            view.setEnabled(true);
            view.setClickable(true);
        } else {
            // Disabled views are drawn at 30% opacity and stop taking clicks; enabling restores
            // full opacity.
            view.setAlpha(0.3f);
            view.setEnabled(false);
            view.setClickable(false);
        }
    }

    public static void applyColorAndBold(SpannableString spannableString, String targetText, int color) {
        // Only the first occurrence is styled; with "Save 50% now" and "50%", the start is 5 and
        // both spans cover 5 to 8, while an absent target changes nothing.
        int startIndex = spannableString.toString().indexOf(targetText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        if (startIndex >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the span unstyled.
            spannableString.setSpan(colorSpan, startIndex, startIndex +
                    targetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 添加加粗样式
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex,
                    startIndex + targetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static SpannableString buildHighlightedText(String fullText, String targetText, int color) {
        SpannableString spannableString = new SpannableString(fullText);
        applyColorAndBold(spannableString, targetText, color);
        return spannableString;
    }

    public static int measureTextLineCount(String content, float sizePx, int width) {
        TextPaint paint = new TextPaint();
        // applyDimension with the pixel unit returns sizePx unchanged, so the size must already be
        // in pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sizePx, ResourceUtils.getDisplayMetrics()));
        // Wraps at width with a line spacing multiplier of 1, no extra spacing and font padding
        // included, then counts the resulting lines.
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0F, true);
        return layout.getLineCount();
    }
}
