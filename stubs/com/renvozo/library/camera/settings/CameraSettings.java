// Stand-in for the camera SDK's camera settings (readable half; not served by any registry): the
// settings object a base camera hands out; the app reads none of its members.
package com.renvozo.library.camera.settings;

public class CameraSettings {
}
