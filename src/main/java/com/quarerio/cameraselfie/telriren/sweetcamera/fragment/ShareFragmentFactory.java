package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.os.Bundle;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;

/**
 * Makes the share page that an editor embeds after saving: the arguments say where the picture
 * comes from and where it was saved.
 */
public class ShareFragmentFactory {

    public static BaseShareFragment newInstance(Bundle bundle) {
        return EmbeddedShareFragment.newInstance(bundle);
    }
}
