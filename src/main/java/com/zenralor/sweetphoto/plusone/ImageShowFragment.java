/*
 * Shows one image from a file path in a tappable page and reports taps on its root layout through
 * OnImageClickListener. setData only stores the path, the compress flag and the listener.
 * onCreateView reads the path and the flag once, when the view is built, and starts the load
 * through GlideProxy with a placeholder. The listener is read each time the user taps, so it can
 * be replaced later.
 */
package com.zenralor.sweetphoto.plusone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.fragment.app.Fragment;

import com.elrovio.util.GlideProxy;

public class ImageShowFragment extends Fragment {
    public static final String TAG = ImageShowFragment.class.getSimpleName();

    private String imagePath;
    private LinearLayout rootLayout;
    private ImageView imageView;
    private boolean compress;
    private OnImageClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_show, container, false);
        imageView = view.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.img_show);
        rootLayout = view.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.llayout_root);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the root layout do nothing.
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        });

        // A null or empty path starts no image request, so the view is returned without an image.
        if (!TextUtils.isEmpty(imagePath)) {
            // The two branches differ only in override(640), which the compress flag adds to the
            // request.
            if (compress) {
                GlideProxy.with(this)
                        .preload(imagePath)
                        .placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.material_download_show_img)
                        .override(640)
                        .into(imageView);
            } else {
                GlideProxy.with(this)
                        .preload(imagePath)
                        .placeholder(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.material_download_show_img)
                        .into(imageView);
            }
        }

        return view;
    }

    /**
     * Call this before the fragment's view is created; a later call changes the listener but does
     * not reload the image.
     */
    public void setData(String path, boolean compress, OnImageClickListener listener) {
        imagePath = path;
        this.compress = compress;
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick();
    }
}
