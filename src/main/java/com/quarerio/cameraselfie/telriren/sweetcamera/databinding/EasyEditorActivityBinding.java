/*
 * Collects the views of the activity_easy_editor screen into public final fields: the editing
 * surface, guide and connect-line overlays, frame containers, effect and face-effect lists, a seek
 * bar, toolbar icons and several text views. The abstract class only stores references; a concrete
 * subclass resolves each view from the inflated tree and hands them to the protected constructor
 * in a fixed order. The static inflate overloads build the tree from activity_easy_editor and the
 * bind overloads wrap one built elsewhere. Each form without a component argument fills in
 * DataBindingUtil's default component before delegating.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.CustomSeekbar;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.SingleLineTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.fotoeditor.widget.ConnectLineView;
import com.telriren.fotoeditor.widget.EasyEditorGuideView;
import com.telriren.fotoeditor.widget.EasyEditorSurfaceView;
import com.telriren.fotoeditor.widget.EditEffectsRecyclerView;
import com.telriren.fotoeditor.widget.FaceEffectsRecyclerView;
import com.telriren.fotoeditor.widget.FacePointTipsView;

public abstract class EasyEditorActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConnectLineView connectLineView;
    @NonNull
    public final EasyEditorGuideView guideView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final FrameLayout frameOverlay;
    @NonNull
    public final FrameLayout frameEffects;
    @NonNull
    public final FrameLayout frameFilter;
    @NonNull
    public final FrameLayout frameSticker;
    @NonNull
    public final FrameLayout frameText;
    /**
     * Held as EasyEditorSurfaceView so callers can use its own API directly instead of casting a
     * generic view.
     */
    @NonNull
    public final EasyEditorSurfaceView surfaceView;
    @NonNull
    public final IconFrontView iconBack;
    @NonNull
    public final PressImageView pressImageTop;
    @NonNull
    public final IconFrontView iconConfirm;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PressImageView pressImageBottom;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final IconFrontView iconDelete;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final IconFrontView iconShare;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutCenter;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final RatioRelativeLayout ratioLayout;
    /**
     * The three list views are held at three levels of type: this one as EditEffectsRecyclerView,
     * recyclerView as a plain RecyclerView and faceEffectsRecycler as FaceEffectsRecyclerView.
     * Pick the field whose type carries the methods you need.
     */
    @NonNull
    public final EditEffectsRecyclerView effectsRecycler;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FaceEffectsRecyclerView faceEffectsRecycler;
    /**
     * Declared as CustomSeekbar, so only what that type offers is reachable without a cast.
     */
    @NonNull
    public final CustomSeekbar seekBar;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final SingleLineTextView singleLineText;
    @NonNull
    public final StrokeTextView strokeText;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final PressTextView pressText;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final FacePointTipsView facePointTips;
    @NonNull
    public final View bottomView;

    /**
     * The views arrive by position, and many neighbours share a type: six FrameLayouts, four
     * LinearLayouts and several plain TextViews. Reordering parameters here or in the subclass
     * therefore compiles but binds the wrong views. Each argument is copied straight into the
     * field of the same name.
     */
    protected EasyEditorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConnectLineView connectLineView, EasyEditorGuideView guideView, FrameLayout frameContainer, FrameLayout frameOverlay, FrameLayout frameEffects, FrameLayout frameFilter, FrameLayout frameSticker, FrameLayout frameText, EasyEditorSurfaceView surfaceView, IconFrontView iconBack, PressImageView pressImageTop, IconFrontView iconConfirm, TextView titleText, PressImageView pressImageBottom, TextView subtitleText, IconFrontView iconDelete, ImageButton closeButton, IconFrontView iconShare, LinearLayout layoutBottom, LinearLayout layoutLeft, LinearLayout layoutCenter, LinearLayout layoutRight, RatioRelativeLayout ratioLayout, EditEffectsRecyclerView effectsRecycler, RecyclerView recyclerView, FaceEffectsRecyclerView faceEffectsRecycler, CustomSeekbar seekBar, View dividerView, TextView textOne, TextView textTwo, SingleLineTextView singleLineText, StrokeTextView strokeText, TextView textThree, PressTextView pressText, TextView textFour, FacePointTipsView facePointTips, View bottomView) {
        // The superclass receives the component, root and local field count before any view field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.connectLineView = connectLineView;
        this.guideView = guideView;
        this.frameContainer = frameContainer;
        this.frameOverlay = frameOverlay;
        this.frameEffects = frameEffects;
        this.frameFilter = frameFilter;
        this.frameSticker = frameSticker;
        this.frameText = frameText;
        this.surfaceView = surfaceView;
        this.iconBack = iconBack;
        this.pressImageTop = pressImageTop;
        this.iconConfirm = iconConfirm;
        this.titleText = titleText;
        this.pressImageBottom = pressImageBottom;
        this.subtitleText = subtitleText;
        this.iconDelete = iconDelete;
        this.closeButton = closeButton;
        this.iconShare = iconShare;
        this.layoutBottom = layoutBottom;
        this.layoutLeft = layoutLeft;
        this.layoutCenter = layoutCenter;
        this.layoutRight = layoutRight;
        this.ratioLayout = ratioLayout;
        this.effectsRecycler = effectsRecycler;
        this.recyclerView = recyclerView;
        this.faceEffectsRecycler = faceEffectsRecycler;
        this.seekBar = seekBar;
        this.dividerView = dividerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.singleLineText = singleLineText;
        this.strokeText = strokeText;
        this.textThree = textThree;
        this.pressText = pressText;
        this.textFour = textFour;
        this.facePointTips = facePointTips;
        this.bottomView = bottomView;
    }

    @NonNull
    public static EasyEditorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EasyEditorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends in this call or its detached twin below, and both name
        // activity_easy_editor, as does the bind call at the end. Changing the layout id means
        // changing all three.
        return androidx.databinding.ViewDataBinding.<EasyEditorActivityBinding>inflateInternal(inflater, R.layout.activity_easy_editor, root, attachToRoot, component);
    }

    @NonNull
    public static EasyEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form without a component: forwards to the overload that inflates with no
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EasyEditorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the returned root is not in any hierarchy until the
        // caller places it.
        return androidx.databinding.ViewDataBinding.<EasyEditorActivityBinding>inflateInternal(inflater, R.layout.activity_easy_editor, null, false, component);
    }

    public static EasyEditorActivityBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EasyEditorActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for view to this type; a binding of another type makes the cast
        // throw ClassCastException.
        return (EasyEditorActivityBinding) bind(component, view, R.layout.activity_easy_editor);
    }
}
