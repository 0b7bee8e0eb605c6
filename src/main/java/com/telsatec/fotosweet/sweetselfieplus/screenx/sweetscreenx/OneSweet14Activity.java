/*
 * A settings screen where each switch shows a stored camera or app preference and writes back any
 * change the user makes. Most switches write through SettingsPresenter; the AR-delete and
 * camera-startup switches write directly to their preference stores. The presenter is built first
 * because it records the shutter-sound state at start and backs the image-quality label, which is
 * refreshed on create and on every resume so a choice made in OneSweet15Activity shows on return.
 * When the screen was opened with the FROM_CAMERA extra, finish hands the caller a TURN_ON_MUTE
 * result computed by the presenter.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.DeviceLevelConfig;
import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.LanguageUtils;
import com.elrovio.widget.SwitchButton;
import com.renvozo.library.camera.util.CameraSettingsStore;
import com.zenralor.arrayone.serviceone.EventType;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;

public class OneSweet14Activity extends BaseActivity implements View.OnClickListener, SettingsContract.ImageQualityView {
    public static final String EXTRA_TURN_ON_MUTE = "TURN_ON_MUTE";
    /**
     * Set once the AR switch is toggled; onDestroy checks it to decide whether to log the AR
     * state.
     */
    private boolean arChanged;
    /**
     * Keeps the AR material request and load to the first time AR is turned on during this
     * activity instance.
     */
    private boolean arGuideShown = false;
    /**
     * Assigned only when the AR-delete row is shown, which is also the only time the AR-delete
     * listener is attached, so that listener never sees it null.
     */
    private View arDeleteRedPoint;
    private TextView imageQualityText;
    /**
     * Read from the "FROM_CAMERA" extra, the same string as SettingsPresenter.FROM_CAMERA_KEY; it
     * decides whether finish sets a result.
     */
    private boolean openedFromCamera = false;
    private SettingsPresenter settingsPresenter;
    private boolean startupCameraEnabled = false;
    private boolean waterMarkChanged;

    /**
     * The result is set before super.finish so it reaches the caller; -1 is Activity.RESULT_OK.
     */
    public void finish() {
        if (this.openedFromCamera) {
            Intent data = new Intent();
            data.putExtra(EXTRA_TURN_ON_MUTE, this.settingsPresenter.shouldTurnOnMute());
            setResult(-1, data);
        }
        super.finish();
    }

    /**
     * The image-quality row opens the picker screen; the label is updated by onResume when the
     * user comes back.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_camera_setting_go_back:
                onBackPressed();
                return;
            case R.id.rl_camera_setting_image_quality:
                startActivity(new Intent(this, OneSweet15Activity.class));
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent the screen behaves as if not opened from the camera.
        if (getIntent() != null) {
            this.openedFromCamera = getIntent().getBooleanExtra("FROM_CAMERA", false);
        }
        setContentView(R.layout.activity_camera_setting);
        // Created before any switch is wired, so its shutter-sound snapshot reflects the stored
        // value before the user can change it, and the listeners have a presenter to call.
        this.settingsPresenter = new SettingsPresenter(this, this);
        findViewById(R.id.ibtn_camera_setting_go_back).setOnClickListener(this);
        SwitchButton switchFastCapture = (SwitchButton) findViewById(R.id.switch_fast_capture);
        // Each switch is set from storage before its listener is attached, so restoring the value
        // does not write it back or mark AR or watermark as changed.
        switchFastCapture.setChecked(CameraConfig2.isFastCapture(this));
        switchFastCapture.setOnCheckedChangeListener(this.switchListener);
        SwitchButton switchFrontCameraMirror = (SwitchButton) findViewById(R.id.switch_front_camera_mirror);
        switchFrontCameraMirror.setChecked(CameraSettingsStore.isFrontMirrorEnabled(this));
        switchFrontCameraMirror.setOnCheckedChangeListener(this.switchListener);
        SwitchButton switchTakePictureSound = (SwitchButton) findViewById(R.id.switch_takepicture_sound);
        switchTakePictureSound.setChecked(CameraConfig2.isSoundTakePictureEnabled(this));
        switchTakePictureSound.setOnCheckedChangeListener(this.switchListener);
        // The shutter-sound tip is shown for Chinese locales but hidden again further down when
        // isSettingsAvailable is true; that later step wins because it runs after this one.
        if (LanguageUtils.isSimplifiedChinese(this) || LanguageUtils.isTraditionalChinese(this)) {
            findViewById(R.id.tvv_shutter_sound_tips).setVisibility(View.VISIBLE);
        }
        SwitchButton switchSaveOri = (SwitchButton) findViewById(R.id.switch_saveori);
        switchSaveOri.setChecked(CameraConfig2.isSaveOriginal(this));
        switchSaveOri.setOnCheckedChangeListener(this.switchListener);
        SwitchButton switchWaterMark = (SwitchButton) findViewById(R.id.switch_water_mark);
        switchWaterMark.setChecked(CameraConfig2.isWaterMarkOn(this));
        switchWaterMark.setOnCheckedChangeListener(this.switchListener);
        // The AR switch row appears only when alwaysDisabled() returns true.
        if (DeviceLevelConfig.alwaysDisabled()) {
            findViewById(R.id.v_ar_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ar_switch_container).setVisibility(View.VISIBLE);
            SwitchButton switchAr = (SwitchButton) findViewById(R.id.switch_ar);
            switchAr.setChecked(CameraConfig2.isArEnabled(this));
            switchAr.setOnCheckedChangeListener(this.switchListener);
        }
        // This visibility check relies on the AR row having already been shown or left hidden by
        // the step above.
        if (DeviceLevelConfig.alwaysEnabled() || findViewById(R.id.rl_ar_switch_container).getVisibility() == View.VISIBLE) {
            findViewById(R.id.v_ar_delete_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ar_delete_switch_container).setVisibility(View.VISIBLE);
            SwitchButton switchArDelete = (SwitchButton) findViewById(R.id.switch_ar_delete);
            switchArDelete.setChecked(ArMaterialConfig.isArDelete(this));
            switchArDelete.setOnCheckedChangeListener(this.switchListener);
            this.arDeleteRedPoint = findViewById(R.id.red_point_ar_delete);
            this.arDeleteRedPoint.setVisibility(ArMaterialConfig.isArDeleteRed(this) ? View.VISIBLE : View.GONE);
        }
        // The camera-startup row is shown only to startup test users.
        if (AppSettings.isCameraStartupTestUser(this)) {
            findViewById(R.id.v_camera_startup_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_camera_startup).setVisibility(View.VISIBLE);
            SwitchButton switchStartup = (SwitchButton) findViewById(R.id.switch_camera_startup);
            switchStartup.setChecked(AppSettings.isCameraStartup(this));
            switchStartup.setOnCheckedChangeListener(this.switchListener);
            if (AppSettings.isCameraStartup(this)) {
                this.startupCameraEnabled = true;
            }
        }
        ((RelativeLayout) findViewById(R.id.rl_camera_setting_image_quality)).setOnClickListener(this);
        if (AppSettings.isSettingsAvailable(this)) {
            findViewById(R.id.tvv_shutter_sound_tips).setVisibility(View.GONE);
        }
        this.imageQualityText = (TextView) findViewById(R.id.tv_image_quality);
        // imageQualityText must be assigned first, because the presenter calls back into
        // setImageQuality synchronously.
        this.settingsPresenter.refreshImageQuality();
    }

    /**
     * Instance field initializers run before onCreate, so this listener already exists when the
     * switches are wired.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.switch_ar:
                    arChanged = true;
                    settingsPresenter.setArEnabled(isChecked);
                    // Example: turning AR on, off, then on again fires the request task and
                    // material load only on the first turn-on.
                    if (isChecked && !arGuideShown) {
                        new ArMaterialRequestTask(OneSweet14Activity.this).execute();
                        MaterialLevelManager.obtainInstance(OneSweet14Activity.this.getApplication()).load(OneSweet14Activity.this);
                        arGuideShown = true;
                    }
                    // When alwaysEnabled() is true, the AR-delete row is shown again and rewired,
                    // refreshing arDeleteRedPoint from storage.
                    if (DeviceLevelConfig.alwaysEnabled()) {
                        findViewById(R.id.v_ar_delete_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_ar_delete_switch_container).setVisibility(View.VISIBLE);
                        SwitchButton switchArDelete = (SwitchButton) findViewById(R.id.switch_ar_delete);
                        switchArDelete.setChecked(ArMaterialConfig.isArDelete(OneSweet14Activity.this));
                        switchArDelete.setOnCheckedChangeListener(switchListener);
                        arDeleteRedPoint = findViewById(R.id.red_point_ar_delete);
                        arDeleteRedPoint.setVisibility(ArMaterialConfig.isArDeleteRed(OneSweet14Activity.this) ? View.VISIBLE : View.GONE);
                        return;
                    }
                    return;
                case R.id.switch_ar_delete:
                    // The first AR-delete toggle hides the red dot and stores that choice, so the
                    // dot stays hidden on later visits.
                    if (arDeleteRedPoint.getVisibility() == View.VISIBLE) {
                        arDeleteRedPoint.setVisibility(View.GONE);
                        ArMaterialConfig.setArDeleteRed(OneSweet14Activity.this, false);
                    }
                    ArMaterialConfig.setArDelete(OneSweet14Activity.this, isChecked);
                    return;
                case R.id.switch_fast_capture:
                    settingsPresenter.setFastCaptureEnabled(isChecked);
                    return;
                case R.id.switch_front_camera_mirror:
                    settingsPresenter.setFrontCameraMirror(isChecked);
                    return;
                case R.id.switch_saveori:
                    settingsPresenter.setSaveOriginal(isChecked);
                    return;
                case R.id.switch_takepicture_sound:
                    settingsPresenter.setTakePictureSoundEnabled(isChecked);
                    return;
                case R.id.switch_water_mark:
                    OneSweet14Activity.this.waterMarkChanged = true;
                    settingsPresenter.setWaterMarkEnabled(isChecked);
                    return;
                case R.id.switch_camera_startup:
                    AppSettings.setCameraStartup(OneSweet14Activity.this, isChecked);
                    return;
                default:
                    return;
            }
        }
    };

    protected void onDestroy() {
        super.onDestroy();
        // The stored value is read at destroy time, so turning AR on and then off again logs
        // "setting_ar_off".
        if (this.arChanged) {
            AnalyticsAgent2.logTypedEvent(CameraConfig2.isArEnabled(this) ? "setting_ar_on" : "setting_ar_off", EventType.ACTION, null);
        }
    }

    /**
     * Pairs with pageStart in onResume under the same page name.
     */
    protected void onPause() {
        super.onPause();
        AnalyticsAgent2.pageStop("selfiesettingpage");
    }

    protected void onResume() {
        super.onResume();
        AnalyticsAgent2.pageStart("selfiesettingpage");
        // Picks up a quality chosen in OneSweet15Activity while this screen was paused.
        this.settingsPresenter.refreshImageQuality();
    }

    @Override
    public void setImageQuality(int imageQuality) {
        // Values follow the picker's codes: 0 lower, 2 higher, 3 ultra; 1 or any other value shows
        // normal.
        if (imageQuality == 0) {
            this.imageQualityText.setText(getString(R.string.setting_image_quality_lower));
        } else if (imageQuality == 3) {
            this.imageQualityText.setText(getString(R.string.setting_image_quality_ultra));
        } else if (imageQuality == 2) {
            this.imageQualityText.setText(getString(R.string.setting_image_quality_higher));
        } else {
            this.imageQualityText.setText(getString(R.string.setting_image_quality_normal));
        }
    }
}
