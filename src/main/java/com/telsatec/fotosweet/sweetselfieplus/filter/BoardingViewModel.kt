/*
 * Works out whether the device should count as being in an Asian country and publishes that as a
 * Boolean through asiaCountry. locate() builds one location request from app settings with the SIM
 * and time zone types. Timeout, failure and success each end in postAsiaCountryFlag. Timeout and
 * failure fall back to BPLocationUtils.isAsiaCountry() with no country code.
 */
package com.telsatec.fotosweet.sweetselfieplus.filter

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import com.elrovio.util.AppTools
import com.elrovio.util.BPLocationUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.ArUtils
import com.renvozo.countrylocation.Localizer
import com.renvozo.countrylocation.LocationBean
import com.renvozo.countrylocation.LocalizerListener as LocationListener
import com.renvozo.countrylocation.LocalizerConfig as LocationParameter
import com.renvozo.countrylocation.LocalizerManager as LocationRequester

class BoardingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The LiveData is created only when asiaCountry is first read, through this lazy delegate.
     */
    private val asiaCountryDelegate = lazy { MutableLiveData<Boolean>() }

    val asiaCountry: MutableLiveData<Boolean> by asiaCountryDelegate

    /**
     * LiveData's setValue may only be called on the main thread, so callbacks from other threads
     * use postValue, which delivers the value later on the main thread; on the main thread the
     * value is set at once.
     */
    private fun postAsiaCountryFlag(value: Boolean) {
        if (MainThreadHelper.isMainThread()) {
            asiaCountry.value = value
        } else {
            asiaCountry.postValue(value)
        }
    }

    /**
     * Each call builds and starts a new requester that the view model does not keep, so calling it
     * twice can post two results.
     */
    fun locate() {
        val localizer = LocationRequester(
                AppContext.getContext(),
                LocationParameter(locationUrl,
                        AppSettings.getUnifiedPushToken(AppContext.getContext()),
                        appId,
                        null,
                        AppTools.getChannel(AppContext.getContext()),
                        1000,
                        false,
                        if (AppTools.isLegacyMode()) 1 else 0,
                        ArUtils.getArConfig(AppContext.getContext())
                ),
                Localizer.Type.SIM, Localizer.Type.TIMEZONE
        )
        // onLocationChanged is left empty, so only the three outcome callbacks change asiaCountry.
        localizer.setLocalizerListener(object : LocationListener {
            override fun onTimeOut() {
                ViewUtils2.logEvent("locate time out", "zsy1")
                postAsiaCountryFlag(BPLocationUtils.isAsiaCountry())
            }

            override fun onFailed() {
                ViewUtils2.logEvent("locate failed", "zsy1")
                postAsiaCountryFlag(BPLocationUtils.isAsiaCountry())
            }

            // A null bean or a bean with an empty country_code takes the else branch and uses the
            // country code stored by BPLocationUtils instead.
            override fun onSuccess(type: Localizer.Type?, detail: String?, bean: LocationBean?) {

                ViewUtils2.logEvent("locate success : Type = ${type?.name}, location = ${bean?.country_code}", "zsy1")
                // fall back to the locally stored location when the result has no country code
                val countryCode =
                        if (bean != null && !TextUtils.isEmpty(bean.country_code)) {
                            bean.country_code
                        } else {
                            val locationBean = BPLocationUtils.getLocationBean(AppContext.getContext())
                            locationBean.country_code
                        }
                postAsiaCountryFlag(BPLocationUtils.isAsiaCountry(countryCode))
            }

            override fun onLocationChanged(first: Double, second: Double) {}

        })
        localizer.startLocate()
    }

    /**
     * A fixed endpoint and app id that go into every LocationParameter built by locate().
     */
    companion object {
        private const val locationUrl = "https://api.location.example/location"
        private const val appId = 104

    }
}
