/*
 * Collects string constants for analytics event names, parameter names and parameter values; as
 * interface fields each is implicitly public, static and final, so code names them instead of
 * repeating the text. Several constants share one value, and some values contain capitals, spaces
 * or non-ASCII text, which are kept exactly because Java string comparison is case- and
 * character-exact.
 */
package com.elrovio.statistics.events;

public interface AnalyticsKeys {
    /**
     * Event, parameter and value constants are interleaved rather than grouped, so families such
     * as the new_user, ad_home_more and selfie events are spread through the whole list.
     */
    String newUserHomepageSelfie = "new_user_homepage_selfie";
    String adHomeMoreCard2Save = "ad_home_more_card2_save";
    String loginPageBack = "login_page_back";
    String newUserHomepageImpression = "new_user_homepage_impression";
    String andMosaicYes = "And_mosaicyes";
    String loginPageLoginClick = "login_page_loginclk";
    String newUserHomepageEditor = "new_user_homepage_editor";
    String andFramesYes = "And_framesyes";
    String loginPageRegisterClick = "login_page_registerclk";
    String selfiePageImpression = "selfie_page_impression";
    String andStickersYes = "And_stickersyes";
    String firAbcode = "fir_abcode";
    String selfieRealtimeReshape = "selfie_realtime_reshape";
    String andTextYes = "And_textyes";
    String adGaldaRixImp = "ad_ai_beauty_imp";
    String selfieToAlbumQuickbeautify = "selfie_to_album_quickbeautify";
    String message = "message";
    String adGaldaRixClk = "ad_ai_beauty_clk";
    String selfieToAlbum = "selfie_to_album";
    String homeMassageClk = "home_massage_clk";
    String selfieReshapeTaken = "selfie_reshape_taken";
    String homeClkDiscover = "home_clk_discover";
    String selfieReshapeSave = "selfie_reshape_save";
    String adBeautifySvClk = "ad_beautifysvclk";
    String selfieNoReshapeTaken = "selfie_no_reshape_taken";
    String adBeautifySaveInterstitialShow = "ad_beautify_save_interstitial_show";
    String selfieNoReshapeSave = "selfie_no_reshape_save";
    String adBeautifySaveInterstitialClick = "ad_beautify_save_interstitial_click";
    String selfieCheckRealtimeReshape = "selfiecheck_realtime_reshape";
    String adSelfieArBuyClick = "ad_selfie_ar_buy_click";
    String takeSelfie = "take_selfie";
    String adSelfieArBuyUse = "ad_selfie_ar_buy_use";
    String takeSelfieCheck = "take_selfie_check";
    String adSelfieArBuySave = "ad_selfie_ar_buy_save";
    String takeSelfieSharepage = "take_selfie_sharepage";
    String adSelfieArBuyShoot = "ad_selfie_ar_buy_shoot";
    String takeVideo = "take_video";
    String adSelfieArVideoClick = "ad_selfie_ar_video_click";
    String takeVideoCheck = "take_video_check";
    String adSelfieArVideoUse = "ad_selfie_ar_video_use";
    String takeVideoSharepage = "take_video_sharepage";
    String adSelfieArVideoSave = "ad_selfie_ar_video_save";
    String takeVideoShare = "take_video_share";
    String adSelfieArVideoShoot = "ad_selfie_ar_video_shoot";

