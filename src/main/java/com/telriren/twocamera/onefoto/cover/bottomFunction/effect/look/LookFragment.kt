package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentLookBinding
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend.EffectSuspendFunction
import com.zenralor.sweetphoto.bean.LookMaterial

/**
 * The camera's look panel: "none" and the looks of [LookMaterialRepository]; choosing a look
 * applies it and opens its sliders in the suspend area.
 */
class LookFragment : BaseBottomSubFragment() {

    companion object {
        /** The data of the "none" item. */
        private const val RESET_ITEM = "reset"
    }

    lateinit var mViewBinding: FragmentLookBinding

    private val lookViewModel: LookViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(LookViewModel::class.java)
    }

    private val effectFunctionViewModel: EffectFunctionViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(EffectFunctionViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    private lateinit var adapter: BaseRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_look, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BaseRecyclerViewAdapter(view.context)
        adapter.putExtra("Style", false)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setItemClickListener(String::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<String> {
            override fun onItemClick(position: Int, data: String?): Boolean {
                lookViewModel.selectedLookLiveData.value = null
                effectFunctionViewModel.showSuspend(null)
                return false
            }
        })
        adapter.setItemClickListener(LookMaterial::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<LookMaterial> {
            override fun onItemClick(position: Int, data: LookMaterial?): Boolean {
                data ?: return false
                lookViewModel.selectedLookLiveData.value = data
                effectFunctionViewModel.showSuspend(EffectSuspendFunction.Look)
                return false
            }
        })
        // The applied look goes with the shots.
        lookViewModel.selectedLookLiveData.observe(viewLifecycleOwner, Observer { bpCameraViewModel.effectState.lookMaterial = it })
        LookMaterialRepository.dataEvent.observe(viewLifecycleOwner, Observer { looks ->
            adapter.setItems(
                AdapterDataBuilder.create()
                    .addSelectable(listOf(RESET_ITEM), ResetLookViewHolder::class.java)
                    .addSelectable(looks ?: emptyList<LookMaterial>(), LookViewHolder::class.java)
                    .build()
            )
            adapter.selectByData(lookViewModel.selectedLookLiveData.value ?: RESET_ITEM)
        })
        LookMaterialRepository.loadData()
    }
}
