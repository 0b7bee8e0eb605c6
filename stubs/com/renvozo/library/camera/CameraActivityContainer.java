// Stand-in for the camera SDK's camera container (d_2, named CameraActivityContainer here; the
// camera SDK is not served by any registry): the activity that hosts the camera, whose lifecycle
// the camera nodes follow.
package com.renvozo.library.camera;

import android.app.Activity;
import android.view.View;

public class CameraActivityContainer {

    private final Activity activity;

    public CameraActivityContainer(Activity activity) {
        this.activity = activity;
    }

    /** The host activity. */
    public Activity getActivity() {
        return activity;
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }
}
