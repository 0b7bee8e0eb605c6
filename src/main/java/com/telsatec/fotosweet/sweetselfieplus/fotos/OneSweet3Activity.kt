/*
 * Runs a three-card welcome pager in which each card holds a TextureView for a video clip under a
 * cover image, with WelcomeViewModel choosing the region and driving playback. Once the view model
 * reports the region, a CardAdapter is built; its holders report each card's surface through
 * CardSurfaceTextureListener into availableSurfaces, keyed by position. When a swipe settles, or
 * on resume, playVideo either plays on the stored surface or marks the page pending until its
 * surface arrives. The view model's startVideo signal then hides the cover of the playing card
 * through a payload rebind. Skip, or the title on the last card, leads to goHome, and onStop and
 * onDestroy undo the playback state.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityWelcomeBinding
import com.elrovio.util.LocationUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils2
import com.elrovio.util.download.TimedTask
import com.telriren.rolling.TelriRen11Activity
import java.lang.ref.WeakReference

class OneSweet3Activity : BaseActivity() {

    /**
     * Bound in initViews, which onCreate runs before initViewModels; every observer below reads
     * it, so that order must hold.
     */
    private lateinit var viewBinding: ActivityWelcomeBinding
    private val welcomeViewModel by lazy { ViewModelProvider(this).get(WelcomeViewModel::class.java) }
    /**
     * Surfaces of the cards whose TextureViews are currently available, keyed by adapter position;
     * filled and emptied through CardSurfaceTextureListener and cleared in onDestroy.
     */
    private val availableSurfaces by lazy { SparseArray<SurfaceTexture>() }
    /**
     * Set only when the asiaCountry observer builds an adapter, so it stays null until the first
     * emission, and the null-safe calls below do nothing before then.
     */
    private var cardAdapter: CardAdapter? = null

    /**
     * Page waiting for its surface before playback, or -1 when none is pending; set by playVideo
     * and consumed in onTextureAvailable.
     */
    private var prepare2PlayPosition: Int = -1
    /**
     * Copy of the latest asiaCountry value, read by onResume when it restarts playback.
     */
    private var isAsiaCountry: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModels()
        AppSettings.setWelcomePageShowed(true)
    }

    private fun initViewModels() {
        welcomeViewModel.locate()
        // Each asiaCountry emission builds a fresh CardAdapter for that region, stores it in
        // cardAdapter, and sets the pager's page limit, transformer and page callback around it.
        welcomeViewModel.asiaCountry.observe(this, Observer { isAsiaCountry ->
            this.isAsiaCountry = isAsiaCountry
            viewBinding.vVpCard.apply {
                adapter = CardAdapter(isAsiaCountry).apply {
                    cardAdapter = this
                    setCardSurfaceTextureListener(object : CardSurfaceTextureListener {
                        override fun onTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int, position: Int) {
                            // The surface is stored first, so a pending position equal to this one
                            // finds it in the lookup below; the pending marker is cleared after
                            // any surface arrives, even if the pending page's own surface is still
                            // missing.
                            availableSurfaces.put(position, surface)
                            if (prepare2PlayPosition != -1) {
                                availableSurfaces.get(prepare2PlayPosition)?.let { surfaceTexture ->
                                    welcomeViewModel.playVideo(Surface(surfaceTexture), prepare2PlayPosition, isAsiaCountry, true)
                                }
                                prepare2PlayPosition = -1
                            }
                        }

                        override fun onTextureDestroyed(surface: SurfaceTexture?, position: Int): Boolean {
                            // Returning false tells TextureView not to release the SurfaceTexture
                            // itself; only the map entry is dropped.
                            availableSurfaces.remove(position)
                            return false
                        }
                    })
                }
                // With three pages, a limit of 3 keeps every page attached, so each card's
                // TextureView and its surface stay alive while the user swipes.
                offscreenPageLimit = 3
                setPageTransformer(CardPageTransformer())
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            // Playback starts only once a swipe settles, and this call is not
                            // forced, unlike the one in onResume.
                            playVideo(viewBinding.vVpCard.currentItem, isAsiaCountry)
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        // Indexes 0 and 1 get their own text; any other index gets the third text.
                        viewBinding.vTvDescribe.setText(getString(when (position) {
                            FIRST_PAGE -> R.string.welcome_introduction_page1
                            1 -> R.string.welcome_introduction_page2
                            else -> R.string.welcome_introduction_page3
                        }))
                        // The text restarts from transparent and fades in over
                        // ANIMATION_DURATION_MS; cancelling first stops a fade left over from a
                        // quick earlier swipe.
                        viewBinding.vTvDescribe.alpha = 0F
                        viewBinding.vTvDescribe.animate()
                                .apply { cancel() }
                                .alpha(1F)
                                .setDuration(ANIMATION_DURATION_MS)
                                .start()

                        // On the last page (index 2) skip is removed and titleOne fades in as the
                        // way forward; on the other pages skip shows and titleOne is hidden while
                        // keeping its layout space.
                        when (position) {
                            2 -> {
                                viewBinding.vTvSkip.animate().apply { cancel() }
                                ViewUtils2.setGone(viewBinding.vTvSkip)
                                viewBinding.titleOne.animate().apply { cancel() }
                                ViewUtils2.setVisible(viewBinding.titleOne)
                                viewBinding.titleOne.alpha = 0F
                                viewBinding.titleOne.animate()
                                        .alpha(1F)
                                        .setDuration(ANIMATION_DURATION_MS)
                                        .start()
                            }
                            else -> {
                                // Skip fades in only when it was hidden before, as when coming
                                // back from the last page; between pages 0 and 1 it simply stays
                                // visible.
                                val needAnim = viewBinding.vTvSkip.visibility != View.VISIBLE
                                viewBinding.vTvSkip.animate().apply { cancel() }
                                ViewUtils2.setVisible(viewBinding.vTvSkip)
                                viewBinding.vTvSkip.animate()
                                        .apply {
                                            if (needAnim) {
                                                viewBinding.vTvSkip.alpha = 0F
                                                alpha(1F)
                                                setDuration(ANIMATION_DURATION_MS)
                                                start()
                                            }
                                        }
                                viewBinding.titleOne.animate().apply { cancel() }
                                ViewUtils2.setInvisible(viewBinding.titleOne)
                            }
                        }

                        // The arguments are position + 1 and the item count; index 1 gives 2 and
                        // 3.
                        viewBinding.vTvIndicator.text = String.format(getString(R.string.welcome_indicator), position + 1, cardAdapter?.itemCount)
                    }
                })
            }

        })
        // Only positions 0 to 2 pass. After 500 ms the adapter records the playing page and
        // rebinds all three items with the FIRST_PAGE payload, which makes onBindViewHolder hide
        // the cover on that page and show it on the rest.
        welcomeViewModel.startVideo.observe(this, Observer { playPosition ->
            if (playPosition in FIRST_PAGE..FIRST_PAGE + 2) {
                cardAdapter?.let { adapter ->
                    MainThreadHelper.postDelayedToMain(Runnable {
                        adapter.setPlayingPosition(playPosition)
                        adapter.notifyItemRangeChanged(FIRST_PAGE, adapter.itemCount, FIRST_PAGE)
                    }, 500)
                }

            }
        })
    }

    //相机-跳转
    private fun goHome() {
        welcomeViewModel.resetVideo()
        val intent = Intent(this, TelriRen11Activity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // isChina is read from LocationUtils at call time, not taken from the asiaCountry
            // value.
            putExtra("isChina", LocationUtils.isChina(AppContext.getContext()))
            AppContext.getContext()
            val payProductIapFree = false
            // This extra always carries false.
            putExtra("isIapSaleOffSwitch", payProductIapFree)
        }
        // Below Lollipop this activity stays alive and finishes only when LocalReceiver gets its
        // broadcast; on newer releases it finishes right after starting the next activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The start_main_process extra is passed on only when the incoming intent holds that
            // exact value.
            if (getIntent().getIntExtra("start_main_process", 0) == 8887) {
                intent.putExtra("start_main_process", 8887)
            }
            // The receiver is requested before startActivity, although the registration itself
            // runs later through TaskExecutor.
            registerLocalReceiver()
            startActivity(intent)
            overridePendingTransition(0, R.anim.push_down_in)
        } else {
            startActivity(intent)
            overridePendingTransition(0, R.anim.push_down_in)
            finish()
        }
    }

    private fun initViews() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        viewBinding.vTvSkip.setOnClickListener { goHome() }
        viewBinding.titleOne.setOnClickListener { goHome() }
    }

    private fun registerLocalReceiver() {
        // Runs as a TimedTask through TaskExecutor; both fields are set inside it, which is why
        // onDestroy checks both before unregistering.
        TaskExecutor.submitFast(object : TimedTask("registerLocalReceiver") {
            override fun execute() {
                localBroadcastManager = LocalBroadcastManager.getInstance(this@OneSweet3Activity)
                val intentFilter = IntentFilter()
                // Only broadcasts with this action reach LocalReceiver.
                intentFilter.addAction("com.quarerio.cameraselfie.telriren.sweetcamera.AnotherBroadcastReceiver")
                localReceiver = LocalReceiver(this@OneSweet3Activity)
                localBroadcastManager?.registerReceiver(localReceiver!!, intentFilter)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter's listener so that holders created after this get none; holders
        // created earlier keep the listener copied into them in onCreateViewHolder.
        cardAdapter?.setCardSurfaceTextureListener(null)
        welcomeViewModel.release()
        availableSurfaces.clear()
        if (localReceiver != null && localBroadcastManager != null) {
            localBroadcastManager?.unregisterReceiver(localReceiver!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts, forced, only when the view model reports no video state, as after
        // onStop has reset it; if the page's surface is not ready yet, the page is left pending
        // instead.
        if (welcomeViewModel.videoStatus == WelcomeViewModel.VideoStatus.NONE) {
            viewBinding.vVpCard.apply {
                playVideo(currentItem, isAsiaCountry, true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // When the activity is finishing, onDestroy does the cleanup; when it is only stopped,
        // playback is reset and the cover comes back on the card that was playing.
        if (!isFinishing) {
            welcomeViewModel.resetVideo()
            cardAdapter?.let { adapter ->
                val prePlayingPosition = adapter.getPlayingPosition()
                adapter.setPlayingPosition(-1)
                adapter.notifyItemChanged(prePlayingPosition, FIRST_PAGE)
            }
        }
    }

    /**
     * Plays on the stored surface when the page's TextureView is ready; otherwise it records the
     * page, so that onTextureAvailable starts it, forced, once the surface arrives.
     */
    private fun playVideo(position: Int, isAsiaCountry: Boolean, forcePlay: Boolean = false) {
        val surfaceTexture = availableSurfaces.get(position, null)
        if (surfaceTexture == null) {
            prepare2PlayPosition = position
        } else {
            prepare2PlayPosition = -1
            welcomeViewModel.playVideo(Surface(surfaceTexture), position, isAsiaCountry, forcePlay)
        }
    }

    override fun onBackPressed() {
        // Back navigation is ignored on this screen
    }

    /**
     * Forwards its TextureView's surface events to the listener, along with the holder's adapter
     * position.
     */
    private class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var cardSurfaceTextureListener: CardSurfaceTextureListener? = null

        init {
            itemView.findViewById<CardView>(R.id.vCvCard)?.run {
                // Below Lollipop, the card's elevation, corner radius and corner-overlap padding
                // are turned off.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                    cardElevation = 0F
                    radius = 0F
                    preventCornerOverlap = false
                }
            }
            itemView.findViewById<TextureView>(R.id.vVideoCard).also {
                it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                        // adapterPosition is read when the event fires, so it is the holder's
                        // position at that moment.
                        getCardSurfaceTextureListener()?.onTextureAvailable(surface, width, height, adapterPosition)

                    }

                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {

                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                        // With no listener set, false is returned, so TextureView does not release
                        // the surface either.
                        return getCardSurfaceTextureListener()?.onTextureDestroyed(surface, adapterPosition) ?: false
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
                    }

                }
            }
        }

        fun getCardSurfaceTextureListener(): CardSurfaceTextureListener? {
            return cardSurfaceTextureListener
        }

        fun setCardSurfaceTextureListener(cardSurfaceTextureListener: CardSurfaceTextureListener?) {
            this.cardSurfaceTextureListener = cardSurfaceTextureListener
        }
    }

    /**
     * Serves exactly three cards whose cover images depend on the region flag; playingPosition
     * picks the card whose cover is hidden while its video plays.
     */
    private class CardAdapter(private val isAsiaCountry: Boolean) : RecyclerView.Adapter<CardViewHolder>() {
        private var cardSurfaceTextureListener: CardSurfaceTextureListener? = null
        private var playingPosition: Int = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_welcome_card, parent, false)
            // Each holder copies the adapter's listener once, when the holder is created.
            return CardViewHolder(view).apply { setCardSurfaceTextureListener(this@CardAdapter.cardSurfaceTextureListener) }
        }

        override fun getItemCount(): Int {
            return 3
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int, payloads: MutableList<Any>) {
            // FIRST_PAGE doubles as the payload marker: a rebind carrying it only toggles the
            // cover, transparent for the playing card and opaque for the others, without reloading
            // the image.
            if (payloads.isNotEmpty() && payloads[0] == FIRST_PAGE) {
                if (position == playingPosition) {
                    holder.itemView.findViewById<ImageView>(R.id.vIvCardCover).alpha = 0F
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.vIvCardCover).alpha = 1F
                }
            } else {
                // Any other payload falls back to a full bind through the two-argument overload.
                super.onBindViewHolder(holder, position, payloads)
            }

        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            holder.itemView.findViewById<ImageView>(R.id.vIvCardCover).setImageResource(getCardImageRes(position))
        }

        fun isAsiaCountry(): Boolean {
            return isAsiaCountry
        }

        fun getCardSurfaceTextureListener(): CardSurfaceTextureListener? {
            return cardSurfaceTextureListener
        }

        fun setCardSurfaceTextureListener(cardSurfaceTextureListener: CardSurfaceTextureListener?) {
            this.cardSurfaceTextureListener = cardSurfaceTextureListener
        }

        private fun getCardImageRes(position: Int): Int {
            return when (position) {
                // Index 0, index 1 and any other index map to the three cover images, each in an
                // Asia or a non-Asia variant.
                0 -> if (isAsiaCountry) R.drawable.welcome_asia_retouch else R.drawable.welcome_eur_retouch
                1 -> if (isAsiaCountry) R.drawable.welcome_asia_height else R.drawable.welcome_eur_height
                else -> if (isAsiaCountry) R.drawable.welcome_asia_remove else R.drawable.welcome_eur_remove
            }
        }

        fun setPlayingPosition(position: Int) {
            this.playingPosition = position
        }

        fun getPlayingPosition(): Int {
            return playingPosition
        }
    }

    /**
     * Activity-side hooks for the holders' surface events, carrying the position of the card that
     * raised them.
     */
    private interface CardSurfaceTextureListener {
        fun onTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int, position: Int)

        fun onTextureDestroyed(surface: SurfaceTexture?, position: Int): Boolean
    }

    companion object {
        /**
         * Index of the first card; it also serves as the rebind payload and as the base of the
         * 0..2 range check.
         */
        private const val FIRST_PAGE = 0
        private const val ANIMATION_DURATION_MS = 200L
    }

    private var localBroadcastManager: LocalBroadcastManager? = null
    private var localReceiver: LocalReceiver? = null

    private class LocalReceiver(activity: OneSweet3Activity) : BroadcastReceiver() {
        private val activityRef = WeakReference(activity)

        /**
         * The activity is held weakly, so the receiver does nothing once the activity has been
         * collected.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val activity = activityRef.get()
            if (activity != null) {
                activity.finish()
            }
        }
    }

    /**
     * Tilts, shrinks and dims each card's CardView by its offset from the centre. At position 0
     * the card is upright at full size; at ±1 it is tilted 10 degrees, scaled to 0.8 and drawn at
     * alpha 0.8.
     */
    private class CardPageTransformer : ViewPager2.PageTransformer {
        private val minScale: Float = 0.8f
        private val minAlpha: Float = 0.8f
        private val maxRotation: Float = 10f

        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.findViewById<CardView>(R.id.vCvCard).width
            val pageHeight = page.findViewById<CardView>(R.id.vCvCard).height

            if (position < -1) { //[-Infinity,-1)
                //这页完全不可见在左边，采取默认
                page.findViewById<CardView>(R.id.vCvCard).alpha = 0f
                page.findViewById<CardView>(R.id.vCvCard).rotation = 0f
            } else if (position <= 1) {

                // The pivot sits a quarter of the width in from the side nearest the centre page.
                val closestSideLength = pageWidth / 4f

                if (position < 0) {//[-1,0]
                    //这页在可见的左边，按照向左滚动来变换
                    val rotation = maxRotation * position
                    // On the left side a negative position gives a negative rotation; -0.5 gives
                    // -5 degrees around a pivot a quarter width in from the left edge.
                    page.findViewById<CardView>(R.id.vCvCard).pivotX = closestSideLength + pageWidth * 0f
                    page.findViewById<CardView>(R.id.vCvCard).pivotY = pageHeight * 1f / 2
                    page.findViewById<CardView>(R.id.vCvCard).rotation = rotation
                } else {//[0,1]
                    //这页在可见的右边，按照向右滚动来变换
                    val rotation = maxRotation * position
                    // On the right side, position 0.5 gives 5 degrees around a pivot a quarter
                    // width in from the right edge.
                    page.findViewById<CardView>(R.id.vCvCard).pivotX = pageWidth * 1f - closestSideLength
                    page.findViewById<CardView>(R.id.vCvCard).pivotY = pageHeight * 1f / 2
                    page.findViewById<CardView>(R.id.vCvCard).rotation = rotation
                }

                // Scale falls linearly from 1 to minScale; position 0.5 gives 1 - 0.5 * 0.2 = 0.9.
                val scale = 1f - Math.abs(position) / 1f * (1f - minScale)
                page.findViewById<CardView>(R.id.vCvCard).scaleX = scale
                page.findViewById<CardView>(R.id.vCvCard).scaleY = scale

                // alpha
                val alphaFactor = Math.max(minScale, 1f - Math.abs(position))
                // alphaFactor is floored at minScale, so alpha changes only within 0.2 of the
                // centre. Position 0.1 gives a factor of 0.9 and alpha 0.8 + 0.5 * 0.2 = 0.9,
                // while 0.2 and beyond give 0.8.
                page.findViewById<CardView>(R.id.vCvCard).alpha = minAlpha + (alphaFactor - minScale) / (1 - minScale) * (1 - minAlpha)
            } else { // (1,+Infinity]
                //这页完全不可见在右边，采取默认
                page.findViewById<CardView>(R.id.vCvCard).alpha = 0f
                page.findViewById<CardView>(R.id.vCvCard).rotation = 0f
            }

        }
    }
}
