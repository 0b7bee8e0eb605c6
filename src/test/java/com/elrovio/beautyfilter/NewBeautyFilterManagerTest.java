package com.elrovio.beautyfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.Cursor;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.Filter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.http.HttpClientManager;
import app.http.standin.LocalApiServer;

/**
 * A filter that the material server lists is downloaded from the server on this machine (the
 * setting app.api.host), unzipped into the filter folder and stored as downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewBeautyFilterManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listedFilterIsDownloadedUnzippedAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        BaseApplication.setApplication(app);
        File root = folder.newFolder("server");
        LocalApiServer server = LocalApiServer.start(root);
        try {
            HttpClientManager.init(new HttpClientManager.HttpConfig().build());
            File zip = new File(root, "material/filter/90011.zip");
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry(NewFilterConfig.CONFIG_NAME));
                out.write("<plist/>".getBytes(StandardCharsets.UTF_8));
            }
            File list = new File(root, "v1/material.json");
            list.getParentFile().mkdirs();
            Files.write(list.toPath(), ("{\"update\":\"u1\",\"data\":[{\"m_id\":901,\"name\":\"Test\","
                    + "\"filter_pack_list\":[{\"m_id\":9001,\"title\":\"G\",\"filter_list\":[{\"m_id\":90011,"
                    + "\"name\":\"F\",\"config_file\":\"" + server.getBaseUrl() + "/material/filter/90011.zip\"}]}]}]}")
                    .getBytes(StandardCharsets.UTF_8));

            NewBeautyFilterManager manager = NewBeautyFilterManager.Companion.getInstance();
            manager.pullOnlineData();
            manager.initFilterManager();
            Filter filter = await(() -> manager.getFilter(90011));
            assertEquals(0, filter.getDownloadState());

            manager.downloadOneFilter(filter, true, "test");
            await(() -> storedDownloadState(90011) == 1 ? Boolean.TRUE : null);
            assertEquals(1, filter.getDownloadState());
            File dir = new File(NewFilterConfig.getFilterDir() + 90011);
            assertEquals(new File(dir, NewFilterConfig.CONFIG_NAME).getPath(), filter.getConfigPath());
            assertEquals("<plist/>", new String(Files.readAllBytes(new File(filter.getConfigPath()).toPath()),
                    StandardCharsets.UTF_8));
            assertFalse(new File(NewFilterConfig.getFilterDir() + "90011.zip").exists());
            // The group's state leaves "downloading" (-1) for "all downloaded" (-2).
            await(() -> manager.getFilterGroup(9001).getState() == -2 ? Boolean.TRUE : null);
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }

    private static int storedDownloadState(int filterId) {
        try (Cursor cursor = DatabaseManager.rawQuery(
                "SELECT DownloadState FROM NEW_FILTER WHERE FilterId = ?", new Object[]{filterId})) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    private static <T> T await(Callable<T> check) throws Exception {
        for (int i = 0; i < 600; i++) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        T value = check.call();
        assertNotNull(value);
        return value;
    }
}
