/*
 * Builds the JavaScript strings that a CommonWebView runs to install the page-side MTJs bridge and
 * to talk to it. getBridgeScript injects the bridge, which defines MTJs on window. The other
 * builders emit calls into that object: dispatchEvent for the init, camera and resume events, and
 * postMessage to answer a numbered handler that the page registered when it called native code.
 * Most results carry a javascript: prefix so they can be loaded as a URL, while
 * checkBridgeMissingScript and getResumeScript return bare expressions. Every builder that calls
 * MTJs assumes the bridge has already been injected.
 */
package com.zenralor.browone.mtscript;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.Base64FileUtils;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

public class JavaScriptFactory {
    /**
     * Key in the params map that overrides the page language; buildInitScript reads it first and
     * skips it when copying the other entries, so the language is emitted only once.
     */
    public static final String languageKey = "language";
    private static final String bridgeScript = "!function(a,b){function c(a,b){b=b?f(JSON.stringify(b)):\"\",a=y(a)?w(a,null,\"://\"):\"mtcommand://\"+a;var c=a+(b?\"?\"+b:\"\"),e=d(c,b);return a+=\"?handler=\"+e,{scheme:a,cmd:c,params:b,handler:e}}function d(a,b){var c=G[a];return c||(c=D++),G[a]=c,G[\"__\"+c]=b,c}function e(a){return\"MTJsWebviewConnect\"+a}function f(a){try{a=decodeURIComponent(a)}catch(b){}return a}function g(a){return a&&x(a)&&(a=encodeURIComponent(f(a))),a}function h(b,c){i(b);var d=e(b);c&&(F[d]=c,a.addEventListener(d,c,!1))}function i(b){var c=e(b),d=F[c];d&&(delete F[c],a.removeEventListener(c,d,!1))}function j(a,b,d){var e=c(a,b);return z(d)&&h(e.handler,function(a){var b=a.data,c=b.handler;i(c),d.call(MTJs,b)}),m(e.scheme),e}function k(a){var b=e(a.handler);return l(b,a),this}function l(c,d){var e=E[c];return e||(z(b.CustomEvent)?e=new b.CustomEvent(c,{bubbles:!0,cancelable:!0}):z(b.createEvent)&&(e=b.createEvent(\"Event\"),e.initEvent(c,!0,!0)),E[c]=e),d&&e&&(e.data=d),e?a.dispatchEvent(e):alert(\"MTJs Error: dispatchEvent\"),this}function m(a){return setTimeout(function(){var c=b.createElement(\"iframe\");c.src=a,c.style.display=\"none\",b.body.appendChild(c),setTimeout(function(){c.parentNode.removeChild(c)},300)},0),this}function n(a){if(!a)return\"\";a=\"__\"+a;var b;return b=G[a]?G[a]:\"\"}function o(a){if(!y(a))return this;var b={img_url:\"image\",content:\"description\",url:\"link\"};return Object.keys(b).forEach(function(c){if(a[c]){var d=a[c];delete a[c],a[b[c]]=d}}),J=a,this}function p(a){if(K)return K;var c=200,d=200,e=10;return y(a)&&(a.width&&(c=parseInt(a.width,10)||c),a.height&&(d=parseInt(a.height,10)||d),a[\"byte\"]&&(e=parseInt(a[\"byte\"],10)||e)),K={title:J.title||q(\"title\")||b.title,image:J.image||q(\"image\")||r(c,d),description:J.description||q(\"description\")||s(e),link:J.link||q(\"link\")||location.href}}function q(a){var c=b.querySelector('meta[property=\"og:'+a+'\"]');return c?c.getAttribute(\"content\")||\"\":\"\"}function r(a,c){var d=b.querySelectorAll(\"img\");if(d.length)for(var e=0,f=d.length;e<f;e++){var g=d[e],h=g.width,i=g.height;if(h>=a&&i>=c)return g.src}return\"\"}function s(a){var c=b.querySelector('meta[name=\"description\"]');if(c)return c.getAttribute(\"content\")||\"\";for(var d=\"h1,h2,h3,h4,h5,p\".split(\",\"),e=0,f=d.length;e<f;e++){var g=b.querySelectorAll(d[e]);if(g.length)for(var h=0,i=g.length;h<i;h++){var j=g[h],k=j.innerText;if(A(k)>=a)return k}}return\"\"}function t(a){var b={},c=\"sharePageInfo\",d=p(a);for(var e in d)d.hasOwnProperty(e)&&(J[e]?b[e]=encodeURIComponent(f(J[e])):b[e]=encodeURIComponent(d[e]));return z(J.success)?j(c,b,function(a){J.success(a)}):j(c,b),this}function u(b){return a.postImageData=function(){return L?b:void androidPostImageData.saveShareImage(b)},this}function v(b){return L?(a.postImageData=function(){return b},j(\"postImageData\")):(androidresult.saveToClient(b),this)}function w(a,b,c,d,e){return a?(b=b||\"&\",c=c||\"=\",y(a)?Object.keys(a).map(function(b){return!d&&e&&Array.isArray(a[b])&&(a[b]=a[b].map(function(a){return JSON.stringify(a)}).join(\",\")),d?b+c+g(\"\"+(y(a[b])||Array.isArray(a[b])?JSON.stringify(a[b]):a[b])):b+c+g(\"\"+(y(a[b])?JSON.stringify(a[b]):a[b]))}).join(b):a):\"\"}function x(a){return\"string\"==typeof a}function y(a){return\"[object Object]\"==Object.prototype.toString.call(a)}function z(a){return\"function\"==typeof a}function A(a){a=a.toString().trim();for(var b=0,c=0,d=a.length;c<d;c++)b+=a.charCodeAt(c)>0&&a.charCodeAt(c)<128?1:2;return Math.ceil(b/2)}function B(b,c){switch(b){case\"back\":O.needControlBack=!0;break;case\"close\":O.needControlClose=!0;break;default:return!1}var d=\"_mtjs_webview_\"+b+\"_\";a.addEventListener(d,c,!1)}var C=578,D=1,E={},F={},G={},H=!1,I=!1,J={},K=null,L=/(iPhone|iPad|iPod|iOS)/gi.test(navigator.userAgent),M=a.androidPostImageData;M=y(M)?M:{},M.saveShareImage=function(a){return prompt(\"MTJs:saveShareImage\",a)},a.androidPostImageData=M;var N=a.androidresult;N=y(N)?N:{},N.saveToClient=function(a){return prompt(\"MTJs:saveToClient\",a)},a.androidresult=N;var O={v:C,nativeCall:j,postMessage:k,dispatchEvent:l,send:m,getParams:n,onSharePageInfo:o,getSharePageInfo:p,callSharePageInfo:t,saveShareImage:u,saveToClient:v,stringify:w,isString:x,isObject:y,isFn:z,getByte:A,needControlBack:H,needControlClose:I,setNeedControl:B};a.MTJs=O,a.WebviewJsBridge=O,a.MPJs=O,[\"Webview\",\"Meipai\"].forEach(function(a,b){O.dispatchEvent(a+\"JsBridgeReady\")})}(window,document);";

