/*
 * Opens the premium screen from the fragment and reports the purchase state back to the subclass.
 * The screen receives a source label, an optional array of extra sources, an effect image path and
 * a flag, and is started for result with request code 1000 and a push-up transition. When that
 * request returns, the subclass's onSubscribeResult gets the purchase state stored in
 * SubscribePrefs.
 */
package com.elrovio.util.delegate.process

import android.content.Intent
import app.beauty.prefs.SubscribePrefs
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.fentelio.camera.premium.PremiumActivity

abstract class SourceSubscribeProcess(var subSource: String) : DelegateProcess() {

    var subSources: Array<String>? = null

    var effectImagePath: String? = null

    var oneThingInTheEnd: Boolean = false

    override fun onExecute(delegateFragment: DelegateFragment) {
        val intent = Intent(delegateFragment.context, PremiumActivity::class.java)
        intent.putExtra("SubSource", subSource)
        // MultipleSources is added only for a non-null array with at least one element, while
        // KEY_EFFECT_IMAGE is put even when the path is null.
        if (!subSources.isNullOrEmpty()) {
            intent.putExtra("MultipleSources", subSources)
        }
        intent.putExtra("KEY_EFFECT_IMAGE", effectImagePath)
        intent.putExtra("one_thing_in_the_end", oneThingInTheEnd)
        delegateFragment.startActivityForResult(intent, 1000)
        ActivityTransitions.pushUpTransition(delegateFragment.activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == 1000) {
            // resultCode and data are ignored, so a cancelled premium screen still reports
            // whatever SubscribePrefs holds.
            onSubscribeResult(SubscribePrefs.isPurchaseApp())
        }
        // Returns true for every request code, including ones other than 1000.
        return true
    }

    abstract fun onSubscribeResult(hasSubscribe: Boolean)
}
