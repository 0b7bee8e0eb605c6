package com.elrovio.widget.wheelview.visibility;

/**
 * Show/hide contract for a single module view. isGone and isVisible report opposite states.
 */
public interface ViewVisibility {
    /**
     * 判断模块view是否隐藏.
     *
     * @return true：view是隐藏状态 false：view是显示状态
     */
    boolean isGone();

    /**
     * 隐藏模块view.
     */
    void setGone();

    /**
     * 显示模块view.
     */
    void setVisible();
    /**
     * 返回模块view是否显示.
     *
     * @return true：该模块view为显示状态 false：该模块view为隐藏状态
     */
    boolean isVisible();
}
