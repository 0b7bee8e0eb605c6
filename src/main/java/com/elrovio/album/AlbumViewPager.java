/*
 * A horizontal image pager that shares touch gestures with zoomable GestureImageView pages.
 * onInterceptTouchEvent records the gesture start on down and up, and refuses multi-touch gestures
 * or a gesture already handed to an image. It lets the current image pan while it still has hidden
 * content in the drag direction, and otherwise intercepts when ViewPager would or when the drag is
 * mostly horizontal. A built-in page listener resets zoom on neighbouring pages when scrolling
 * stops and passes the matrix listener to the newly selected page. Pages must carry their position
 * as an Integer tag, with the image at R.id.iv_photo.
 */
package com.elrovio.album;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.widget.gesturewidget.GestureImageView;

public class AlbumViewPager extends ViewPager {
    private float lastX;
    private float startX;
    /**
     * The 4 dp slop in pixels, squared and compared against squared distances so no square root is
     * needed. At 3 px per dp it is 12 * 12 = 144.
     */
    private int touchSlopSquare;
    private float startY;
    /**
     * Cleared once a gesture goes to the image or has several pointers. It is set again only on
     * the next down or up event.
     */
    private boolean canScroll = true;
    /**
     * Set from outside to stop all paging until it is cleared.
     */
    private boolean disableScroll = false;
    private GestureImageView.OnMatrixChangeListener matrixChangeListener;

    public AlbumViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AlbumViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.touchSlopSquare = DeviceUtils.dipToPx(4f) * DeviceUtils.dipToPx(4f);
        addOnPageChangeListener(new MatrixResetPageListener());
    }


    /**
     * Feeds ViewPager a cancel so it drops any drag it started tracking. The action is then
     * restored because the same event is still dispatched to the children.
     */
    private void cancelSuperIntercept(MotionEvent event) {
        int action = event.getAction();
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.onInterceptTouchEvent(event);
        event.setAction(action);
    }

    /**
     * Returns true when the current image can pan in the finger's direction. That is moving right
     * while the image's left edge lies left of 0, or moving left while its right edge extends past
     * the image view's width; the small tolerance ignores float noise.
     */
    private boolean canImageScroll(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            GestureImageView imageView = this.findViewWithTag(this.getCurrentItem()).findViewById(R.id.iv_photo);
            if (imageView != null) {
                RectF imageBounds = imageView.getCurrentImageBounds();
                if ((event.getX() - this.lastX > 0) && ((imageBounds.left - (0)) < -0.0001f)) {
                    canScroll = false;
                    return true;
                } else if ((event.getX() - this.lastX < 0) && ((imageBounds.right - imageView.getWidth()) > 0.0001f)) {
                    //图片右侧还没到边缘，继续向左滑交给图片处理
                    canScroll = false;
                    return true;
                } else {
                    // lastX advances only while the image cannot pan, so direction is measured
                    // from the last move the pager could have taken.
                    lastX = event.getX();
                }
            }
        }
        return false;
    }

    /**
     * Example with a slop of 144: a move of dx 30 and dy 10 passes, since 10 is not above 15,
     * while dx 30 and dy 20 fails. On success the start point moves to this event.
     */
    private boolean isHorizontalDrag(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //滑动距离小于阈值
            if (Math.abs(event.getX() - this.startX) * Math.abs(event.getX() - this.startX) + Math.abs(event.getY() - this.startY) * Math.abs(event.getY() - this.startY) < touchSlopSquare) {
                return false;
            }
            //垂直距离大于横向距离的一半时不拦截
            if (Math.abs(event.getY() - this.startY) > (Math.abs(event.getX() - this.startX) / 2)) {
                return false;
            }
            this.startX = event.getX();
            this.startY = event.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Up resets the anchors too, so a finished gesture does not leave canScroll false for
            // the next one.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                lastX = event.getX();
                startX = event.getX();
                startY = event.getY();
                canScroll = true;
            }
            if (event.getPointerCount() > 1 || !canScroll || disableScroll) {
                this.canScroll = false;
                cancelSuperIntercept(event);
                return false;
            }
            if (canImageScroll(event)) {
                cancelSuperIntercept(event);
                return false;
            }
            // ViewPager's own decision is ignored on up, so a release is never taken from the
            // child.
            return (super.onInterceptTouchEvent(event) && event.getAction() != MotionEvent.ACTION_UP) || isHorizontalDrag(event);
        } catch (Exception e) {
            // Any exception, such as no view carrying the current position as its tag, is logged
            // and the event is left to the children.
            Debug.printStackTrace(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from ViewPager's touch handling are logged, and the event is reported as
        // unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            Debug.printStackTrace(e);
        }
        return false;
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    /**
     * Only stored here; it reaches an image when the next page is selected.
     */
    public void setMatrixChangeListener(GestureImageView.OnMatrixChangeListener matrixChangeListener) {
        this.matrixChangeListener = matrixChangeListener;
    }

    /**
     * Registered in the constructor, so it runs alongside any page listeners that the adapter's
     * owner adds.
     */
    class MatrixResetPageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Neighbouring pages lose their zoom and their matrix listener, so only the selected
            // page reports matrix changes.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int currentItem = getCurrentItem();
                resetPage(currentItem - 1);
                resetPage(currentItem + 1);
            }
        }

        private void resetPage(int position) {
            View currentLayout = findViewWithTag(position);
            if (currentLayout != null) {
                GestureImageView imageView = currentLayout.findViewById(R.id.iv_photo);
                imageView.resetMatrix();
                //解除监听
                imageView.setMatrixChangeListener(null);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            bindCurrentPage();
        }

        private void bindCurrentPage() {
            View currentLayout = findViewWithTag(getCurrentItem());
            if (currentLayout != null) {
                GestureImageView imageView = currentLayout.findViewById(R.id.iv_photo);
                imageView.setMatrixChangeListener(matrixChangeListener);
            }
        }
    }
}
