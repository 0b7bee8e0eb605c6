package com.telriren.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonBinding;
import com.telriren.overlay.TelriRen3Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;

import com.elrovio.util.common.ClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The AI editor preview opened by an aiEditor link shows the feature of its mode, and "try"
 * (once the first-use notice was accepted) opens the album in AI-edit mode for that feature.
 */
@RunWith(RobolectricTestRunner.class)
public class TelriRen4ActivityTest {

    @Test
    public void removePeopleLinkShowsFeatureAndTryOpensAlbumInAiMode() throws Exception {
        // Each test starts its clock anew, but the tap guard keeps the last tap of an earlier
        // test: start with none, as a fresh process does.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        AiEditorConfig.setFirstUseFun(false);
        WebEntity entity = WebEntity.generateWebEntity(Uri.parse("beautyplus://aiEditor?mode=rmvPeople"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelriRen4Activity.class)
                .putExtra(TelriRen4Activity.DEEP_LINK_KEY, entity);
        TelriRen4Activity activity = Robolectric.buildActivity(TelriRen4Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AiEditorConfig.getFeatureTitle(4),
                ((TextView) activity.findViewById(R.id.hint_text)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.overlay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TelriRen3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("EXTRA_AI_EDIT_MODE", -1));
    }

    /**
     * The first try shows the notice instead of opening the album; starting from it opens the
     * album and the notice does not come back.
     */
    @Test
    public void firstTryAsksFirstThenOpensAlbum() throws Exception {
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        AiEditorConfig.setFirstUseFun(true);
        WebEntity entity = WebEntity.generateWebEntity(Uri.parse("beautyplus://aiEditor?mode=imgRestore"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelriRen4Activity.class)
                .putExtra(TelriRen4Activity.DEEP_LINK_KEY, entity);
        TelriRen4Activity activity = Robolectric.buildActivity(TelriRen4Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.findViewById(R.id.overlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Fragment notice = activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(notice);
        DialogCommonBinding binding = DataBindingUtil.getBinding(notice.getView());
        assertEquals(activity.getString(R.string.ai_editor_start_process), binding.cancelButton.getText().toString());

        binding.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TelriRen3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_AI_EDIT_MODE", -1));
        assertFalse(AiEditorConfig.isFirstUseFun());
    }
}
