/*
 * Computes the pixel sizes of the home screen's cards and header once, from the device screen,
 * when the object is first used. It also holds the shared Glide request options, a cycling list of
 * gradient colors, and a factory for rounded gradient drawables. The values are set in the order
 * they are declared, so each derived value reads the ones above it. Values derived from the
 * private-set vars are fixed at that point and do not follow later changes.
 */
package com.telriren.rolling

import android.graphics.drawable.Drawable
import app.common.base.drawable.GradientDrawableFactory
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renvozo.library.device.DeviceUtils
import com.renvozo.global.billing.util.AppContext
import kotlin.math.roundToInt

internal object CardLayoutSizes {
        val screenWidth = DeviceUtils.getScreenMinSide(AppContext.getContext())
        /**
         * Screens whose long side is at least twice the short side get 270/375 of the screen
         * width, others 210/375. For example, 1080 px wide at a ratio of 2.2 gives 1080*270/375,
         * about 777.
         */
        val itemHeight = (if (DeviceUtils.getOverriddenScreenMax() * 1.0f / DeviceUtils.getScreenMinSide() >= 2) {
            screenWidth * 270
        } else {
            screenWidth * 210
        }) / 375
        val contentWidth = screenWidth - 2 * DeviceUtils.dipToPx(18f)
        val margin = (DeviceUtils.dipToPx(20f))
        val topOffset = DeviceUtils.dipToPx(if (DeviceUtils.isTallScreen()) 90.0f else 55.0f)
        val cornerRadius = DeviceUtils.dipToPxFloat(6f)
        val spacing = DeviceUtils.dipToPx(10f)

        /**
         * Six columns with five gaps across contentWidth. For example, with contentWidth 1000 and
         * spacing 30, (1000-150)/6 is about 141.
         */
        val itemWidth = (contentWidth - 5 * spacing) / 6
        /**
         * A card spans two columns plus a 10dp gap, and is kept as a Float.
         */
        @JvmStatic val cardWidth  = (2 * itemWidth + DeviceUtils.dipToPxFloat(10f))

        var aspectRatio = 4.0f / 3.0f
            private set
        /**
         * With the 4:3 ratio, a 300 px card gives a 400 px image.
         */
        val cardImageHeight = (cardWidth * aspectRatio).roundToInt()
        val cardContentHeight = cardImageHeight + DeviceUtils.dipToPx(30f)

        var scaleFactor = 1
            private set
        /**
         * With scaleFactor 1, this is just cardWidth rounded.
         */
        @JvmStatic val scaledWidth = (cardWidth * scaleFactor).roundToInt()
        val cardFullHeight = (cardWidth * scaleFactor).roundToInt() + DeviceUtils.dipToPx( 50f)

        var imageRatio = 0.5177514792899408f
            private set
        /**
         * The header image keeps the fixed imageRatio of the content width, rounded to whole
         * pixels.
         */
        val imageHeight = (contentWidth * imageRatio).roundToInt()
        val headerHeight = imageHeight + DeviceUtils.dipToPx( 91f)

        val roundedTransform = MultiTransformation(
            CenterCrop(),
            RoundedCorners((DeviceUtils.dipToPx(6f)))
        )
        /**
         * Animated WebP images get the same crop and rounding through WebpDrawableTransformation,
         * and other images get it directly. Being optional, each transform is skipped for resource
         * types it cannot handle instead of failing.
         */
        val roundedRequestOptions = RequestOptions()
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(roundedTransform))
            .optionalTransform(roundedTransform)

        val centerCropRequestOptions = RequestOptions()
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
            .optionalTransform(CenterCrop())

        /**
         * Holds the screen's longer side in pixels.
         */
        val statusBarHeight = (DeviceUtils.getScreenMaxSide())
        private val gradientColors = intArrayOf(-531753, -595753, -1777172, -2692626, -2103580, -793111)

        // Wraps the index around the color list.
        fun getGradientColor(index: Int): Int {
            // Adding the size first lets small negative indices wrap too: 7 gives 1 and -1 gives
            // 5. The index must be at least -6, because below that the result stays negative.
            return gradientColors[(index + gradientColors.size) % gradientColors.size]
        }

        val largeRadius = DeviceUtils.dipToPxFloat( 35f)

        /**
         * Without a radius, the drawable uses the shared 6dp cornerRadius.
         */
        fun createGradientDrawable(color: Int,radius : Float = cornerRadius): Drawable {
            return GradientDrawableFactory.createDrawable(color, radius)
        }
    }
