/*
 * Lays children side by side as pages and lets the user drag between them, snapping to a page on
 * release. onInterceptTouchEvent claims mostly horizontal moves, and onTouchEvent follows the
 * finger, then picks the target page from drag distance or fling speed. smoothScrollTo starts the
 * Scroller, and computeScroll applies its progress each frame. mCurrentIndex and mChildWidth turn
 * page numbers into scroll offsets for all of these. With a listener set, each animated page
 * change blocks touch input until a delayed runnable reports the new page.
 */
package com.renvozo.hwbusinesskit.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class HorizontalView extends ViewGroup {
	
	private static final String TAG = HorizontalView.class.getSimpleName();
	private Scroller mScroller;
	private VelocityTracker mTracker;
	private int mCurrentIndex = 0;
	private int mChildWidth = 0;
	private int mLastInterceptX = 0;
	private int mLastInterceptY = 0;
	private int mLastX;
	/**
	 * True while a reported page change is animating, and both touch handlers swallow every event
	 * meanwhile. Only mOnChangedRunnable clears it.
	 */
	private boolean mBlocked;
	private boolean mMiddleShown;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Posted with the scroll duration as its delay, so it runs about when the Scroller finishes.
	 * It reports the page and re-enables touch.
	 */
	private Runnable mOnChangedRunnable = new Runnable() {
		
		@Override
		public void run() {
			Log.i(TAG, "smoothScrollTo: current = " + mCurrentIndex);
			mListener.onDisplay(mCurrentIndex);
			mBlocked = false;
		}
	};
	
	private OnViewChangeListener mListener;

	public HorizontalView(Context context) {
		super(context);
		init();
	}

	public HorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void scrollToMiddle() {
		int childCount = getChildCount();
		if (childCount <= 1) {
			return;
		}
		// Picks the middle page, or the left of the two middles for an even count. For example, 5
		// children give ceil(2.5)-1 = 2 and 4 children give 2-1 = 1.
		mCurrentIndex = (int) Math.ceil(childCount * 1.0 / 2) - 1;
		// Zero duration and the middle flag make this jump neither notify the listener nor block
		// touch.
		smoothScrollTo(mCurrentIndex * mChildWidth, 0,0,true);
	}

	private void smoothScrollTo(int destX, int destY) {
		smoothScrollTo(destX, destY, 1000,false);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	public void init() {
		mScroller = new Scroller(getContext());
		mTracker = VelocityTracker.obtain();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mBlocked) {// blocked by animation
			return true;
		}
		boolean intercepted = false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = x - mLastInterceptX;
				int deltaY = y - mLastInterceptY;
				// Intercepts only when the horizontal distance since the last event exceeds the
				// vertical one; ties stay with the child.
				if (Math.abs(deltaX) - Math.abs(deltaY) > 0) {
					intercepted = true;
				} else {
					intercepted = false;
				}
				Log.i(TAG, "onInterceptTouchEvent: intercept = " + intercepted);
				break;
			case MotionEvent.ACTION_UP:
				intercepted = false;
				break;
		}
		mLastX = x;//to return-value false, next event will receive
		mLastInterceptX = x;
		mLastInterceptY = y;
		return intercepted;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != GONE) {
				int childWidth = childView.getMeasuredWidth();
				// Holds the width of the last visible child. All page offsets are index times this
				// one width.
				mChildWidth = childWidth;
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// Moves the view to the middle child only until that first jump has happened.
		if (!mMiddleShown) {
			scrollToMiddle();
			// Stays false while there is at most one child or widths are still zero, so the middle
			// jump is retried on later layouts.
			mMiddleShown = childCount > 1 && mChildWidth > 0;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() == 0) {
			setMeasuredDimension(0, 0);
		} else if (widthMode == MeasureSpec.AT_MOST
				&& heightMode == MeasureSpec.AT_MOST) {
			// A wrap-content width is the first child's width times the child count, GONE children
			// included. Without any AT_MOST mode, the size set by super.onMeasure stands.
			final View child = getChildAt(0);
			final int width = child.getMeasuredWidth();
			final int height = child.getMeasuredHeight();
			int count = getChildCount();
			setMeasuredDimension(width * count, height);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			final View child = getChildAt(0);
			final int width = child.getMeasuredWidth();
			int count = getChildCount();
			setMeasuredDimension(width * count, heightSpecSize);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			final View child = getChildAt(0);
			final int height = child.getMeasuredHeight();
			setMeasuredDimension(widthSpecSize, height);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mBlocked) {
			return true;
		}
		mTracker.addMovement(event);
		int action = event.getAction();
		int x = (int) event.getX();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = x - mLastX;
				// A rightward finger move (positive dx) lowers scrollX, so the content follows the
				// finger, with no edge limit during the drag.
				scrollBy(-dx, 0);
				
			break;
			case MotionEvent.ACTION_UP:
				// This is the offset from the current page. For example, width 300, page 1 and
				// scrollX 480 give 180, which is over half a page, so the index becomes 2.
				int scrolledX = getScrollX() - mCurrentIndex * mChildWidth;
				if (Math.abs(scrolledX) > mChildWidth/2) {
					if (scrolledX > 0) {
						mCurrentIndex ++;
					}else {
						mCurrentIndex --;
					}
				}else {
					// A shorter drag can still change page by flinging. Velocity is in pixels per
					// second, and a rightward fling above 50 goes to the previous page.
					mTracker.computeCurrentVelocity(1000);
					float xv = mTracker.getXVelocity();
					if (Math.abs(xv) > 50) {
						if (xv > 0) {
							mCurrentIndex --;
						}else {
							mCurrentIndex ++;
						}
					}
				}
				
				// Clamps to the valid page range, since both branches can step past either end.
				mCurrentIndex = mCurrentIndex < 0 ? 0 : (mCurrentIndex > getChildCount() -1 ? getChildCount()-1 : mCurrentIndex);
				int destX = mCurrentIndex * mChildWidth;
				int destY = 0;
				smoothScrollTo(destX, destY);
				mTracker.clear();
				break;
		}
		
		mLastX = x;
		return true;
	}
	
	public void setOnViewChangeListener(OnViewChangeListener l) {
		mListener = l;
	}
	
	public void smoothScrollToNext() {
		int count = getChildCount();
		if (count <=1 || mCurrentIndex >= count -1) {
			return;
		}
		int destX = ++mCurrentIndex * mChildWidth;
		smoothScrollTo(destX, 0);
	}
	
	/**
	 * 
	 * @param destX target scroll x
	 * @param destY target scroll y
	 * @param duration scroll duration in milliseconds
	 * @param is_to_middle mark whether to scroll to middle
	 */
	private void smoothScrollTo(int destX, int destY, int duration,boolean is_to_middle){
		// Starts from the current offset, so an interrupted drag or animation still ends exactly
		// on destX.
		mScroller.startScroll(getScrollX(), getScrollY(), destX - getScrollX(), destY - getScrollY(),duration);
		invalidate();
		if (!is_to_middle) {
			if (mListener != null) {
				// Touch is blocked only when a listener exists, because only then is the
				// unblocking runnable posted.
				mHandler.postDelayed(mOnChangedRunnable, duration);
				mBlocked = true;
			}
		}
	}

	public interface OnViewChangeListener{
		void onDisplay(int current);
	}
}
