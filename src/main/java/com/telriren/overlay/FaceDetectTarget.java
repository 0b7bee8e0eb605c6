/*
 * Glide target that runs face detection on a background task once a preview bitmap has loaded,
 * then slides the preview's icon view in when a face is found and hides it otherwise. It compares
 * its image with holder.lastImage both before submitting and after detecting, so results for an
 * image the preview has already left are thrown away. UI changes run on the main thread and are
 * skipped while holder.hidden is set.
 */
package com.telriren.overlay;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

class FaceDetectTarget extends SimpleTarget<Bitmap> {

    final MyWorkBigPhotoFragment.PreviewController holder;
    final CAImageInfo imageInfo;

    FaceDetectTarget(MyWorkBigPhotoFragment.PreviewController holder, CAImageInfo imageInfo) {
        this.holder = holder;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The preview already shows another image, so no detection is started.
        if (imageInfo != holder.lastImage) return;
        TaskExecutor.submitFast(new TimedTask("相册人脸检测") {
            @Override
            public void execute() {
                PerfTimer counter = PerfTimer.startNew();
                MTFaceResult result = null;
                try {
                    result = FaceDetector.getInstance().detectFace(resource);
                } catch (Throwable e) {
                    Debug.error(e);
                    return;
                }
                if (imageInfo != holder.lastImage) {
                    return;
                }
                if (result != null && result.faces != null && result.faces.length > 0) {
                    // The loading flag is written on the worker thread before the UI update is
                    // posted.
                    holder.loading = true;
                    MainThreadHelper.runOnMain(() -> {
                        if (holder.hidden) return;
                        // The icon starts one full width to the left and slides back to 0 over 100
                        // ms, e.g. a 48 px wide icon animates from -48 to 0.
                        holder.fragment.binding.iconView.setTranslationX(-holder.fragment.binding.iconView.getWidth());
                        holder.fragment.binding.iconView.animate().cancel();
                        holder.fragment.binding.iconView.animate().translationX(0).setDuration(100).start();
                        holder.fragment.binding.iconView.setVisibility(View.VISIBLE);
                    });
                } else {
                    holder.loading = false;
                    MainThreadHelper.runOnMain(() -> {
                        if (holder.hidden) return;
                        holder.fragment.binding.iconView.animate().cancel();
                        // INVISIBLE rather than GONE keeps the icon's layout space.
                        holder.fragment.binding.iconView.setVisibility(View.INVISIBLE);
                    });
                }
                Debug.verbose("OnSelectPhotoProcessor", "相册人脸检测耗时：" + counter.getDuration());
            }
        });
    }
}
