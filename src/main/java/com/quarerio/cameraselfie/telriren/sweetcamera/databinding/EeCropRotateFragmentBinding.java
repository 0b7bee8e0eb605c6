/*
 * Gives typed access to fourteen views of layout R.layout.fragment_ee_crop_rotate, among them a
 * RecyclerView, a CustomSeekbar and an EditRotateCropView, plus static factories that create the
 * binding. A caller either inflates the layout through one of the inflate overloads or wraps an
 * existing root view with bind. Both paths go through ViewDataBinding and cast its result to this
 * type. The references are final and set once in the constructor, so they point at the same view
 * objects for as long as the binding lives.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.CustomSeekbar;
import com.elrovio.widget.PressImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.filters.widget.gesturewidget.EditRotateCropView;

public abstract class EeCropRotateFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameTop;

    
    @NonNull
    public final PressImageView pressImage;

    
    @NonNull
    public final LinearLayout toolbarLayout;

    
    @NonNull
    public final RatioRelativeLayout ratioLayout;

    
    @NonNull
    public final RecyclerView recyclerView;

    
    @NonNull
    public final CustomSeekbar seekBar;

    
    @NonNull
    public final EditRotateCropView cropRotateView;

    
    @NonNull
    public final View dividerView;

    
    @NonNull
    public final FrameLayout frameBottom;

    
    @NonNull
    public final FrameLayout frameMiddle;

    
    @NonNull
    public final Space spacer;

    
    @NonNull
    public final TextView textThird;

    
    @NonNull
    public final TextView textSecond;

    
    @NonNull
    public final TextView textFirst;

    /**
     * Parameters arrive in a different order from the field declarations, and several share a type
     * (three FrameLayouts, three TextViews), so a swapped argument would compile and silently bind
     * the wrong view; callers must pass views in exactly this order.
     */
    protected EeCropRotateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameTop, FrameLayout frameMiddle, FrameLayout frameBottom, PressImageView pressImage, LinearLayout toolbarLayout, RatioRelativeLayout ratioLayout, RecyclerView recyclerView, CustomSeekbar seekBar, Space spacer, TextView textFirst, TextView textSecond, TextView textThird, EditRotateCropView cropRotateView, View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.frameBottom = frameBottom;
        this.pressImage = pressImage;
        this.toolbarLayout = toolbarLayout;
        this.ratioLayout = ratioLayout;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.spacer = spacer;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.cropRotateView = cropRotateView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static EeCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's current default component so that both overloads share
        // a single inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EeCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when the library maps this layout id to a subclass of this type;
        // a mismatched id would fail here with a ClassCastException.
        return (EeCropRotateFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ee_crop_rotate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EeCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EeCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (EeCropRotateFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ee_crop_rotate, null, false, bindingComponent);
    }
    public static EeCropRotateFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EeCropRotateFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Unlike inflate, this creates no tree: the view passed in must be the root of an
        // already-inflated copy of this layout.
        return (EeCropRotateFragmentBinding)bind(bindingComponent, view, R.layout.fragment_ee_crop_rotate);
    }
}
