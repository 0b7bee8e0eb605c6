/*
 * Fragment base that holds the host Activity and forwards lifecycle and visibility events to a
 * FragmentSupportVisibleHelper. Both onAttach overloads store the host once through bindActivity.
 * onHiddenChanged, onPause, onResume and setUserVisibleHint feed the helper, and isSupportVisible
 * reports the helper's notified state. onShow and onHide do nothing here.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionHost;
import com.telriren.twocamera.onefoto.cover.bottomFunction.FragmentSupportVisibleHelper;

public class ActivityFragment extends Fragment implements BottomFunctionHost {

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    public Activity activity;
    private FragmentSupportVisibleHelper helper = new FragmentSupportVisibleHelper(this);

    /**
     * The first Activity bound is kept and later calls never replace it; a null or non-Activity
     * context leaves the field null.
     */
    public void bindActivity(Context context) {
        if (this.activity == null) {
            if (context != null && context instanceof Activity) {
                activity = (Activity) context;
            }
        }

    }

    @Override
    public FragmentSupportVisibleHelper helper() {
        return helper;
    }

    public FragmentActivity getFragmentActivity() {
        // Returns null if no Activity was bound, and throws ClassCastException if the host is not
        // a FragmentActivity.
        return (FragmentActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindActivity(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            helper.onFragmentHidden();
        } else {
            helper.onFragmentShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause always counts as hidden, whatever the fragment's hidden flag says.
        helper.onFragmentHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.onResumeCheck();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A change of the visibility hint makes the helper recheck and, if needed, notify.
        helper.onFragmentVisibleCheck();
    }

    @Override
    public boolean isSupportVisible() {
        return helper.isNotified();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bindActivity(activity);
    }
}
