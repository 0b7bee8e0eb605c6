/*
 * Shows a settings screen with a single switch: its position comes from AppSettings.isCcpaSwitchOn
 * when the screen is created, and each toggle is written back through AppSettings.putBoolean,
 * while the left button closes the screen.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.normal

import android.os.Bundle
import android.view.View
import app.beauty.prefs.AppSettings
import com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R

class OneSweet13Activity : BaseActivity() {

    private fun onCCPAChange(isOpen: Boolean) {
        // Stored under the key that AppSettings.isCcpaSwitchOn reads, so the switch keeps its state.
        AppSettings.putBoolean(this, "CCPA_SWITCH", isOpen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ccpa_setting)

        // CCPA
        findViewById<SwitchView>(R.id.switch_choose_country).run {
            // The saved state is applied before the listener is attached, so restoring it cannot
            // cause a write back to AppSettings.
            setOpened(AppSettings.isCcpaSwitchOn())
            setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
                override fun onStateChanged(view: SwitchView, isOpen: Boolean) {
                    onCCPAChange(isOpen)
                }
            })
        }
        findViewById<View>(R.id.ibtn_left).setOnClickListener {
            finish()
        }
    }

}
