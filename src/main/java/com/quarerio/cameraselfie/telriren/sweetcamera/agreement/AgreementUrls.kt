/*
 * Holds the privacy policy and user agreement page URLs. It picks one of two hosts once, when the
 * object first loads, based on AppTools.isLegacyMode, so later mode changes are not picked up.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.agreement

import com.elrovio.util.AppTools

/**
 * 协议地址
 */
object AgreementUrls {
    private val privacyUrl =
        if (AppTools.isLegacyMode()) "https://h5-beta.agreements.example/agreement/app/#privacy"
        else "https://api.agreements.example/agreements/app/#privacy"

    private val agreementsUrl =
        if (AppTools.isLegacyMode()) "https://h5-beta.agreements.example/agreement/app/#agreements"
        else "https://api.agreements.example/agreements/app/#agreements"

    fun getPrivacyUrl() = privacyUrl

    fun getAgreementsUrl() = agreementsUrl
}
