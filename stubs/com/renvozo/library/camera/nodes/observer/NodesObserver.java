// Stand-in for the camera SDK's node framework (readable names; not served by any registry): the
// nodes a camera is built with and the server that holds them.
package com.renvozo.library.camera.nodes.observer;

public interface NodesObserver extends com.renvozo.library.camera.nodes.NodesObserver {
}
