package com.elrovio.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;

import app.http.HttpClientManager;
import app.http.standin.LocalApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A picture upload asks the app's server for its storage and gives the link once the storage takes
 * the picture; an upload that the storage refuses gives no link, even where the link would be the
 * preconfigured one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudStorageUploaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void acceptedUploadGivesTheLink() throws Exception {
        assertEquals("https://cdn.example/a.jpg", upload(true));
    }

    @Test
    public void refusedUploadGivesNoLink() throws Exception {
        assertEquals("null", upload(false));
    }

    /** Uploads a picture to the stand-in server, whose upload address names a file only if accepted. */
    private String upload(boolean accepted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        BaseApplication.setApplication(app);
        File root = folder.newFolder("server");
        File picture = folder.newFile("a.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        if (accepted) {
            new File(root, "bucket").mkdirs();
            Files.write(new File(root, "bucket/a.jpg").toPath(), new byte[]{1});
        }
        LocalApiServer server = LocalApiServer.start(root);
        try {
            HttpClientManager.init(new HttpClientManager.HttpConfig().build());
            File storage = new File(root, "v1/storage.json");
            storage.getParentFile().mkdirs();
            Files.write(storage.toPath(), ("{\"upload\":{\"type\":\"put\",\"url\":\"" + server.getBaseUrl()
                    + "/bucket/a.jpg\"},\"url\":{\"type\":\"direct\",\"url\":\"https://cdn.example/a.jpg\"}}")
                    .getBytes(StandardCharsets.UTF_8));
            BlockingQueue<String> links = new ArrayBlockingQueue<>(1);

            CloudStorageUploader.upload(picture.getPath(), new CloudStorageUploader.UploadCallback() {
                @Override
                public void onResult(String url, String token) {
                    links.add(String.valueOf(url));
                }

                @Override
                public void onProgress(long total, long max) {
                }
            });

            return links.poll(20, TimeUnit.SECONDS);
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }
}
