/*
 * Wraps an ArVideoInfo in a VideoSubscribeProcess. When the base process reports a successful
 * subscription, it passes that on to the supplied ArSubscribeCallback through onComplete. The
 * activity and the callback are fixed at construction.
 */
package com.elrovio.camera;

import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.util.delegate.process.VideoSubscribeProcess;
import com.elrovio.widget.ArSubscribeCallback;
import com.telriren.twocamera.TelriRen17Activity;

public class ArAnalyTask extends VideoSubscribeProcess {

    final TelriRen17Activity activity;
    final ArSubscribeCallback callback;

    public ArAnalyTask(TelriRen17Activity activity, ArAnalyAgent.ArVideoInfo videoInfo, ArSubscribeCallback callback) {
        super(videoInfo);
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public void onSubscribeSuccess() {
        callback.onComplete();
    }
}
