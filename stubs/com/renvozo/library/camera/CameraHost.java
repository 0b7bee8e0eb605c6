// Stand-in for the camera SDK's camera host (not served by any registry): the activity or
// fragment a camera is built for, and its context.
package com.renvozo.library.camera;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class CameraHost {

    private final Object owner;

    public CameraHost(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    /** The hosting activity; null for a fragment not attached yet. */
    public Activity getActivity() {
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return null;
    }

    public Context getContext() {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return null;
    }

    /** An activity host attaches the camera in onCreate; a fragment host waits for its view. */
    public boolean shouldAttachOnCreate() {
        return owner instanceof Activity;
    }
}
