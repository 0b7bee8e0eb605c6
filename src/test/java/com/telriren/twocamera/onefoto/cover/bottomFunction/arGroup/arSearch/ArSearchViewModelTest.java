package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elrovio.widget.recycler.BaseItem;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.room.database.DatabaseManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;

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
import java.util.List;

import app.http.HttpClientManager;
import app.http.standin.LocalApiServer;

/**
 * A searched word shows the AR materials that the search server names for it (GIPHY, not
 * served here, adds none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArSearchViewModelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void searchedWordShowsTheMaterialsTheServerNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        BaseApplication.setApplication(app);
        File root = folder.newFolder("server");
        File answer = new File(root, "v1/ar/search.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":0,\"data\":{\"list\":[500101]}}".getBytes(StandardCharsets.UTF_8));
        LocalApiServer server = LocalApiServer.start(root);
        try {
            HttpClientManager.init(new HttpClientManager.HttpConfig().build());
            ArMaterial sun = new ArMaterial();
            sun.setNumber(500101);
            DatabaseManager.getArMaterialDao(app).insert(sun);
            ArMaterial moon = new ArMaterial();
            moon.setNumber(500102);
            DatabaseManager.getArMaterialDao(app).insert(moon);
            ArMaterialManager.getInstance().loadData(false);
            boolean[] loaded = new boolean[1];
            ArMaterialManager.getInstance().runWhenLoaded(() -> loaded[0] = true);
            for (int i = 0; i < 200 && !loaded[0]; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            ArSearchViewModel search = new ArSearchViewModel(app);
            search.setKeyword("Sun");
            for (int i = 0; i < 200 && !Boolean.FALSE.equals(search.getLoading().getValue()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(Boolean.TRUE, search.getHasResults().getValue());
            List<BaseItem> found = search.getArResults().getValue();
            assertNotNull(found);
            assertEquals(1, found.size());
            assertTrue(found.get(0).getData() instanceof ArMaterial);
            assertEquals(500101, ((ArMaterial) found.get(0).getData()).getNumber());
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }
}
