/*
 * A picker for four picture-quality codes: 0 lower, 1 normal, 2 higher and 3 ultra. Each tap
 * stores the code in PictureQualityConfig and redraws the check marks. The device level hides one
 * of the rows on open.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityImageQualityBinding;

import app.beauty.prefs.PictureQualityConfig;

public class OneSweet15Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until onCreate inflates the layout; onClick and updateQualityTabs rely on it being set.
     */
    private ActivityImageQualityBinding binding = null;

    /**
     * Each row writes its code and redraws at once, so the stored value and the marks stay in
     * step.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_camera_setting_go_back:
                onBackPressed();
                return;
            case R.id.rl_quality_higher:
                PictureQualityConfig.setPictureQuality(this, 2);
                updateQualityTabs(2);
                return;
            case R.id.rl_quality_lower:
                PictureQualityConfig.setPictureQuality(this, 0);
                updateQualityTabs(0);
                return;
            case R.id.rl_quality_normal:
                PictureQualityConfig.setPictureQuality(this, 1);
                updateQualityTabs(1);
                return;
            case R.id.rl_quality_ultra:
                PictureQualityConfig.setPictureQuality(this, 3);
                updateQualityTabs(3);
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityImageQualityBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_image_quality);
        // Device levels 2 and 3 hide layout3 and its divider line1; any other level hides layout5
        // and line4.
        switch (PictureQualityConfig.getDeviceLevel()) {
            case 2:
            case 3:
                this.binding.layout3.setVisibility(View.GONE);
                this.binding.line1.setVisibility(View.GONE);
                break;
            default:
                this.binding.layout5.setVisibility(View.GONE);
                this.binding.line4.setVisibility(View.GONE);
                break;
        }
        // Listeners are attached to every row, but a row set to GONE cannot be tapped.
        this.binding.layout3.setOnClickListener(this);
        this.binding.layout4.setOnClickListener(this);
        this.binding.layout2.setOnClickListener(this);
        this.binding.layout5.setOnClickListener(this);
        this.binding.backButton.setOnClickListener(this);
        updateQualityTabs(PictureQualityConfig.getPictureQuality(this));
    }

    /**
     * Shows the check image and highlight colour only on the row matching quality:
     * imageView2/label2 for 0, imageView3/label3 for 1, imageView1/label1 for 2, imageView4/label4
     * for 3. A value outside 0–3 leaves every check hidden.
     */
    private void updateQualityTabs(int quality) {
        int i;
        int i2 = View.VISIBLE;
        this.binding.imageView2.setVisibility(quality == 0 ? View.VISIBLE : View.GONE);
        TextView textView = this.binding.label2;
        Resources resources = getResources();
        if (quality == 0) {
            i = com.renvozo.shortcut.R.color.color_fb5986;
        } else {
            i = R.color.sh_text_dark;
        }
        textView.setTextColor(resources.getColor(i));
        this.binding.imageView3.setVisibility(quality == 1 ? View.VISIBLE : View.GONE);
        this.binding.label3.setTextColor(getResources().getColor(quality == 1 ? com.renvozo.shortcut.R.color.color_fb5986 : R.color.sh_text_dark));
        this.binding.imageView1.setVisibility(quality == 2 ? View.VISIBLE : View.GONE);
        this.binding.label1.setTextColor(getResources().getColor(quality == 2 ? com.renvozo.shortcut.R.color.color_fb5986 : R.color.sh_text_dark));
        View imageView = this.binding.imageView4;
        if (quality != 3) {
            // 8 is View.GONE.
            i2 = 8;
        }
        imageView.setVisibility(i2);
        this.binding.label4.setTextColor(getResources().getColor(quality == 3 ? com.renvozo.shortcut.R.color.color_fb5986 : R.color.sh_text_dark));
    }
}
