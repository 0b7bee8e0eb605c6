/*
 * A developer settings screen that reads and writes debug and test preferences and triggers
 * view-model test actions. onCreate inflates the layout, then initViewModel wires observers that
 * show toasts for consume results and dump progress and drive a tap countdown that flips the
 * crash-debug switch. initViews loads each switch and text field from its stored value and
 * attaches a listener that writes changes back. onClick dispatches the registered views by id to
 * consuming, clearing app data, opening another screen, closing, or opening a fixed web or deep
 * link.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.iservice

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView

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


/**
 * Acts as the click listener for the six views registered at the top of initViews; onClick tells
 * them apart by view id.
 */
class OneSweet7Activity: BaseActivity(), View.OnClickListener{
    /**
     * Created on first access, which is in initViewModel, and scoped to this activity through
     * ViewModelProviders, so the same instance is returned while the activity's view model store
     * lives.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(TestFuncViewModel::class.java)
    }

    /**
     * Asks the system ActivityManager to erase all of this app's user data; the boolean result of
     * the call is ignored.
     */
    private fun clearData() {
        val activityManager = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.clearApplicationUserData()
    }

    private fun initViewModel() {
        // A non-negative value is the consumed count, so 3 shows a success toast with Count = 3,
        // while any negative value such as -1 shows the nothing-to-consume toast.
        viewModel.consumeResult().observe(this, Observer {
            if (it >= 0) {
                ToastUtils.showShortFormatted2("Consume Success.\nCount = $it")
            } else {
                ToastUtils.showShortFormatted2("Nothing to consumeAsync.")
            }
        })

        // True is posted when dump generation starts and false when it ends, each producing its
        // own toast.
        viewModel.dumpProgress().observe(this, Observer {
            if (it) {
                ToastUtils.showShortFormatted2("开始生成文件...")
            } else {
                ToastUtils.showShortFormatted2("文件生成结束.")
            }
        })

        // Counts down the remaining taps before the crash debug switch toggles
        viewModel.crashDebugCountdown().observeNoSticky(this, object : NoStickLiveData.VersionedObserver<Int>() { override fun onValueChanged(it: Int) {
            // At zero or below the label is reset to the five-tap text, the switch is inverted,
            // and the switch's new state is read back and saved; for example a closed switch opens
            // and true is stored.
            if (it <= 0) {
                findViewById<TextView>(R.id.vTvCrashDebug).text = "闪退弹窗（再点文字5次以开启/关闭）"
                findViewById<SwitchView>(R.id.crashDebug).setOpened(!findViewById<SwitchView>(R.id.crashDebug).isOpened())
                AppSettings.setCrashDebug(findViewById<SwitchView>(R.id.crashDebug).isOpened())
            } else {
                // While taps remain, the label shows the count, so a value of 3 asks for three
                // more taps.
                findViewById<TextView>(R.id.vTvCrashDebug).text = "闪退弹窗（再点文字${it}次以开启/关闭）"
            }
        }})

        // Registers the view model with this activity's lifecycle so it receives lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)
    }

    private fun initViews() {
        findViewById<TextView>(R.id.vTvConsume).setOnClickListener(this)

        findViewById<TextView>(R.id.vTvClear).setOnClickListener(this)

        findViewById<TextView>(R.id.vTvABTest).setOnClickListener(this)

        findViewById<View>(R.id.vIbBack).setOnClickListener(this)

        findViewById<View>(R.id.llUrlJump).setOnClickListener(this)

        findViewById<View>(R.id.llOneThingInTheEnd).setOnClickListener(this)

        // Each switch below follows one pattern: its stored value is applied first, then a
        // listener saves every later change; these first four pass the switch's own context to the
        // settings store.
        findViewById<SwitchView>(R.id.vSwitchDebugEffectTool).setOpened(AppSettings.isDebugEffectTool(findViewById<SwitchView>(R.id.vSwitchDebugEffectTool).context))
        findViewById<SwitchView>(R.id.vSwitchDebugEffectTool).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setDebugEffectTool(findViewById<SwitchView>(R.id.vSwitchDebugEffectTool).context, isOpened)
        }

        // The switch cannot be toggled directly; it only flips when the tap countdown on
        // findViewById<TextView>(R.id.vTvCrashDebug) reaches zero.
        findViewById<SwitchView>(R.id.crashDebug).setEnabled(false)
        // Shows the stored crash-debug state; it only changes later through the countdown
        // observer.
        findViewById<SwitchView>(R.id.crashDebug).setOpened(AppSettings.isCrashDebug())
        // Every tap on the label is forwarded to the view model, which publishes the remaining
        // count to the countdown observer.
        findViewById<TextView>(R.id.vTvCrashDebug).setOnClickListener {
            viewModel.countCrashDebugClick()
        }

