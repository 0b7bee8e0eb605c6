/*
 * Holds the ad-wall state for the album screen. showAppWallDialog asks NetworkUtils for the
 * network type and shows a network error dialog for any value other than 1. initAdLoader must run
 * before showAppWallDialog so that adLoader holds the shared AdPreloader. adState is created the
 * first time it is read.
 */
package com.elrovio.album.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.elrovio.util.AdPreloader;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.common.net.NetworkUtils;

public class AlbumAppWallViewModel extends AndroidViewModel implements LifecycleObserver {
    private MutableLiveData<Boolean> adState;
    private AdPreloader adLoader;

    public AlbumAppWallViewModel(@NonNull Application application) {
        super(application);
    }

    public void showAppWallDialog() {
        if (NetworkUtils.getNetworkType(getApplication()) != 1) {
            ConfirmDialog.showNetworkErrorDialog(getApplication());
            return;
        }
        // 该分支当前被禁用
        if (false && adLoader != null && adLoader.showTopRightWall()) {
            return;
        }

    }

    /**
     * Takes the shared AdPreloader instance, so repeated calls give the same loader.
     */
    public void initAdLoader() {
        adLoader = AdPreloader.getInstance();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void adOnResume() {
    }

    /**
     * Created on first call so every observer and poster share one instance.
     */
    public MutableLiveData<Boolean> getAdState() {
        if (adState == null) {
            adState = new MutableLiveData<>();
        }
        return adState;
    }
}
