/*
 * Builds the fixed list of home-screen entries, each a HomeItem with a title string resource, a
 * web address and a numeric type. getHomeItems always returns three new items, in trend, tutorial
 * and questionnaire order. The trend address depends on the country code from LocationUtils. The
 * questionnaire address depends on which language check succeeds first. Both read the context held
 * by AppContext, so they need it to be available when called.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Application;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.HomeItem;
import com.elrovio.util.LocationUtils;

import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class HomeItemFactory {
    /**
     * Types 1 to 4 each map to a fixed key, and any other type gives null. The factories below set
     * 1 for the tutorial, 2 for the questionnaire and 3 for the trend item.
     */
    private static String getTypeKey(HomeItem item) {
        switch (item.getType()) {
            case 1:
                return "newuser_guide";
            case 2:
                return "Questionnaire_investigation";
            case 3:
                return "beauty_course";
            case 4:
                return "tarte_makeup";
            default:
                return null;
        }
    }

    public static List<HomeItem> getHomeItems() {
        // Each call builds fresh items, so the trend address reflects the country code at the time
        // of the call.
        List<HomeItem> list = new ArrayList<>();
        list.add(createTrendItem());
        list.add(createTutorialItem());
        list.add(createQuestionnaireItem());
        return list;
    }

    public static HomeItem createQuestionnaireItem() {
        HomeItem item = new HomeItem();
        item.setTitle(R.string.home_questionnaire);
        // The cast needs AppContext to hold the Application object; any other Context type throws
        // ClassCastException here.
        Application application = (Application) AppContext.getContext();
        // The language checks run top to bottom and the first true one supplies the code for the
        // format string. For example, a device for which both the Tagalog and Japanese checks are
        // true gets "tl". When none match, "en" is used.
        item.setUrl(application.getString(R.string.questionnaire_investigation_url,
                (LocationUtils.isTagalog(application) ? "tl" :
                        LocationUtils.isJapanese(application) ? "jp":
                                LocationUtils.isKorean(application) ? "kor" :
                                        LocationUtils.isIndonesian(application) ? "id" :
                                                LocationUtils.isVietnamese(application) ? "vi" :
                                                        LocationUtils.isThai(application) ? "th" :
                                                                LocationUtils.isIndia(application) ? "in" :
                                                                        LocationUtils.isPortuguese(application) ? "pt" : "en")));
        item.setType(2);
        return item;
    }

    public static HomeItem createTutorialItem() {
        HomeItem item = new HomeItem();
        item.setTitle(R.string.home_tutorial);
        item.setUrl("https://api.learnhost.example/app/course");
        item.setType(1);
        return item;
    }

    public static HomeItem createTrendItem() {
        HomeItem item = new HomeItem();
        item.setTitle(R.string.home_trend);
        // getLocationInfo's result is used without a null check. A null country code is still
        // handled, because each comparison calls equals on the literal and so reaches the final
        // else.
        String countryCode = LocationUtils.getLocationInfo(AppContext.getContext()).getCountry_code();
        // SG and MY share one page. TH, JP, KR, BR, VN, ID and PH each have their own page.
        if ("SG".equals(countryCode) || "MY".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201140747/index.html");
        } else if ("TH".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201151732/index.html");
        } else if ("JP".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201160915/index.html");
        } else if ("KR".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201163227/index.html");
        } else if ("BR".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201185026/index.html");
        } else if ("VN".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201193017/index.html");
        } else if ("ID".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201200200/index.html");
        } else if ("PH".equals(countryCode)) {
            item.setUrl("https://api.promohost.example/promotion/h5/20171201213448/index.html");
        } else {
            // Every other country code, including an empty or null one, gets the English course
            // page.
            item.setUrl("https://api.coursehost.example/app/course?lang=en");
        }
        item.setType(3);
        return item;
    }

}
