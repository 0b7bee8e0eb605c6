package com.telriren.rolling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.rolling.entity.HomeContentRepository;
import com.telriren.rolling.material.HomeAr2ModuleVH;
import com.telriren.rolling.material.HomeArModuleVH;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A home config that the server sent earlier (the cached copy) with a slide show and the two
 * AR material modules: home shows them (a screen tall enough for all), each module's holders
 * finding the views they fill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeModulesTest {

    private static final String MATERIALS = "\"material_list\": [{\"number\": \"500101\", \"title\": \"Sun\", \"color\": \"#FF5C8DF6\"},"
            + " {\"number\": \"500102\", \"title\": \"Moon\", \"color\": \"#FFF65C8D\"}]";

    @Test
    public void homeListShowsServerSlideShowAndArModules() throws Exception {
        File cache = new File(HomeContentRepository.Companion.getDefaultConfigFile());
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), ("{\"modules\": ["
                + "{\"id\": 1, \"type\": 2, \"title\": \"AR\", \"material_type\": 1, \"style\": 1, " + MATERIALS + "},"
                + "{\"id\": 2, \"type\": 2, \"title\": \"AR 2\", \"material_type\": 1, \"style\": 2, " + MATERIALS + "},"
                + "{\"id\": 3, \"type\": 1, \"title\": \"Slides\", \"slideshow_list\": [{\"picture\": \"a.jpg\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_content);
        for (int i = 0; i < 600 && list.getChildCount() < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The two AR modules, the subscribe bar the page adds, the slide show, the app wall.
        assertEquals(5, list.getChildCount());
        // Each AR module's materials show as material cards (a holder that fails shows a blank).
        RecyclerView arMaterials = list.getChildAt(0).findViewById(R.id.rvMaterial);
        assertTrue(arMaterials.getChildViewHolder(arMaterials.getChildAt(0)) instanceof HomeArModuleVH.MaterialVH);
        arMaterials = list.getChildAt(1).findViewById(R.id.rvMaterial);
        assertTrue(arMaterials.getChildViewHolder(arMaterials.getChildAt(0)) instanceof HomeAr2ModuleVH.MaterialVH);
        // The slide takes its picture (here its placeholder).
        RecyclerView slides = list.getChildAt(3).findViewById(R.id.rvPager);
        assertNotNull(((ImageView) slides.getChildAt(0).findViewById(R.id.ivImage)).getDrawable());
    }
}
