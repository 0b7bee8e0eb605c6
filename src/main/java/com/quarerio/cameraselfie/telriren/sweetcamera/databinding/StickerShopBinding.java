/*
 * Gives typed access to eleven views of layout R.layout.activity_sticker_shop, among them an
 * AppBarLayout, a CoordinatorLayout, four RecyclerViews and a ViewStubProxy, and provides static
 * factories that create the binding. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and bind attaches to a tree already inflated from the layout.
 * Each casts the library's result to this type. The view references are fixed at construction, but
 * the view behind viewStub does not exist until the stub is inflated.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class StickerShopBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    
    @NonNull
    public final CoordinatorLayout coordinator;

    
    @NonNull
    public final FrameLayout frameContainer;

    
    @NonNull
    public final FrameLayout frameOverlay;

    
    @NonNull
    public final IconFrontView iconFront;

    
    @NonNull
    public final RecyclerView recyclerBottom;

    
    @NonNull
    public final RecyclerView recyclerFilter;

    
    @NonNull
    public final RecyclerView recyclerGrid;

    
    @NonNull
    public final RecyclerView recyclerTop;

    
    @NonNull
    public final TextView titleText;

    
    /**
     * Unlike the other fields, this holds a ViewStubProxy rather than a view; check isInflated()
     * before reading getRoot(), which stays null until the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    /**
     * The four RecyclerViews and the two FrameLayouts are told apart only by position here, so a
     * swapped argument compiles yet binds the wrong view.
     */
    protected StickerShopBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar, IconFrontView iconFront, FrameLayout frameContainer, RecyclerView recyclerTop, RecyclerView recyclerBottom, ViewStubProxy viewStub, FrameLayout frameOverlay, RecyclerView recyclerGrid, CoordinatorLayout coordinator, TextView titleText, RecyclerView recyclerFilter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.iconFront = iconFront;
        this.frameContainer = frameContainer;
        this.recyclerTop = recyclerTop;
        this.recyclerBottom = recyclerBottom;
        this.viewStub = viewStub;
        this.frameOverlay = frameOverlay;
        this.recyclerGrid = recyclerGrid;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.recyclerFilter = recyclerFilter;
    }

    @NonNull
    public static StickerShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StickerShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (StickerShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sticker_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StickerShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StickerShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent makes LayoutInflater ignore the layout_ attributes of the top view, so
        // layout params must come from whoever attaches the root.
        return (StickerShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sticker_shop, null, false, bindingComponent);
    }
    public static StickerShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StickerShopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on an existing tree; the view must be the root of this layout for the library to
        // bind it.
        return (StickerShopBinding)bind(bindingComponent, view, R.layout.activity_sticker_shop);
    }
}