        findViewById<SwitchView>(R.id.vSwitchTestPrintFaceInfos).setOpened(AppSettings.isPrintFaceInfos(findViewById<SwitchView>(R.id.vSwitchTestPrintFaceInfos).context))
        findViewById<SwitchView>(R.id.vSwitchTestPrintFaceInfos).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setPrintFaceInfos(findViewById<SwitchView>(R.id.vSwitchTestPrintFaceInfos).context, isOpened)
        }

        findViewById<SwitchView>(R.id.vSwitchArDownload).setOpened(AppSettings.isArDownload(findViewById<SwitchView>(R.id.vSwitchArDownload).context))
        findViewById<SwitchView>(R.id.vSwitchArDownload).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setArDownload(findViewById<SwitchView>(R.id.vSwitchArDownload).context, isOpened)
        }

        findViewById<SwitchView>(R.id.vSwitchFormalHomeDuration).setOpened(AppSettings.isHomeDurationOn(findViewById<SwitchView>(R.id.vSwitchFormalHomeDuration).context))
        findViewById<SwitchView>(R.id.vSwitchFormalHomeDuration).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setHomeDuration( findViewById<SwitchView>(R.id.vSwitchFormalHomeDuration).context, isOpened)
        }

        // These settings are read and written without a context argument.
        findViewById<SwitchView>(R.id.vSwitchFirebaseEventOutput).setOpened(AppSettings.isFirebaseOutput())
        findViewById<SwitchView>(R.id.vSwitchFirebaseEventOutput).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setFirebaseOutput(isOpened)
        }

        findViewById<SwitchView>(R.id.vSwitchDiscount).setOpened(AppSettings.isShowDiscount())
        findViewById<SwitchView>(R.id.vSwitchDiscount).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setShowDiscount(isOpened)
        }

        findViewById<SwitchView>(R.id.vSwitchFilterDataSource).setOpened(AppSettings.isFilterSourceOn())
        findViewById<SwitchView>(R.id.vSwitchFilterDataSource).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setFilterSource(isOpened)
        }

        findViewById<SwitchView>(R.id.vSwitchProductCenterDebug).setOpened(AppSettings.isProductCenterMaterialFormat())
        // Besides storing the format flag, each toggle resets five stored version values, the look
        // one through LookConfig's instance and its update key rather than a data version.
        findViewById<SwitchView>(R.id.vSwitchProductCenterDebug).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setProductCenterMaterialFormat(isOpened)

            // Clear the stored data versions of the material configs
            MakeupConfig.setMakeupDataVersion("")
            LookConfig.instance.setUpdateKey("")
            StickerConfig.setDataVersion("")
            DoodleConfig.setDataVersion("")
            NewFilterConfig.setDataVersion("")
        }

        findViewById<SwitchView>(R.id.vFbTestDeviceIdSwicth).setOpened(AppSettings.isFbAdSwitchOn())
        findViewById<SwitchView>(R.id.vFbTestDeviceIdSwicth).setOnStateChangedListener { switchView, isOpened ->
            AppSettings.setFbAdSwitch(isOpened)
        }
        // The field starts with the stored device id.
        findViewById<EditText>(R.id.vFbTestDeviceId).setText(AppSettings.getFbAdDeviceId())
        findViewById<EditText>(R.id.vFbTestDeviceId).addTextChangedListener(object : TextWatcher {
            // Saves the whole current text after every edit, so each keystroke is written; a null
            // Editable would be saved as the text null because Kotlin's toString on a null
            // receiver returns that word.
            override fun afterTextChanged(s: Editable?) {
                AppSettings.setFbAdDeviceId(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // Checked states are set before the listeners are attached, so loading the stored values
        // does not write them back.
        findViewById<CompoundButton>(R.id.sw_proxy).isChecked = SubscribePrefs.isProxySubValid()
        findViewById<CompoundButton>(R.id.sw_fake).isChecked = SubscribePrefs.isFakeSubValid()

        findViewById<CompoundButton>(R.id.sw_proxy).setOnCheckedChangeListener { buttonView, isChecked -> SubscribePrefs.setProxySubValid(isChecked) }
        findViewById<CompoundButton>(R.id.sw_fake).setOnCheckedChangeListener { buttonView, isChecked -> SubscribePrefs.setFakeSubValid(isChecked) }

        // Progress of the dump is reported back through the dumpProgress observer set up in
        // initViewModel.
        findViewById<View>(R.id.createDump).setOnClickListener {
            viewModel.createDump()
        }


    }

    /**
     * Ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.vTvConsume -> {
                viewModel.consume()
            }

            R.id.vTvClear -> {
                clearData()
            }

            // Opens OneSweet17Activity on top of this screen without finishing it.
            R.id.vTvABTest -> {
                startActivity(Intent(this, OneSweet17Activity::class.java))
            }
            // Closes this screen and returns to the previous one.
            R.id.vIbBack -> {
                finish()
            }
            R.id.llUrlJump -> {
                // Opens a fixed web address through ActivityNavigator.
                ActivityNavigator.openWebUrl(this,"https://h5.factory.example/public/factory/?path=beautyplusdeeplinktesthomepage&intl=1")
            }
            R.id.llOneThingInTheEnd -> {
                // Parses a fixed deep link carrying content, strength and photo_type query
                // parameters and hands it to WebLinkRouter.
                WebLinkRouter.openUri(this, Uri.parse("beautyplus://p_edit/f_filter?content=1706&strength=70&photo_type=photo_local"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first because both init methods look up views by id; observers
        // are attached before views are bound.
        setContentView(R.layout.activity_dev7_layout)
        initViewModel()
        initViews()
    }

}
