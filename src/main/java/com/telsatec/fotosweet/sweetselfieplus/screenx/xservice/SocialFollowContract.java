/*
 * Pairs the social follow presenter, which receives the screen's tap events, with View2, the
 * screen operations the presenter calls back to show dialogs or open pages.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.xservice;

import android.content.Intent;

import dialog.BasePresenter;
import dialog.BaseView;

public class SocialFollowContract {
  interface Presenter extends BasePresenter {
    void onLineFollow();

    void onFacebookFollow();

    void onTwitterFollow();

    void onInstagramFollow();

    void onFollowConfirmed();
  }

  public interface View2 extends BaseView {
    void openWebUrl(String fallbackUrl);

    void showNoNetworkDialog();

    void showFollowDialog(String message);

    void openIntentOrFallback(Intent i, String fallbackUrl);
  }
}
