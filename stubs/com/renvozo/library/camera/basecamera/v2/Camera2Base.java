// Stand-in for the camera SDK's Camera2 base camera (readable half; not served by any registry): the
// type that tells a Camera2 device camera from a Camera1 one.
package com.renvozo.library.camera.basecamera.v2;

public abstract class Camera2Base {
}
