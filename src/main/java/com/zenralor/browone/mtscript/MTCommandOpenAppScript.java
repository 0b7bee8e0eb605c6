/*
 * Opens another app for the page, or gets it installed first. needsInstallOrUpdate chooses between
 * the two paths from the package name, whether that package is installed, and a minimum version
 * code. handleModel then either fetches the app through an APK download, a page load or the app
 * market, or launches it by scheme or by package. Whether an APK may be downloaded is read once
 * from the web view when the script is built.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renvozo.library.util.app.AppInfoUtils;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.download.DownloadHelper;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.UnProguard;

/**
 * 打开第三方APP, 未安装或版本过低时下载安装包或跳转应用市场
 */
public class MTCommandOpenAppScript extends BaseCommandScript {

    public static final String COMMAND_NAME = "openapp";

    /**
     * Defaults to true and keeps that value when the constructor receives no web view.
     */
    private boolean canDownloadApk = true;

    public MTCommandOpenAppScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
        if (webView != null) {
            canDownloadApk = webView.isCanDownloadApk();
        }
    }

    private boolean needsInstallOrUpdate(Model model) {
        String pkg = model.packageName;
        // Without a package name nothing can be checked, so the request is treated as a plain
        // launch.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        if (!AppInfoUtils.isInstalled(pkg)) {
            return true;
        } else {
            // A version of 0 or less skips the check; for example, installed version code 5 with
            // version 7 requested returns true, while 7 or higher returns false.
            if (model.version > 0) {
                int packageVersionCode = BrowserUtils.getVersionCode(pkg);
                if (packageVersionCode < model.version) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ModelCallback<Model>(Model.class) {
            @Override
            public void onParsed(Model model) {
                handleModel(model);
            }
        });

        return true;
    }

    protected boolean handleModel(Model model) {
        final String pkg = model.packageName;
        final String scheme = model.scheme;
        final String url = model.url;
        final Activity activity = getActivity();

        if (needsInstallOrUpdate(model)) {
            // With a URL: an APK link is downloaded when allowed, otherwise the market page for
            // the package opens; any other URL is loaded in this web view. Without a URL the
            // market page is opened.
            if (!TextUtils.isEmpty(url)) {
                if (BrowserUtils.isApkUrl(url)) {
                    if (canDownloadApk) {
                        CommonWebView webView = getWebView();
                        DownloadHelper.startDownloadWithCallback(url, webView != null ? webView.getDownloadApkListener() : null);
                    } else {
                        BrowserUtils.openMarket(activity, pkg);
                    }
                } else {
                    openInWebView(getWebView(), url);
                }
            } else {
                BrowserUtils.openMarket(activity, pkg);
            }
        } else {
            // A scheme takes priority over the package name; a failing launch, such as no activity
            // handling the scheme, is caught and only printed.
            if (activity != null && !TextUtils.isEmpty(scheme)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(scheme));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(pkg) && AppInfoUtils.isInstalled(pkg)) {
                    AppInfoUtils.launchApp(activity, pkg);
                }
            }
        }
        return true;
    }

    protected void openInWebView(CommonWebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    public static class Model implements UnProguard {
        @SerializedName("package")
        public String packageName;    //跳转到的APP包名

        public String url;  //跳转APP的H5地址

        public String scheme;   //跳转APP的scheme协议

        public String push_title;   //push通知标题

        public String push_not_installed; //未安装APP的push通知描述

        public String push_installed; //已安装APP但需要升级的push通知描述

        public int version;  //要求APP最小的版本号
    }
}
