package com.telsatec.fotosweet.sweetselfieplus.screenx.iservice

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.beauty.prefs.AppSettings
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.OneSweet17Activity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.beautyfilter.NewFilterConfig
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.util.ActivityNavigator
import com.telriren.easyfoto.doodle.DoodleConfig
import com.telriren.easyfoto.sticker.StickerConfig
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookConfig
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupConfig

import kotlinx.android.synthetic.main.activity_dev7_layout.*

class OneSweet7Activity: BaseActivity(), View.OnClickListener{
    // The view model is created on first access, which happens in initViewModel during onCreate.
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(TestFuncViewModel::class.java)
    }

    private fun clearData() {
        // The system wipes all of this app's data and stops the app, so nothing after this call
        // can rely on stored settings.
        val activityManager = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.clearApplicationUserData()
    }

    private fun initViewModel() {
        viewModel.consumeResult().observe(this, Observer {
            // A negative value means nothing was consumed. Zero or more is the count reported by
            // the view model.
            if (it >= 0) {
                ToastUtils.showShortFormatted2("Consume Success.\nCount = $it")
            } else {
                ToastUtils.showShortFormatted2("Nothing to consumeAsync.")
            }
        })

        viewModel.dumpProgress().observe(this, Observer {
            // True is posted when dump creation starts and false when it ends.
            if (it) {
                ToastUtils.showShortFormatted2("开始生成文件...")
            } else {
                ToastUtils.showShortFormatted2("文件生成结束.")
            }
        })

        // Counts down the remaining taps before the crash debug switch toggles
        viewModel.crashDebugCountdown().observeNoSticky(this, NoStickLiveData.VersionedObserver {
            // At zero or below, the label returns to the five-tap text, the switch flips, and the
            // new state is saved. Each further tap on the text then shows the remaining count.
            if (it <= 0) {
                vTvCrashDebug.text = "闪退弹窗（再点文字5次以开启/关闭）"
                crashDebug.setOpened(!crashDebug.isOpened())
                AppSettings.setCrashDebug(crashDebug.isOpened())
            } else {
                vTvCrashDebug.text = "闪退弹窗（再点文字${it}次以开启/关闭）"
            }
        })

        // This is added after the observers are registered, so the view model receives lifecycle
        // events tied to this screen.
        lifecycle.addObserver(viewModel)
    }

    private fun initViews() {
        vTvConsume.setOnClickListener(this)

        vTvClear.setOnClickListener(this)

        vTvABTest.setOnClickListener(this)

        vIbBack.setOnClickListener(this)

        llUrlJump.setOnClickListener(this)

        llOneThingInTheEnd.setOnClickListener(this)

        vSwitchDebugEffectTool.setOpened(AppSettings.isDebugEffectTool(vSwitchDebugEffectTool.context))
        vSwitchDebugEffectTool.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setDebugEffectTool(vSwitchDebugEffectTool.context, isOpened)
        }

        // The switch cannot be toggled directly; it only flips when the tap countdown on
        // vTvCrashDebug reaches zero.
        crashDebug.setEnabled(false)
        crashDebug.setOpened(AppSettings.isCrashDebug())
        vTvCrashDebug.setOnClickListener {
            viewModel.countCrashDebugClick()
        }

        vSwitchTestPrintFaceInfos.setOpened(AppSettings.isPrintFaceInfos(vSwitchTestPrintFaceInfos.context))
        vSwitchTestPrintFaceInfos.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setPrintFaceInfos(vSwitchTestPrintFaceInfos.context, isOpened)
        }

        vSwitchArDownload.setOpened(AppSettings.isArDownload(vSwitchArDownload.context))
        vSwitchArDownload.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setArDownload(vSwitchArDownload.context, isOpened)
        }

        vSwitchFormalHomeDuration.setOpened(AppSettings.isHomeDurationOn(vSwitchFormalHomeDuration.context))
        vSwitchFormalHomeDuration.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setHomeDuration( vSwitchFormalHomeDuration.context, isOpened)
        }

        vSwitchFirebaseEventOutput.setOpened(AppSettings.isFirebaseOutput())
        vSwitchFirebaseEventOutput.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setFirebaseOutput(isOpened)
        }

        vSwitchDiscount.setOpened(AppSettings.isShowDiscount())
        vSwitchDiscount.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setShowDiscount(isOpened)
        }

        vSwitchFilterDataSource.setOpened(AppSettings.isFilterSourceOn())
        vSwitchFilterDataSource.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setFilterSource(isOpened)
        }

        vSwitchProductCenterDebug.setOpened(AppSettings.isProductCenterMaterialFormat())
        vSwitchProductCenterDebug.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setProductCenterMaterialFormat(isOpened)

            // Clear the stored data versions of the material configs
            MakeupConfig.setDataVersion("")
            // Empty versions are written for every config on each change of the switch, whether it
            // turns on or off.
            LookConfig.getInstance().setDataVersion("")
            StickerConfig.setDataVersion("")
            DoodleConfig.setDataVersion("")
            NewFilterConfig.setDataVersion("")
        }

        vFbTestDeviceIdSwicth.setOpened(AppSettings.isFbAdSwitchOn())
        vFbTestDeviceIdSwicth.setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setFbAdSwitch(isOpened)
        }
        vFbTestDeviceId.setText(AppSettings.getFbAdDeviceId())
        vFbTestDeviceId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit is saved at once, including partial or empty text. If s is null,
                // Kotlin's toString() stores the text "null".
                AppSettings.setFbAdDeviceId(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // The checked states are read before the listeners are attached, so this first assignment
        // does not write back through SubscribePrefs.
        sw_proxy.isChecked = SubscribePrefs.isProxySubValid()
        sw_fake.isChecked = SubscribePrefs.isFakeSubValid()

        sw_proxy.setOnCheckedChangeListener { buttonView, isChecked -> SubscribePrefs.setProxySubValid(isChecked) }
        sw_fake.setOnCheckedChangeListener { buttonView, isChecked -> SubscribePrefs.setFakeSubValid(isChecked) }

        createDump.setOnClickListener {
            viewModel.createDump()
        }


    }

    // Only the ids registered in initViews reach this method. Any other view id does nothing.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.vTvConsume -> {
                viewModel.consume()
            }

            R.id.vTvClear -> {
                clearData()
            }

            R.id.vTvABTest -> {
                startActivity(Intent(this, OneSweet17Activity::class.java))
            }
            R.id.vIbBack -> {
                finish()
            }
            R.id.llUrlJump -> {
                ActivityNavigator.openWebUrl(this,"https://h5.factory.example/public/factory/?path=beautyplusdeeplinktesthomepage&intl=1")
            }
            R.id.llOneThingInTheEnd -> {
                // This deep link is built from a fixed string and passed to WebLinkRouter for
                // routing.
                WebLinkRouter.openUri(this, Uri.parse("beautyplus://p_edit/f_filter?content=1706&strength=70&photo_type=photo_local"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev7_layout)
        initViewModel()
        initViews()
    }

}
