// Stand-in for the app-wall ad SDK (not served by any registry): result of loading the wall view.
package com.ixvevel.sweetselfie.out;

import java.io.Serializable;

public interface LoadListener extends Serializable {
}
