/*
 * Wraps a VideoCardAd for one placement so a caller can load a video card, check that it is ready
 * and open it in IncentiveVideoPlayActivity. load() builds a card with a 3000 timeout and the
 * title, icon, description and button hidden. Its load listener clears the loading flag, keeps the
 * returned View and reports to FinishCallback. loadWithCallback() instead preloads the card and
 * reports to PlayCallback. Every result goes through dispatch, which posts the callback through
 * ThreadUtils rather than running it inside the card's listener.
 */
package com.renvozo.global.ads.api;

import android.content.Context;
import android.view.View;

import com.renvozo.global.ads.util.ThreadUtils;
import com.renvozo.global.ads.imp.IncentiveVideoPlayActivity;

public class AdCallbacks {
    /**
     * Private event kinds for dispatch: the load kinds (1, 2) go to finishCallback and the play
     * kinds (11, 12) go to playCallback.
     */
    private static final int LOAD_FAILED = 1;
    private static final int LOADED = 2;
    private static final int PLAY_FAILED = 11;
    private static final int PLAY_SUCCESS = 12;
    private boolean fullScreen = false;
    /**
     * Only load() applies cardType to the card, so it must be set before load() to take effect.
     */
    private int cardType = 1;
    private VideoCardAd videoCard;
    private String posId;
    private Context context;
    private FinishCallback finishCallback;
    private PlayCallback playCallback;
    /**
     * Set by load() and cleared by either result of loadCallback; loadWithCallback never sets it.
     */
    private boolean loading;
    private ClickCallback clickCallback;
    private View view;

    /**
     * Both arguments are required, and a null for either throws before any field is set.
     */
    public AdCallbacks(Context c, String posId) {
        if (c == null || posId == null) {
            throw new RuntimeException("context or posId can not be null.");
        }
        context = c;
        this.posId = posId;
    }

    public String getCardId() {
        // Returns an empty string until a load or preload has created a card.
        return videoCard != null ? videoCard.getCardId() : "";
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public VideoCardAd getVideoCard() {
        return videoCard;
    }

    public void load() {
        // A second call while a load is in flight is ignored, so the pending card and its listener
        // are kept.
        if (loading) {
            return;
        }
        loading = true;
        // Each load replaces videoCard, so isReady turns false until the new card reports loaded,
        // even though view still holds the earlier View.
        videoCard = new VideoCardAd(context, posId, null);
        videoCard.setTimeout(3000);
        videoCard.setShowTitle(false);
        videoCard.setShowIcon(false);
        videoCard.setShowDesc(false);
        videoCard.setShowButton(false);
        videoCard.setCardType(cardType);
        videoCard.load(loadCallback);
    }

    public boolean play() {
        // Play is refused while loading or until isReady holds; the activity's start result is
        // returned as is.
        if (loading || !isReady() || videoCard == null) {
            return false;
        }
        return IncentiveVideoPlayActivity.start(context, this, fullScreen);
    }

    public View getView() {
        return view;
    }

    public void setFinishCallback(FinishCallback callback) {
        finishCallback = callback;
        // The callback is stored for dispatch and is also passed to IncentiveVideoPlayActivity
        // through a static setter.
        IncentiveVideoPlayActivity.setFinishCallback(callback);
    }

    public void setClickCallback(ClickCallback c) {
        clickCallback = c;
    }

    public void setFullScreen(boolean full) {
        fullScreen = full;
    }

    public void setCardType(int type) {
        cardType = type;
    }

    /**
     * Replaces the card like load(), but sets a request type and calls preload instead of load,
     * and leaves cardType, the hidden parts and the loading flag alone; results reach only
     * playCallback.
     */
    public void loadWithCallback(int type, PlayCallback playCallback) {
        this.playCallback = playCallback;
        videoCard = new VideoCardAd(context, posId, null);
        videoCard.setRequestType(type);
        videoCard.setTimeout(3000);
        videoCard.preload(new VideoCardAd.PreloadListener() {
            @Override
            public void onSuccess(int code) {
                dispatch(PLAY_SUCCESS, code);
            }

            @Override
            public void onFailed(int code) {
                dispatch(PLAY_FAILED, code);
            }
        });
    }

    public boolean isReady() {
        // All four must hold, and view is only assigned by a successful load(), so a card from
        // loadWithCallback alone is never ready unless an earlier load() left a view.
        return context != null && videoCard != null && videoCard.isLoaded() && getView() != null;
    }

    private VideoCardAd.LoadListener loadCallback = new VideoCardAd.LoadListener() {
        @Override
        public void onFailed(int code) {
            loading = false;
            dispatch(LOAD_FAILED, code);
        }

        @Override
        public void onLoadSuccess(View v, int id, int size) {
            loading = false;
            view = v;
            dispatch(LOADED, 0, size);
        }
    };

    /**
     * Used where there is no extra info, so info is passed as 0.
     */
    private void dispatch(final int type, final int status) {
        dispatch(type, status, 0);
    }

    private void dispatch(final int type, final int status, final int info) {
        // The callback fields are read when the Runnable runs, so a callback set after dispatch
        // but before it runs is the one called; a null callback is skipped.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case LOAD_FAILED:
                        if (finishCallback != null) {
                            finishCallback.onAdLoadFailed(status);
                        }
                        break;
                    case LOADED:
                        if (finishCallback != null) {
                            finishCallback.onAdLoaded(info);
                        }
                        break;
                    case PLAY_FAILED:
                        if (playCallback != null) {
                            playCallback.onFailed(status);
                        }
                        break;
                    case PLAY_SUCCESS:
                        if (playCallback != null) {
                            playCallback.onSuccess(status);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Of these, dispatch only ever calls onAdLoaded and onAdLoadFailed.
     */
    public interface FinishCallback {
        void onAdLoaded(int size);

        void onResult(String reason);

        void onAdLoadFailed(int error);

        void onAdShow();

        void onFinished();
    }

    public interface PlayCallback {
        void onFailed(int reason);

        void onSuccess(int code);
    }

    public interface ClickCallback {
        void onClick();
    }
}
