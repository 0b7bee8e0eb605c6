/*
 * Cuts the fragment's montage crop bitmap to the crop view's selected rectangle and saves it as a
 * PNG background in the montage directory. When the file exists afterwards, it posts that
 * directory to the album model's title data. Each return path dismisses the waiting dialog the
 * fragment opened, and failures show a save-failure toast.
 */
package com.telriren.overlay;

import android.graphics.Bitmap;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.MontageItemFilter;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.processor.ImageEditProcessor;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.k.e.BitmapUtils;

import app.toast.ToastUtils;

import java.io.File;

class SaveMontageBackgroundTask extends TimedTask {

    final MyWorkBigPhotoFragment owner;

    SaveMontageBackgroundTask(MyWorkBigPhotoFragment owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute() {
        // cropBitmap only exists after loadMontageBackground has finished, so a save tapped before
        // that fails here.
        if(this.owner.cropBitmap == null || this.owner.cropBitmap.isRecycled()) {
            DialogUtils.dismissWaitingDialog(this.owner.getActivity());
            ToastUtils.showShortRes2(R.string.save_image_failure);
            return;
        }
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(this.owner.cropBitmap);
        // The cut runs on a native copy of the bitmap, and its boolean decides between the save
        // branch and the failure branch.
        boolean result = ImageEditProcessor.cut(nativeBitmap, this.owner.binding.cropView.getCropSelectedRectFRatio());
        if (result) {
            // 背景图保存路径
            String path = MontageItemFilter.getMontageDir() + File.separator + "bg.png";
            File file = new File(MontageItemFilter.getMontageDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            File bgFile = new File(path);
            if (bgFile.exists()) {
                bgFile.delete();
            }
            // The result is always scaled to 960x1280, the 3:4 size of the crop mode, whatever
            // size the cut produced.
            NativeBitmap scaleBitmap = nativeBitmap.scale(960, 1280);
            BitmapUtils.save(scaleBitmap.getImage(), path, Bitmap.CompressFormat.PNG);
            nativeBitmap.recycle();
            scaleBitmap.recycle();
            DialogUtils.dismissWaitingDialog(this.owner.getActivity());
            File fileBg = new File(path);
            // Success is judged by whether the file exists, not by the save call.
            if (fileBg.exists()) {
                this.owner.albumModel.getTitleData().postValue(MontageItemFilter.getMontageDir());
            } else {
                ToastUtils.showShortRes2(R.string.save_image_failure);
            }
        } else {
            DialogUtils.dismissWaitingDialog(this.owner.getActivity());
            ToastUtils.showShortRes2(R.string.save_image_failure);
        }
    }

}
