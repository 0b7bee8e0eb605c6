/*
 * Hosts the follow-us screen and acts as the view for FollowUsPresenter. Taps on the platform rows
 * go to the presenter, which calls back here to show dialogs, open an app intent, or open a URL in
 * an in-app page. The Line row, after its presenter call, only shows a fixed message dialog.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.xservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.dialog.BaseDialogFragment;
import com.elrovio.widget.dialog.pager.ConfirmDialog;

public class OneSweet10Activity extends BaseActivity implements View.OnClickListener, SocialFollowContract.View2 {
  private FollowUsPresenter presenter;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.share_account_login);
    // The activity serves as both the Context and the View2 that the presenter calls back into.
    presenter = new FollowUsPresenter(this, this);
    initViews();
  }
  
  protected void initViews() {
    findViewById(R.id.btn_left).setOnClickListener(this);
    findViewById(R.id.st_account_facebook).setOnClickListener(this);
    findViewById(R.id.st_account_twitter).setOnClickListener(this);
    findViewById(R.id.st_account_instagram).setOnClickListener(this);
    findViewById(R.id.st_account_line).setOnClickListener(this);
  }
  
  @Override
  public void onClick(View v) {
    // Rapid repeated taps, as judged by ClickUtils.isFastClick, are dropped so that one tap does
    // not start the flow twice.
    if (ClickUtils.isFastClick()) {
      return;
    }
    switch (v.getId()) {
      case R.id.st_account_facebook:
        presenter.onFacebookFollow();
        break;
      case R.id.st_account_twitter:
        presenter.onTwitterFollow();
        break;
      case R.id.st_account_instagram:
        presenter.onInstagramFollow();
        break;
      case R.id.st_account_line:
        presenter.onLineFollow();
        String message = getString(R.string.line_follow_us);
        String btnstringId = getString(R.string.line_btn_ok);
        ConfirmDialog.show16(message, btnstringId);
        break;
      case R.id.btn_left:
        finish();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void showNoNetworkDialog() {
    showNoNetDialog(this);
  }
  
  @Override
  public void openIntentOrFallback(Intent i, String fallbackUrl) {
    // Any exception from starting the app intent, such as the target package being absent, opens
    // the fallback URL in-app instead.
    try {
      startActivity(i);
    } catch (Exception e) {
      openWebPage(fallbackUrl);
    }
  }
  
  @Override
  public void openWebUrl(String url) {
    openWebPage(url);
  }
  
  @Override
  public void showFollowDialog(String message) {
    // OK forwards to onFollowConfirmed, which opens the platform that was selected when this
    // dialog was requested.
    ConfirmDialog.show8(message,
            getString(R.string.ok),
            dialog -> presenter.onFollowConfirmed(),
            getString(com.renvozo.shortcut.R.string.cancel));
  }
  
  /**
   * Every URL opens through OneSweet4Activity, with the URL passed in the "url" extra.
   */
  private void openWebPage(String url) {
    Intent intent = new Intent();
    intent.setClass(OneSweet10Activity.this, OneSweet4Activity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }
  
  /**
   * The OK button dismisses the dialog.
   */
  private void showNoNetDialog(Context context) {
    ConfirmDialog.show15(context.getString(R.string.prompt),
            context.getString(R.string.no_net_meassage),
            context.getString(R.string.ok),
            BaseDialogFragment::dismiss);
  }
  
}
