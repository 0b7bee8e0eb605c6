package app.toast;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view styling that the data-bound layouts apply: a shape background (rectangle or oval, fill
 * colour, stroke, one corner radius or four separate ones), sizes and margins in pixels. The
 * several names of the background call are the same call, as the binding classes use them.
 */
public final class ViewStyler {

    private ViewStyler() {
    }

    /**
     * Sets a GradientDrawable background.
     *
     * @param shape       GradientDrawable.RECTANGLE (0) or GradientDrawable.OVAL (1)
     * @param color       fill colour
     * @param strokeWidth stroke width in dp, 0 for none
     * @param strokeColor stroke colour
     * @param radius      one radius in dp for every corner; used when it is not 0
     * @param topLeft     the corner radii in dp, used when radius is 0
     */
    public static void setShapeBackground(View view, int shape, int color, float strokeWidth, int strokeColor,
                                          float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(Math.round(strokeWidth * density), strokeColor);
        }
        if (radius != 0) {
            drawable.setCornerRadius(radius * density);
        } else if (topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0) {
            float tl = topLeft * density, tr = topRight * density, bl = bottomLeft * density, br = bottomRight * density;
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        view.setBackground(drawable);
    }

    public static void apply(View view, int shape, int color, float strokeWidth, int strokeColor,
                             float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void applyStyle(View view, int shape, int color, float strokeWidth, int strokeColor,
                                  float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void applyBackground(View view, int shape, int color, float strokeWidth, int strokeColor,
                                       float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void setBackground(View view, int shape, int color, float strokeWidth, int strokeColor,
                                     float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void setBackgroundShape(View view, int shape, int color, float strokeWidth, int strokeColor,
                                          float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void setRoundBackground(View view, int shape, int color, float strokeWidth, int strokeColor,
                                          float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void style(View view, int shape, int color, float strokeWidth, int strokeColor,
                             float radius, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeBackground(view, shape, color, strokeWidth, strokeColor, radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * A background tint that turns to pressedColor while the view is pressed or selected.
     */
    public static void apply(View view, int normalColor, int pressedColor) {
        if (view == null) {
            return;
        }
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressedColor, pressedColor, normalColor});
        if (view.getBackground() == null) {
            view.setBackground(new GradientDrawable());
        }
        view.setBackgroundTintList(colors);
    }

    // ---- sizes (pixels) ----

    public static void setHeight(View view, float height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = Math.round(height);
            view.setLayoutParams(params);
        }
    }

    public static void setWidth(View view, float width) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = Math.round(width);
            view.setLayoutParams(params);
        }
    }

    /**
     * The height, for a panel sized by DimenConfig.
     */
    public static void apply(View view, float height) {
        setHeight(view, height);
    }

    public static void setLayoutHeight(View view, float height) {
        setHeight(view, height);
    }

    public static void setHeightInRelativeLayout(View view, float height) {
        setHeight(view, height);
    }

    public static void applyInt(View view, int height) {
        setHeight(view, height);
    }

    public static void applyLayoutDimension(View view, float height) {
        setHeight(view, height);
    }

    public static void setLayoutWidth(View view, float width) {
        setWidth(view, width);
    }

    public static void applyWidth(View view, float width) {
        setWidth(view, width);
    }

    /**
     * Width and height both.
     */
    public static void setViewSize(View view, float size) {
        setWidth(view, size);
        setHeight(view, size);
    }

    public static void applyDimension(View view, float size) {
        setViewSize(view, size);
    }

    // ---- margins (pixels) ----

    private static void setMargins(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left != null ? left : params.leftMargin, top != null ? top : params.topMargin,
                right != null ? right : params.rightMargin, bottom != null ? bottom : params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void setMarginTop(View view, float margin) {
        setMargins(view, null, Math.round(margin), null, null);
    }

    public static void setMarginBottom(View view, float margin) {
        setMargins(view, null, null, null, Math.round(margin));
    }

    /**
     * The start (left) margin.
     */
    public static void setMargin(View view, float margin) {
        setMargins(view, Math.round(margin), null, null, null);
    }

    /**
     * Moves the view up from its place by the offset.
     */
    public static void setOffset(View view, float offset) {
        setMarginBottom(view, offset);
    }

    /**
     * Rounds the corners of the view's shape background by the radius in pixels.
     */
    public static void setRadius(View view, float radius) {
        if (view != null && view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground()).setCornerRadius(radius);
        }
    }
}
