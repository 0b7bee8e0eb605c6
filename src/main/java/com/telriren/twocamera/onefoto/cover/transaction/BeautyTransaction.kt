/*
 * Reacts to web protocol entities by switching the bottom panel to effects. When the entity's
 * effect code is the beauty case, it selects the effect function in BottomFunctionViewModel and
 * then shows the Beauty effect through EffectFunctionViewModel. Both view models are scoped to the
 * container's activity, so other covers in that activity share the same instances.
 */
package com.telriren.twocamera.onefoto.cover.transaction

import androidx.lifecycle.ViewModelProviders
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.telriren.twocamera.onefoto.cover.AbsTransaction
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunction
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunctionViewModel

class BeautyTransaction : AbsTransaction() {
    val bottomFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity)[BottomFunctionViewModel::class.java]
    }
    val effectFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity)[EffectFunctionViewModel::class.java]
    }

    override fun onAttachTransaction() {

    }

    override fun onHandleProtocol(webEntity: WebEntity) {
        // Any other effect code matches no branch and is ignored.
        when (webEntity.effect) {
            // Effect code that opens the beauty panel
            "115" -> {
                bottomFunctionViewModel.setFunction(BottomFunction.EFFECT)
                effectFunctionViewModel.show(EffectFunction.Beauty)
            }
        }

    }

    override fun onDetachTransaction() {

    }
}
