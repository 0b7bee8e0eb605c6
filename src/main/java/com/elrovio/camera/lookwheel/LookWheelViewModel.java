/*
 * Holds a fixed list of ten look-wheel styles and exposes the list, download progress, resets and
 * parsed effects through LiveData. On creation it builds the list, copies any progress already
 * recorded by the shared LookWheelDownloader onto the new StyleInfo objects, and registers itself
 * as the downloader's listener; release unregisters it. Download callbacks are mapped by ID onto
 * this view model's own StyleInfo objects through styleMap before being posted. Effect parsing
 * runs on a background task. Selection follows LookWheelConfig's in-memory current style ID.
 */
package com.elrovio.camera.lookwheel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.download.TimedTask;
import com.elrovio.util.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookWheelViewModel extends AndroidViewModel {

    private MutableLiveData<StyleInfo> parsedStyleLiveData = new MutableLiveData<>();
    private MutableLiveData<StyleInfo> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<List<StyleInfo>> styleListLiveData = new MutableLiveData<>();
    private MutableLiveData<StyleInfo> cancelledStyleLiveData = new MutableLiveData<>();
    private List<StyleInfo> styles = new ArrayList<>();
    /**
     * Keyed by style ID so callbacks update this view model's instance even when the downloader
     * passes a StyleInfo held elsewhere.
     */
    private HashMap<String, StyleInfo> styleMap = new HashMap<>(16);
    private LookWheelDownloader downloader;

    public LookWheelViewModel(@NonNull Application application) {
        super(application);
        initStyles();
    }

    private void initStyles() {
        // The downloader is a singleton, so its map may already hold state from downloads begun by
        // an earlier view model.
        downloader = LookWheelDownloader.getInstance();

        StyleInfo Airy = new StyleInfo("20007", "Glow", "#CABEB3", R.drawable.g20007,
                "https://material.example/archive/c832405d2ab2d3f215792570b37ff3bc.zip");
        StyleInfo Blink = new StyleInfo("20008", "Honey", "#E1C0C2", R.drawable.h20008,
                "https://material.example/archive/9a41fc6c0e4792f89b67cb37a7e3c403.zip");
        StyleInfo Cute = new StyleInfo("20009", "Iron", "#A9A4A3", R.drawable.i20009,
                "https://material.example/archive/488934cecfdab368e0cef2374b8a91fc.zip");
        StyleInfo Daily = new StyleInfo("20010", "Jaguar", "#F1D3B6", R.drawable.j20010,
                "https://material.example/archive/210032d88ea684302dbbcb5dd37ce47e.zip");
        Daily.setInnerStyle(true);
        StyleInfo Elegant = new StyleInfo("20001", "Airy", "#D8E4C3", R.drawable.a20001,
                "https://material.example/archive/cfcc719f081f7140906b2feff3760898.zip");
        Elegant.setInnerStyle(true);
        StyleInfo Film = new StyleInfo("20002", "Blink", "#D8C9AE", R.drawable.b20002,
                "https://material.example/archive/ed74019478759b7dba4c5a7a3babd820.zip");
        StyleInfo darkNight = new StyleInfo("20003", "Cute", "#ECCCBA", R.drawable.c20003,
                "https://material.example/archive/50ed81f8c91dd5b6454c0621c811f6a8.zip");
        StyleInfo ID = new StyleInfo("20004", "Daily", "#E1BFA0", R.drawable.d20004,
                "https://material.example/archive/ba2ef62275e6d30f8380e97d16e25e85.zip");
        StyleInfo cosplay = new StyleInfo("20005", "Elegant", "#C8C1CC", R.drawable.e20005,
                "https://material.example/archive/6cd9c2a319e0aae98aba21a4677f94e0.zip");
        StyleInfo family = new StyleInfo("20006", "Film", "#E4CDBE", R.drawable.f20006,
                "https://material.example/archive/1591be5947e08a16dc89364a6a2d4071.zip");

        // List order is display order and fixes indexes: the object added fifth, index 4, carries
        // ID 20001 and is the fallback in getSelectedStyleOrDefault.
        styles.add(Airy);
        styles.add(Blink);
        styles.add(Cute);
        styles.add(Daily);
        styles.add(Elegant);
        styles.add(Film);
        styles.add(darkNight);
        styles.add(ID);
        styles.add(cosplay);
        styles.add(family);

        for (StyleInfo style : styles) {
            styleMap.put(style.getStyleId(), style);
            // Restores, for example, 103 for a style unpacked earlier or a percentage for one
            // still downloading.
            if (downloader.getDownloadProgress().containsKey(style.getStyleId())) {
                Integer progress = downloader.getDownloadProgress().get(style.getStyleId());
                if (progress != null) {
                    style.setDownloadProgress(progress);
                }
            }
        }
        // setValue must run on the main thread; the callbacks below use postValue, which any
        // thread may call.
        styleListLiveData.setValue(styles);

        downloader.setListener(new LookWheelDownloader.StyleDownloadListener() {
            @Override
            public void onDownloadReset(StyleInfo style) {
                // Posts this view model's instance for the ID, then zeroes it and sends the
                // incoming style to the cancelled stream; an unknown ID posts null to
                // progressLiveData.
                if (progressLiveData != null && style != null) {
                    progressLiveData.postValue(styleMap.get(style.getStyleId()));
                }
                if (cancelledStyleLiveData != null && style != null) {
                    StyleInfo styleInfo = styleMap.get(style.getStyleId());
                    if (styleInfo != null) {
                        styleInfo.setDownloadProgress(0);
                    }
                    cancelledStyleLiveData.postValue(style);
                }
            }

            @Override
            public void onDownloadProgress(StyleInfo style) {
                if (progressLiveData != null && style != null) {
                    // Copies the downloader's value onto the local instance; if the ID is not in
                    // styleMap, null is posted.
                    StyleInfo styleInfo = styleMap.get(style.getStyleId());
                    if (styleInfo != null) {
                        styleInfo.setDownloadProgress(style.getDownloadProgress());
                    }
                    progressLiveData.postValue(styleInfo);
                }
            }

            @Override
            public void onDownloadFinished(StyleInfo style) {
                if (progressLiveData != null && style != null) {
                    StyleInfo styleInfo = styleMap.get(style.getStyleId());
                    if (styleInfo != null) {
                        styleInfo.setDownloadProgress(style.getDownloadProgress());
                    }
                    progressLiveData.postValue(styleInfo);
                }
            }
        });
    }

    public MutableLiveData<List<StyleInfo>> getStyleListLiveData() {
        return styleListLiveData;
    }

    /**
     * Returns the style whose ID equals the current style ID; if none matches, including when that
     * ID is null, it falls back to index 4, style 20001.
     */
    public StyleInfo getSelectedStyleOrDefault() {
        for (StyleInfo style : styles) {
            if (style.getStyleId().equals(LookWheelConfig.getCurrentStyleId())) {
                return style;
            }
        }
        //默认返回20001风格
        return styles.get(4);
    }

    public MutableLiveData<StyleInfo> getCancelledStyleLiveData() {
        return cancelledStyleLiveData;
    }

    public MutableLiveData<StyleInfo> getParsedStyleLiveData() {
        return parsedStyleLiveData;
    }

    public MutableLiveData<StyleInfo> getProgressLiveData() {
        return progressLiveData;
    }

    public void downloadStyle(StyleInfo style) {
        downloader.downloadStyle(style);
    }

    public void parseStyleEffect(StyleInfo style) {
        // parseEffect runs off the calling thread on TaskExecutor, and the parsed style arrives on
        // parsedStyleLiveData.
        TaskExecutor.submitFast(new TimedTask("Parse-Style-Effect") {
            @Override
            public void execute() {
                style.parseEffect();
                parsedStyleLiveData.postValue(style);
            }
        });
    }

    /**
     * Clears the downloader's single listener, so callbacks from still-running tasks skip their
     * notifications instead of reaching this view model.
     */
    public void release() {
        if (downloader != null) {
            downloader.setListener(null);
        }
    }

    /**
     * Same search as getSelectedStyleOrDefault, but returns null when no style matches.
     */
    public StyleInfo findSelectedStyle() {
        for (StyleInfo style : styles) {
            if (style.getStyleId().equals(LookWheelConfig.getCurrentStyleId())) {
                return style;
            }
        }
        return null;
    }
}
