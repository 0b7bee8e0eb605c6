/*
 * Groups the view and presenter contracts for a web page screen. WebPageView declares what the
 * page can be told to do: show progress, open links, share, save or load images, show feedback and
 * permission tips, and finish. WebPresenter adds messaging, numeric error codes, page title lookup
 * and teardown on top of BasePresenter.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.net.Uri;

import dialog.BasePresenter;
import dialog.BaseView;

public class WebContract {

    public interface WebPageView extends BaseView {

        void showProgress();

        void hideProgress();

        /**
         * Receives a numeric action together with the Uri and the WebEntity built for it.
         */
        void handleAction(int action, Uri uri, WebEntity webEntity);

        void openUri(Uri uri);

        void shareImage(String local, Uri fileProviderUri, String packageName);

        void shareWebContent(String title, String url, String packageName, String domainUrl);

        void showShareDialog(String title, String url, String domainUrl, String from, int productId, String from1);

        void showFeedback(String title, String domainUrl, boolean from, String from1);

        void saveImage(Uri uri);

        void showShareResult(String result, String socialName, String url, String fromPage);

        void finishPage();

        void loadImage(Uri uri);

        void setSaveEnabled(boolean isEnable);

        void setShareEnabled(boolean isEnable);

        void showErrorMessage(String message);

        void refreshPage();

        void showPermissionTip();

        void reportExposure();

    }

    /**
     * showMessage takes text while showErrorCode takes a numeric code, and getPageTitle returns
     * the title as a String.
     */
    public interface WebPresenter extends BasePresenter {

        void showMessage(String msg);

        void onDestroy();

        void showErrorCode(int code);

        String getPageTitle();
    }


}
