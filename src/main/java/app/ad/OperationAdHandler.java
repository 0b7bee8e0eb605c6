package app.ad;

import android.app.Activity;

/**
 * What a module of the operation-ad centre does when a page hands itself over (OperationAdManager.getHandler).
 */
public interface OperationAdHandler {
    void attach(Activity activity);
}
