package com.telriren.twocamera.onefoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialGroupFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFaceViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend.EffectSuspendFunction;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The camera shows its bottom panels. A link that opens the beauty effect ("115", handled
 * by BeautyTransaction) chooses the EFFECT function, and the camera shows its EffectFragment in the
 * bottom panel container; choosing no function hides it again. The camera bar's effect and AR
 * entries open their panels, and the switched-to function is reported to the page statistics.
 * The beauty tab's acne item opens its on/off switch (two segments, laid out without a fault).
 * A filter or makeup picked in the effect panel shows its name (a filter also its category) over the camera;
 * a picked makeup starts at its default strength.
 * The camera asks for its permissions; a camera permission refused for good points to the settings.
 * The simple beauty slider moves the beauty items linked to it (slim, enlarge eyes, narrow wing).
 */
@RunWith(RobolectricTestRunner.class)
public class TelriRen14ActivityPanelTest {

    @Test
    public void effectLinkShowsTheEffectPanelAndNullHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        WebEntity link = new WebEntity();
        link.setEffect("115");
        Intent intent = new Intent(app, TelriRen14Activity.class)
                .putExtra(TelriRen14Activity.KEY_WEB_ENTITY, link);

        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment panel = camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.EFFECT.getTag());
        assertTrue(panel instanceof EffectFragment);
        assertEquals(R.id.bottom_function_container, panel.getId());
        assertFalse(panel.isHidden());
        assertTrue(((EffectFragment) panel).isSupportVisible());

        ViewModelProviders.of(camera).get(BottomFunctionViewModel.class).setFunction(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(panel.isHidden());
        assertFalse(((EffectFragment) panel).isSupportVisible());
    }

    @Test
    public void effectEntryOpensTheEffectPanelOnItsLookTabAndBackClosesIt() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.iv_effect_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment panel = camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.EFFECT.getTag());
        assertTrue(panel instanceof EffectFragment);
        assertFalse(panel.isHidden());
        assertEquals(EffectFunction.Look, ((EffectFragment) panel).getCurrentEffectFunction());

        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isHidden());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void arEntryOpensTheArPanelAndReportsItsPage() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.ll_ar_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment panel = camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.AR.getTag());
        assertTrue(panel instanceof ArMaterialGroupFragment);
        assertFalse(panel.isHidden());
        assertEquals("1001_00_05", PageTracker.getInstance().getTopModel().getPage());
    }

    @Test
    public void acneItemOpensItsOnOffSwitch() {
        EffectFragment panel = openEffectPanel();
        TelriRen14Activity camera = (TelriRen14Activity) panel.requireActivity();
        panel.getMEffectFunctionViewModel().show(EffectFunction.Beauty);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = panel.getView().findViewById(R.id.rv);
        int acne = 0;
        java.util.List<BeautyFaceBodyEntity> items = ViewModelProviders.of(camera).get(BeautyFaceViewModel.class).getEntities();
        while (items.get(acne).getBeautyType() != 15) acne++;
        list.scrollToPosition(acne);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(acne).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        Fragment acneSwitch = panel.getChildFragmentManager().findFragmentByTag(EffectSuspendFunction.BeautyAcne.getTag());
        XSegmentButtonGroup segments = acneSwitch.getView().findViewById(R.id.segment_group);
        assertTrue(segments.isShown());
        assertEquals(2, segments.getChildCount());
    }

    @Test
    public void pickedFilterOrMakeupShowsItsNameOverTheCamera() {
        EffectFragment panel = openEffectPanel();
        TelriRen14Activity camera = (TelriRen14Activity) panel.requireActivity();
        android.view.View tips = (android.view.View) camera.findViewById(R.id.relative_container).getParent();

        panel.getMEffectFunctionViewModel().show(EffectFunction.Filter);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapText(panel.getView(), "Clear"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clear", ((TextView) tips.findViewById(R.id.action_text)).getText().toString());
        assertEquals("- Basic -", ((TextView) tips.findViewById(R.id.message_text)).getText().toString());

        panel.getMEffectFunctionViewModel().show(EffectFunction.Makeup);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapText(panel.getView(), "Lip stick"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapText(panel.getView(), "Misty"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Misty", ((TextView) tips.findViewById(R.id.action_text)).getText().toString());
        // A picked makeup starts at its slider's default strength (Misty: 20).
        assertEquals(20, ViewModelProviders.of(camera).get(MakeupViewModel.class).findEntity(3).getSubType());
    }

    @Test
    public void cameraAsksForItsPermissionsAndARefusalPointsToSettings() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(java.util.Arrays.asList(shadowOf(camera).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));

        camera.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        Fragment prompt = camera.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonBinding binding =
                androidx.databinding.DataBindingUtil.getBinding(prompt.getView());
        assertEquals(camera.getString(R.string.go_settings), binding.messageText.getText().toString());
    }

    @Test
    public void simpleBeautySliderMovesItsLinkedItems() {
        EffectFragment panel = openEffectPanel();
        TelriRen14Activity camera = (TelriRen14Activity) panel.requireActivity();
        panel.getMEffectFunctionViewModel().show(EffectFunction.Beauty);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapText(panel.getView(), camera.getString(R.string.simple_beauty_face)));
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View slider = panel.getView().findViewById(R.id.xsb);
        long t = android.os.SystemClock.uptimeMillis();
        float x = slider.getWidth() * 0.8f;
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 1f, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, 1f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        BeautyFaceViewModel beauty = ViewModelProviders.of(camera).get(BeautyFaceViewModel.class);
        int level = beauty.getSelectedEntity().getProgress();
        assertTrue(level > 50);
        for (BeautyFaceBodyEntity item : beauty.getEntities()) {
            int type = item.getBeautyType();
            if (type == 0 || type == 2 || type == 3) assertEquals(level, item.getProgress());
        }
    }

    /** Taps the shown text as a finger would: the clickable view around it takes the click. */
    /** The camera opened, its effect entry tapped: the effect panel. */
    public static EffectFragment openEffectPanel() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.iv_effect_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EffectFragment) camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.EFFECT.getTag());
    }

    private static boolean tapText(android.view.View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable() && view.getParent() instanceof android.view.View) view = (android.view.View) view.getParent();
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tapText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
