package com.elrovio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.http.standin.LocalApiServer;

/**
 * A web page's picture is downloaded into the cache folder, and a file that is there is used
 * again without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlCacheTest {

    @Test
    public void pictureNotFoundIsNotKeptAndComesLater() throws Exception {
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        LocalApiServer server = LocalApiServer.start(root);
        try {
            String url = server.getBaseUrl() + "/share/picture.jpg";
            assertNull(UrlCache.downloadToSubdir(url, "html"));

            byte[] picture = "picture".getBytes(StandardCharsets.UTF_8);
            new File(root, "share").mkdirs();
            Files.write(new File(root, "share/picture.jpg").toPath(), picture);
            String path = UrlCache.downloadToSubdir(url, "html");
            assertNotNull(path);
            assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
        } finally {
            server.stop();
        }
    }
}
