package com.zenralor.arrayone.serviceone.sdk.collector;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.event.Event2.EventParam;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;

import java.util.List;

/**
 * Records the user-installed apps once a process starts, as an "app_list" event (category 3),
 * only while the APP_LIST switch is on (the cloud control turns it on; off by default).
 */
public class AppsCreator implements Cleanable {

    @Override
    public void onProcessStart(ResultCallback<String> process) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TeemoContext context = TeemoContext.getInstance();
                if (context == null || !context.isSwitcherEnabled(Switcher.APP_LIST)) {
                    return;
                }
                PackageManager pm = context.getContext().getPackageManager();
                List<PackageInfo> packages = pm.getInstalledPackages(0);
                StringBuilder names = new StringBuilder();
                for (PackageInfo info : packages) {
                    if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        names.append(names.length() == 0 ? "" : ",").append(info.packageName);
                    }
                }
                Teemo.queueCustomEvent(3, 1, "app_list", new EventParam("apps", names.toString()));
            }
        });
    }
}
