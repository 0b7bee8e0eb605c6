package com.elrovio.materialmanager.download.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.makeup.MakeupUtils;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.materialmanager.download.DownloadCallback;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A makeup suit whose downloaded archive does not unpack is reported as failed, not finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MakeupEntityDownloadTaskTest {

    @Test
    public void suitArchiveThatDoesNotUnpackFailsTheDownload() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        MakeupEntity suit = new MakeupEntity(7301);
        File zip = new File(MakeupUtils.getSuitZipPath(suit));
        zip.getParentFile().mkdirs();
        Files.write(zip.toPath(), "not a zip archive".getBytes(StandardCharsets.UTF_8));
        List<String> outcomes = new ArrayList<>();
        MakeupEntityDownloadTask task = new MakeupEntityDownloadTask(suit);
        task.addListener(new DownloadCallback() {
            @Override public void onStart(DownloadTask t) { }
            @Override public void onCancel(DownloadTask t) { }
            @Override public void onProgress(DownloadTask t, long progress, long total) { }
            @Override public void onFail(DownloadTask t, Exception e) { outcomes.add("fail"); }
            @Override public void onFinish(DownloadTask t, String path) { outcomes.add("finish"); }
        });

        task.onFinish(task, zip.getPath());

        assertEquals(List.of("fail"), outcomes);
    }
}
