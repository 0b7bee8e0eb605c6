package com.telriren.easyfoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.telriren.easyfoto.function.BaseSubFragment;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.SubTabEnum;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

/** Opens the photo studio on a picture and its tools, and waits for their background steps. */
public final class StudioTestSupport {

    private StudioTestSupport() {
    }

    /** Runs the main looper until done holds, for up to a minute (CI machines are slow). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The studio started (storage mounted) on an 80x60 picture of that name, its image loaded. */
    public static TelriRen18Activity openStudio(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TelriRen18Activity.class).putExtra("extra_path", picture(name).getAbsolutePath());
        TelriRen18Activity studio = Robolectric.buildActivity(TelriRen18Activity.class, intent).setup().get();
        await(() -> studio.viewModel.isImageReady());
        return studio;
    }

    /** An 80x60 picture of that name on mounted storage with room to edit. */
    public static File picture(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500000, 250000, 250000);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** Opens the tool as its tab's list does and waits until its effect is ready. */
    public static <T extends BaseSubFragment<?>> T openTool(TelriRen18Activity studio, SubModuleEnum module,
            Class<T> type) throws InterruptedException {
        studio.viewModel.getSubModuleEvent().setValue(new Pair<>(module, null));
        return awaitTool(studio, type);
    }

    /** Selects the tab and taps the tool's entry in the tab's list, then waits as openTool does. */
    public static <T extends BaseSubFragment<?>> T openFromTab(TelriRen18Activity studio, SubTabEnum tab,
            SubModuleEnum module, Class<T> type) throws InterruptedException {
        studio.viewModel.getSubTabEvent().setValue(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = findView(studio.getSupportFragmentManager().findFragmentByTag(tab.name()).requireView(),
                RecyclerView.class);
        int position = ((BaseRecyclerViewAdapter) list.getAdapter()).getPosition(module);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return awaitTool(studio, type);
    }

    private static <T extends BaseSubFragment<?>> T awaitTool(TelriRen18Activity studio, Class<T> type)
            throws InterruptedException {
        await(() -> type.isInstance(studio.getCurrentSubFragment()) && studio.getCurrentSubFragment().isEffectReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return type.cast(studio.getCurrentSubFragment());
    }

    /** The first view of that type under root, breadth first. */
    public static <V extends View> V findView(View root, Class<V> type) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }
}
