/*
 * Grid adapter that adds one MediaSelectListener slot to BaseRecyclerViewAdapter. The fragment
 * sets it, and code holding the adapter can fetch it through getListener; the adapter's own code
 * here never calls it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.armaterial;

import android.content.Context;

import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.giphy.sdk.core.models.Media;

public class GiphyAdapter extends BaseRecyclerViewAdapter {


    private MediaSelectListener listener;

    public GiphyAdapter(Context context) {
        super(context);
    }

    public void setListener(MediaSelectListener listener) {
        this.listener = listener;
    }

    public MediaSelectListener getListener() {
        return listener;
    }

    /**
     * A single-method callback, so it can be given as a lambda, as the fragment does.
     */
    public interface MediaSelectListener {
        void onMediaSelected(Media media);
    }

}
