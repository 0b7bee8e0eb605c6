/*
 * Animates the transition between an album grid cell and the full-screen MyWorkBigPhotoFragment,
 * using a floating ImageView from the activity binding. openPreview loads a small thumbnail,
 * animates the ImageView from the cell to a fitted full-screen rectangle, and shows or adds the
 * fragment. closePreview puts the fragment's current drawable into the ImageView, animates it back
 * toward the matching cell, and hides the fragment after 200 ms. Each animation hides and clears
 * the ImageView when it ends. Page enter and leave events are reported to PageTracker.
 */
package com.telriren.overlay.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.TelriRen3Binding;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.widget.NotchDetector;
import com.elrovio.widget.StatusBarUtil;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.overlay.AlbumPrefs;
import com.telriren.overlay.MyWorkBigPhotoFragment;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;

import com.renvozo.global.billing.util.AppContext;

public class ImagePreviewAnimator {
    private BaseActivity activity;
    private MyWorkBigPhotoFragment fragment;
    private ViewGroup container;
    private RecyclerView recyclerView;
    private View backgroundView;

    private ImageView imageView;

    /**
     * This flag makes onResourceReady run the open animation and show the fragment once per
     * openPreview, even if the target receives a resource again.
     */
    private boolean thumbnailLoaded;

    public ImagePreviewAnimator(BaseActivity activity, TelriRen3Binding binding, MyWorkBigPhotoFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.imageView = binding.searchImage;
        this.backgroundView = binding.frameMask;
        this.container = binding.frameContent;
        this.recyclerView = binding.recyclerView;
    }

