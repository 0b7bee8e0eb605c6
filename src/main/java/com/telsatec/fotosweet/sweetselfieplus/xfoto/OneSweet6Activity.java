/*
 * Shows a legal page in a web view and closes when the agree button is tapped. A boolean intent
 * extra picks the agreements URL or the privacy URL; the view pauses and resumes with the activity
 * and is detached and destroyed in onDestroy, and the back key only steps through page history.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.os.Bundle;
import android.view.KeyEvent;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.agreement.AgreementUrls;
import com.elrovio.util.ViewUtils;

public class OneSweet6Activity extends BaseActivity {

    /**
     * Intent extra key: true loads the agreements URL, false or absent loads the privacy URL.
     */
    public static final String EXTRA_IS_TERMS_OR_USER_PROTOCOL = "IS_TERMS_OF_SERVICE_OR_USER_PROTOCOL";
    private BeautyPlusWebView webView;

    private void loadAgreementPage() {
        boolean isTermsOrUserProtocol = getIntent().getBooleanExtra(EXTRA_IS_TERMS_OR_USER_PROTOCOL, false);
        String url = isTermsOrUserProtocol ? AgreementUrls.INSTANCE.getAgreementsUrl() : AgreementUrls.INSTANCE.getPrivacyUrl();
        webView = findViewById(R.id.bpwv_protocol);
        webView.loadUrl(url);
        // With back ignored, this button is the only exit from the screen.
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        loadAgreementPage();
    }

    // Back is ignored here; the page is left through the agree button.
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is detached from its parent, then emptied of children such as the progress
            // strip, and only then destroyed.
            ViewUtils.removeFromParent(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history; once there is none, the key goes to super and
        // from there to the empty onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the view's extra processing while the activity is hidden; onResume starts it
            // again.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
