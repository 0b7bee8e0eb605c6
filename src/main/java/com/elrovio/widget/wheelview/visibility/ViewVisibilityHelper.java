/*
 * Wraps one view so it can be hidden, shown and queried, and so single margins can be set on it.
 * Visibility is changed only when the state actually differs, and a null view turns every call
 * into a no-op or a false result. Margins apply only when the view's layout params are
 * RelativeLayout.LayoutParams.
 */
package com.elrovio.widget.wheelview.visibility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class ViewVisibilityHelper implements ViewVisibility {
    private static final int TOP = 0, LEFT = 1, RIGHT = 2, BOTTOM = 3;
    protected View view;

    @interface MarginType {
    }

    public ViewVisibilityHelper(@NonNull View view) {
        this.view = view;
    }

    @Override
    public boolean isGone() {
        // INVISIBLE counts as gone too, so for a non-null view isGone and isVisible always give
        // opposite answers.
        return view != null && view.getVisibility() != View.VISIBLE;
    }

    @Override
    public void setGone() {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Uses GONE, so the view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisible() {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * type takes TOP, LEFT, RIGHT or BOTTOM; any other value changes no margin. Params of any
     * other layout type are left untouched.
     */
    public void setMargin(@MarginType int type, int margin) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params instanceof RelativeLayout.LayoutParams) {
                switch (type) {
                    case TOP:
                        ((RelativeLayout.LayoutParams) params).topMargin = margin;
                        break;
                    case LEFT:
                        ((RelativeLayout.LayoutParams) params).leftMargin = margin;
                        break;
                    case RIGHT:
                        ((RelativeLayout.LayoutParams) params).rightMargin = margin;
                        break;
                    case BOTTOM:
                        ((RelativeLayout.LayoutParams) params).bottomMargin = margin;
                        break;
                }
                // Setting the params again makes the view lay out with the new margin.
                view.setLayoutParams(params);
            }
        }
    }

    public void setLeftMargin(int leftMargin) {
        setMargin(LEFT, leftMargin);
    }

    public void setRightMargin(int rightMargin) {
        setMargin(RIGHT, rightMargin);
    }

    public void setTopMargin(int topMargin) {
        setMargin(TOP, topMargin);
    }

    public void setBottomMargin(int bottomMargin) {
        setMargin(BOTTOM, bottomMargin);
    }
}
