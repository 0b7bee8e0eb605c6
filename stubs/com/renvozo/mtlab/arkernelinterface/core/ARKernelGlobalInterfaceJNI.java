// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Keeps the global settings the kernel would use.
package com.renvozo.mtlab.arkernelinterface.core;

import android.content.Context;

public class ARKernelGlobalInterfaceJNI {
    private static Context sContext;
    private static int sLogLevel;
    private static String sDirectory;
    private static boolean sSoundService;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void setInternalLogLevel(int level) {
        sLogLevel = level;
    }

    public static void setDirectory(String directory, int type) {
        sDirectory = directory;
    }

    /** Starts the kernel's sound service; answers whether it runs. */
    public static boolean startSoundService() {
        sSoundService = true;
        return sSoundService;
    }

    public static void stopSoundService() {
        sSoundService = false;
    }
}
