/*
 * Turns storage permission checks and request results into LiveData flags for the album screen.
 * onRequestPermissionsResult decides from the first grant result: granted posts permissionGranted;
 * otherwise, on API 23 or higher with Google Play available, each entry is examined; in any other
 * case permissionFallback is raised. Analytics for write storage are logged after every branch.
 * checkReadStorage runs its check on a background task.
 */
package com.elrovio.album.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.GooglePlayChecker;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

public class PermissionViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> readStorageGranted;
    private MutableLiveData<Boolean> writeStorageGranted;

    private MutableLiveData<Boolean> permissionGranted;
    private MutableLiveData<Boolean> writeDenied;
    private MutableLiveData<Boolean> permissionFallback;

    public PermissionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A denied entry with no rationale to show raises writeDenied only for write storage. Any
     * other entry, granted or still askable, re-checks write storage, so a three-entry result can
     * post writeStorageGranted up to three times.
     */
    private void handleDeniedPermissions(Activity activity, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {

                // 用户选择 Never Ask Agin 或 权限被系统禁止（某些定制系统）

                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[index]) && grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    getWriteDenied().postValue(true);
                }
            } else {
                checkWriteStorage();
            }
        }
    }

    private void checkWriteStorage() {
        boolean granted = PermissionUtil.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        getWriteStorageGranted().postValue(granted);
    }

    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {

        // Only the first entry picks the branch: [granted, denied] posts permissionGranted and
        // never looks at the second entry.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPermissionGranted().postValue(true);
        } else if (GooglePlayChecker.isGooglePlayAvailable(getApplication()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handleDeniedPermissions(activity, permissions, grantResults);
        } else {
            getPermissionFallback().postValue(true);
        }
        // Runs after every branch, so stats are logged whatever the outcome.
        reportPermissionStats(permissions, grantResults);
    }

    /**
     * Posts the read-storage state from a background task, so observers receive it asynchronously.
     */
    public void checkReadStorage() {
        TaskExecutor.submitFast(new TimedTask("CheckReadStoragePermissionTask") {
            @Override
            public void execute() {
                boolean grantedResult = PermissionUtil.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                getReadStorageGranted().postValue(grantedResult);
            }
        });
    }

    public MutableLiveData<Boolean> getWriteStorageGranted() {
        if (writeStorageGranted == null) {
            writeStorageGranted = new MutableLiveData<>();
        }
        return writeStorageGranted;
    }

    public MutableLiveData<Boolean> getPermissionGranted() {
        if (permissionGranted == null) {
            permissionGranted = new MutableLiveData<>();
        }
        return permissionGranted;
    }

    public MutableLiveData<Boolean> getPermissionFallback() {
        if (permissionFallback == null) {
            permissionFallback = new MutableLiveData<>();
        }
        return permissionFallback;
    }

    public MutableLiveData<Boolean> getWriteDenied() {
        if (writeDenied == null) {
            writeDenied = new MutableLiveData<>();
        }
        return writeDenied;
    }

    public MutableLiveData<Boolean> getReadStorageGranted() {
        if (readStorageGranted == null) {
            readStorageGranted = new MutableLiveData<>();
        }
        return readStorageGranted;
    }

    /**
     * Logs album_auth_appr for each write-storage entry in the result, plus album_auth_yes when
     * that entry was granted; other permissions log nothing.
     */
    private void reportPermissionStats(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                AnalyticsAgent2.logEvent("album_auth_appr", null);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsAgent2.logEvent("album_auth_yes", null);
                }
            }
        }
    }
}
