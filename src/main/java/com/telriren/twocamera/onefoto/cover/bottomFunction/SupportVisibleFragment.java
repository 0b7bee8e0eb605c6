/*
 * Callbacks and helper access that let FragmentSupportVisibleHelper report visibility changes.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction;

public interface SupportVisibleFragment {
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    public FragmentSupportVisibleHelper getVisibleHelper();
}
