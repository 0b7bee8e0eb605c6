package com.elrovio.camera.montage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;

/**
 * A page of the montage panels: shows one group (its type and category id come as arguments).
 */
public class BaseMontageFragment extends ActivityFragment {

    private static final String ARG_TYPE = "montage_type";
    private static final String ARG_KEY = "material_key";

    protected Activity hostActivity;

    /** Sets the group a page shows. */
    public static <T extends BaseMontageFragment> T withGroup(T fragment, MontageGroup group) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, group.getType());
        args.putString(ARG_KEY, group.getCategoryId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = activity;
    }

    /** The group's type: a body part or an accessory (see MontageItemFilter). */
    public int getMontageType() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
    }

    /** The part an adjust page changes: the group's type. */
    public int getPartType() {
        return getMontageType();
    }

    /** The category id the group's materials are stored under. */
    public String getMaterialKey() {
        return getArguments() == null ? null : getArguments().getString(ARG_KEY);
    }

    /** Called when the page is shown for the first time. */
    public void onFirstShow() {
    }

    /** Reloads the page's materials. */
    public void reloadMaterials() {
    }

    /** Selects the material at position of the group key. */
    public void selectMaterial(String key, int position, boolean fromUser) {
    }
}
