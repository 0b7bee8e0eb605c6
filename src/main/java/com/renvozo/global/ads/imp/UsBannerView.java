/*
 * Wraps an HTML or MRAID banner loader and turns its events into BannerListener callbacks. The
 * constructor picks the loader class from isMraid, creates it through BannerFactory and builds the
 * parameter map holding the HTML body and position id. loadBanner passes that map and this object
 * to the loader, which reports back through the BannerEventListener methods. Clicks, loads,
 * failures, WebView errors and opened URIs reach the listener, while collapse, expand and
 * leave-application events are only logged.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.renvozo.global.ads.imp.base.BannerFactory;
import com.renvozo.global.ads.imp.base.BannerLoader;
import com.renvozo.global.ads.imp.base.HtmlBannerLoader;
import com.renvozo.global.ads.imp.base.mraid.MraidBannerLoader;
import com.renvozo.global.ads.util.AdLog;

import java.util.HashMap;
import java.util.Map;

public class UsBannerView implements BannerLoader.BannerEventListener{
    /**
     * Map key under which the HTML body is passed to the loader.
     */
    public static final String HTML_RESPONSE_BODY_KEY = "Html-Response-Body";
    private BannerListener listener;
    private BannerLoader banner;
    private String htmlBody;
    private Map<String, String> params;
    private Context context;
    private String posId;

    public UsBannerView(Context context, BannerListener listener, String htmlBody,boolean isMraid,String posId) {

        this.context = context;
        this.listener = listener;
        this.htmlBody = htmlBody;
        this.posId = posId;
        // Runs during construction, so a creation failure can call listener.onLoadFailed before
        // the constructor returns.
        createBanner(isMraid);
    }

    /**
     * 按类名创建banner加载器
     */
    private void createBanner(boolean isMraid){
        String className = HtmlBannerLoader.class.getName();
        if(isMraid){
            // The MRAID loader is chosen only when isMraid is true; otherwise the plain HTML
            // loader is used.
            className = MraidBannerLoader.class.getName();
        }
        try{
            AdLog.debug("UsBannerView", "banner create class name =" + className);
            banner = BannerFactory.create(className);
            buildParams();
        }catch (Exception e){
            // Any exception from the factory or from buildParams is reported as error code 123.
            notifyError(123);
        }
    }

    /**
     * 加载广告
     */
    public void loadBanner(){
        if(banner!=null){
            AdLog.debug("UsBannerView", "banner custom to load");
            // Passes itself as the event sink, so every loader callback comes back through the
            // methods below.
            banner.loadBanner(context,this,params);
        }else{
            // A loader that failed to be created also reports error code 123.
            notifyError(123);
        }

    }

    @Override
    public void onBannerClicked() {
        AdLog.debug("UsBannerView", "banner custom clicked");
        if(listener!=null){
            listener.onBannerClicked();
        }
    }

    @Override
    public void onBannerCollapsed() {
        AdLog.debug("UsBannerView", "banner custom onBannerCollapsed");
    }

    @Override
    public void onBannerExpanded() {
        AdLog.debug("UsBannerView", "banner custom onBannerExpanded");
    }

    @Override
    public void onBannerLoaded(View bannerView) {
        AdLog.debug("UsBannerView", "banner custom loaded");
        if(listener!=null){
            listener.onBannerLoaded(bannerView);
        }
    }

    @Override
    public void onLeaveApplication() {
        AdLog.debug("UsBannerView", "banner custom onLeaveApplication");
    }

    @Override
    public void onWebViewErrorMsg(String error) {
        // A null error message is dropped rather than forwarded.
        if(listener!=null && error!=null){
            listener.onWebViewErrorMsg(error);
        }
    }


    private void notifyError(int errorCode){
        if(listener!=null){
            listener.onLoadFailed(errorCode);
        }
    }

    /**
     * banner 需要拼的html字段
     */
    public void buildParams() {
        // A fresh map is built on every call, so calling it again replaces any earlier parameters.
        params = new HashMap<String, String>();
        params.put(HTML_RESPONSE_BODY_KEY, htmlBody);
        params.put("posid", posId);
    }

    @Override
    public void onBannerFailed(int error) {
        AdLog.debug("UsBannerView", "banner custom load failed ,and error = "+error);
        notifyError(error);
    }

    @Override
    public void onUriOpened(Uri uri) {
        AdLog.debug("UsBannerView", "banner custom handle deeplink");
        // Only a non-null URI is forwarded to the listener as a deep link.
        if(listener!=null && uri !=null){
            listener.onDeepLink(uri);
        }
    }

    public interface BannerListener {
        public void onLoadFailed(int code);

        public void onDeepLink(Uri uri);

        public void onBannerClicked();

        public void onBannerLoaded(View bannerView);

        public void onWebViewErrorMsg(String errorMsg);
    }
}
