package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend.EffectSuspendFunction

/**
 * The camera's beauty panel: the beauty items of [BeautyFaceViewModel]; choosing one opens its
 * slider (or the acne switch) in the suspend area.
 */
class BeautyFragment : BaseBottomSubFragment() {

    companion object {
        /** Skin types (smoothing, tone, acne, laugh lines, pouch, bright eyes, white teeth). */
        private val SKIN_TYPES = intArrayOf(4, 12, 15, 16, 17, 18, 19)

        /** Skin types apply together with an AR material; face-shape types are left to the material. */
        @JvmStatic
        fun isAvailableWithAr(beautyType: Int): Boolean = SKIN_TYPES.contains(beautyType)

        /** Every beauty item has a slider (or, for acne, a switch) in the suspend area. */
        @JvmStatic
        fun isSuspendType(beautyType: Int): Boolean = beautyType in 0..19
    }

    private val beautyViewModel: BeautyFaceViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BeautyFaceViewModel::class.java)
    }

    private val effectFunctionViewModel: EffectFunctionViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(EffectFunctionViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    private lateinit var adapter: BeautyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera_beauty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        adapter = BeautyAdapter(view.context)
        rv.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        rv.adapter = adapter
        rv.addItemDecoration(BeautyIndicatorDecoration())
        adapter.setItems(
            AdapterDataBuilder.create().addSelectable(beautyViewModel.entities, BeautyViewHolder::class.java).build()
        )
        adapter.setItemClickListener(BeautyFaceBodyEntity::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<BeautyFaceBodyEntity> {
                override fun onItemClick(position: Int, data: BeautyFaceBodyEntity?): Boolean {
                    data ?: return false
                    beautyViewModel.selectEntity(data, true)
                    adapter.selectByData(data)
                    effectFunctionViewModel.showSuspend(
                        if (data.beautyType == 15) EffectSuspendFunction.BeautyAcne else EffectSuspendFunction.Beauty
                    )
                    return true
                }
            })
        // A changed value refreshes its item (its progress may be shown in place of the name) and
        // goes on the live picture.
        beautyViewModel.entityLiveData.observe(viewLifecycleOwner, Observer { entity ->
            entity?.let { adapter.refreshItem(it); bpCameraViewModel.applyBeautyEntity(it) }
        })
    }
}
