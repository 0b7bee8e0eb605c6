// Stand-in for the app-wall ad SDK (not served by any registry): a frame (group) of ads.
package com.ixvevel.sweetselfie.out;

public class Frame {
}
