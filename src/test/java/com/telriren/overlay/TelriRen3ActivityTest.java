package com.telriren.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.album.BucketFragment;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.telriren.fotoeditor.TelriRen13Activity;
import com.telriren.overlay.album.CommonAlbumAdapter;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.zenralor.arrayone.serviceone.spm.PageTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The album reads the device's pictures by folder: it opens on the first folder, the folder
 * list shows every folder with its picture count, and picking a folder shows that folder's pictures;
 * a deleted picture leaves the device's storage, its media store and the album; opened by a feature,
 * the album hands the picked picture to that feature.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen3ActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        PageTracker.getInstance().init(app, "test", null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        FakeMediaProvider.addPicture(app, "Camera", "a.jpg", 300);
        FakeMediaProvider.addPicture(app, "Camera", "b.jpg", 200);
        FakeMediaProvider.addPicture(app, "Screenshots", "c.jpg", 100);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesFoldersAndShowsThePickedFolder() throws Exception {
        Intent intent = new Intent(app, TelriRen3Activity.class).putExtra(TelriRen3Activity.FROM_EXTRA, 39);
        TelriRen3Activity album = Robolectric.buildActivity(TelriRen3Activity.class, intent).setup().get();
        RecyclerView pictures = album.findViewById(R.id.rv_album);
        CheckBox folders = album.findViewById(R.id.cb_album_title);
        CommonAlbumAdapter adapter = (CommonAlbumAdapter) pictures.getAdapter();
        await(() -> adapter.getImages() != null && !adapter.getImages().isEmpty());
        assertEquals(2, adapter.getImages().size());

        folders.setChecked(true);
        BucketFragment bucketFragment = (BucketFragment) album.getSupportFragmentManager().findFragmentByTag("BucketFragment");
        assertNotNull(bucketFragment);
        assertEquals(2, bucketFragment.getBuckets().size());
        assertEquals("Camera", bucketFragment.getBuckets().get(0).getDirName());
        assertEquals(2, bucketFragment.getBuckets().get(0).getDirItemNum());
        assertEquals(1, bucketFragment.getBuckets().get(1).getDirItemNum());

        ListView list = bucketFragment.getView().findViewById(R.id.album_list);
        list.performItemClick(null, 1, 1);
        await(() -> adapter.getImages().size() == 1);
        assertEquals(1, adapter.getImages().size());
        assertTrue(adapter.getImages().get(0).getImagePath().endsWith("c.jpg"));
        assertEquals("Screenshots", folders.getText().toString());
    }

    @Test
    public void deletedPictureLeavesTheDeviceAndTheAlbum() throws Exception {
        Intent intent = new Intent(app, TelriRen3Activity.class).putExtra(TelriRen3Activity.FROM_EXTRA, 39);
        TelriRen3Activity album = Robolectric.buildActivity(TelriRen3Activity.class, intent).setup().get();
        CommonAlbumAdapter adapter = (CommonAlbumAdapter) ((RecyclerView) album.findViewById(R.id.rv_album)).getAdapter();
        await(() -> adapter.getImages() != null && adapter.getImages().size() == 2);
        CAImageInfo newest = adapter.getImages().get(0);
        File file = new File(newest.getImagePath());
        assertTrue(file.exists());

        ViewModelProviders.of(album).get(MyPageAlbumModel.class).deleteImages(Collections.singletonList(newest), false);
        await(() -> adapter.getImages().size() == 1);

        assertEquals(1, adapter.getImages().size());
        assertFalse(file.exists());
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{newest.getImagePath()}, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void pickedPictureGoesToTheFeatureThatOpenedTheAlbum() throws Exception {
        Intent intent = new Intent(app, TelriRen3Activity.class)
                .putExtra(TelriRen3Activity.ALBUM_ROUTER_EXTRA, (TelriRen3Activity.AlbumRouter)
                        (host, path, source, entity) -> TelriRen13Activity.start(host, path, source))
                .putExtra("EXTRA_SOURCE", "miniapp");
        TelriRen3Activity album = Robolectric.buildActivity(TelriRen3Activity.class, intent).setup().get();
        RecyclerView pictures = album.findViewById(R.id.rv_album);
        CommonAlbumAdapter adapter = (CommonAlbumAdapter) pictures.getAdapter();
        await(() -> adapter.getImages() != null && adapter.getImages().size() == 2);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder tapped = null;
        for (int i = 0; i < adapter.getItemCount() && tapped == null; i++) {
            RecyclerView.ViewHolder holder = pictures.findViewHolderForAdapterPosition(i);
            if (holder != null && Integer.valueOf(0).equals(holder.itemView.getTag())) {
                tapped = holder;
            }
        }
        assertNotNull(tapped);
        tapped.itemView.performClick();
        await(() -> shadowOf(album).peekNextStartedActivity() != null);

        Intent next = shadowOf(album).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TelriRen13Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(TelriRen13Activity.IMAGE_PATH_KEY).endsWith("a.jpg"));
        assertEquals("miniapp", next.getStringExtra("EXTRA_SOURCE"));
    }
}
