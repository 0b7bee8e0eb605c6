/*
 * Builds the About screen. It wires click handlers for back, license, privacy policy, terms of
 * service, an optional CCPA entry and an optional personal-info entry, and each handler opens
 * another activity or a dialog. The policy and terms titles are read from resources once in
 * initViews and kept in fields, so the later open methods send the same text, which may have its
 * brackets stripped. A VersionPresenterImpl built with this activity as both context and view
 * reads the package version and calls back into showVersion. The personal-info flow runs as a
 * confirm dialog, then a waiting dialog, then a background TimedTask, then a result dialog.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.infor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telsatec.fotosweet.sweetselfieplus.screenx.normal.OneSweet13Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.agreement.AgreementUrls;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.Debug.Debug;

import app.toast.ToastUtils;
import app.beauty.prefs.CameraConfig2;

import java.util.Locale;

public class OneSweet12Activity extends BaseActivity implements View.OnClickListener, VersionContract.VersionView {

    /**
     * Title sent with the privacy policy page; it is filled in initViews before any click can read
     * it.
     */
    private String policyTitle;

    private String termsTitle;

    private VersionContract.VersionPresenter presenter;

    private static final String LICENSE_URL = "http://api.sample.example/public/libraries_we_use.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in this layout.
        setContentView(R.layout.activity_version_about);
        // This must be assigned before initViews, which calls presenter.fetchVersion. Passing this
        // twice makes the activity both the Context used for PackageManager and the view that
        // receives showVersion.
        presenter = new VersionPresenterImpl(this, this);
        initViews();

    }

    protected void initViews() {
        findViewById(R.id.ibtn_left).setOnClickListener(this);
        findViewById(R.id.btn_setting_license).setOnClickListener(this);
        TextView btnPolicy = findViewById(R.id.btn_setting_policy);
        btnPolicy.setOnClickListener(this);
        TextView btnTerms = findViewById(R.id.btn_terms_of_service);
        btnTerms.setOnClickListener(this);

        // The CCPA divider and button are shown, and the button gets a listener, only in the
        // region LocationUtils reports. Elsewhere both are GONE, so they take no layout space.
        if (LocationUtils.isCcpaRegion(this)) {
            findViewById(R.id.v_ccpa_line).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_ccpa).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_ccpa).setOnClickListener(this);
        } else {
            findViewById(R.id.v_ccpa_line).setVisibility(View.GONE);
            findViewById(R.id.btn_ccpa).setVisibility(View.GONE);
        }

        policyTitle = getString(R.string.home_user_protocol);
        termsTitle = getString(R.string.home_terms_of_service);
        // The language is a code such as "zh". For Chinese locales the 《 》 brackets are removed
        // from both titles, so a title written as 《X》 is shown and sent as X.
        String language = Locale.getDefault().getLanguage();
        Debug.log("dbg", "AboutActivity  findView " + language);
        if (!TextUtils.isEmpty(language) && language.contains(Locale.CHINESE.getLanguage())) {
            policyTitle = policyTitle.replace("《", "").replace("》", "");
            btnPolicy.setText(policyTitle);
            termsTitle = termsTitle.replace("《", "").replace("》", "");
            btnTerms.setText(termsTitle);
        }

        // The presenter runs synchronously, so the version text is set before onCreate returns
        // unless the lookup throws and is only logged.
        presenter.fetchVersion();
        //显示删除个人信息入口
        if (ArUtils.isPersonalInfoEnabled(this)) {
            TextView tvPersonalInfo = findViewById(R.id.tv_personal_info);
            // The method reference routes taps to the same onClick switch as the other buttons,
            // where tv_personal_info leads to the confirmation dialog.
            tvPersonalInfo.setOnClickListener(OneSweet12Activity.this::onClick);
            tvPersonalInfo.setVisibility(View.VISIBLE);
            findViewById(R.id.line_personal_info).setVisibility(View.VISIBLE);
        }


        // Only in debug builds, tapping the logo flips the body-shape flag in CameraConfig2 and
        // toasts the new value; r holds the value before the flip.
        if (AppTools.isDebug()) {
            findViewById(R.id.app_logo).setOnClickListener(v -> {
                boolean r = CameraConfig2.isBodyShapeEnabled();
                CameraConfig2.setBodyShapeEnabled(!r);
                ToastUtils.showShort2("全身美型效果开关：" + !r);
            });
        }
    }

    /**
     * Each open method starts OneSweet4Activity with "title" and "url" extras. The license page
     * uses a fixed English title and LICENSE_URL.
     */
    private void openLicense() {
        Intent intent = new Intent(this, OneSweet4Activity.class);
        intent.putExtra("title", "License");
        intent.putExtra("url", LICENSE_URL);
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, OneSweet4Activity.class);
        String currentTitle = policyTitle;
        intent.putExtra("title", currentTitle);
        intent.putExtra("url", AgreementUrls.INSTANCE.getPrivacyUrl());
        startActivity(intent);
    }

    private void openTermsOfService() {
        Intent intent = new Intent(OneSweet12Activity.this, OneSweet4Activity.class);
        intent.putExtra("title", termsTitle);
        intent.putExtra("url", AgreementUrls.INSTANCE.getAgreementsUrl());
        startActivity(intent);
    }

    private void openCcpaPage() {
        startActivity(new Intent(this, OneSweet13Activity.class));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; an id with no case does nothing here.
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_setting_license:
                openLicense();
                break;
            case R.id.btn_setting_policy:
                openPrivacyPolicy();
                break;
            case R.id.btn_terms_of_service:
                openTermsOfService();
                break;
            case R.id.btn_ccpa:
                openCcpaPage();
                break;
            case R.id.tv_personal_info:
                //删除个人信息
                confirmDeleteInfo();
                break;
        }
    }

    /**
     * Prefixes the raw versionName with "v", so "2.3.1" is shown as "v2.3.1".
     */
    @Override
    public void showVersion(String version) {
        ((TextView) findViewById(R.id.app_version)).setText("v" + version);
    }

    /**
     * 删除个人信息前的确认提示
     */
    private void confirmDeleteInfo() {
        // The lambda passed after the delete label dismisses the dialog first and then calls
        // deletePersonalInfo.
        ConfirmDialog.show4(ResourceUtils.getString(R.string.delete_info_tip), ResourceUtils.getString(com.renvozo.shortcut.R.string.cancel), null,
                ResourceUtils.getString(R.string.cloud_album_delete),
                dialog -> {
                    dialog.dismiss();
                    deletePersonalInfo();
                },
                null);
    }


    private void deletePersonalInfo() {
        // The waiting dialog shown here is dismissed in onResult before the finishing check, so it
        // is closed even when the activity is going away.
        showWaitingDialog();
        TaskExecutor.submitSlow(new TimedTask("Delete Info") {

            @Override
            public void execute() {
            }

            public void onResult(boolean run) {
                dismissWaitingDialog();
                // Once the activity is finishing, no result dialog is shown; only the waiting
                // dialog has been closed.
                if (AppTools.isContextFinishing(OneSweet12Activity.this)) {
                    return;
                }
                // The run flag chooses between the two result dialogs, both built with show9 and
                // the same OK label.
                if (run) {
                    //信息删除成功
                    showDeleteSuccess();
                } else {
                    //信息删除失败
                    showDeleteFailed();
                }

            }
        });
    }

    private void showDeleteSuccess() {
        ConfirmDialog.show9(ResourceUtils.getString(R.string.personal_info_deleted), ResourceUtils.getString(R.string.it_ok_for_me), null);
    }

    private void showDeleteFailed() {
        ConfirmDialog.show9(ResourceUtils.getString(R.string.delete_personal_info_failed), ResourceUtils.getString(R.string.it_ok_for_me), null);
    }
}
