package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telriren.twocamera.onefoto.cover.bottomFunction.FragmentSupportVisibleHelper;
import com.telriren.twocamera.onefoto.cover.bottomFunction.SupportVisibleFragment;

/**
 * Base of the editor's panels: keeps the activity it is attached to and tells the subclass when
 * it becomes visible to the user and when it stops being visible (resume and pause, shown and
 * hidden, or a pager page selected).
 */
public class BaseFragment extends Fragment implements SupportVisibleFragment {

    protected Activity mActivity;

    private final FragmentSupportVisibleHelper visibleHelper = new FragmentSupportVisibleHelper(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            visibleHelper.onFragmentShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleHelper.onFragmentHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            visibleHelper.onFragmentHidden();
        } else {
            visibleHelper.onFragmentShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHelper.onFragmentVisibleCheck();
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return visibleHelper.isNotified();
    }

    @Override
    public FragmentSupportVisibleHelper getVisibleHelper() {
        return visibleHelper;
    }
}
