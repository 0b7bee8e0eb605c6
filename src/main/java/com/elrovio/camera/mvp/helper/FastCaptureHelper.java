/*
 * Connects a screen to the FastCaptureSaver singleton: capture hands photo data to the saver, and
 * saver progress arrives as CaptureEvent posts on EventBus, which are turned into
 * FastCaptureListener calls on the main thread. enabled is a local switch that isReady combines
 * with the saver's acceptance check. Construction registers with EventBus, so unregister must be
 * called to stop delivery.
 */
package com.elrovio.camera.mvp.helper;

import com.elrovio.camera.fastcapture.FastCaptureSaver;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.fastcapture.event.CaptureEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastCaptureHelper {

    public interface FastCaptureListener {

        void onCaptureStart();

        void onCaptureSaved();

        void onQueueBusy();

        void onQueueIdle();

        void onError();

    }

    private boolean enabled;
    private FastCaptureSaver captureManager;
    private FastCaptureListener listener;

    /**
     * EventBus keeps this instance registered, and thus delivers events to it, until unregister is
     * called.
     */
    public FastCaptureHelper(FastCaptureListener listener) {
        captureManager = FastCaptureSaver.getInstance();
        this.listener = listener;
        EventBus.getDefault().register(this);
    }

    /**
     * 返回值：开启状态是否改变
     */
    public boolean updateEnabled(boolean enabled) {
        boolean stateChange = enabled != this.enabled;
        this.enabled = enabled;
        return stateChange;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        // The non-short-circuit & means canAcceptTask() is queried even when disabled.
        return enabled & captureManager.canAcceptTask();
    }

    public boolean isRecording() {
        return captureManager.isBusy();
    }

    /**
     * 从 EventBus 反注册
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; with no listener, or a null event, it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CaptureEvent event) {
        if (listener == null) {
            return;
        }
        if (event != null) {
            // Type 1 maps to onCaptureStart, 2 to onCaptureSaved and 3 to onError; other types are
            // ignored, and onQueueBusy and onQueueIdle are never called from here.
            switch (event.getType()) {
                case 2:
                    listener.onCaptureSaved();
                    break;
                case 3:
                    listener.onError();
                    break;
                case 1:
                    listener.onCaptureStart();
                    break;
            }
        }
    }

    /**
     * Saves through the saver whether or not enabled is set; the enabled check lives in isReady.
     */
    public void capture(SelfiePhotoData pip) {
        if (captureManager != null) {
            captureManager.save(pip);
        }

    }

    /**
     * No-op listener for callers that need none of the capture callbacks.
     */
    public static class EmptyListener implements FastCaptureListener {

        @Override
        public void onCaptureStart() {

        }

        @Override
        public void onCaptureSaved() {

        }

        @Override
        public void onQueueBusy() {

        }

        @Override
        public void onQueueIdle() {

        }

        @Override
        public void onError() {

        }
    }
}
