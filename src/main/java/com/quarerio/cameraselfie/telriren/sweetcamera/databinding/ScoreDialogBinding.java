/*
 * Gives typed access to twenty-six views of layout R.layout.feature_dialog_scrore, including two
 * NumberSeekBars, two CircleImageViews, several RelativeLayouts and a group of AutoFitTextView and
 * PressAutoFitTextView labels. Callers obtain an instance through the static inflate overloads,
 * which inflate the layout, or through bind, which wraps a root view already built from it. All of
 * these reach ViewDataBinding and cast its result to this type. Every field is final and set once
 * in the constructor, so the references stay fixed while the binding exists.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.dialog.NumberSeekBar;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class ScoreDialogBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarSecond;

    
    @NonNull
    public final CircleImageView avatarFirst;

    
    @NonNull
    public final ImageView badgeImage;

    
    @NonNull
    public final IconFrontView iconLeft;

    
    @NonNull
    public final IconFrontView iconRight;

    
    @NonNull
    public final RatioRelativeLayout ratioLayout;

    
    @NonNull
    public final RelativeLayout bottomLayout;

    
    @NonNull
    public final RelativeLayout topLayout;

    
    @NonNull
    public final RelativeLayout footerLayout;

    
    @NonNull
    public final PressAutoFitTextView pressTitle;

    
    @NonNull
    public final RelativeLayout scoreLayoutLeft;

    
    @NonNull
    public final RelativeLayout scoreLayoutRight;

    
    @NonNull
    public final FrameLayout frameContainer;

        
    @NonNull
    public final NumberSeekBar seekBarFirst;

    
    @NonNull
    public final NumberSeekBar seekBarSecond;

        
    @NonNull
    public final PressAutoFitTextView pressTextSecond;

    
    @NonNull
    public final PressAutoFitTextView pressTextThird;

    
    @NonNull
    public final PressAutoFitTextView pressTextFourth;

    
    @NonNull
    public final PressAutoFitTextView pressTextFifth;

    
    @NonNull
    public final AutoFitTextView textFirst;

    
    @NonNull
    public final AutoFitTextView textSecond;

    
    @NonNull
    public final AutoFitTextView textThird;

    
    @NonNull
    public final AutoFitTextView textFourth;

    
    @NonNull
    public final AutoFitTextView textFifth;

    
    @NonNull
    public final AutoFitTextView textSixth;

    
    @NonNull
    public final AutoFitTextView textSeventh;

    /**
     * The arguments follow an order unlike the field declarations, and same-typed groups such as
     * the five RelativeLayouts, the seven AutoFitTextViews and the five PressAutoFitTextViews mean
     * a misplaced argument still compiles; position is the only check, so callers must match it
     * exactly.
     */
    protected ScoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout topLayout, RelativeLayout bottomLayout, RatioRelativeLayout ratioLayout, IconFrontView iconLeft, IconFrontView iconRight, CircleImageView avatarFirst, CircleImageView avatarSecond, ImageView badgeImage, FrameLayout frameContainer, RelativeLayout scoreLayoutLeft, RelativeLayout scoreLayoutRight, NumberSeekBar seekBarFirst, NumberSeekBar seekBarSecond, RelativeLayout footerLayout, PressAutoFitTextView pressTitle, AutoFitTextView textFirst, AutoFitTextView textSecond, AutoFitTextView textThird, AutoFitTextView textFourth, PressAutoFitTextView pressTextSecond, PressAutoFitTextView pressTextThird, PressAutoFitTextView pressTextFourth, PressAutoFitTextView pressTextFifth, AutoFitTextView textFifth, AutoFitTextView textSixth, AutoFitTextView textSeventh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.badgeImage = badgeImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.ratioLayout = ratioLayout;
        this.frameContainer = frameContainer;
        this.scoreLayoutLeft = scoreLayoutLeft;
        this.scoreLayoutRight = scoreLayoutRight;
        this.seekBarFirst = seekBarFirst;
        this.seekBarSecond = seekBarSecond;
        this.footerLayout = footerLayout;
        this.pressTitle = pressTitle;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.pressTextSecond = pressTextSecond;
        this.pressTextThird = pressTextThird;
        this.pressTextFourth = pressTextFourth;
        this.pressTextFifth = pressTextFifth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
    }

    @NonNull
    public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's current default component, which is null unless one has been
        // set, on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the library building a subclass of this type for this layout id; if
        // the id were tied to another binding class, the cast would throw a ClassCastException.
        return (ScoreDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feature_dialog_scrore, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, LayoutInflater ignores the layout_ attributes of the top view, so the
        // caller sets layout params when it places the root.
        return (ScoreDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feature_dialog_scrore, null, false, bindingComponent);
    }
    public static ScoreDialogBinding bind(@NonNull View view) {
        // Shares one path with the deprecated overload, so the layout id is named in only one bind
        // call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScoreDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // No views are created; the given view must be the root of a tree inflated from this same
        // layout for the library to accept it.
        return (ScoreDialogBinding)bind(bindingComponent, view, R.layout.feature_dialog_scrore);
    }
}
