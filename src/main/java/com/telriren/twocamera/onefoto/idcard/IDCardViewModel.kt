/*
 * Camera view model for the ID-card screen. It keeps the parent's settings provider and changes
 * only its rotation, which is a dimension resource value on ultra-wide screens and zero otherwise.
 */
package com.telriren.twocamera.onefoto.idcard

import android.app.Application
import com.telriren.cropper.SimpleCameraViewModel
import com.fentelio.camera.R

class IDCardViewModel(application: Application) : SimpleCameraViewModel(application) {


    override fun createSettingsProvider(): SimpleCameraViewModel.SettingsProvider {
        val provider: SimpleCameraViewModel.SettingsProvider = super.createSettingsProvider()
        provider.setRotation(if (com.renvozo.library.device.DeviceUtils.isUltraWideScreen()) com.renvozo.library.k.d.ResourceUtils.getDimension(R.dimen.collapseActionView).toInt() else 0)
        return provider
    }

}
