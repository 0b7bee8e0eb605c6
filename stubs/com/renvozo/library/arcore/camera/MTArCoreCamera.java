// Stand-in for the camera SDK's public AR camera (not served by any registry); see d.a.ArCamera.
package com.renvozo.library.arcore.camera;

import android.app.Activity;

public class MTArCoreCamera extends com.renvozo.library.d.a.ArCamera {

    public static class ArCoreCameraInfo extends com.renvozo.library.d.a.ArCamera.DeviceInfo {
        public ArCoreCameraInfo(String facing) {
            super(facing);
        }
    }

    public static class Builder extends com.renvozo.library.d.a.ArCamera.Builder {
        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public Builder a(Object node) {
            super.a(node);
            return this;
        }

        @Override
        public Builder a(boolean glEnabled) {
            super.a(glEnabled);
            return this;
        }

        @Override
        public Builder c(boolean debug) {
            super.c(debug);
            return this;
        }

        @Override
        public MTArCoreCamera a() {
            return new MTArCoreCamera(this);
        }
    }

    protected MTArCoreCamera(Builder builder) {
        super(builder);
    }
}
