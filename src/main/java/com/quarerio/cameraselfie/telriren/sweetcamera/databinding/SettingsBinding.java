/*
 * Maps a layout of 62 views into an array and hands 61 of them to the superclass constructor, in
 * the superclass's parameter order and not in slot order, while this class keeps only the root
 * LinearLayout. There are no variables or observable fields, so the single dirty bit 0x1 is set by
 * invalidateAll, which the constructor calls once. The next executeBindings pass consumes that bit
 * and styles dividerFour through ViewStyler. Later passes do nothing unless invalidateAll runs
 * again.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binds a 62-view layout with no includes. Slot 0 is the root LinearLayout, slot 1 is dividerFour
 * (the only view styled in executeBindings), and slots 2 to 61 are looked up by id.
 */
public class SettingsBinding extends AppSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With null includes, mapBindings looks for no nested bindings in this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor. For example,
        // tv_version is slot 61, which is passed to the superclass as its third-to-last TextView
        // argument.
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.ibtn_back, 3);
        sViewsWithIds.put(R.id.ll_feedback, 4);
        sViewsWithIds.put(R.id.iv_message, 5);
        sViewsWithIds.put(R.id.tv_test, 6);
        sViewsWithIds.put(R.id.fl_test_func_entrance, 7);
        sViewsWithIds.put(R.id.tv_test_func_entrance, 8);
        sViewsWithIds.put(R.id.switch_test_func_entrance, 9);
        sViewsWithIds.put(R.id.fl_ar_environment, 10);
        sViewsWithIds.put(R.id.switch_ar_environment, 11);
        sViewsWithIds.put(R.id.ll_pre_switch, 12);
        sViewsWithIds.put(R.id.switch_pre, 13);
        sViewsWithIds.put(R.id.ll_pre_release_switch, 14);
        sViewsWithIds.put(R.id.switch_formal_environment, 15);
        sViewsWithIds.put(R.id.ll_pre_iap_switch, 16);
        sViewsWithIds.put(R.id.switch_pre_iap, 17);
        sViewsWithIds.put(R.id.ll_ad_id, 18);
        sViewsWithIds.put(R.id.tv_ad_id, 19);
        sViewsWithIds.put(R.id.ll_test_location, 20);
        sViewsWithIds.put(R.id.btn_setting_location, 21);
        sViewsWithIds.put(R.id.switch_choose_country, 22);
        sViewsWithIds.put(R.id.ll_sub, 23);
        // view_divide4 in slot 24 is a different view from dividerFour in slot 1. They are passed
        // as the final two View arguments, slot 1 then slot 24, and only slot 1 is styled.
        sViewsWithIds.put(R.id.view_divide4, 24);
        sViewsWithIds.put(R.id.tv_restore_purchases, 25);
        sViewsWithIds.put(R.id.tv_referral, 26);
        sViewsWithIds.put(R.id.bg_enhance_container, 27);
        sViewsWithIds.put(R.id.tv_enhance, 28);
        sViewsWithIds.put(R.id.switch_enhance, 29);
        sViewsWithIds.put(R.id.line_enhance, 30);
        sViewsWithIds.put(R.id.switch_remove_beverageacne, 31);
        sViewsWithIds.put(R.id.tv_gender, 32);
        sViewsWithIds.put(R.id.switch_gender, 33);
        sViewsWithIds.put(R.id.tv_auto_save, 34);
        sViewsWithIds.put(R.id.switch_auto_save, 35);
        sViewsWithIds.put(R.id.tv_water_mark, 36);
        sViewsWithIds.put(R.id.switch_water_mark, 37);
        sViewsWithIds.put(R.id.tv_water_mark_expalin, 38);
        sViewsWithIds.put(R.id.switch_mirror, 39);
        sViewsWithIds.put(R.id.switch_shutter_sound, 40);
        sViewsWithIds.put(R.id.tv_auto_save_ori, 41);
        sViewsWithIds.put(R.id.switch_auto_save_ori, 42);
        sViewsWithIds.put(R.id.tv_promotions2, 43);
        sViewsWithIds.put(R.id.switch_promotions, 44);
        sViewsWithIds.put(R.id.ll_image_resolution, 45);
        sViewsWithIds.put(R.id.tv_image_resolution, 46);
        sViewsWithIds.put(R.id.line_1, 47);
        sViewsWithIds.put(R.id.rl_sticker, 48);
        sViewsWithIds.put(R.id.tv_sticker, 49);
        sViewsWithIds.put(R.id.switch_sticker, 50);
        sViewsWithIds.put(R.id.ll_clean_cache, 51);
        sViewsWithIds.put(R.id.tv_cache, 52);
        sViewsWithIds.put(R.id.tv_help_feedback, 53);
        sViewsWithIds.put(R.id.line_feedback, 54);
        sViewsWithIds.put(R.id.tv_rate_us, 55);
        sViewsWithIds.put(R.id.tv_find_us, 56);
        sViewsWithIds.put(R.id.iv_follow_ins, 57);
        sViewsWithIds.put(R.id.iv_follow_twitter, 58);
        sViewsWithIds.put(R.id.iv_follow_facebook, 59);
        sViewsWithIds.put(R.id.tv_setting_about, 60);
        sViewsWithIds.put(R.id.tv_version, 61);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;


    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is one more than the highest slot, 61, which leaves slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields. The arguments follow the superclass
        // constructor's parameter order: for example, slot 27 (bg_enhance_container) comes first
        // and slot 3 (ibtn_back) fifth. A wrong index whose view type differs from the cast fails
        // with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.Button) bindings[21]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.ImageButton) bindings[3]
                , (com.elrovio.widget.PressImageView) bindings[59]
                , (com.elrovio.widget.PressImageView) bindings[57]
                , (com.elrovio.widget.PressImageView) bindings[58]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[47]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[54]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[48]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[11]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[35]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[42]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[22]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[29]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[15]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[33]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[39]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[13]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[17]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[44]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[31]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[40]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[50]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[9]
                , (com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView) bindings[37]
                , (com.elrovio.widget.CompatShadowToolBar) bindings[2]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[24]
        );
        // The root is kept in this class because the superclass receives no slot-0 view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // dividerFour has no id entry, so it is found through its layout tag, which is cleared here
        // once mapped.
        this.dividerFour.setTag(null);
        // Stores this binding on the root view so the data binding runtime can find it from that
        // view later.
        setRootTag(root);
        // Ensures the first executeBindings call styles dividerFour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the mask instead of OR-ing into it is enough here, because 0x1 is the
            // only bit.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of running executeBindings now. hasPendingBindings reports true
        // until that pass clears the mask.
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing, because this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since there are zero local fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the mask under the lock means an invalidateAll that races with
            // this pass sets the bit again for a new pass, so its request is not erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The same fixed arguments are applied on each pass that sees bit 0x1, so repeated
                // invalidation restyles dividerFour with identical values.
                ViewStyler.apply(this.dividerFour, 0, -437115, 0.0f, 0, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

}
