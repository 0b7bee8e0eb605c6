package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.download.TimedTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves a downloaded AR guide video from its temporary path to its final path, so the final file
 * exists only when complete, and tells the guide's callback on the main thread.
 */
public class CopyVideoTask extends TimedTask {

    private final ArMaterialManager manager;
    private final String tempPath;
    private final String videoPath;
    private final ArMaterialManager.ArVideoGuideCallback callback;

    public CopyVideoTask(ArMaterialManager manager, String name, String tempPath, String videoPath,
                         ArMaterialManager.ArVideoGuideCallback callback) {
        super(name);
        this.manager = manager;
        this.tempPath = tempPath;
        this.videoPath = videoPath;
        this.callback = callback;
    }

    @Override
    public void execute() {
        File temp = new File(tempPath);
        File target = new File(videoPath);
        boolean ok = false;
        try (InputStream in = new FileInputStream(temp); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            ok = true;
        } catch (Exception e) {
            target.delete();
        }
        temp.delete();
        final boolean result = ok;
        if (callback != null) {
            MainThreadHelper.postToMain(() -> {
                if (result) {
                    callback.onResult(true, videoPath);
                } else {
                    callback.onError();
                }
            });
        }
    }
}
