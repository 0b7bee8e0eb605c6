/*
 * Loads the home screen's content modules from a repository and reshapes them before publishing:
 * it trims and assigns ad slots, appends an app-wall slot, strips ads for purchasers or AR-capable
 * devices, and inserts a subscription entry. The init block connects the repository's load event
 * to refreshContentEvent as a MediatorLiveData source and only then starts the load. Each load
 * then runs the same chain in a fixed order and either publishes the list or sets refreshFailEvent
 * when no modules remain. As a lifecycle observer it strips ads and subscription entries again on
 * resume once the app is purchased, and its click handlers route taps by link type.
 */
package com.telriren.rolling

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.ArUtils
import com.renvozo.library.util.network.NetworkUtils
import com.telriren.rolling.entity.AdHolder
import com.telriren.rolling.entity.BannerItem
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.HomeContentEntity as HomeContent
import com.telriren.rolling.entity.HomeContentRepository
import com.telriren.rolling.entity.MaterialItem
import com.telriren.rolling.entity.SlideshowItem
import com.telriren.transition.activity.TelriRen2Activity
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext

class NewHomeContentViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    private var latestEntity: HomeContent? = null
    val analyzeHelper = NewHomeAnalyzeHelper()
    val homeContentRepository = HomeContentRepository()


    /**
     * The init block reads refreshContentEvent, so this holder is created during construction, not
     * on first outside access.
     */
    private val refreshContentEventLazy = lazy {
        MediatorLiveData<HomeContent>()
    }

    val refreshContentEvent: MediatorLiveData<HomeContent>
        get() = refreshContentEventLazy.value

    private val refreshFailEventLazy = lazy {
        MediatorLiveData<Boolean>()
    }

    val refreshFailEvent: MediatorLiveData<Boolean>
        get() = refreshFailEventLazy.value



    /**
     * Stays true until a loaded list's first module has a type other than 1; a null or empty list
     * leaves the previous value.
     */
    private var isCurrentTopCarousel: Boolean = true

    init {
        // Every step mutates the same modules list in place; tempEntity is the same reference as
        // it. The order matters: the app wall is appended before removeAd, so purchasers and AR
        // devices lose it along with the linkType 4 ads. Example: on an AR device without
        // purchase, [ad] becomes [ad, wall], then [] after removeAd; the subscription insert needs
        // two entries, so refreshFailEvent fires.
        refreshContentEvent.addSource(homeContentRepository.homeContentLoadEvent) {
            latestEntity = it
            var tempEntity = it
            it?.apply {
                applyABTestAndAdContent(this)
            }
            applyAddAppWallToLast(it)
            removeAd(it)
            applyJudgeIsTopCarousel(tempEntity)
            applyAddSubscribe(it)
            // A null entity or null modules also ends here as a failure rather than a published
            // value.
            if (it?.modules.isNullOrEmpty()) {
                refreshFailEvent.value = true
            } else {
                refreshContentEvent.value = it
            }
        }
        homeContentRepository.loadHomeContent()
    }

    /**
     * Removes every module whose banner has linkType 99, which is the type applyAddSubscribe
     * inserts. It acts only for purchasers and returns true if anything was removed.
     */
    private fun applyRemoveSubs(entity: HomeContent?) : Boolean {
        var isChange = false
        //已订阅禁用升级banner
        if (SubscribePrefs.isPurchaseApp() && entity != null) {
            entity.modules?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val module = iterator.next()
                    when (module.banner?.linkType) {
                        99 -> {
                            iterator.remove()
                            isChange = true
                        }
                    }
                }
            }
        }
        return isChange
    }

    private fun applyRemoveAd(entity: HomeContent?) : Boolean {
        // Both results are stored before the ||, so both removals always run even when the first
        // one changes the list.
        val isAdChanged = removeAd(entity)
        val isSubsChanged = applyRemoveSubs(entity)
        return isSubsChanged || isAdChanged
    }

    /**
     * Filters the entity that is already published, in place. It reassigns the value only when
     * something was removed, so observers see a new emission only when the list really changed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onNewHomeActivityResume() {
        if (SubscribePrefs.isPurchaseApp()) {
            val entity = refreshContentEvent.value
            if (applyRemoveAd(entity)) {
                refreshContentEvent.value = entity
            }
        }
    }

    /**
     * Groups linkType 4 modules by the ratio parsed from aspectRatio: below 3.0 counts as short,
     * otherwise long. Only the first of each group is kept and later ones are removed. Example:
     * parsed ratios 1.2, 1.5, 6.0 keep the first as short, remove the second, and keep the third
     * as long. Ad modules with a null aspectRatio are neither counted nor removed.
     */
    private fun applyABTestAndAdContent(entity: HomeContent?) {
        entity?.modules?.let {
            var shortAdModule: ContentModule? = null
            var longAdModule: ContentModule? = null
            // keep only the first short and the first long ad module
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                when (next.banner?.linkType) {
                    4 -> {
                        val aspectRatioStr: String? = next.banner?.aspectRatio
                        if (aspectRatioStr != null) {
                            val aspectRatio = ViewUtils2.parseAspectRatio(aspectRatioStr)
                            if (aspectRatio < 3.0f) {
                                if (shortAdModule == null) {
                                    shortAdModule = next
                                } else {
                                    iterator.remove()
                                }
                            } else {
                                if (longAdModule == null) {
                                    longAdModule = next
                                } else {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
            // With no short ad found, a standalone type 3 module with a 300:250 banner is built,
            // so resetAdSort always receives a non-null short module.
            if (shortAdModule == null) {
                val holder = ContentModule()
                holder.type = 3
                holder.id = 1
                val bannerItem = BannerItem()
                bannerItem.linkType = 4
                bannerItem.number = 1.toString()
                bannerItem.aspectRatio = "300:250"
                holder.banner = bannerItem
                shortAdModule = holder
            }
            resetAdSort(it, shortAdModule!!, longAdModule)
        }
    }


    /**
     * Releases the ad holders of ad (4) and app-wall (-1) modules in the published list but leaves
     * the modules in place.
     */
    fun destroyAdOnGotoMini() {
        refreshContentEvent.value?.modules?.forEach {
            if (it.banner?.linkType == 4 || it.banner?.linkType == -1) {
                it.banner?.adHolder?.apply {
                    release()
                }
            }
        }
    }


    /**
     * Replaces any existing AdHolder. The short module gets the top-banner slot as primary and the
     * app-wall slot as secondary, while the long module gets a native slot. A module whose banner
     * is null gets nothing.
     */
    private fun resetAdSort(
        modules: MutableList<ContentModule>, shortAdModule: ContentModule,
        longAdModule: ContentModule?
    ) {
        shortAdModule.apply {
            banner?.adHolder = AdHolder()
            banner?.adHolder?.secondaryAdId = ResourceUtils.getString(R.string.ad_slot_home_appwall)
            banner?.adHolder?.primaryAdId = ResourceUtils.getString(R.string.ad_slot_banner_topbanner)
        }
        longAdModule?.apply {
            banner?.adHolder = AdHolder()
            banner?.adHolder?.nativeAdId =
                ResourceUtils.getString(R.string.ad_slot_banner_newhome_tb_no_test_s)
        }
    }

    /**
     * Only for users who have not purchased, with the subscription switch on, and with either the
     * show-entry flag set or a network connection.
     */
    private fun applyAddSubscribe(entity: HomeContent?) {
        if (!SubscribePrefs.isPurchaseApp() && SubscribePrefs.isSubSwitchOn()) {
            if (SubscribePrefs.isShowHomeSubsEnter()
                || NetworkUtils.isNetworkAvailable(AppContext.getAppContext())
            ) {
                entity?.apply {
                    modules?.apply {
                        val appWallModule = ContentModule()
                        appWallModule.type = 3
                        appWallModule.id = -2

                        val bannerItem = BannerItem()
                        appWallModule.banner = bannerItem
                        appWallModule.banner?.linkType = 99
                        appWallModule.banner?.number = 1.toString()

                        // Inserted as the third module. It is skipped when the list holds fewer
                        // than two entries.
                        if (size >= 2) {
                            add(2, appWallModule)
                        }
                    }

                }
            }
        }


    }

    /**
     * Runs when the app is purchased or AR is available, and removes both ad (4) and app-wall (-1)
     * modules. Each holder is released before its module leaves the list, so no loaded ad is
     * dropped without release.
     */
    private fun removeAd(entity: HomeContent?): Boolean {
        var isAdChange = false
        if (SubscribePrefs.isPurchaseApp() || ArUtils.isArAvailable(AppContext.getAppContext())) {
            entity?.apply {
                modules?.also {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val module = iterator.next()
                        when (module.banner?.linkType) {
                            4, -1 -> {
                                module.banner?.adHolder?.apply {
                                    release()
                                }
                                iterator.remove()
                                isAdChange = true
                            }
                        }
                    }
                }
            }
        }
        return isAdChange
    }

    /**
     * Runs after ad removal, so it checks the module that will actually appear first.
     */
    fun applyJudgeIsTopCarousel(entity: HomeContent?) {
        entity?.apply {
            modules?.apply {
                if (size > 0 ) {
                    val isFirstItemCarousel =
                        get(0).type == 1
                    isCurrentTopCarousel = isFirstItemCarousel
                }
            }
        }
    }

    /**
     * Appends to any non-null list, including an empty one. For purchasers and AR devices removeAd
     * takes it out again in the same load.
     */
    private fun applyAddAppWallToLast(entity: HomeContent?) {
        entity?.apply {
            modules?.apply {
                val appWallModule = ContentModule()
                appWallModule.type = 3
                appWallModule.id = -1

                val bannerItem = BannerItem()
                appWallModule.banner = bannerItem
                appWallModule.banner?.linkType = -1
                appWallModule.banner?.number = 1.toString()

                appWallModule.banner?.adHolder = AdHolder()
                appWallModule.banner?.adHolder?.secondaryAdId =
                    ResourceUtils.getString(R.string.ad_slot_home_appwall)

                //添加应用墙
                add(appWallModule)
            }
        }
    }

    /**
     * Link type 1 opens OneSweet4Activity with the url extra, and 5 opens the address only when it
     * is non-null. Type 2 goes to the subscription screen for subscribe addresses and to the web
     * link router otherwise. Any other type does nothing.
     */
    fun onClickSlideshow(
        activity: Activity,
        module: ContentModule?,
        slideshowContent: SlideshowItem
    ) {
        when (slideshowContent.linkType) {
            1 -> {
                val intent = Intent(activity, OneSweet4Activity::class.java)
                intent.putExtra("url", slideshowContent.linkAddress)
                activity.startActivity(intent)
            }
            2 -> {
                if (isSubscribeProtocol(slideshowContent.linkAddress)) {
                    // Used as the launch origin only when module is null; otherwise a deep-link
                    // event key built from the module, item and parsed link replaces it.
                    var preOrigin = "首页跳转订阅卡片"
                    module?.apply {
                        val webEntity =
                            WebEntity.generateWebEntity(Uri.parse(slideshowContent.linkAddress))
                        val deepLinkKey =
                            HomeDeepLinkAnalyze.buildEventKey(module, slideshowContent, webEntity)
                        preOrigin = deepLinkKey
                    }
                    // Written before the launch so the shared map already holds the click position
                    // when the subscription screen starts.
                    SharedStringMap.put("source_click_position", "点击入口")
                    TelriRen2Activity.launch(activity, preOrigin)
                } else {
                    WebLinkRouter.openUri(activity, Uri.parse(slideshowContent.linkAddress))
                }
            }
            5 -> {
                slideshowContent.linkAddress?.let { ActivityNavigator.openUrl(activity, it) }
            }
        }
    }

    /**
     * The A/B flag decides the target: the editor in filter mode, or the camera with host "1" in
     * filter mode. Both pass the material number as the item.
     */
    fun onClickFilterMaterial(activity: Activity, materialContent: MaterialItem) {
        if (AbTestHelper.isHomeFilterLinkEnabled()) {
            val webEntity = WebEntity()
            webEntity.setMode("filter")
            webEntity.item = materialContent.number
            ActivityNavigator.openEditor(activity, webEntity, false)
        } else {
            val webEntity = WebEntity()
            webEntity.setHost("1")
            webEntity.setMode("filter")
            webEntity.item = materialContent.number
            ActivityNavigator.openCameraWithEntityTracked(activity, webEntity)
        }
    }

    /**
     * Routes by link type in the same way as onClickSlideshow. Banner types such as 4, -1 and 99
     * match no branch, so tapping them does nothing here.
     */
    fun onClickBanner(
        activity: Activity,
        module: ContentModule?,
        bannerContent: BannerItem
    ) {
        when (bannerContent.linkType) {
            1 -> {
                val intent = Intent(activity, OneSweet4Activity::class.java)
                intent.putExtra("url", bannerContent.linkAddress)
                activity.startActivity(intent)
            }
            2 -> {
                if (isSubscribeProtocol(bannerContent.linkAddress)) {
                    var preOrigin = "首页跳转订阅卡片"
                    module?.apply {
                        val webEntity =
                            WebEntity.generateWebEntity(Uri.parse(bannerContent.linkAddress))
                        val deepLinkKey =
                            HomeDeepLinkAnalyze.buildEventKey(module, bannerContent, webEntity)
                        preOrigin = deepLinkKey
                    }
                    SharedStringMap.put("source_click_position", "点击入口")
                    TelriRen2Activity.launch(activity, preOrigin)

                } else {
                    WebLinkRouter.openUri(activity, Uri.parse(bannerContent.linkAddress))
                }
            }

            5 -> {
                bannerContent.linkAddress?.let { ActivityNavigator.openUrl(activity, it) }
            }

        }
    }

    /**
     * Matches by prefix only; a null address counts as not a subscribe link.
     */
    private fun isSubscribeProtocol(jumpAddress: String?): Boolean {
        return jumpAddress?.let {
            it.startsWith("beautyplus://subscribe") || it.startsWith("beautyplus://8")
        } ?: false
    }

    /**
     * Opens the camera in "ar" mode with host "1" and the material number as the item, with no A/B
     * branch.
     */
    fun onClickArMaterial(activity: Activity, materialContent: MaterialItem) {
        val webEntity = WebEntity()
        webEntity.setHost("1")
        webEntity.setMode("ar")
        webEntity.item = materialContent.number
        ActivityNavigator.openCameraWithEntityTracked(activity, webEntity);
    }


}
