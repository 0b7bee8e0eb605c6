package com.zenralor.browone.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.application.BaseApplication;
import com.zenralor.browone.download.DownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * When the system says a picture download of the web page is complete, the download is no
 * longer pending and the user is told where the picture was saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnePlus2OPReceiverTest {

    @Test
    public void completedPictureDownloadIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = "https://img.example/pic.jpg";
        assertTrue(DownloadHelper.saveImage(url));
        long id = -1;
        for (Map.Entry<Long, String> entry : DownloadHelper.downloadUrls.entrySet()) {
            if (url.equals(entry.getValue())) {
                id = entry.getKey();
            }
        }
        String path = DownloadHelper.downloadPaths.get(id);

        new OnePlus2OPReceiver().onReceive(app,
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        assertFalse(DownloadHelper.isDownloading(url));
        assertEquals(app.getString(R.string.meitu_webview_pic_save_at) + " " + path, ShadowToast.getTextOfLatestToast());
    }
}
