// Stand-in for the camera SDK's detector nodes (not served by any registry): the node type that the
// focus manager looks for among a camera's nodes.
package com.renvozo.library.camera.detector;

public interface DetectorNode extends com.renvozo.library.camera.nodes.observer.DetectorNode {
}
