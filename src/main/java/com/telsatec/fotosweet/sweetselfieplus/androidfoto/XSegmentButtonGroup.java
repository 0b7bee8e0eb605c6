/*
 * A horizontal LinearLayout of segment children with a rounded background, an optional outline and
 * a rounded slider drawn behind the selected child. The slider's place is a float position that an
 * ObjectAnimator drives through setPosition by property name. When an animation completes,
 * checkPosition snaps the position to a whole index, marks the matching child selected and tells
 * the OnSelectListener. Clicks and selectPosition start that animation, while setSelected jumps at
 * once without notifying. The segment count and block width come from layout, and drawers added
 * with addIndicator paint on top of the slider.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * des:分段点击布局
 */

@Keep
public class XSegmentButtonGroup extends LinearLayout implements View.OnClickListener {
    private Paint mBackgroundPaint;
    private Paint mIndicatorPaint;
    private Paint strokePaint;

    /**
     * 会影响绘制的参数
     */
    private int maxCount, forwardPosition, width, height, blockWidth;
    /**
     * Slider position in segment units. It is fractional while animating; for example, 1.5 is
     * halfway between segments 1 and 2.
     */
    private float position;

    private int backgroundColor;
    private int indicatorColor;
    private int indicatorShadowColor;
    private boolean isIndicatorShadowEnable;
    private int strokeWidth;
    private int strokeColor;
    int backgroundCorner = DeviceUtils.dipToPx(60.0f);
    int indicatorCorner = DeviceUtils.dipToPx(60.0f);
    private int paddingChild = DeviceUtils.dipToPx(3.0f);

    private RectF backgroundRectf = new RectF();
    private RectF indicatorRectf = new RectF();
    private RectF strokeRectf = new RectF();
    private ObjectAnimator indicatorAnimation;
    /**
     * Records the origin of the selection in progress: it is stored when the slide starts and
     * reported when it completes.
     */
    private boolean fromUser;

    private OnSelectListener onSelectListener;//切换滑块监听
    private OnPreSelectListener onPreSelectListener;//切换滑块前的监听

    /**
     * Segments without an entry count as enabled, so only an explicit false disables one.
     */
    private SparseArray<Boolean> enableArray = new SparseArray<>();//控制是否可点击滑动的数组

