// Stand-in for the camera SDK's preview surface (not served by any registry): a plain
// SurfaceView that the preview managers put into the MTCameraLayout.
package com.renvozo.library.camera.component.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MTSurfaceView extends SurfaceView {

    public MTSurfaceView(Context context) {
        super(context);
    }

    public MTSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
