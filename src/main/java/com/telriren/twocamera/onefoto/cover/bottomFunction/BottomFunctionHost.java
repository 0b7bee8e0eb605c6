package com.telriren.twocamera.onefoto.cover.bottomFunction;

/**
 * A fragment of the camera's bottom panels: told when it is shown and hidden, through its
 * FragmentSupportVisibleHelper.
 */
public interface BottomFunctionHost extends SupportVisibleFragment {

    void onShow();

    void onHide();

    FragmentSupportVisibleHelper helper();

    @Override
    default void onSupportVisible() {
        onShow();
    }

    @Override
    default void onSupportInvisible() {
        onHide();
    }

    @Override
    default FragmentSupportVisibleHelper getVisibleHelper() {
        return helper();
    }
}
