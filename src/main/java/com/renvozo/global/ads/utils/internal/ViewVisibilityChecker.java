/*
 * Decides whether an ad view counts as visible, running checks in order and failing at the first
 * miss. The view must be attached, its window and itself VISIBLE, its measured size non-zero and
 * its alpha at least 0.9. It must not be covered by views above it, and enough of its area must
 * lie on the display. Last, the screen must be on. isCoveredByParent climbs the parent chain and
 * hands each later sibling to hasObscuringChild, which recurses into children and asks
 * isViewObscured. That method compares rectangles through isRectObscured and overlapArea and
 * ignores covers whose background is translucent. Any exception makes the whole check return
 * false.
 */
package com.renvozo.global.ads.utils.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.global.ads.util.AdLog;

public class ViewVisibilityChecker {

	/**
	 * minPercentageViewed is a percentage of the view's own width times height. For example, 50 on
	 * a 300×250 view requires 37500 pixels on screen.
	 */
	public static boolean isViewVisibleEnough(Context context, View adView, int minPercentageViewed) {
		try {
			if (adView == null) {
				AdLog.debug("adView is null.");
				return false;
			}
			if (adView.getParent() == null) {
				AdLog.debug("adView has no parent.");
				return false;
			}

			// Catches the case where the host window is hidden while the view itself is still
			// marked VISIBLE.
			if (adView.getWindowVisibility() != View.VISIBLE) {
				AdLog.debug("adView window is not set to VISIBLE.");
				return false;
			}

			if (adView.getVisibility() != View.VISIBLE) {
				AdLog.debug("adView is not set to VISIBLE.");
				return false;
			}

			if (adView.getMeasuredWidth() <= 0 || adView.getMeasuredHeight() <= 0) {
				AdLog.debug("adView has invisible dimensions (w=" + adView.getMeasuredWidth() + ", h="
						+ adView.getMeasuredHeight());
				return false;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Alpha is only readable from API 11 on. A view at alpha 0.89 fails here, while
				// 0.90 passes.
				if (adView.getAlpha() < 0.90f) {
					AdLog.debug("adView is too transparent.");
					return false;
				}
			}

			Rect adViewVisibleRect = new Rect();
			// The clipped visible rectangle in root coordinates is what the cover checks and the
			// final overlap test measure.
			adView.getGlobalVisibleRect(adViewVisibleRect);

			if (isCoveredByParent(adViewVisibleRect, adView, minPercentageViewed)) {
				AdLog.debug("adView is obscured by another view.");
				return false;
			}

			// These are the full laid-out sizes, not the clipped part, so the area threshold comes
			// from the whole view.
			int adVisibleWidth = adView.getWidth();
			int adVisibleHeight = adView.getHeight();

			int[] adViewLocationOnScreen = new int[2];
			try {
				adView.getLocationOnScreen(adViewLocationOnScreen);
			} catch (Exception e) {
				AdLog.debug("Cannot get location on screen.");
				return false;
			}

			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			Rect screenRect = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
			Rect adViewRect = new Rect(adViewLocationOnScreen[0], adViewLocationOnScreen[1], adViewLocationOnScreen[0]
					+ adVisibleWidth, adViewLocationOnScreen[1] + adVisibleHeight);

			// Rejects a view lying wholly left of or above the screen, or starting at or past its
			// right or bottom edge. On a 1080-pixel-wide screen, a view at x=1080 fails.
			if (adViewLocationOnScreen[0] + adVisibleWidth <= 0 || adViewLocationOnScreen[1] + adVisibleHeight <= 0
					|| screenRect.right <= adViewLocationOnScreen[0] || screenRect.bottom <= adViewLocationOnScreen[1]) {
				return false;
			}

			// Example: a 300×250 view at (0,-100) on a tall screen overlaps 300×150 = 45000
			// pixels. That meets the 37500 needed at 50%.
			int displayedAdViewArea = overlapArea(screenRect, adViewRect);
			// area the ad view must at least show on screen, from its size and the required percentage
			double minDisplayedAdViewArea = (double) (adVisibleHeight * adVisibleWidth) * minPercentageViewed / 100.0;
			if (displayedAdViewArea < minDisplayedAdViewArea) {
				return false;
			}

			// Repeats the area test with the clipped rectangle, which must also intersect the
			// screen. Only if that passes does the screen state decide the result.
			if (adViewVisibleRect.left < screenRect.right && adViewVisibleRect.right > screenRect.left
					&& adViewVisibleRect.top < screenRect.bottom && adViewVisibleRect.bottom > screenRect.top
					&& overlapArea(screenRect, adViewVisibleRect) >= minDisplayedAdViewArea) {
				return isScreenOn2(context);
			}
			// Reached when the clipped rectangle misses the screen on either axis or covers too
			// little of it.
			AdLog.debug("adView is not fully on screen horizontally.");
			return false;

		} catch (Exception e) {
		}
		return false;
	}
	/**
	 * Reports whether obscuringView covers the ad's visible rectangle enough to count. A view
	 * whose rectangle misses the ad rectangle, or whose on-screen box ends before the screen's
	 * left or top edge, never counts. A covering view is then ignored if its background is too
	 * translucent, with thresholds on the 0–255 alpha scale, where 229.5 equals 0.9 × 255.
	 */
	private static boolean isViewObscured(final Rect adViewVisibleRect, final View obscuringView,
										  final int minPercentageViewed) {
		final boolean notPassingVisibilityCheck = false;

		if (adViewVisibleRect == null || obscuringView == null) {
			return notPassingVisibilityCheck;
		}

		if (obscuringView instanceof ViewGroup) {
			// A ViewGroup without a background is skipped here, but hasObscuringChild still tests
			// its children one by one.
			if ( obscuringView.getBackground() == null) {
				return notPassingVisibilityCheck;
			}

			final Rect obscuringViewRect = new Rect();

			//// get the visible rect of other view on screen
			obscuringView.getGlobalVisibleRect(obscuringViewRect);

			if (adViewVisibleRect.left >= obscuringViewRect.right || adViewVisibleRect.right <= obscuringViewRect.left
					|| adViewVisibleRect.top >= obscuringViewRect.bottom || adViewVisibleRect.bottom <= obscuringViewRect.top) {
				return notPassingVisibilityCheck;
			}

			int[] obscuringLocationOnScreen = new int[2];
			obscuringView.getLocationOnScreen(obscuringLocationOnScreen);
			int obscuringVisibleWidth = obscuringView.getWidth();
			int obscuringVisibleHeight = obscuringView.getHeight();
			if (obscuringLocationOnScreen[0] + obscuringVisibleWidth <= 0 || obscuringLocationOnScreen[1] + obscuringVisibleHeight <= 0
					|| adViewVisibleRect.right <= obscuringLocationOnScreen[0] || adViewVisibleRect.bottom <= obscuringLocationOnScreen[1]) {
				return notPassingVisibilityCheck;
			}
			// foo is true when isRectObscured is false, meaning the part of the ad rectangle
			// outside this view is at most minPercentageViewed percent of it. Example: a 100×100
			// ad rectangle at 50 with 6000 pixels overlapped leaves 4000, which is not above 5000,
			// so foo is true.
			final boolean foo = !isRectObscured(obscuringViewRect, adViewVisibleRect, minPercentageViewed);

			if (foo) {
				// Before we call out this ad view as obscured, let's check the background of the obscuring view.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
						&& obscuringView.getBackground().getAlpha() <= 229.5f) {
					return notPassingVisibilityCheck;
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
						&& (obscuringView.getBackground() instanceof ColorDrawable)) {
					final int bgColor = ((ColorDrawable) obscuringView.getBackground()).getColor();

					// if this view is not fully opaque, treat is as non-obscuring view, so that the ad view is deemed fully visible
					if (bgColor >>> 24 <= 229.5f) {
						return notPassingVisibilityCheck;
					}
				}
			}
			return foo;

		} else {
			// Runs the same tests as the ViewGroup branch. A missing background is checked only
			// after the overlap test, but it still cancels the cover.
			final Rect obscuringViewRect = new Rect();
			//// get the visible rect of other view on screen
			obscuringView.getGlobalVisibleRect(obscuringViewRect);

			if (adViewVisibleRect.left >= obscuringViewRect.right || adViewVisibleRect.right <= obscuringViewRect.left
					|| adViewVisibleRect.top >= obscuringViewRect.bottom || adViewVisibleRect.bottom <= obscuringViewRect.top) {
				return notPassingVisibilityCheck;
			}

			int[] obscuringLocationOnScreen = new int[2];
			obscuringView.getLocationOnScreen(obscuringLocationOnScreen);
			int obscuringVisibleWidth = obscuringView.getWidth();
			int obscuringVisibleHeight = obscuringView.getHeight();
			if (obscuringLocationOnScreen[0] + obscuringVisibleWidth <= 0 || obscuringLocationOnScreen[1] + obscuringVisibleHeight <= 0
					|| adViewVisibleRect.right <= obscuringLocationOnScreen[0] || adViewVisibleRect.bottom <= obscuringLocationOnScreen[1]) {
				return notPassingVisibilityCheck;
			}
			final boolean foo = !isRectObscured(obscuringViewRect, adViewVisibleRect, minPercentageViewed);
			if (foo) {
				// Before we call out this ad view as obscured, let's check the background of the obscuring view.
				if (obscuringView.getBackground() == null
						|| (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
						&& obscuringView.getBackground().getAlpha() <= 229.5f)) {
					return notPassingVisibilityCheck;
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
						&& (obscuringView.getBackground() instanceof ColorDrawable)) {
					final int bgColor = ((ColorDrawable) obscuringView.getBackground()).getColor();
					// if this view is not fully opaque, treat is as non-obscuring view, so that the ad view is deemed fully visible
					if (bgColor >>> 24 <= 229.5f) {
						return notPassingVisibilityCheck;
					}
				}
			}
			return foo;
		}
	}

	/**
	 * Works upward to the root. At each level it checks only the children after the current view
	 * in its parent, since earlier siblings are drawn beneath it in default order. It stops with
	 * false once the parent is not a ViewGroup.
	 */
	private static boolean isCoveredByParent(final Rect adViewVisibleRect, final View adView, final int minPercentageViewed) {
		if (adViewVisibleRect == null || adView == null || adView.getParent() == null) {
			return false;
		}

		if (adView.getParent() instanceof ViewGroup) {
			final ViewGroup parent = (ViewGroup) adView.getParent();
			final int adViewIndex = parent.indexOfChild(adView);

			for (int index = adViewIndex + 1; index < parent.getChildCount(); index++) {
				final View otherView = parent.getChildAt(index);
				if (hasObscuringChild(adViewVisibleRect, otherView, minPercentageViewed)) {
					return true;
				}
			}
			return isCoveredByParent(adViewVisibleRect, parent, minPercentageViewed);
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static boolean hasObscuringChild(final Rect adViewVisibleRect, final View otherView, final int minPercentageViewed) {

		if (adViewVisibleRect == null || otherView == null
				|| !otherView.isShown()
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && otherView.getAlpha() <= 0)) {
			return false;
		}

		if (otherView.getVisibility() == View.VISIBLE
				&& isViewObscured(adViewVisibleRect, otherView, minPercentageViewed)) {
			return true;
		}

		if (otherView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) otherView).getChildCount(); i++) {
				final View child = ((ViewGroup) otherView).getChildAt(i);
				if (hasObscuringChild(adViewVisibleRect, child, minPercentageViewed)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Both area variables hold the visible rectangle's area. The result compares the part not
	 * overlapped with that percentage of the area, truncated to int.
	 */
	private static boolean isRectObscured(final Rect otherViewRect, final Rect adViewVisibleRect, final int minPercentageViewed) {
		final int overlappingArea = overlapArea(otherViewRect, adViewVisibleRect);
		final int adViewVisibleArea = ((adViewVisibleRect.width()) * (adViewVisibleRect.height()));
		final int adViewNonVisibleArea = adViewVisibleArea - overlappingArea;
		final int adViewTotalArea = ((adViewVisibleRect.width()) * (adViewVisibleRect.height()));
		final int maxObscuredArea = (int) (adViewTotalArea * (double) minPercentageViewed / 100.0);
		// if the non-visible area of the ad view is greater than max obscured area, then it is obscured.
		return adViewNonVisibleArea > maxObscuredArea;
	}

	/**
	 * Valid only for intersecting rectangles, and every caller checks intersection first. Example:
	 * the screen (0,0,1080,1920) and a rectangle (100,-50,400,200) give 200 × 300 = 60000.
	 */
	private static int overlapArea(Rect rect1, Rect rect2) {
		int yOverlap = Math.abs(Math.max(rect1.top, rect2.top) - Math.min(rect1.bottom, rect2.bottom));
		int xOverlap = Math.min(rect1.right, rect2.right) - Math.max(rect1.left, rect2.left);
		return yOverlap * xOverlap;
	}

	/**
	 * Any failure reading PowerManager, including a null service, counts as the screen being off.
	 */
	public static boolean isScreenOn2(Context context) {

		boolean isScreenOn;
		try {
			isScreenOn = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
		} catch (Exception e) {
			AdLog.debug("adView exception:" + e.getMessage());
			e.printStackTrace();
			return false;
		}
		if (!isScreenOn) {
			return false;
		}
		return true;
	}
}
