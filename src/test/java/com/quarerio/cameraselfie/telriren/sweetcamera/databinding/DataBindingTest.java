package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's bound layouts through the data-binding runtime: the mapper finds the binding of a
 * layout by its root tag, the views reach the fields under both their names, and an included layout
 * gets its own binding.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void homeLayoutBindsItsViewsUnderTheCallersNames() {
        ActivityNewHomeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_new_home, null, false);

        assertTrue(binding instanceof HomeFragmentBindingImpl);
        assertSame(binding.galleryButton, binding.btnGoAlbum);
        assertSame(binding.refreshLayout, binding.srlRoot);
        assertNotNull(binding.tvSetting);
        assertNotNull(binding.getRoot().findViewById(R.id.btn_main_camera));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aViewThatIsNotTheLayoutsRootIsRefused() {
        FrameLayout view = new FrameLayout(activity);
        view.setTag("layout/activity_image_quality_0");

        ActivityNewHomeBinding.bind(view);
    }

    @Test
    public void includedLayoutGetsItsOwnBinding() {
        ShareNewFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.share_new_fragment, null, false);

        assertEquals(ShareLoadingBindingImpl.class, binding.sharePanel.getClass());
        assertNotNull(binding.sharePanel.getRoot().findViewById(R.id.share_this));
    }

    @Test
    public void textEditButtonsSitInTheirOwnFields() {
        ArTextEditFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.fragment_ar_text_edit, null, false);

        assertEquals(R.id.pv_complete, binding.confirmButton.getId());
        assertEquals(R.id.pv_cancle, binding.cancelButton.getId());
    }

    @Test
    public void helpItemTitleAndTextSitInTheirOwnFields() {
        BeautyHelpItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.beauty_help_item, null, false);

        assertEquals(R.id.beauty_help_title_tv, binding.titleText.getId());
        assertEquals(R.id.beauty_help_text_tv, binding.descText.getId());
    }
}
