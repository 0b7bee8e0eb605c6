// Stand-in for the app-wall ad SDK (not served by any registry): whether the SDK checks the network before loading.
package com.ixvevel.sweetselfie.base.common;

public class AppConfig {
    public static boolean checkNetwork = true;
}
