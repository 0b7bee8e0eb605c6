/*
 * Works out whether the device is in an Asian country and plays looping welcome videos from
 * assets, chosen by page position and region. locate() starts a SIM and timezone lookup, and every
 * outcome ends in asiaCountry, with timeouts and failures falling back to a default. playVideo
 * loads an asset into one lazily created MediaPlayer and prepares it asynchronously. The prepared
 * listener then starts playback and publishes the position on startVideo. videoStatus moves NONE,
 * then PREPARE, then PLAYING, and resetVideo and release put it back to NONE.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.Surface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import com.elrovio.util.AppTools
import com.elrovio.util.LocationUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.ArUtils
import com.renvozo.countrylocation.LocalizerListener as LocationCallback
import com.renvozo.countrylocation.LocalizerConfig as LocationParams
import com.renvozo.countrylocation.LocalizerManager as LocationRequester
import com.renvozo.countrylocation.Localizer
import com.renvozo.countrylocation.LocationBean
import com.renvozo.library.base.io.StreamUtils
import com.renvozo.library.util.Debug.Debug

class WelcomeViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val LOCATION_URL = "https://api.data.example/location"
        private const val LOCATION_REQUEST_CODE = 104

        private const val ASIA_RETOUCH_VIDEO = "welcome/welcome_asia_video_retouch.mp4"
        private const val ASIA_HEIGHT_VIDEO = "welcome/welcome_asia_video_height.mp4"
        private const val ASIA_REMOVE_VIDEO = "welcome/welcome_asia_video_remove.mp4"

        private const val EUR_RETOUCH_VIDEO = "welcome/welcome_eur_video_retouch.mp4"
        private const val EUR_HEIGHT_VIDEO = "welcome/welcome_eur_video_height.mp4"
        private const val EUR_REMOVE_VIDEO = "welcome/welcome_eur_video_remove.mp4"
    }

    /**
     * The listener fires only after prepareAsync completes. It marks the status PLAYING, starts
     * the loop and tells observers which position is now showing.
     */
    private val player by lazy {
        MediaPlayer().apply {
            setOnPreparedListener {
                videoStatus = VideoStatus.PLAYING
                start()
                startVideo.value = playPosition
            }
        }
    }

    val startVideo by lazy { MutableLiveData<Int>() }

    var videoStatus: VideoStatus = VideoStatus.NONE
        private set

    /**
     * -1 means no video has been requested yet, so the first playVideo for any position of 0 or
     * more passes the repeat check.
     */
    private var playPosition = -1

    val asiaCountry by lazy { MutableLiveData<Boolean>() }

    /**
     * 定位
     */
    fun locate() {
        val context = AppContext.getContext()
        val type: Array<Localizer.Type> = arrayOf(
            Localizer.Type.SIM, Localizer.Type.TIMEZONE
        )
        val legacyFlag = if (AppTools.isLegacyMode()) 1 else 0
        val localizer = LocationRequester(
            context,
            LocationParams(
                LOCATION_URL,
                AppSettings.getDeviceId(context),
                LOCATION_REQUEST_CODE,
                null,
                AppTools.getChannel(context),
                1000,
                false,
                legacyFlag,
                ArUtils.getLanguageCode(context)
            ),
            *type
        )
        localizer.setLocalizerListener(object : LocationCallback {
            // A timeout is treated the same as a failure: the region falls back to LocationUtils'
            // default.
            override fun onTimeOut() {
                ViewUtils2.log("locate time out", "zsy1")
                postAsiaCountry(LocationUtils.isDefaultAsiaCountry())
            }

            override fun onFailed() {
                ViewUtils2.log("locate failed", "zsy1")
                postAsiaCountry(LocationUtils.isDefaultAsiaCountry())
            }

            // Coordinates are ignored; only the country code from onSuccess decides the region.
            override fun onLocationChanged(latitude: Double, longitude: Double) {
            }

            override fun onSuccess(type: Localizer.Type?, s: String?, locationBean: LocationBean?) {
                ViewUtils2.log(
                    "locate success : Type = ${type?.name}, location = ${locationBean?.country_code}",
                    "zsy1"
                )
                // A null bean or an empty country_code, for example "", falls back to
                // LocationUtils.getLocation for the country code.
                val countryCode = if (locationBean != null && !TextUtils.isEmpty(locationBean.country_code)) {
                    locationBean.country_code
                } else {
                    LocationUtils.getLocation(AppContext.getContext()).country_code
                }
                postAsiaCountry(LocationUtils.isAsiaCountry(countryCode))
            }
        })
        localizer.startLocate()
    }

    /**
     * The lazy property keeps the released instance. Any later playVideo on this view model
     * therefore throws inside its try and is only logged.
     */
    fun release() {
        videoStatus = VideoStatus.NONE
        // Stop and release are in separate try blocks, so a failed stop does not skip the release.
        try {
            player.stop()
        } catch (e: Throwable) {
            Debug.printStackTrace(e)
        }
        try {
            player.release()
        } catch (e: Throwable) {
            Debug.printStackTrace(e)
        }
    }

    fun resetVideo(){
        videoStatus = VideoStatus.NONE
        // Calling stop on an idle player throws; catching it lets reset still return the player to
        // the idle state.
        try {
            player.stop()
        } catch (e: Throwable) {
            Debug.printStackTrace(e)
        }
        try {
            player.reset()

        } catch (e: Throwable) {
            Debug.printStackTrace(e)
        }
    }

    /**
     * LiveData's setValue is only allowed on the main thread. The locator callbacks may arrive on
     * another thread, so postValue hands the value over instead.
     */
    private fun postAsiaCountry(value: Boolean) {
        if (MainThreadHelper.isMainThread()) {
            asiaCountry.value = value
        } else {
            asiaCountry.postValue(value)
        }
    }

    fun playVideo(surface: Surface, position: Int, isAsiaCountry: Boolean, forcePlay: Boolean = false) {
        // Asking for the position already playing, for example page 1 again while page 1 loops,
        // does nothing unless forcePlay is set. Because playPosition is updated before loading, a
        // failed load is not retried for the same position without forcePlay.
        if (!forcePlay && playPosition == position) {
            return
        }
        playPosition = position
        var fd: AssetFileDescriptor? = null
        try {
            // openFd works only on assets stored uncompressed in the package.
            fd = AppContext.getContext().assets.openFd(getFileName(position, isAsiaCountry))
            player.apply {
                // setDataSource is valid only in the idle state, so the player is stopped and
                // reset first.
                resetVideo()
                setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                setSurface(surface)
                isLooping = true
                videoStatus = VideoStatus.PREPARE
                prepareAsync()
            }
        } catch (e: Exception) {
            Debug.printStackTrace(e)
        } finally {
            // MediaPlayer allows the caller to close the descriptor once setDataSource returns.
            // The finally block also closes it when a later step throws.
            fd?.let { StreamUtils.close(it) }
        }
    }

    /**
     * NONE follows a reset or release, and PREPARE lasts while asynchronous preparation is
     * pending.
     */
    enum class VideoStatus {
        NONE,
        PREPARE,      // 已设置数据源
        PLAYING       // 已在播放
    }

    /**
     * Any position other than 0 or 1, such as 2, 5 or -1, maps to the remove video of the chosen
     * region.
     */
    private fun getFileName(position: Int, isAsiaCountry: Boolean): String {
        return if (isAsiaCountry) when (position) {
            0 -> ASIA_RETOUCH_VIDEO
            1 -> ASIA_HEIGHT_VIDEO
            else -> ASIA_REMOVE_VIDEO
        } else when (position) {
            0 -> EUR_RETOUCH_VIDEO
            1 -> EUR_HEIGHT_VIDEO
            else -> EUR_REMOVE_VIDEO
        }
    }
}
