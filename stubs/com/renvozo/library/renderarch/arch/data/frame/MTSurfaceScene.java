// Stand-in for the render engine's output scene (not served by any registry): a named output size
// that a node asks the camera input for; the input applies it and tells the nodes.
package com.renvozo.library.renderarch.arch.data.frame;

import com.renvozo.library.camera.MTCamera;

public class MTSurfaceScene {

    private final String id;
    private MTCamera.Size size = new MTCamera.Size(0, 0);

    public MTSurfaceScene(String id) {
        this.id = id;
    }

    /** A scene under a new id with the size of another. */
    public MTSurfaceScene(String id, MTSurfaceScene from) {
        this(id);
        if (from != null) {
            size = from.size;
        }
    }

    public String getId() {
        return id;
    }

    public void setSize(int width, int height) {
        size = new MTCamera.Size(width, height);
    }

    public MTCamera.Size getSize() {
        return size;
    }

    /** The same request: same id and size. */
    public boolean isSame(MTSurfaceScene other) {
        return other != null && id.equals(other.id) && size.equals(other.size);
    }
}