    /**
     * Copy-on-write lets onDraw iterate over a snapshot, so adding or removing drawers during a
     * draw does not throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ArMaterialViewHolder> XSegmentIndicators = new CopyOnWriteArrayList<>();

    //是否支持反向选择
    private boolean isSupportInvertSelect = false;

    public XSegmentButtonGroup(Context context) {
        this(context, null);
    }

    public XSegmentButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSegmentButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes must be read before init, because init copies the colors and stroke width
        // into the paints.
        obtainAttributes(context, attrs);
        init();
    }

    public void addIndicator(ArMaterialViewHolder indicator) {
        // Duplicate adds are ignored, so each drawer paints only once per frame.
        if (!XSegmentIndicators.contains(indicator))
            XSegmentIndicators.add(indicator);
    }

    public void clearIndicators() {
        XSegmentIndicators.clear();
    }


    private void checkPosition() {
        // Truncates the animated float to a whole index. The animation's end values are whole
        // segment numbers, so a completed slide to 2 gives 2.
        position = (int) position;
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
        // Fires only after a completed slide, with the origin recorded by selectPosition.
        if (onSelectListener != null)
            onSelectListener.onSelect((int) position, fromUser);
    }

    public int getBlockWidth() {
        return blockWidth;
    }

    public int getForwardPosition() {
        return forwardPosition;
    }

    private boolean getIsEnable(int position) {
        return enableArray.get(position, true);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public float getPosition() {
        return position;
    }

    private void init() {
        setClickable(true);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(backgroundColor);

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(indicatorColor);
        if (isIndicatorShadowEnable) {
            // Shadow with a 5 px blur, offset 3 px right and 3 px down.
            mIndicatorPaint.setShadowLayer(5, 3, 3, indicatorShadowColor);
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        // Animates the "position" property, which reaches setPosition through reflection. The
        // @Keep on the class stops code shrinking from removing or renaming that setter.
        indicatorAnimation = ObjectAnimator.ofFloat(this, "position", 0);
        indicatorAnimation.setDuration(200);
        // A completed animation snaps the position, refreshes child selection and notifies; a
        // cancelled one leaves the slider where it is for the next animation.
        indicatorAnimation.addListener(new AnimatorListenerAdapter() {
            // On cancel(), the animator fires onAnimationCancel and then onAnimationEnd, so this
            // flag stops a cancelled slide from snapping and notifying. The flag is reset so the
            // next run ends normally.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                checkPosition();
            }
        });
    }

    private void initSize(int width, int height) {
        // Children are counted and their clicks wired only while maxCount is still 0. Children
        // added after a layout that already had children are therefore neither counted nor given
        // this click listener.
        if (maxCount == 0) {
            maxCount = this.getChildCount();
            for (int i = 0; i < maxCount; i++) {
                getChildAt(i).setOnClickListener(this);
            }
        }

        this.width = width;
        this.height = height;
        // Uses integer division: a width of 300 over 3 segments gives 100 px each. With no
        // children the block width is 0, so nothing divides by zero.
        this.blockWidth = maxCount > 0 ? width / maxCount : 0;
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw index into the styleable array, so indices 0 to 8 must match the
        // order of its declared attributes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XSegmentButtonGroup);
        backgroundColor = array.getColor(0, 0xD9E8E8E8);
        indicatorColor = array.getColor(4, 0xFFFFFFFF);
        indicatorShadowColor = array.getColor(6, 0xFFDEDEDE);
        paddingChild = array.getDimensionPixelSize(8, DeviceUtils.dipToPx(3.0f));
        indicatorCorner = array.getDimensionPixelSize(5, DeviceUtils.dipToPx(60.0f));
        backgroundCorner = array.getDimensionPixelSize(1, DeviceUtils.dipToPx(60.0f));
        isIndicatorShadowEnable = array.getBoolean(7, true);
        strokeWidth = array.getDimensionPixelSize(2, 0);
        strokeColor = array.getColor(3, 0xFFDEDEDE);
        array.recycle();
    }

    @Override
    public void onClick(View v) {
        if (isSupportInvertSelect) {
            // Invert mode ignores which child was tapped and toggles between segments 0 and 1.
            selectPosition(1 - forwardPosition, true);
        } else {
            for (int i = 0; i < maxCount; i++) {
                if (getChildAt(i) == v) {
                    boolean isEnable = getIsEnable(i);
                    // A disabled segment asks OnPreSelectListener first. A true answer aborts the
                    // click entirely, while false or no listener lets the selection go ahead.
                    if (!isEnable) {
                        if (onPreSelectListener != null) {
                            if (onPreSelectListener.onPreSelect(isEnable)) {
                                return;
                            }
                        }
                    }
                    selectPosition(i, true);
                }
            }
            // Marks the tapped child selected right away instead of waiting for the slide to
            // finish; checkPosition sets the same state again when the slide ends.
            for (int i = 0; i < maxCount; i++) {
                View child = getChildAt(i);
                if (child == v) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundRectf.set(0, 0, width, height);
        if (strokeWidth > 0) {
            // Insets the outline by half the stroke width, so the whole stroke stays inside the
            // view.
            strokeRectf.set(backgroundRectf.left + strokeWidth / 2f, backgroundRectf.top + strokeWidth / 2f, backgroundRectf.right - strokeWidth / 2f, backgroundRectf.bottom - strokeWidth / 2f);
        }
        // The slider spans one block at the animated position and is inset by paddingChild on
        // every side. With blockWidth 100 and position 1.5, it runs from 150 + padding to 250 -
        // padding.
        indicatorRectf.set(blockWidth * position + this.paddingChild, this.paddingChild, blockWidth * (position + 1) - this.paddingChild, height - this.paddingChild);
        canvas.drawRoundRect(backgroundRectf, backgroundCorner, backgroundCorner, mBackgroundPaint);
        if (strokeWidth > 0) {
            canvas.drawRoundRect(strokeRectf, backgroundCorner, backgroundCorner, strokePaint);
        }

        canvas.drawRoundRect(indicatorRectf, indicatorCorner, indicatorCorner, mIndicatorPaint);

        // Extra drawers paint last, over the slider.
        for (ArMaterialViewHolder indicator : XSegmentIndicators) {
            indicator.draw(this, canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Both onLayout and onSizeChanged refresh the size, so drawing uses the current
        // dimensions.
        initSize(r - l, b - t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(w, h);
    }

    public void removeIndicator(ArMaterialViewHolder indicator) {
        if (XSegmentIndicators.contains(indicator))
            XSegmentIndicators.remove(indicator);
    }

    public void selectPosition(int position) {
        selectPosition(position, false);
    }

    public void setOnPreSelectListener(OnPreSelectListener onPreSelectListener) {
        this.onPreSelectListener = onPreSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setPosition(float position) {
        this.position = position;
        invalidate();
    }

    public void setPositionEnable(int position, boolean isEnable) {
        enableArray.put(position, isEnable);
    }

    public void setSelected(int position) {
        // Jumps straight to the index without animating and without calling OnSelectListener. It
        // also sets forwardPosition, so a later selectPosition with the same index is ignored.
        this.position = position;
        this.forwardPosition = position;
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == this.position) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
    }

    public void setSupportInvertSelect(boolean supportInvertSelect) {
        isSupportInvertSelect = supportInvertSelect;
    }

    public void selectPosition(int position, boolean fromUser) {
        // A request for the current target does nothing, and no listener is called.
        if (forwardPosition == position) {
            return;
        }
        this.fromUser = fromUser;
        // Negative requests become 0, and values above maxCount become maxCount - 1.
        if (position < 0)
            position = 0;
        forwardPosition = position > maxCount ? maxCount - 1 : position;
        if (indicatorAnimation.isRunning()) {   //如果正在执行动画那么取消动画
            indicatorAnimation.cancel();
        }
        // Starts from the current float position, so a slide redirected midway continues from
        // where the slider is instead of jumping.
        indicatorAnimation.setFloatValues(this.position, forwardPosition);
        indicatorAnimation.start();
    }

    //点击滑块监听
    public interface OnSelectListener {
        /**
         * Receives the whole index after a completed slide, along with whether a click caused it.
         */
        void onSelect(int selectPosition, boolean fromUser);
    }

    public interface OnPreSelectListener {
        /**
         * Called only for a disabled segment, so isEnable is always false here. Returning true
         * cancels the selection.
         */
        boolean onPreSelect(boolean isEnable);
    }
}
