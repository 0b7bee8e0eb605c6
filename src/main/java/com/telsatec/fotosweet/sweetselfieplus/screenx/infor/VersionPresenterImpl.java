/*
 * Reads the app's own versionName from PackageManager and pushes it to the view it was constructed
 * with.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.infor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renvozo.library.util.Debug.Debug;

public class VersionPresenterImpl implements VersionContract.VersionPresenter {

    private Context context;
    private VersionContract.VersionView view;

    public VersionPresenterImpl(Context context, VersionContract.VersionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once on a null context, and a null view skips the callback. getPackageInfo with
     * flags 0 looks up only this package. Any exception, such as NameNotFoundException, is logged
     * and the view is left unchanged.
     */
    @Override
    public void fetchVersion() {
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            if (view != null) view.showVersion(version);
        } catch (Exception e) {
            Debug.logException(e);
        }
    }
}
