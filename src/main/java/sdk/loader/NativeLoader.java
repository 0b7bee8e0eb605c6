/*
 * Loads a native library by name through ReLinker when setContext has stored a Context, and
 * through System.loadLibrary otherwise. setContext and setDebug change static state shared by all
 * callers, so they affect only the loads that come after them.
 */
package sdk.loader;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

public class NativeLoader {

    private static final String TAG = "a";
    private static Context context;
    private static boolean debug;

    public static void setContext(Context context) {
        NativeLoader.context = context;
    }

    public static void setDebug(boolean debug) {
        NativeLoader.debug = debug;
    }

    public static void loadLibrary(String libName) {
        if (context != null) {
            // In debug mode, ReLinker's log messages go to Logcat under TAG.
            if (debug) {
                ReLinker.log(new ReLinker.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d(TAG, message);
                    }
                }).loadLibrary(context, libName);
            } else {
                ReLinker.loadLibrary(context, libName);
            }
        } else {
            System.loadLibrary(libName);
        }
    }
}
