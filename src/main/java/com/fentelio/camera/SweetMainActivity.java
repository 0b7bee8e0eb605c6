/*
 * Home screen that shows a full-screen ad, inflates its layout, wires six buttons to one click
 * handler and sends each tap to another screen or to the remove-ads dialog. Ads follow the
 * lifecycle: a full ad and a native back-app load in onCreate, then native ads again on every
 * resume. Activity results and destruction go to the remove-ads helpers, and the back key opens a
 * dialog instead of closing the screen.
 */
package com.fentelio.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.fentelio.camera.dialog.BackDialog;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.premium.DialogRemoveAds;
import com.fentelio.camera.premium.PremiumActivity;
import com.fentelio.camera.utils.Action;
import com.fentelio.camera.utils.MFind;

public class SweetMainActivity extends Activity implements View.OnClickListener {

    /**
     * initView resolves these by resource name, so they stay null until onCreate has passed
     * setContentView.
     */
    private ImageButton btnPremium;
    private ImageButton btnCamera;
    private RelativeLayout btnGallery;
    private RelativeLayout btnRemoveAds;
    private RelativeLayout btnSetting;
    private RelativeLayout btnMoreApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen ad is requested under the start_app placement before the layout is set.
        Data.showFullAds(this, "start_app");
        setContentView(MFind.getIdLayout(this, "activity_sweet_main"));
        Action.loadNativeBackApp(this);
        // initView must follow setContentView, since findViewById only finds views in the inflated
        // layout. actionView must follow initView, or it would call setOnClickListener on null.
        initView();
        actionView();
    }

    private void actionView() {
        btnPremium.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnRemoveAds.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
    }

    private void initView() {
        btnPremium = (ImageButton) findViewById(MFind.findViewId(this, "imb_premium"));
        btnCamera = (ImageButton) findViewById(MFind.findViewId(this, "btn_main_camera"));
        btnGallery = (RelativeLayout) findViewById(MFind.findViewId(this, "btn_main_gallery"));
        btnRemoveAds = (RelativeLayout) findViewById(MFind.findViewId(this, "btn_main_removead"));
        btnSetting = (RelativeLayout) findViewById(MFind.findViewId(this, "btn_main_setting"));
        btnMoreApp = (RelativeLayout) findViewById(MFind.findViewId(this, "btn_main_more_app"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Action.showNativeAds(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPremium) {
            startActivity(new Intent(this, PremiumActivity.class));

        } else if (v == btnCamera) {
            startActivity(new Intent(this, TelriRen14Activity.class));

        } else if (v == btnGallery) {
            Intent intent = new Intent(this, TelriRen3Activity.class);
            // The gallery screen receives two extras that mark it as opened from home.
            intent.putExtra("EXTRA_FROM_HOME", true);
            intent.putExtra("EXTRA_FROM", 4);
            startActivity(intent);

        } else if (v == btnRemoveAds) {
            Action.showDialogRemoveAds(this);

        } else if (v == btnSetting) {
            startActivity(new Intent(this, OneSweet9Activity.class));

        } else if (v == btnMoreApp) {


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Action.onActivityResultRemoveAds(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        DialogRemoveAds.onDestroyRemoveAds();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BackDialog backDialog = new BackDialog(this);
        backDialog.show();
    }
}