    /**
     * Takes the extra data, extra params and language from the view, so softid in the result comes
     * from that view's current soft id.
     */
    public static String buildViewInitScript(CommonWebView webView) {
        String data = webView.getExtraData();
        Map<String, String> secrets = webView.getExtraJsInitParams();
        String language = webView.getWebLanguage();
        return buildInitScript(webView, data, secrets, language);
    }

    /**
     * The handler is appended unquoted, so it must already be a JS literal, such as the numeric id
     * the bridge assigned. js is likewise raw JS, and a null or empty value becomes an empty
     * string literal. On the page, postMessage dispatches MTJsWebviewConnect<handler> with this
     * object as the event data; that fires the callback nativeCall registered and unregisters it.
     */
    public static String buildPostMessageScript(String handler, String js) {
        StringBuilder jsBuilder = new StringBuilder();
        jsBuilder.append("javascript:MTJs.postMessage({");
        jsBuilder.append("handler: ");
        jsBuilder.append(handler);
        jsBuilder.append(", data: ");
        jsBuilder.append(TextUtils.isEmpty(js) ? " '' " : js);
        jsBuilder.append("});");
        return jsBuilder.toString();
    }

    /**
     * Used when no view is at hand: the language starts from the browser default and softid falls
     * back to CommonWebView.getSoftId().
     */
    public static String buildInitScriptWithParams(String data, Map<String, String> secrets) {
        String language = BrowserUtils.getDefaultLanguage();
        return buildInitScript(null, data, secrets, language);
    }

