package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.os.Bundle;

/**
 * The share page shown as a part of an editor's screen (the studio puts it in its bottom frame)
 * instead of as a page of its own.
 */
public class EmbeddedShareFragment extends ShareFragment {

    public static EmbeddedShareFragment newInstance(Bundle bundle) {
        EmbeddedShareFragment fragment = new EmbeddedShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
