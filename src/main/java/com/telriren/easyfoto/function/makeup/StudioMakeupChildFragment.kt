package com.telriren.easyfoto.function.makeup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioMakeupChildBinding
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEntity
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper
import kotlin.jvm.internal.Ref

/**
 * 美妆的一页：一个分组的素材，点选即应用到当前人脸，再点一次取下。
 */
class StudioMakeupChildFragment : Fragment() {

    lateinit var binding: FragmentStudioMakeupChildBinding

    private lateinit var adapter: BaseRecyclerViewAdapter

    private val parent: StudioMakeupFragment
        get() = requireParentFragment() as StudioMakeupFragment

    fun getViewModel(): StudioMakeupViewModel = parent.getViewModel()

    /** 本页的分组 */
    fun getSelectedGroup(): MakeupGroup? = parent.getGroup(requireArguments().getInt(KEY_POSITION))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStudioMakeupChildBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = getSelectedGroup() ?: return
        adapter = BaseRecyclerViewAdapter(requireContext())
        adapter.setItems(group.materials, StudioMakeupChildViewHolder::class.java, true)
        adapter.setOnEntityClickListener(MakeupEntity::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<MakeupEntity> {
            override fun onItemClick(position: Int, entity: MakeupEntity): Boolean {
                // 再点已应用的素材即取下
                val applied = getViewModel().findMakeupEntity(group.localIndex) == entity
                getViewModel().applyEntity(if (applied) null else entity)
                getViewModel().setSelectedEntity(if (applied) null else entity)
                return false
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        getViewModel().selectedEntity.observe(viewLifecycleOwner, Observer { entity ->
            if (getViewModel().getCurrentGroupLiveData().value != group) return@Observer
            adapter.setCurrentSelectEntity(entity)
            val entityRef = Ref.ObjectRef<MakeupWrapper>()
            entityRef.element = entity
            binding.recyclerView.post(ScrollToSelectedItem(entityRef, 0, this))
        })
        binding.recyclerView.post(ScrollToItem(group, this))
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"

        fun newInstance(position: Int) = StudioMakeupChildFragment().apply {
            arguments = Bundle().apply { putInt(KEY_POSITION, position) }
        }
    }
}
