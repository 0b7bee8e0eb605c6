/*
 * Connects the views of an AR guide dialog layout to a parent binding class and keeps three of
 * them in step with variables held there. The constructor gathers the views into an eight-slot
 * array, hands most of them to the parent and then marks everything dirty. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views whose bits are set. The bits are 1
 * for showGuide, 4 for title, 8 for message and 16 for a full refresh.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.MTVideoView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.RatioConnerRelativeLayout;

public class ArGuideBinding extends DialogArGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id rather than by binding tag; each id maps to its slot, 4 to
        // 7, in the array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ar_guide_later, 4);
        sViewsWithIds.put(R.id.card_ar_guide, 5);
        sViewsWithIds.put(R.id.img_loading, 6);
        sViewsWithIds.put(R.id.video_ar_guide, 7);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with bit 16
     * alone. It is read and written only inside blocks synchronized on this object.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout2;

    // views
    @NonNull
    private final TextView tvGuideText;
    @NonNull
    private final FrameLayout flContainer;

    public ArGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3 are views with binding tags in the layout (root, title, container and guide
        // text), and slots 4 to 7 come from sViewsWithIds, eight in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PressAutoFitTextView) bindings[1]
                , (RatioConnerRelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (PressAutoFitTextView) bindings[4]
                , (MTVideoView) bindings[7]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the layout tag through which mapBindings found each bound view.
        this.rootLayout2.setTag(null);
        this.flContainer = (FrameLayout) bindings[2];
        this.flContainer.setTag(null);
        this.tvGuideText = (TextView) bindings[3];
        this.tvGuideText.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Runs last, after every field is assigned, because the pass it schedules reads all of
        // them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // the rest of this pass sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Boolean showGuide = this.showGuide;
        String message = this.message;
        String tvgetText = this.title;
        boolean messageJavaLangObjectNull = false;
        int showGuideVFDGONEVIEWVISIBLE = 0;
        String hasMessageTryNowString = null;

        // Mask 17 is showGuide (1) or full refresh (16), and a null showGuide unboxes to false and
        // hides the container. For example, setShowGuide(true) alone leaves flags at 1; 1 & 17 = 1
        // makes flContainer VISIBLE, while 1 & 24 = 0 and 1 & 20 = 0 leave both texts alone.
        if ((dirtyFlags & 17) != 0) {
            // read showGuide ? View.VISIBLE : View.GONE
            boolean safeUnboxShowGuide = ViewDataBinding.safeUnbox(showGuide);
            if ((dirtyFlags & 17) != 0) {
                if (safeUnboxShowGuide) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            showGuideVFDGONEVIEWVISIBLE = safeUnboxShowGuide ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 24) != 0) {
            // read message == null
            messageJavaLangObjectNull = message == null;
            if ((dirtyFlags & 24) != 0) {
                if (messageJavaLangObjectNull) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }

        // When message is null, the title view falls back to the try_now string resource; mask 24
        // is message (8) or full refresh (16).
        if ((dirtyFlags & 24) != 0) {
            hasMessageTryNowString = messageJavaLangObjectNull
                    ? this.titleView.getResources().getString(R.string.try_now) : message;
        }

        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.titleView, hasMessageTryNowString);
        }
        if ((dirtyFlags & 17) != 0) {
            this.flContainer.setVisibility(showGuideVFDGONEVIEWVISIBLE);
        }
        // Mask 20 is title (4) or full refresh (16); a null title is passed to setText unchanged.
        if ((dirtyFlags & 20) != 0) {
            TextViewBindingAdapter.setText(this.tvGuideText, tvgetText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unlisted ids return false, which tells the caller that no variable here matches. A value
        // of the wrong type throws ClassCastException at the cast.
        if (11 == variableId) {
            setShowGuide((Boolean) variable);
        } else if (13 == variableId) {
            setButtonText((String) variable);
        } else if (12 == variableId) {
            setTitle((String) variable);
        } else if (2 == variableId) {
            setMessage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowGuide(@Nullable Boolean showGuide) {
        this.showGuide = showGuide;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setButtonText(@Nullable String buttonText) {
        // Stores the value only: it sets no bit and requests no rebind, and executeBindings reads
        // no button text.
        this.buttonText = buttonText;
    }

    @Override
    public void setMessage(@Nullable String message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing them, leaving only bit 16, which every mask in
            // executeBindings includes, so the next pass refreshes all three views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
