package com.elrovio.util.common;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Passes Back down a fragment tree: a fragment that handles Back implements {@link BackPressHandler};
 * {@link #handleBackPressed(Fragment)} offers the press to the fragment's shown children first.
 */
public class BackPressHelper {

    public interface BackPressHandler {
        /** True when the press was handled here. */
        boolean onBackPressed();
    }

    /**
     * Offers Back to the fragment's added, visible child fragments that handle it, last added
     * first; true as soon as one handles it.
     */
    public static boolean handleBackPressed(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child != null && child.isAdded() && child.isVisible()
                    && child instanceof BackPressHandler && ((BackPressHandler) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
