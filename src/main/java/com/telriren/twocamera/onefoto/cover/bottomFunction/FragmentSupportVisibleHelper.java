/*
 * Tracks whether a fragment is actually visible, combining its own user-visible hint and hidden
 * flag with those of its direct parent. It calls onSupportVisible or onSupportInvisible only when
 * that state flips. dispatchVisible then recurses into child fragments implementing
 * SupportVisibleFragment, so nested panels follow their host. Until the first onFragmentShown, the
 * resume and visibility checks do nothing.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentSupportVisibleHelper {

    private SupportVisibleFragment visibleListener;
    private Fragment fragment;
    private boolean hiddenByParent;
    /**
     * Cleared only by onFragmentShown; until then onResumeCheck and onFragmentVisibleCheck skip
     * dispatching.
     */
    private boolean firstTime = true;
    /**
     * Last state reported to the listener, so repeated checks never send the same callback twice.
     */
    private boolean notifiedVisible;

    public FragmentSupportVisibleHelper(@NonNull Fragment fragment) {
        this.fragment = fragment;
        // A fragment that does not implement the interface still has its state tracked, but gets
        // no callbacks.
        if (fragment instanceof SupportVisibleFragment) {
            visibleListener = (SupportVisibleFragment) fragment;
        }
    }

    public boolean isFragmentVisible() {
        if (fragment == null) {
            return false;
        }

        boolean isParentInvisible = false;
        if (fragment.getParentFragment() != null) {
            // Only the direct parent's flags are checked here.
            isParentInvisible = !fragment.getParentFragment().getUserVisibleHint() || fragment.getParentFragment().isHidden();
        }
        if (isParentInvisible) {
            return false;
        }
        return fragment.getUserVisibleHint() && !fragment.isHidden();
    }

    public void dispatchVisible() {
        boolean visible = isFragmentVisible();
        if (visible && !notifiedVisible) {
            notifiedVisible = true;
            if (visibleListener != null) {
                visibleListener.onSupportVisible();
            }
        } else if (!visible && notifiedVisible) {
            notifiedVisible = false;
            if (visibleListener != null) {
                visibleListener.onSupportInvisible();
            }
        }

        // Children are dispatched even when this fragment's own state did not change.
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportVisibleFragment) {
                ((SupportVisibleFragment) fragment).getVisibleHelper().dispatchVisible();
            }
        }
    }

    public boolean isHiddenByParent() {
        return hiddenByParent;
    }

    public boolean isNotified() {
        return notifiedVisible;
    }

    public void onResumeCheck() {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (!firstTime) {
            dispatchVisible();
        }
    }

    public void onFragmentHidden() {
        if (fragment == null) {
            return;
        }
        // Unlike dispatchVisible, hiding does not recurse into child fragments.
        hiddenByParent = true;
        if (notifiedVisible) {
            notifiedVisible = false;
            if (visibleListener != null) {
                visibleListener.onSupportInvisible();
            }
        }
    }

    public void onFragmentShown() {
        if (fragment == null) {
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        if (firstTime) {
            firstTime = false;
        }
        dispatchVisible();
        // Cleared after the dispatch, so isHiddenByParent is still true while the dispatch runs.
        hiddenByParent = false;
    }

    public void onFragmentVisibleCheck() {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (!firstTime) {
            dispatchVisible();
        }
    }
}
