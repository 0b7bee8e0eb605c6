package com.telriren.easyfoto.function.makeup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioMakeupBinding
import com.elrovio.camera.ar.tracking.MakeupEffect
import com.elrovio.camera.effect.MakeupRenderer
import com.elrovio.widget.ProView
import com.elrovio.widget.XSeekBar
import com.telriren.easyfoto.effect.MakeupResult
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.processor.RenderProxyProcessor
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterialRepository

/**
 * 美妆：每个美妆分组一页素材（StudioMakeupChildFragment），点选素材后按人脸渲染到图片上；
 * 多人脸时切换人脸会换成那张脸保存的素材。
 */
class StudioMakeupFragment : BaseSubFragment<MakeupResult>() {

    lateinit var binding: FragmentStudioMakeupBinding

    private val makeupViewModel by lazy { ViewModelProvider(this).get(StudioMakeupViewModel::class.java) }

    private lateinit var effectProcessor: MakeupProcessor

    private val groups = ArrayList<MakeupGroup>()

    override var effectResult = MakeupResult()

    fun getViewModel(): StudioMakeupViewModel = makeupViewModel

    fun getEffectProcessor(): MakeupProcessor = effectProcessor

    fun getSelectedGroup(): MakeupGroup? = makeupViewModel.getCurrentGroupLiveData().value

    /** 渲染线程上更新当前人脸的美妆参数并刷新 */
    fun runOnFaceChange(action: () -> Unit) {
        runOnGlThread(action)
    }

    fun updateProBannerMode(mode: ProView.Mode) {
        showProView(mode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 观察者读取 view model 的结果，与确认时入栈的是同一个对象
        makeupViewModel.makeupResult = effectResult
        binding = FragmentStudioMakeupBinding.inflate(inflater)
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = GroupPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                groups.getOrNull(position)?.let {
                    makeupViewModel.getCurrentGroupLiveData().value = it
                    makeupViewModel.setSelectedEntity(makeupViewModel.findMakeupEntity(it.localIndex))
                }
            }
        })
        MakeupMaterialRepository.dataEvent.observe(viewLifecycleOwner, Observer { list ->
            groups.clear()
            list?.let { groups.addAll(it) }
            binding.viewPager.adapter?.notifyDataSetChanged()
            if (makeupViewModel.getCurrentGroupLiveData().value == null) {
                groups.firstOrNull()?.let { makeupViewModel.getCurrentGroupLiveData().value = it }
            }
        })
        MakeupMaterialRepository.loadData()
        // 强度：选中素材的程度，松手后重新应用
        binding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onStopTracking(progress: Int, position: Float, fromUser: Boolean) {
                val entity = makeupViewModel.selectedEntity.value ?: return
                if (fromUser) {
                    entity.setLevel(progress)
                    makeupViewModel.applyEntity(entity)
                }
            }
        })
        makeupViewModel.selectedEntity.observe(viewLifecycleOwner, Observer { entity ->
            binding.seekBar.setProgress(entity?.getProgress() ?: 0)
        })
    }

    /** 渲染线程：美妆渲染器作为渲染代理 */
    override fun onGlResourceInit() {
        val processor = MakeupProcessor(MakeupRenderer().addModule(MakeupEffect()))
        addProcessor(processor)
        effectProcessor = processor
    }

    /** 主线程：开始接收素材变化与人脸切换 */
    override fun onInitComplete() {
        makeupViewModel.appliedEvent.observe(viewLifecycleOwner, MakeupChangeObserver(this))
        studioViewModel.selectFaceEvent.observeNoSticky(viewLifecycleOwner, FaceIndexObserver(this))
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        effectProcessor.releaseGlResource()
    }

    /**
     * 美妆渲染：faceIndex 为上妆的人脸。
     */
    class MakeupProcessor(renderer: MakeupRenderer) : RenderProxyProcessor<MakeupRenderer>(renderer) {
        var faceIndex = 0
            set(value) {
                field = value
                recognizeResults.faceData.faceIndex = value
            }

        val renderer: MakeupRenderer
            get() = renderProxy

        fun applyEffects() {
            requestRender()
        }
    }

    /** 每个分组一页 */
    private inner class GroupPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = groups.size

        override fun createFragment(position: Int): Fragment = StudioMakeupChildFragment.newInstance(position)
    }

    fun getGroup(position: Int): MakeupGroup? = groups.getOrNull(position)
}
