/*
 * Gives typed access to eighteen views of the cover_camera_capture layout. These include the
 * capture button, a switch tab, a breathing-point view, five press image buttons, two plain text
 * labels, an auto-fit label, two panels, a spacer, a divider and the ratio and bottom layouts. The
 * constructor stores each view in a final field. The static inflate overloads build a new
 * hierarchy and return its binding. The bind overloads wrap a hierarchy that is already inflated.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.twocamera.onefoto.widget.BBreathePointView;
import com.telriren.twocamera.onefoto.widget.BCameraButton;
import com.telriren.twocamera.onefoto.widget.BCameraSwitchTab;

/**
 * Abstract type: the concrete binding comes from the library's mapper for cover_camera_capture
 * when inflate or bind is called.
 */
public abstract class CoverCameraCaptureBinding extends ViewDataBinding {
    @NonNull
    public final BBreathePointView breathePoint;
    @NonNull
    public final BCameraButton cameraButton;
    @NonNull
    public final BCameraSwitchTab switchTab;
    @NonNull
    public final PressImageView firstButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final PressImageView secondButton;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final PressImageView thirdButton;
    @NonNull
    public final PressImageView fourthButton;
    @NonNull
    public final PressImageView fifthButton;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final PressAutoFitTextView autoFitLabel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final Space spacer;
    @NonNull
    public final View divider;
    @NonNull
    public final RatioRelativeLayout ratioLayoutLeft;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RatioRelativeLayout ratioLayoutRight;

    /**
     * Eighteen view arguments are taken in an order unrelated to the field order. Because several
     * share a type (five PressImageViews, two TextViews, two LinearLayouts, two
     * RatioRelativeLayouts), a swapped argument would compile and silently mislabel views.
     */
    protected CoverCameraCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BBreathePointView breathePoint, BCameraButton cameraButton,
            BCameraSwitchTab switchTab, PressImageView firstButton, PressImageView secondButton,
            PressImageView thirdButton, PressImageView fourthButton, PressImageView fifthButton,
            LinearLayout leftPanel, LinearLayout rightPanel, View divider,
            RatioRelativeLayout ratioLayoutLeft, RelativeLayout bottomLayout,
            RatioRelativeLayout ratioLayoutRight, Space spacer, TextView firstLabel,
            TextView secondLabel, PressAutoFitTextView autoFitLabel) {
        // _localFieldCount is passed to ViewDataBinding unchanged, and the base class uses it to
        // size its table of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.breathePoint = breathePoint;
        this.cameraButton = cameraButton;
        this.switchTab = switchTab;
        this.firstButton = firstButton;
        // Only firstButton and secondButton have a matching TextView label among these fields. The
        // other three buttons do not.
        this.firstLabel = firstLabel;
        this.secondButton = secondButton;
        this.secondLabel = secondLabel;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.leftPanel = leftPanel;
        // This label is a PressAutoFitTextView rather than a plain TextView, which sets it apart
        // from firstLabel and secondLabel.
        this.autoFitLabel = autoFitLabel;
        this.rightPanel = rightPanel;
        this.spacer = spacer;
        this.divider = divider;
        this.ratioLayoutLeft = ratioLayoutLeft;
        this.bottomLayout = bottomLayout;
        this.ratioLayoutRight = ratioLayoutRight;
    }

    @NonNull
    public static CoverCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Both inflate paths end in inflateInternal with the same layout id. They differ only in
        // the parent and in whether the view is attached to it.
        return ViewDataBinding.<CoverCameraCaptureBinding>inflateInternal(inflater, R.layout.cover_camera_capture, root, attachToRoot, component);
    }

    @NonNull
    public static CoverCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false returns a detached root view that the caller must add to a
        // container itself.
        return ViewDataBinding.<CoverCameraCaptureBinding>inflateInternal(inflater, R.layout.cover_camera_capture, null, false, component);
    }

    public static CoverCameraCaptureBinding bind(@NonNull View view) {
        // Falls back to the default component registered with DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoverCameraCaptureBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic binding that ViewDataBinding.bind returns for this layout id to this
        // type.
        return (CoverCameraCaptureBinding)bind(component, view, R.layout.cover_camera_capture);
    }
}
