// Stand-in for the app-wall ad SDK (not served by any registry): events of the wall view.
package com.ixvevel.sweetselfie.out;

public interface AppWallTrackingListener {
}
