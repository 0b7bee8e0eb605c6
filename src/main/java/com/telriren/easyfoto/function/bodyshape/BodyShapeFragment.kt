package com.telriren.easyfoto.function.bodyshape

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.constants.ModeFlags
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioBodyShapeBinding
import com.elrovio.camera.ar.tracking.BodyEffect
import com.elrovio.camera.effect.MakeupRenderer
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.effect.bodyshape.BodyShapeEffect
import com.telriren.easyfoto.effect.bodyshape.BodyShapeEntity
import com.telriren.easyfoto.effect.bodyshape.BodyShapeEnum
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.processor.RenderProxyProcessor

/**
 * 美体：瘦身、细腰、长腿，各项强度 0..100 由人体模块渲染到图片上。
 */
class BodyShapeFragment : BaseSubFragment<BodyShapeEffect>() {

    override var effectResult = BodyShapeEffect()

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    private lateinit var viewBinding: FragmentStudioBodyShapeBinding
    private lateinit var adapter: BaseRecyclerViewAdapter
    private var bodyProcessor: RenderProxyProcessor<MakeupRenderer>? = null
    private var selectedEntity: BodyShapeEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentStudioBodyShapeBinding.inflate(inflater)
        viewBinding.fragment = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BaseRecyclerViewAdapter(mActivity)
        adapter.setItems(effectResult.getEntityList(), BodyShapeViewHolder::class.java, true)
        adapter.setOnEntityClickListener(BodyShapeEntity::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<BodyShapeEntity> {
            override fun onItemClick(position: Int, entity: BodyShapeEntity): Boolean {
                selectEntity(entity)
                return false
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onStopTracking(progress: Int, position: Float, fromUser: Boolean) {
                val entity = selectedEntity ?: return
                entity.alpha = progress / 100f
                effectResult.setLatestLevel(progress)
                adapter.notifyEntityChanged(entity)
                applyEntity(entity)
            }
        })
        effectResult.getEntityList().firstOrNull()?.let { selectEntity(it) }
    }

    /** 渲染线程：人体模块作为渲染代理，输入上次确认的效果图 */
    override fun onGlResourceInit() {
        val processor = RenderProxyProcessor(MakeupRenderer().addModule(BodyEffect()))
        addProcessor(processor)
        bodyProcessor = processor
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        bodyProcessor?.releaseGlResource()
    }

    private fun selectEntity(entity: BodyShapeEntity) {
        selectedEntity = entity
        adapter.setCurrentSelectEntity(entity)
        viewBinding.seekBar.setProgress((entity.alpha * 100).toInt())
    }

    private fun applyEntity(entity: BodyShapeEntity) {
        runOnGlThread {
            bodyProcessor?.let {
                it.renderProxy.maskModule?.setBodyParam(modeFlagOf(entity.bodyShapeEnum), entity.alpha)
                it.render(it.disFBOEntity)
            }
        }
    }

    private fun modeFlagOf(bodyShapeEnum: BodyShapeEnum): Int = when (bodyShapeEnum) {
        BodyShapeEnum.Slim -> ModeFlags.FLAG_3
        BodyShapeEnum.Waist -> ModeFlags.FLAG_4
        BodyShapeEnum.LongLeg -> ModeFlags.FLAG_5
    }

    override fun onClickConfirm() {
        val map = HashMap<String, String>(4)
        for (bodyShapeEnum in BodyShapeEnum.values()) {
            map[bodyShapeEnum.name + "滑竿值"] = effectResult.getPercent(bodyShapeEnum).toString()
        }
        map["美体模式"] = effectResult.getStatusText()
        AnalyticsAgent2.logEvent("beaubodyyes", map)
        effectResult.commitPending()
        confirmEffect(effectResult)
    }
}
