// Stand-in for the camera SDK's camera container (not served by any registry): the activity or
// fragment that holds a camera, as its nodes see it in their lifecycle callbacks.
package com.renvozo.library.camera;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public class CameraContainer extends CameraHost {

    public CameraContainer(Object owner) {
        super(owner);
    }

    /** A view of the container's layout (the fragment's view, or the activity's window). */
    public View findViewById(int id) {
        Object owner = getOwner();
        if (owner instanceof Fragment) {
            View view = ((Fragment) owner).getView();
            return view == null ? null : view.findViewById(id);
        }
        if (owner instanceof Activity) {
            return ((Activity) owner).findViewById(id);
        }
        return null;
    }
}
