// Stand-in for the camera SDK's video recorder callback type (not served by any registry): the
// listener a recorder keeps for its owner.
package com.renvozo.library.camera.component.videorecorder;

public interface RecordCallback {
}
