/*
 * Shows the effect settings screen. On creation it loads each effect's current value from
 * CameraConfig2 into its switch, then sends every later toggle through a shared listener class to
 * EffectPresenter, which writes the value back. The smart beauty row is removed when the device
 * support check fails, and the back button closes the screen. The presenter is created before the
 * switches are set up because their listeners call it.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.xeffects;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.LocationUtils;
import com.elrovio.widget.SwitchButton;

import app.beauty.prefs.CameraConfig2;

public class OneSweet11Activity extends BaseActivity implements View.OnClickListener {
    private EffectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_effect_activity);
        // Receives this activity as its Context; every switch toggle on this screen goes through
        // it.
        presenter = new EffectPresenter(this);
        findViewById(R.id.ibtn_setting_effect_go_back).setOnClickListener(this);
        initSwitches();
    }

    private void initSwitches() {
        // 智能美颜
        if (!LocationUtils.isSmartBeautySupported(this)) {
            findViewById(R.id.rl_setting_effect_smart_beauty).setVisibility(View.GONE);
            findViewById(R.id.divide_line_setting_effect_smart_beauty).setVisibility(View.GONE);
        } else {
            SwitchButton smartBeautySwitch = (SwitchButton) findViewById(R.id.switch_setting_effect_smart_beauty);
            // The stored value is applied before the listener is attached, so this initial
            // setChecked does not call back into the presenter and rewrite the same value; each
            // switch below follows the same order.
            smartBeautySwitch.setChecked(CameraConfig2.isSmartBeautyEnabled(this));
            smartBeautySwitch.setOnCheckedChangeListener(new SwitchListener());
        }
        // 特效
        SwitchButton specialEffectsSwitch = (SwitchButton) findViewById(R.id.switch_setting_effect_special_effects);
        specialEffectsSwitch.setChecked(CameraConfig2.isSpecialEffectsEnabled(this));
        specialEffectsSwitch.setOnCheckedChangeListener(new SwitchListener());
        // 皮肤美白
        SwitchButton skinWhiteningSwitch = (SwitchButton) findViewById(R.id.switch_setting_effect_skin_whitening);
        skinWhiteningSwitch.setChecked(CameraConfig2.isSkinWhiteningEnabled(this));
        skinWhiteningSwitch.setOnCheckedChangeListener(new SwitchListener());
        // 淡化黑眼圈
        SwitchButton darkCircleSwitch = (SwitchButton) findViewById(R.id.switch_setting_effect_desalt_dark_circle);
        darkCircleSwitch.setChecked(CameraConfig2.isDarkCircleEnabled(this));
        darkCircleSwitch.setOnCheckedChangeListener(new SwitchListener());
        // 去痤斑
        SwitchButton acneSpotSwitch = (SwitchButton) findViewById(R.id.switch_setting_effect_acne_spot);
        acneSpotSwitch.setChecked(CameraConfig2.isAcneSpotEnabled(this));
        acneSpotSwitch.setOnCheckedChangeListener(new SwitchListener());
        // 智能美唇
        SwitchButton smartEmbellishLipSwitch = (SwitchButton) findViewById(R.id.switch_setting_effect_smart_embellish_lip);
        smartEmbellishLipSwitch.setChecked(CameraConfig2.isSmartEmbellishLipEnabled(this));
        smartEmbellishLipSwitch.setOnCheckedChangeListener(new SwitchListener());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this click listener, so any other view id is
        // ignored.
        if (v.getId() == R.id.ibtn_setting_effect_go_back) {
            finish();
        }
    }

    /**
     * Holds no state, so each switch gets its own instance. It tells switches apart by view id and
     * passes the new checked state to the matching presenter setter; for example, turning the acne
     * switch on calls presenter.setAcneSpot(true).
     */
    private class SwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // There is no default branch, so a switch whose id is not listed here changes nothing.
            switch (buttonView.getId()) {
                case R.id.switch_setting_effect_smart_beauty:
                    presenter.setSmartBeauty(isChecked);
                    break;
                case R.id.switch_setting_effect_special_effects:
                    presenter.setSpecialEffects(isChecked);
                    break;
                case R.id.switch_setting_effect_skin_whitening:
                    presenter.setSkinWhitening(isChecked);
                    break;
                case R.id.switch_setting_effect_desalt_dark_circle:
                    presenter.setDesaltDarkCircle(isChecked);
                    break;
                case R.id.switch_setting_effect_acne_spot:
                    presenter.setAcneSpot(isChecked);
                    break;
                case R.id.switch_setting_effect_smart_embellish_lip:
                    presenter.setSmartEmbellishLip(isChecked);
                    break;
            }
        }
    }
}
