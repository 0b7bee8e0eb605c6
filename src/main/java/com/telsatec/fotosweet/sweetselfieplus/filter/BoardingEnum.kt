package com.telsatec.fotosweet.sweetselfieplus.filter

import com.quarerio.cameraselfie.telriren.sweetcamera.R

/**
 * The pages of the first-launch guide (OneSweet25Activity), in display order.
 * [title]/[content] are the page texts, [drawableId] the still image shown behind the text.
 * The last page (Subscribe) is the subscription offer.
 */
enum class BoardingEnum(val title: String, val content: String, val drawableId: Int) {
    BodyShape(
        "Body Shape",
        "Slim your waist, lengthen your legs and shape your body in one tap.",
        R.drawable.onboarding_body_shape
    ),
    EliminationPen(
        "Eraser",
        "Brush over passers-by and unwanted objects to remove them from your photo.",
        R.drawable.onboarding_elimination_pen
    ),
    FantasySky(
        "Fantasy Sky",
        "Replace a dull sky with sunsets, starry nights and dreamy clouds.",
        R.drawable.onboarding_fantasy_sky
    ),
    Subscribe(
        "Unlock everything",
        "Get all filters, effects and tools without ads.",
        R.drawable.onboarding_subscribe
    );
}
