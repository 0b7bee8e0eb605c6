package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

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
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentNewMakeupBinding
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend.EffectSuspendFunction
import com.telriren.twocamera.onefoto.cover.tips.TipsViewModel

/**
 * The camera's makeup panel: the makeup groups of [MakeupMaterialRepository]; a group opens into
 * its materials (laid out by [MakeupItemDecoration]), and a chosen material is applied with its
 * slider in the suspend area.
 */
class MakeupHorizontalFragment : BaseBottomSubFragment() {

    lateinit var mViewBinding: FragmentNewMakeupBinding

    private val makeupViewModel: MakeupViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MakeupViewModel::class.java)
    }

    private val lookViewModel: LookViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(LookViewModel::class.java)
    }

    private val bottomFunctionViewModel: BottomFunctionViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BottomFunctionViewModel::class.java)
    }

    private val effectFunctionViewModel: EffectFunctionViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(EffectFunctionViewModel::class.java)
    }

    private val tipsViewModel: TipsViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TipsViewModel::class.java)
    }

    private val bpCameraViewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(BpCameraViewModel::class.java)
    }

    private lateinit var decoration: MakeupItemDecoration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_makeup, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val groupAdapter = MakeupAdapter(context, makeupViewModel)
        val titleAdapter = MakeupAdapter(context, makeupViewModel)
        val childAdapter = MakeupChildAdapter(context)
        mViewBinding.rvMakeup.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvTitle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvChild.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvMakeup.adapter = groupAdapter
        mViewBinding.rvTitle.adapter = titleAdapter
        mViewBinding.rvChild.adapter = childAdapter
        decoration = MakeupItemDecoration(mViewBinding, makeupViewModel, lookViewModel, groupAdapter, titleAdapter,
            childAdapter, bottomFunctionViewModel.item)
        mViewBinding.rvMakeup.addItemDecoration(decoration)

        groupAdapter.setItemClickListener(MakeupGroup::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<MakeupGroup> {
            override fun onItemClick(position: Int, data: MakeupGroup?): Boolean {
                makeupViewModel.selectGroup(data)
                decoration.expand(data)
                return true
            }
        })
        childAdapter.setItemClickListener(MakeupMaterial::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<MakeupMaterial> {
            override fun onItemClick(position: Int, data: MakeupMaterial?): Boolean {
                data ?: return false
                // A material starts at its slider's default strength.
                if (data.getSubType() == 0) data.setLevel(data.defaultAlpha)
                makeupViewModel.setCurrentEntity(data)
                // The chosen material's name (and its colour) shows over the camera (TipsCover).
                tipsViewModel.showMakeupFloatingTips(data.name, data.color)
                effectFunctionViewModel.showSuspend(EffectSuspendFunction.Makeup)
                return false
            }
        })
        childAdapter.setItemClickListener(String::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<String> {
            override fun onItemClick(position: Int, data: String?): Boolean {
                makeupViewModel.setCurrentEntity(null)
                decoration.selectNone()
                effectFunctionViewModel.showSuspend(null)
                return true
            }
        })
        mViewBinding.flMakeupShrink.setOnClickListener {
            makeupViewModel.selectGroup(null)
            decoration.expand(null)
            effectFunctionViewModel.showSuspend(null)
        }

        // The applied materials go on the live picture and with the shots.
        makeupViewModel.applyMakeupEvent.observe(viewLifecycleOwner, Observer { bpCameraViewModel.applyMakeup(it) })
        MakeupMaterialRepository.dataEvent.observe(viewLifecycleOwner, Observer { groups ->
            val list = groups ?: mutableListOf()
            groupAdapter.setItems(AdapterDataBuilder.create().addSelectable(list, MakeupGroupViewHolder::class.java).build())
            titleAdapter.setItems(AdapterDataBuilder.create().add(list, MakeupGroupTitleViewHolder::class.java).build())
        })
        MakeupMaterialRepository.loadData()
    }
}
