/*
 * Binds a home-feed module used as a fixed promotional slot: tapping it opens TelriRen2Activity
 * when the context is an Activity, and becoming visible reports a complete show for its banner.
 * bind calls super first and then installs the click listener, so each rebind replaces it.
 */
package com.telriren.rolling.banner

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.quarerio.cameraselfie.telriren.sweetcamera.R

import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.entity.ContentModule
import com.telriren.transition.activity.TelriRen2Activity

/*
 * 程序化广告位
 */
class HomeSubscribeModuleVH(val context: Context, val parent: ViewGroup): BaseHomeModuleVH<ContentModule>(context,parent,R.layout.home_subscribe_module) {

    /**
     * Clicking the module opens the paywall, but only when the context is an Activity, since
     * launching needs one.
     */
    private fun bindViewForSubscribe() {
        setOnItemClickListener(object : BaseViewHolder.OnItemClickListener{
            override fun onItemClick(position: Int, item: BaseItem<Any>?): Boolean {
                if(context is Activity){
                    TelriRen2Activity.launch(context,"首页")
                }

                return true
            }
        })

    }

    /**
     * States 1 and 2 both report a complete show, counting the slot as content position 1; other
     * states report nothing.
     */
    override fun onModuleShowStateChange(viewShowState: Int) {
        if (viewShowState == 1 || viewShowState == 2) {
            contentViewModel.analyzeHelper.analyzeContentCompleteShow(layoutPosition + 1, item.data, 1, item.data?.banner,"程序化广告默认图")
        }
    }

    override fun bind(
        position: Int,
        item: BaseItem<ContentModule>?,
        payloads: MutableList<Any>?
    ) {
        super.bind(position, item, payloads)
        bindViewForSubscribe()
    }

}