    public static String buildInitScript(CommonWebView webView, String data, Map<String, String> secrets,
            String language) {
        // A non-empty language entry in the params wins over the passed language; an empty one is
        // ignored.
        if (secrets != null && secrets.containsKey(languageKey)) {
            String tempLanguage = secrets.get(languageKey);
            if (!TextUtils.isEmpty(tempLanguage)) {
                language = tempLanguage;
            }
        }
        StringBuilder initScript = new StringBuilder();
        String platform = "2";
        boolean isLowMachine;
        String isLowMachineStr;
        String isForTest;
        // Everything below goes into one object literal passed as the data of the _init_ event,
        // closed by the final "});".
        initScript.append("javascript:");
        initScript.append("MTJs.dispatchEvent('_init_', {");
        initScript.append("width:").append(DataUtils.getScreenWidth());
        initScript.append(", appVersion: '").append(com.renvozo.library.k.d.AppInfoUtils.getVersionName()).append("'");
        initScript.append(", language: '").append(language).append("'");
        isForTest = CommonWebView.getIsForTest() ? "1" : "0";
        initScript.append(", istest:").append(isForTest);
        initScript.append(", platform:").append(platform);
        initScript.append(", device:'").append(DeviceUtils.getModel()).append("'");
        int appRAM = DataUtils.getTotalRam();
        initScript.append(", ram:").append(appRAM);
        isLowMachine = DataUtils.isLowMachine(appRAM);
        isLowMachineStr = isLowMachine ? "true" : "false";
        initScript.append(", lowMachine:").append(isLowMachineStr);
        initScript.append(", softid:").append(webView == null ? CommonWebView.getSoftId() : webView.getCurrentSoftId());
        boolean isForDebugger = CommonWebView.getIsForDeveloper();
        initScript.append(", h5debug:").append(isForDebugger ? "true" : "false");
        // data is spliced in as raw JS, so it must already be a valid expression such as a JSON
        // object; an empty value leaves out the data key.
        if (!TextUtils.isEmpty(data)) {
            initScript.append(", data: ");
            initScript.append(data);
        }
        if (secrets != null && secrets.size() > 0) {
            for (Map.Entry<String, String> entry : secrets.entrySet()) {
                String item = entry.getKey();
                if (JavaScriptFactory.languageKey.equals(item)) {
                    continue;
                }
                // Values are inserted as raw JS, so string values must arrive already quoted, and
                // a null or empty value becomes ''. Keys go in unquoted, so they must be usable as
                // object-literal keys.
                String value = entry.getValue();
                if (TextUtils.isEmpty(value)) {
                    value = "''";
                }
                initScript.append(", ");
                initScript.append(item);
                initScript.append(":");
                initScript.append(value);
            }
        }
        // Global header entries are appended after the params under the same raw-value rules; in a
        // JS object literal a repeated key keeps its last value, so a header with the same name as
        // an earlier field overrides it.
        WebH5Config webH5Config = CommonWebView.getWebH5Config();
        if (webH5Config != null) {
            HashMap<String, String> headers = webH5Config.getHeaders();
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String item = entry.getKey();
                    String value = entry.getValue();
                    if (TextUtils.isEmpty(value)) {
                        value = "''";
                    }
                    initScript.append(", ");
                    initScript.append(item);
                    initScript.append(":");
                    initScript.append(value);
                }
            }
        }
        initScript.append("});");
        return initScript.toString();
    }

    public static String buildResultCodeScript(String handler, int code) {
        // Replies to a handler with only a status code; for example, handler 3 and code 0 give
        // javascript:MTJs.postMessage({handler: 3, data: { code:0}});.
        return "javascript:MTJs.postMessage({handler: " + handler + ", data: { code:" + code + "}});";
    }

    public static String[] buildCameraDataScripts(String handler, String imagePath, int width, int height) {
        // size holds the file's width then height; width and height are targets, where 0 means
        // that side is unconstrained.
        int[] size = BitmapUtils.getImageSize(imagePath);
        float ratio = 1;
        // Picks one scale factor that keeps the aspect ratio. A 4000x3000 image with width 1000
        // and height 0 gives 0.25, so 1000x750. With width 800 and height 600, a 3000x4000
        // portrait image uses its height side: 600/4000 = 0.15, giving 450x600. When both targets
        // are zero the ratio stays 1 and scaling is skipped; a target larger than the image gives
        // a ratio above 1.
        if (width > 0 && height == 0) {
            ratio = width / ((float) size[0]);
        } else if (height > 0 && width == 0) {
            ratio = height / ((float) size[1]);
        } else if (height > 0 && width > 0) {
            ratio = size[0] >= size[1] ? width / ((float) size[0]) : height / ((float) size[1]);
        }
        if (ratio != 1) {
            Bitmap bitmap = BitmapUtils.loadBitmap(imagePath);
            bitmap = BitmapUtils.scaleBitmap(bitmap, ratio, true);
            if (bitmap != null) {
                BrowserUtils.log("MTJavaScriptFactory", "scale image from " + size[0] + "x" + size[1]);
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
                String extra = size[0] + "x" + size[1];
                // The scaled copy is saved under a suffixed path, so /x/a.jpg becomes
                // /x/a.jpg_1000x750, and that path is what the page receives. If scaling yields
                // null, the original path and size are reported.
                imagePath += ("_" + extra);
                BitmapUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                bitmap.recycle();
                BrowserUtils.log("MTJavaScriptFactory", "scale image to " + extra);
            }
        }
        // Two scripts are returned: a broadcast _getCameraData_ event and a reply to the handler,
        // both carrying the same one-element array.
        String[] scripts = new String[2];
        String data = "[{width:" + size[0] + ",height:" + size[1] + ",img:'" + imagePath + "'}]";
        scripts[0] = "javascript:MTJs.dispatchEvent('_getCameraData_'," + data + ");";
        scripts[1] = buildPostMessageScript(handler, data);
        return scripts;
    }

    public static String buildImageDataScript(String handler, String imagePath) {
        int[] size = BitmapUtils.getImageSize(imagePath);
        // 1920000 is 1600x1200 pixels, and only images above it are reloaded scaled. For example,
        // 4000x3000 = 12,000,000 is reduced, while an image of exactly 1600x1200 is sent as is.
        if (size[0] * size[1] > 1920000) {
            Bitmap bitmap = BitmapUtils.loadScaledBitmap(imagePath, 1600, 1200);
            if (bitmap != null) {
                BrowserUtils.log("MTJavaScriptFactory", "scale image from " + size[0] + "x" + size[1]);
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
                String extra = size[0] + "x" + size[1];
                // The same suffixed-path scheme as the camera path is used, so the base64 read
                // below comes from the smaller file.
                imagePath += ("_" + extra);
                BitmapUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                bitmap.recycle();
                BrowserUtils.log("MTJavaScriptFactory", "scale image to " + extra);
            }
        }
        // The whole file is embedded as base64 inside a JSON object, so the script string grows
        // with the file size.
        String base64 = Base64FileUtils.readFileAsBase64(imagePath);
        return buildPostMessageScript(handler, "{\"img\":\"" + base64 + "\"}");
    }

    /**
     * 清空html
     */
    public static String clearBodyScript() {
        return "javascript:document.body.innerHTML=\"\";";
    }

    public static String getBridgeScript() {
        return "javascript:" + bridgeScript;
    }

    public static String checkBridgeMissingScript() {
        // A bare expression without the javascript: prefix that evaluates to true when the page
        // has no MTJs object, meaning the bridge is not installed.
        return "window.MTJs === undefined";
    }

    public static String getResumeScript() {
        // Also bare; it broadcasts _onResume_ to page listeners and needs MTJs to be present.
        return "MTJs.dispatchEvent('_onResume_');";
    }

}
