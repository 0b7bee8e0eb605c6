/*
 * Query parameter names read from edit deep links: the edit type, the feature keys that
 * EditUriHelper maps to sub-modules, and the photo, content and campaign parameters.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.deeplink

object EditKeys {
    const val editTypeKey = "p_edit"

    const val bokehAutoKey = "f_bokeh_auto"
    const val removerSelectKey = "f_remover_select"
    const val doodlePenSelectKey = "f_doodle_pen_select"
    const val beautifyAutoKey = "f_beautify_auto"
    const val slimAutoKey = "f_slim_auto"
    const val filterKey = "f_filter"

    const val photoTypeKey = "photo_type"
    const val photoUrlKey = "photo_url"

    const val contentKey = "content"
    const val strengthKey = "strength"
    const val sizeKey = "size"

    const val campaignIdKey = "campaign_id"

    const val photoLocalKey = "photo_local"
    /**
     * This is the same string as photoUrlKey, so both constants read the same parameter.
     */
    const val photoUrlAltKey = "photo_url"
    const val photoUserKey = "photo_user"
}
