/*
 * Binds a consent dialog to three nullable Boolean variables and drives view visibility and body
 * text from them. Each setter stores its value, ORs its own bit (marketing 0x1, agreement 0x2,
 * policy 0x4) and schedules a pass; invalidateAll sets 0x8 alone. executeBindings splits the work
 * by mask: 0xd (marketing, policy or full) recomputes bodyText visibility, and 0xa (agreement or
 * full) recomputes the agreement views, title visibility and body string. Null values count as
 * false through safeUnbox.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class PrivacyAgreementBinding extends DialogUserProtocolLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 9 are found by view id; slots 0 to 5 are found by binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_terms_of_service, 7);
        sViewsWithIds.put(R.id.tv_privacy_policy, 8);
        sViewsWithIds.put(R.id.view_outarea, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Slots 2 and 3 are not passed to the base class, so these fields are the only handles
     * executeBindings has to show or hide them together with confirmButton.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public PrivacyAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PrivacyAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.confirmButton.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // Queued after every field is set so the first pass, with 0x8, fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both masks, 0xd and 0xa, so one full pass recomputes every
                // view from the current values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 9 and 8 select marketing, agreement and policy; any other id returns false. A
        // value that is not a Boolean throws ClassCastException at the cast.
        if (10 == variableId) {
            setMarketingAccepted((Boolean) variable);
        }
        else if (9 == variableId) {
            setAgreementAccepted((Boolean) variable);
        }
        else if (8 == variableId) {
            setPolicyAccepted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarketingAccepted(@Nullable Boolean MarketingAccepted) {
        this.marketingAccepted = MarketingAccepted;
        synchronized(this) {
            // ORing keeps bits already pending, so setters called before the scheduled pass merge
            // into one: setting all three gives 0x7, and both masks match.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAgreementAccepted(@Nullable Boolean AgreementAccepted) {
        this.agreementAccepted = AgreementAccepted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPolicyAccepted(@Nullable Boolean PolicyAccepted) {
        this.policyAccepted = PolicyAccepted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once so the pass works from a single snapshot of all three.
        java.lang.Boolean marketingAccepted = this.marketingAccepted;
        java.lang.Boolean agreementAccepted = this.agreementAccepted;
        java.lang.Boolean policyAccepted = this.policyAccepted;
        boolean marketingAcceptedValue = false;
        boolean policyAcceptedValue = false;
        boolean marketingAndPolicyAccepted = false;
        int bodyTextVisibility = 0;
        int agreementViewsVisibility = 0;
        int titleTextVisibility = 0;
        boolean agreementAcceptedValue = false;
        java.lang.String bodyTextString = null;

        if ((dirtyFlags & 0xdL) != 0) {
                // safeUnbox turns null into false, so an unset variable hides bodyText.
                marketingAcceptedValue = ViewDataBinding.safeUnbox(marketingAccepted);
                policyAcceptedValue = ViewDataBinding.safeUnbox(policyAccepted);
            if((dirtyFlags & 0xdL) != 0) {
                if(marketingAcceptedValue & policyAcceptedValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: marketing true and policy null unbox to true and false, so the AND is
                // false and bodyText becomes GONE; both true gives VISIBLE.
                marketingAndPolicyAccepted = ((marketingAcceptedValue) & (policyAcceptedValue));
                bodyTextVisibility = ((marketingAndPolicyAccepted)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Example: setAgreementAccepted(true) alone leaves the flags at 0x2; 0x2 & 0xd is 0, so
        // the block above is skipped and bodyText visibility stays as it was, while this block
        // runs.
        if ((dirtyFlags & 0xaL) != 0) {
                agreementAcceptedValue = ViewDataBinding.safeUnbox(agreementAccepted);
            if((dirtyFlags & 0xaL) != 0) {
                if(agreementAcceptedValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
                // Agreement true shows confirmButton, mboundView2 and mboundView3, hides titleText
                // and picks R.string.not_live_in_euro for the body; false or null does the reverse
                // and picks R.string.live_in_euro.
                agreementViewsVisibility =  ((agreementAcceptedValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                titleTextVisibility =  ((agreementAcceptedValue)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                bodyTextString = ((agreementAcceptedValue)) ? (this.bodyText.getResources().getString(R.string.not_live_in_euro)) : (this.bodyText.getResources().getString(R.string.live_in_euro));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Views are updated under the same mask as the computation, so they change only when
            // the values above were computed; otherwise they would get the defaults, 0 (VISIBLE)
            // and a null string.
            this.confirmButton.setVisibility(agreementViewsVisibility);
            this.mboundView2.setVisibility(agreementViewsVisibility);
            this.mboundView3.setVisibility(agreementViewsVisibility);
            this.titleText.setVisibility(titleTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, bodyTextString);
        }
        // Set apart under 0xd, so bodyText takes its text from the agreement block while its
        // visibility still depends only on marketing and policy.
        if ((dirtyFlags & 0xdL) != 0) {

            this.bodyText.setVisibility(bodyTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