    String homeImpression = "home_impression";
    String deviceInfo = "device_info";
    String homeToSelfie = "home_to_selfie";
    /**
     * From here through glesVersion, the device parameter keys have the same text as the literal
     * names StatisticsReporter.reportDeviceInfo passes to Teemo.putParam, though that method
     * writes the literals rather than these constants.
     */
    String cpuCount = "cpu_count";
    String arTakePicture = "artakepicture";
    String ramSize = "ram_size";
    String arSavePicture = "arsavepicture";
    String density = "density";
    String arTakeVideo = "artakevideo";
    String screenHeight = "screen_height";
    String arSaveVideo = "arsavevideo";
    String screenWidth = "screen_width";
    /**
     * ARCONFIRMSHOW and ARCONFIRMCLICK are upper-case values, so they only match upper-case text.
     */
    String arConfirmShow = "ARCONFIRMSHOW";
    String sdkInt = "sdk_int";
    String platform = "platform";
    String arConfirmClick = "ARCONFIRMCLICK";
    String hardware = "hardware";
    /**
     * idKey and idName both hold "ID", and sourceKey and sourceValue both hold "Source", so either
     * constant of each pair yields the same reported text.
     */
    String idKey = "ID";
    String quickbeautifyShare = "quickbeautify_share";
    String appsflyerId = "appsflyer_id";
    String sourceKey = "Source";
    String takeSelfieShare = "take_selfie_share";
    String supportedAbis = "supported_abis";
    /**
     * Holds a non-ASCII value that is sent as written, like pushWebviewJump below, which also
     * mixes in ASCII words and spaces.
     */
    String sourceLabelCn = "来源";
    String quickbeautifyCheck = "quickbeautify_check";
    /**
     * The three supported-ABI keys match what reportDeviceInfo sends on API 21 and above, while
     * cpuAbi and cpuAbi2 match what it sends below API 21.
     */
    String supported32BitAbis = "supported_32_bit_abis";
    String adSelfieSaveNewBannerClick = "ad_selfie_save_new_bannerclick";
    String quickbeautifySharepage = "quickbeautify_sharepage";
    String supported64BitAbis = "supported_64_bit_abis";
    String adSelfieSaveIconShow = "ad_selfie_save_icon_show";
    String outpuShareArrival = "outpusharrival";
    String cpuAbi = "cpu_abi";
    String adSelfieSaveIconClick = "ad_selfie_save_icon_click";
    String filterEmptyEvent = "filter_empty_event";
    String cpuAbi2 = "cpu_abi2";
    String adHomeTopBrandClick = "ad_home_top_brand_click";
    String outpushAppr = "outpushappr";
    String glesVersion = "gles_version";
    String adHomeTopBrandShow = "ad_home_top_brand_show";
    String outpushEnter = "outpushenter";
    String sourceValue = "Source";
    String adHome3rdInterstitialShow = "ad_home_3rd_interstitial_show";
    String webviewTrans = "webviewtrans";
    /**
     * moreValue, selfieValue, beautyValue and nameValue are capitalised values, unlike the
     * snake_case event names around them.
     */
    String moreValue = "More";
    String adHome3rdInterstitialClick = "ad_home_3rd_interstitial_click";
    String pushWebviewJump = "机外push webview跳转";
    String selfieValue = "Selfie";
    String adStartPageShow = "ad_start_page_show";
    String adSaveBeautifyBack = "ad_save_beautify_back";
    String beautyValue = "Beauty";
    String adAwakePageShow = "ad_awake_page_show";
    String adSaveBeautifyPv = "ad_save_beautify_pv";
    String serverId = "server_id";
    String adSavePageShow = "ad_save_page_show";
    String adSaveBeautifyContinue = "ad_save_beautify_continue";
    String arId = "arId";
    String adHomePageShow = "ad_home_page_show";
    String adSaveBeautifyHome = "ad_save_beautify_home";
    String idName = "ID";
    String adAlbumPageShow = "ad_album_page_show";
    String adSaveBeautifyShare = "ad_save_beautify_share";
    String nameValue = "Name";
    String newUser = "new_user";
    String adHomeMoreAdShow = "ad_home_more_adshow";
    String movie = "movie";
    String newUserSelfiePageImpression = "new_user_selfie_page_impression";
    String adHomeMoreAdClick = "ad_home_more_adclick";
    String reshape = "reshape";
    /**
     * The new_user_take events keep the mixed-case ARselfie and noARselfie parts exactly, so
     * lower-case text does not match them.
     */
    String newUserTakeArSelfieCheck = "new_user_take_ARselfie_check";
    String adHomeMoreBannerShow = "ad_home_more_banner_show";
    String firm = "Firm";
    String newUserTakeNoArSelfieCheck = "new_user_take_noARselfie_check";
    String adHomeMoreBannerClick = "ad_home_more_banner_click";
    String adHomeTopbannerAppwallShow = "ad_home_topbanner_appwall_show";
    String newUserTakeSelfieCheck = "new_user_take_selfie_check";
    String adHomeMoreBannerSave = "ad_home_more_banner_save";
    String adArDetailShow = "ad_ar_detail_show";
    String newUserTakeVideoSave = "new_user_take_video_save";
    String adHomeMoreCard1Show = "ad_home_more_card1_show";
    String iapFailSolveClick = "iap_fail_solve_click";
    String newUserTakeArSelfie = "new_user_take_ARselfie";
    String adHomeMoreCard1Click = "ad_home_more_card1_click";
    String iapFailFaqFeedback = "iap_fail_faq_feedback";
    String newUserTakeNoArSelfie = "new_user_take_noARselfie";
    String adHomeMoreCard1Save = "ad_home_more_card1_save";
    String loginPageImpression = "login_page_impression";
    String newUserTakeSelfie = "new_user_take_selfie";
    String adHomeMoreCard2Show = "ad_home_more_card2_show";
    /**
     * loginValue and registerValue are bare lower-case values, distinct from the login_page_ event
     * names.
     */
    String loginValue = "login";
    String newUserTakeVideo = "new_user_take_video";
    String adHomeMoreCard2Click = "ad_home_more_card2_click";
    String registerValue = "register";
}
