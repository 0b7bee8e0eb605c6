/*
 * Wires the camera screen layout to its views. It collects 41 view slots, hands them to the parent
 * in field order, wraps two ViewStub slots in ViewStubProxy objects and asks for one rebind. Each
 * executeBindings pass styles two FrameLayouts with fixed background shapes when bit 0 is set. It
 * then runs the bindings of any stubs that have been inflated. The dirty state is read and cleared
 * under the instance lock. There are no variables or observed fields, so the styling repeats only
 * after invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class CameraBinding extends ActivityAutoCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 40 are found by id and slot 0 is the root. Slots 1 and 2 are not listed; they are
     * the two views whose tags are cleared in the constructor and that executeBindings styles.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This entry gives a literal integer where the others use R.id constants. It maps to slot
        // 3, the slot cast to MTCameraLayout. If the number does not match that view's id, slot 3
        // is left empty.
        sViewsWithIds.put(2131297310, 3);
        sViewsWithIds.put(R.id.cl_camera, 4);
        sViewsWithIds.put(R.id.fl_camera_layout, 5);
        sViewsWithIds.put(R.id.mFrontView, 6);
        sViewsWithIds.put(R.id.mPortraitView, 7);
        sViewsWithIds.put(R.id.ll_guide_tip, 8);
        sViewsWithIds.put(R.id.iv_gesture_guide, 9);
        sViewsWithIds.put(R.id.tv_gesture_tip, 10);
        sViewsWithIds.put(R.id.fl_gesture, 11);
        sViewsWithIds.put(R.id.iv_top_gesture, 12);
        sViewsWithIds.put(R.id.tv_timer, 13);
        sViewsWithIds.put(R.id.tv_gesture_timer_tips, 14);
        sViewsWithIds.put(R.id.iv_gesture, 15);
        sViewsWithIds.put(R.id.tv_tip, 16);
        sViewsWithIds.put(R.id.cb_beauty_switch, 17);
        sViewsWithIds.put(R.id.iv_photo, 18);
        sViewsWithIds.put(R.id.fl_guide, 19);
        sViewsWithIds.put(R.id.rll_guide, 20);
        sViewsWithIds.put(R.id.iv_guide, 21);
        sViewsWithIds.put(R.id.mTimingIV, 22);
        sViewsWithIds.put(R.id.rl_top, 23);
        sViewsWithIds.put(R.id.ifv_back, 24);
        sViewsWithIds.put(R.id.ifv_flash, 25);
        sViewsWithIds.put(R.id.mFpbProgress, 26);
        sViewsWithIds.put(R.id.ifv_album, 27);
        sViewsWithIds.put(R.id.iv_timer, 28);
        sViewsWithIds.put(R.id.ifv_timer, 29);
        sViewsWithIds.put(R.id.ifv_switch, 30);
        sViewsWithIds.put(R.id.pb_hand_loading, 31);
        sViewsWithIds.put(R.id.seekBarContainer2, 32);
        sViewsWithIds.put(R.id.mExportSb, 33);
        sViewsWithIds.put(R.id.bottomView, 34);
        sViewsWithIds.put(R.id.rl, 35);
        sViewsWithIds.put(R.id.cv, 36);
        sViewsWithIds.put(R.id.tv_shortcut_enter, 37);
        sViewsWithIds.put(R.id.iv_shortcut_enter, 38);
        sViewsWithIds.put(R.id.mVWhiteCover, 39);
        sViewsWithIds.put(R.id.mVBlueCover, 40);
    }

    @NonNull
    private final RatioRelativeLayout ratioRoot;

    public CameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the array length, covering slots 0 through 40.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor. Slots 22 and 40 hold ViewStub objects,
        // which are wrapped in ViewStubProxy instead of being cast directly, because a stub is
        // replaced by its layout once inflated.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[34]
                , (android.widget.CheckBox) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.telriren.cropper.NewCaptureView) bindings[36]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[2]
                , (com.elrovio.widget.IconFrontView) bindings[27]
                , (com.elrovio.widget.IconFrontView) bindings[24]
                , (com.elrovio.widget.IconFrontView) bindings[25]
                , (com.elrovio.widget.IconFrontView) bindings[30]
                , (com.elrovio.widget.IconFrontView) bindings[29]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[12]
                , (com.elrovio.widget.round.RoundLinearLayout) bindings[8]
                , (com.elrovio.widget.BreathVerticalSeekBar) bindings[33]
                , (com.elrovio.camera.mvp.SimpleFocusView) bindings[6]
                , (com.elrovio.camera.ui.FastCaptureProgressBar) bindings[26]
                , (com.renvozo.library.camera.MTCameraLayout) bindings[3]
                , (com.telriren.cropper.PortraitView) bindings[7]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[40])
                , (android.view.View) bindings[39]
                , (android.widget.ProgressBar) bindings[31]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[35]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[23]
                , (com.elrovio.widget.round.RoundLinearLayout) bindings[20]
                , (com.elrovio.widget.VerticalSeekBarWrapper) bindings[32]
                , (android.widget.TextView) bindings[14]
                , (com.elrovio.widget.round.RoundTextView) bindings[10]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[13]
                , (com.elrovio.widget.round.RoundTextView) bindings[16]
        );
        this.rootLayout3.setTag(null);
        this.frameMiddle.setTag(null);
        // Links each stub proxy back to this binding, so an inflated stub's own binding can be
        // reached through getBinding in executeBindings.
        this.rootLayout8.setContainingBinding(this);
        this.rootLayout9.setContainingBinding(this);
        this.ratioRoot = (RatioRelativeLayout) bindings[0];
        this.ratioRoot.setTag(null);
        setRootTag(root);
        // Queues the first styling pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 0 is the only flag this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Color.parseColor turns the hex string into an ARGB int on every pass where bit 0 is
            // set.
            ViewStyler.setBackgroundShape(this.rootLayout3, 0, 0, 3.0f, Color.parseColor("#E6EAF2"), 120.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            // The two colors are looked up from color resources through getColorFromResource at
            // bind time, not written in as literal ints like the other calls.
            ViewStyler.setBackgroundShape(this.frameMiddle, 0, getColorFromResource(this.frameMiddle, R.color.white), 0.5f, getColorFromResource(this.frameMiddle, R.color.color_CCCCCC), 0.0f, 18.5f, 18.5f, 0.0f, 0.0f);
        }
        // inflated stubs carry their own bindings
        if (this.rootLayout8.getBinding() != null) {
            // This runs outside the bit-0 check, so stub bindings are executed on every pass, even
            // when this binding's own flags are clear. A stub that was never inflated has no
            // binding and is skipped by the null check.
            executeBindingsOn(this.rootLayout8.getBinding());
        }
        if (this.rootLayout9.getBinding() != null) {
            // The same forwarding is done for the second stub, independently of the first, so
            // either stub can be inflated alone.
            executeBindingsOn(this.rootLayout9.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