    public void showPreviewFragment() {
        // A fragment that was added earlier is only shown again; otherwise it replaces the
        // container's content under a tag. commitAllowingStateLoss lets the commit go through
        // after state is saved, at the risk of that transaction not being restored.
        if (fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .show(fragment).commitAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment, "MyWorkBigPhotoFragment").commitAllowingStateLoss();
        }
        // Page entry is recorded each time the preview is shown, and closePreview records the
        // matching leave.
        PositionModel positionModel = new PositionModel();
        positionModel.setPage("1004");
        positionModel.setPageId(fragment.getClass().getSimpleName());
        positionModel.setRef(fragment);
        PageTracker.getInstance().onPageEnter(positionModel);
    }

    public void openPreview(View v, CAImageInfo info) {
        // Taps within 300 ms of the previous one are ignored; closePreview uses the same guard.
        if (ClickUtils.isFastClickWithin(300L)) return;
        thumbnailLoaded = false;
        //预览缩略图
        int size = Math.min(Math.min(info.getWidth(), info.getHeight()), DeviceUtils.dipToPx(120.0F));
        GlideProxy.with(activity)
                .load(info.getImagePath())
                .setCache(true)
                .placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.ic_showpic_loading)
                .override(size)
                .intoTarget(new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Here the placeholder drives the same open animation and fragment show,
                        // without reading or setting thumbnailLoaded.
                        imageView.setImageDrawable(placeholder);
                        animateTransition(v, placeholder, true);
                        showPreviewFragment();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        if (!thumbnailLoaded) {
                            thumbnailLoaded = true;
                            animateTransition(v, resource, true);
                            showPreviewFragment();
                        }
                    }
                });
    }

    public void closePreview() {
        if (ClickUtils.isFastClickWithin(300L)) return;
        // Cells are looked up by a tag equal to their index. The result is null when that cell is
        // not on screen, in which case animateTransition uses its fallback start point.
        View view = recyclerView.findViewWithTag(fragment.getCurrentIndex());

        //GIF 使用独立的 Drawable 副本
        final Drawable resource = fragment.getCurrentDrawable();
        // For a GIF, a mutated copy from its ConstantState goes into the floating view so the
        // fragment's drawable keeps its own state. If copying throws, for example when
        // getConstantState returns null, the original drawable is used instead.
        if (resource != null && resource instanceof GifDrawable) {
            //尝试复制，失败时直接使用原 Drawable
            try {
                Drawable.ConstantState constantState = resource.getConstantState();
                Drawable drawable = constantState.newDrawable().mutate();
                imageView.setImageDrawable(drawable);
            } catch (Exception e) {

                imageView.setImageDrawable(resource);
            }
        } else {
            imageView.setImageDrawable(resource);
        }

        Debug.verbose("MyWorkBigPhotoFragment", "dismiss:" + fragment.getCurrentIndex() + "," + view);
        PageTracker.getInstance().onPageLeave();
        // The close animation runs for 200 ms while the fragment is still visible, and the hide
        // below is posted after the same 200 ms.
        animateTransition(view, resource, false);

        MainThreadHelper.postDelayedToMain(() -> {
            activity.getSupportFragmentManager().beginTransaction()
                    .hide(fragment).commitAllowingStateLoss();
        }, 200);

    }

    private void animateTransition(View view, Drawable resource, boolean open) {
        // Cell size is the DeviceUtils.getScreenMinSide() width divided by the column count. For example, 1080 / 3 = 360.
        int squareSize = DeviceUtils.getScreenMinSide() / AlbumPrefs.getColumnCount(activity);
        int screenWidth = DeviceUtils.getScreenMinSide();
        int screenHeight = container.getHeight();


        // With no drawable, the target size falls back to the full container, so the view ends up
        // covering the whole screen area.
        int stopWidth = resource != null ? resource.getIntrinsicWidth() : screenWidth;
        int stopHeight = resource != null ? resource.getIntrinsicHeight() : screenHeight;


        int startLeft;
        int startTop;
        if (view != null) {
            //距离
            int[] viewLocate = new int[2];
            recyclerView.getLocationInWindow(viewLocate);
            // On notched devices the status bar height is subtracted, so the cell's window y
            // matches the overlay's coordinates.
            if (NotchDetector.hasNotch()) {
                viewLocate[1] -= StatusBarUtil.getStatusBarHeight(AppContext.getContext());
            }
            // The start point is the list's window position plus the cell's offset inside the
            // list.
            startLeft = Math.round(viewLocate[0] + view.getX());
            startTop = Math.round(viewLocate[1] + view.getY());
        } else {
            // With no source cell, the animation starts at x 0 and y DeviceUtils.getScreenMaxSide().
            startLeft = 0;
            startTop = DeviceUtils.getScreenMaxSide();
        }


        int stopLeft;
        int stopTop;
        // This is a fit-center calculation that compares aspect ratios by cross-multiplying. In a
        // 1080x1920 container, a 4000x3000 image takes the first branch because 1920*4000 >
        // 1080*3000, giving height 1080*3000/4000 = 810 and top (1920-810)/2 = 555. Otherwise the
        // image fills the height and is centered horizontally.
        if (screenHeight * stopWidth > screenWidth * stopHeight) {
            stopHeight = screenWidth * stopHeight / stopWidth;
            stopWidth = screenWidth;
            stopLeft = 0;
            stopTop = (screenHeight - stopHeight) / 2;
        } else {
            stopWidth = screenHeight * stopWidth / stopHeight;
            stopHeight = screenHeight;
            stopTop = 0;
            stopLeft = (screenWidth - stopWidth) / 2;
        }

        // Opening starts at the cell's size and position; closing starts at the fitted rectangle.
        ViewUtils.setWidth(imageView, open ? squareSize : stopWidth);
        ViewUtils.setHeight(imageView, open ? squareSize : stopHeight);
        imageView.setVisibility(View.VISIBLE);
        imageView.setTranslationX(open ? startLeft : stopLeft);
        imageView.setTranslationY(open ? startTop : stopTop);


        // The value runs from 0 to 1 when opening and from 1 to 0 when closing, so one update
        // listener serves both directions. The overshoot on open briefly carries the value past 1.
        ValueAnimator objectAnimator = ValueAnimator.ofFloat(open ? 0f : 1f, open ? 1.f : 0.f);
        objectAnimator.setDuration(open ? 320 : 200);
        if (open) {
            objectAnimator.setInterpolator(new OvershootInterpolator(1.2f));
        }
        final int endWidth = stopWidth;
        final int endHeight = stopHeight;
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                final int w = ColorUtils.evaluate(squareSize, endWidth, value);
                final int h = ColorUtils.evaluate(squareSize, endHeight, value);
                ViewUtils.setWidth(imageView, w);
                ViewUtils.setHeight(imageView, h);


                // Only the x fraction is clamped to 1. During the overshoot, the size and y can
                // still pass their end values.
                int translateXFrom = ColorUtils.evaluate(startLeft, stopLeft, Math.min(1, value));

                int translateYFrom = ColorUtils.evaluate(startTop, stopTop, value);

                // centerLeft is how far the cell's center sits from the screen's horizontal
                // center. Right-side cells (more than 5 px) shift left by all the width beyond
                // endWidth, cells near the center by half of it, and left-side cells not at all. w
                // exceeds endWidth only when it grows past the end size, as in the overshoot.
                int centerLeft = startLeft + squareSize / 2 - DeviceUtils.getScreenMinSide() / 2;
                if (centerLeft > 5) {
                    int from = w - endWidth;
                    translateXFrom -= Math.max(0, from);
                } else if (centerLeft > -5) {
                    translateXFrom -= Math.max(0, w - endWidth) / 2;
                }


                imageView.setTranslationX(translateXFrom);
                imageView.setTranslationY(translateYFrom);
                // The fragment's content and the background mask fade in step with the same value.
                fragment.setPreviewAlpha(value, open);
                backgroundView.setAlpha(value);

            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding and clearing at the end stops the floating copy from covering the
                // fragment or the grid, and releases the drawable.
                imageView.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
            }
        });
        objectAnimator.start();

    }
}
