/*
 * Acts as the home activity's lifecycle observer: the annotated handlers run only once the
 * instance is registered with that activity's lifecycle. On create it may start a test overlay
 * service, marks the page-duration start, loads mosaic data, reports A/B test exposure and clears
 * the camera flag. On each resume it fetches in-app push, runs HomepageTask with the cold-start
 * flag, preloads ads, ends the APM session event and reloads A/B configs. Promotions reach the UI
 * through mInnerPushEvent.
 */
package com.telriren.rolling

import android.app.Application
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.telsatec.fotosweet.sweetselfieplus.screenx.iservice.OneSweet8Service
import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestManager
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.AbTestLoader
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.bean.AbTestData
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCaseExecutor
import com.quarerio.cameraselfie.telriren.sweetcamera.task.work.HomepageTask
import com.quarerio.cameraselfie.telriren.sweetcamera.task.work.PushUpdateTask
import com.quarerio.cameraselfie.telriren.sweetcamera.task.work.UpdateTaskBase
import com.elrovio.camera.ardata.ArMaterialRequestTask
import com.elrovio.camera.support.Face3DManager
import com.elrovio.materialmanager.MaterialLevelManager
import com.elrovio.push.bean.PushItem
import com.elrovio.statistics.PageDurationTracker
import com.elrovio.util.AppTools
import com.elrovio.util.ResourceUtils
import com.renvozo.hwbusinesskit.core.HWBusinessSDK
import com.renvozo.library.application.BaseApplication
import com.renvozo.library.camera.statistics.event.ApmEventReporter
import app.beauty.prefs.AppSettings
import app.beauty.prefs.ArMaterialConfig
import app.beauty.prefs.CameraConfig2
import app.beauty.prefs.MosaicConfig
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext

internal class NewHomeViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    private val mUseCaseHandler = UseCaseExecutor.getInstance()
    /**
     * Starts true and is set false only by the background task in checkPageDuration. Every later
     * HomepageTask request sends its current value.
     */
    private var mIsColdStart = true
    /**
     * Filled with postValue, because push results can arrive off the main thread.
     */
    val mInnerPushEvent = MutableLiveData<PushItem?>()

    /**
     * Acts only in legacy mode with the test entrance enabled. On Android 6.0 and up the service
     * starts only if overlay permission is granted. Without that permission the entrance flag is
     * switched off, so later creates skip this check. Older versions start the service directly.
     */
    private fun enableTestFunc() {
        if (AppTools.isLegacyMode() && AppSettings.isTestFuncEntrance()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(AppContext.getContext())) {
                    AppContext.getContext().startService(
                        Intent(
                            AppContext.getContext(),
                            OneSweet8Service::class.java
                        )
                    )
                } else {
                    AppSettings.setTestFuncEntrance(false)
                }
            } else {
                AppContext.getContext().startService(
                    Intent(
                        AppContext.getContext(),
                        OneSweet8Service::class.java
                    )
                )
            }
        }
    }

    private fun checkPageDuration() {
        // Runs on the use-case executor with no request or callback. If the tracker has no start
        // time yet (0), it marks the start and clears mIsColdStart. A tracker that has already
        // started leaves the flag true.
        UseCaseExecutor.getInstance()
            .execute(object : UseCase<UseCase.UseCaseRequest, UseCase.UseCaseResponse>() {
                public override fun run(request: UseCase.UseCaseRequest?) {
                    val duration = PageDurationTracker.getInstance()
                    if (duration.startTime == 0L) {
                        mIsColdStart = false
                        PageDurationTracker.getInstance().markStart()
                    }
                }
            }, null, null)
    }

    private fun loadInAppPush() {
        mUseCaseHandler.execute(
            PushUpdateTask(),
            null,
            object : UseCase.UseCaseCallback<UpdateTaskBase.UpdateResult?> {
                public override fun onSuccess(result: UpdateTaskBase.UpdateResult?) {
                    // Only a non-null promotion is posted. The empty onError drops failures
                    // silently.
                    if (result != null && result.promotion != null) {
                        mInnerPushEvent.postValue(result.promotion)
                    }
                }

                public override fun onError(integer: Int?) {
                }
            })
    }

    private fun logEventOnCreate() {
        // Every report uses the same "homepageappr" key: one for the AR classify enum pair, four
        // for group names, and one by code.
        AppSettings.reportAbTestEnterByEnums(
            "homepageappr",
            ABTestDataEnum.AR_CLASSIFY_TEXT_TEST,
            ABTestDataEnum.AR_CLASSIFY_TEXT_REF
        )
        AppSettings.reportAbTestEnterByGroup(
            "homepageappr",
            ABTestDataEnum.HOME_FILTER_LINK_RET.getGroupName()
        )
        AppSettings.reportAbTestEnterByGroup(
            "homepageappr",
            ABTestDataEnum.FILTER_SUBS_REF.getGroupName()
        )
        AppSettings.reportAbTestEnterByGroup(
            "homepageappr",
            ABTestDataEnum.FILTER_REF.getGroupName()
        )
        AppSettings.reportAbTestEnterByGroup(
            "homepageappr",
            ABTestDataEnum.MAKEUP_REF.getGroupName()
        )
        AppSettings.reportAbTestEnterByCode("homepageappr")
    }

    fun onClickAlbum() {
        // Subscribers skip the two album-related ad preloads. The 3D face model is preloaded for
        // everyone.
        if (!SubscribePrefs.isPurchaseApp()) {
            HWBusinessSDK.preloadAdvert(ResourceUtils.getString(R.string.ad_slot_album))
            HWBusinessSDK.preloadAdvert(ResourceUtils.getString(R.string.ad_slot_save_via_selfie))
        }
        Face3DManager.getInstance().preLoadModel()
        // When both AR pull settings are on, the method returns before loading material levels and
        // starting the AR material request.
        if (ArMaterialConfig.isPullArOnOff(AppContext.getContext()) &&
            ArMaterialConfig.isPullArMaterial(AppContext.getContext())
        ) {
            return
        }
        MaterialLevelManager.obtainInstance(BaseApplication.getApplication())
            .load(AppContext.getContext())
        ArMaterialRequestTask(AppContext.getContext()).execute()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onNewHomeActivityCreate() {
        enableTestFunc()
        checkPageDuration()
        MosaicConfig.loadMosaicData()
        logEventOnCreate()
        // Resets the camera flag to false on every activity create.
        CameraConfig2.setCameraFlag(getApplication<Application>(), false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onNewHomeActivityResume() {
        loadInAppPush()
        // Has no callback, so the result of HomepageTask is not used here.
        mUseCaseHandler.execute(
            HomepageTask(),
            HomepageTask.HomepageRequest(mIsColdStart),
            null
        )
        HWBusinessSDK.preloadAdvert(ResourceUtils.getString(R.string.ad_slot_banner_ai_beauty))
        HWBusinessSDK.preloadRewardedVideoAdvert(ResourceUtils.getString(R.string.ad_slot_ar_rewardedvideo_ad))
        ApmEventReporter.getInstance().getSessionEvent().end()
        // Each resume reloads the configs. The listener re-initializes ABTestManager with whatever
        // list arrives.
        ABTestManager.getInstance().loadConfigs(ListChangeListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onNewHomeActivityStart() {
    }

    /**
     * A single shared listener object, so it holds no reference to this ViewModel.
     */
    private object ListChangeListener : AbTestLoader.LoadListener {
        public override fun onListChanged(list: List<AbTestData>) {
            ABTestManager.getInstance().init(list)
        }
    }
}
