/*
 * Drives the face reshape editor: a row of part tabs, one list of reshape entities per part, and
 * one seek bar for the selected entity. Picking a tab fills that part's list with the entities of
 * the selected face. Picking an entity sets the seek bar's range and position. Dragging the bar
 * writes the entity's value and pushes all of that face's entities into the render proxy. The
 * current part, current entity and the part-id-to-list map are shared by the tab handler, the
 * entity click listener, the seek bar listener and the face-change observer. The map must be
 * filled in onCreateView before any tab is selected.
 */
package com.telriren.easyfoto.function.remold

import android.graphics.Bitmap
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beauty.prefs.SubscribePrefs
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioRemoldBinding
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.TableLayoutManager
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.effect.remold.RemoldEffect
import com.telriren.easyfoto.effect.remold.RemoldEnum
import com.telriren.easyfoto.effect.remold.RemoldEntity
import com.telriren.easyfoto.effect.remold.RemoldPartEnum
import com.telriren.easyfoto.effect2.RemoldProxy
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.layer.MultiFaceSelectLayer
import com.telriren.easyfoto.processor.MultiFaceEffectProcessor
import com.telriren.fotoeditor.easyeditor.EasyEditorConfig
import com.telriren.fotoeditor.utils.opengl.FBOEntity

class RemoldFragment : BaseSubFragment<RemoldEffect>() {

    /**
     * Stays null until onGlResourceInit runs, so the seek bar and face-change callbacks reach it
     * through safe calls.
     */
    private var autoProcessor: MultiFaceEffectProcessor<RemoldProxy>? = null

    private lateinit var mViewBinding: FragmentStudioRemoldBinding

    /**
     * Seek bar drags write into this entity's value. Switching tabs keeps it selected only when
     * the new list contains it.
     */
    private var currentSelectRemoldEntity: RemoldEntity? = null

    private var currentSelectPartEnum: RemoldPartEnum? = null

    override var effectResult: RemoldEffect = RemoldEffect()

    private var multiFaceLayer: MultiFaceSelectLayer? = null

    /**
     * The processor asks for parameters per face index, so each detected face renders with its own
     * entity values. Faces are initialised from the detect data only after the processor is added.
     */
    override fun onGlResourceInit() {
        //渲染的代理
        val processor = object : MultiFaceEffectProcessor<RemoldProxy>(RemoldProxy()) {
            override fun updateParamsToRenderProxy(
                renderProxy: RemoldProxy, faceIndex: Int,
                lastEffectFBOEntity: FBOEntity
            ) {
                renderProxy.applyRemoldParams(effectResult.getEntitiesForFace(faceIndex))
            }
        }
        addProcessor(processor)
        effectResult.initFaces(studioViewModel.detectData.faceData)
        autoProcessor = processor
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        autoProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        //处理DeepLink
        deepLinkEntity?.let {
            val id = it.getParameterInt("id")
            // The deep-link id is ignored for the smile effect when the editor reports it
            // unsupported.
            if (id != RemoldEnum.Smile.id || EasyEditorConfig.isSmileEffectSupported()) {
                // This lookup can give null when the face has no entity for this id, so the result
                // is checked before use.
                val entity = effectResult.getEntitiesForFace(studioViewModel.selectFaceIndex)[id]

                currentSelectRemoldEntity = entity

                if (entity != null) {
                    // The loop does not stop at the first match, so if several parts list the same
                    // reshape enum, the last one in enum order becomes the current part.
                    RemoldPartEnum.values().forEach { partEnum ->
                        if (partEnum.remoldEnums.contains(entity.remoldEnum)) {
                            currentSelectPartEnum = partEnum
                        }
                    }
                }
            }

        }
        // With no usable deep-link entity, the editor opens on the FaceLift tab.
        if (currentSelectRemoldEntity == null) {

            currentSelectPartEnum = RemoldPartEnum.FaceLift

        }

        onTabSelect(currentSelectPartEnum!!)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The face selection layer exists only when more than one face was detected. Otherwise
        // multiFaceLayer stays null and the seek bar's safe calls do nothing.
        if (studioViewModel.detectData.faceData.faceCount > 1) {
            val multiFaceSelectLayer = MultiFaceSelectLayer(mActivity)
            addLayer(multiFaceSelectLayer)
            multiFaceLayer = multiFaceSelectLayer
        }

        mViewBinding = FragmentStudioRemoldBinding.inflate(inflater)
        mViewBinding.fragment = this
        // Each part gets its own list and adapter, keyed by part id, all sharing one click
        // listener. Every list is 64dp high in the same container, and onTabSelect shows one at a
        // time.
        for (partEnum in RemoldPartEnum.values()) {
            val recyclerView = RecyclerView(mActivity)
            val adapter = BaseRecyclerViewAdapter(mActivity)
            val viewAdapterPair = Pair(recyclerView, adapter)
            viewAdapterPair.first.layoutManager = TableLayoutManager()
            viewAdapterPair.first.adapter = viewAdapterPair.second
            viewAdapterPair.second.setItemClickListener(
                RemoldEntity::class.java,
                RemoldEntityClickListener(remoldPartRv, this@RemoldFragment)
            )
            remoldPartRv.put(partEnum.id, viewAdapterPair)
            mViewBinding.llContainer.addView(
                viewAdapterPair.first,
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dipToPx(64f)
            )
        }
        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.xsbAuto.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onStartTracking(progress: Int, value: Float) {
                // Face selection is switched off while the bar is dragged and on again when the
                // drag ends.
                multiFaceLayer?.viewEnable = false
            }

            override fun onStopTracking(progress: Int, value: Float, fromUser: Boolean) {
                multiFaceLayer?.viewEnable = true

            }

            override fun onProgressUpdate(progress: Int, value: Float, fromUser: Boolean) {
                if (fromUser) {
                    // Progress becomes a fraction: 35 becomes 0.35, and -50 on a two-way bar
                    // becomes -0.5. Only user moves write the value.
                    currentSelectRemoldEntity?.value = progress / 100f
                    // Every entity of the selected face is re-applied, not only the one that
                    // changed.
                    autoProcessor?.renderProxy?.applyRemoldParams(effectResult.getEntitiesForFace(studioViewModel.selectFaceIndex))
                    autoProcessor?.requestRender()
                }
                // This runs on every progress update, user-made or not, so the current part's list
                // always marks the current entity.
                currentSelectPartEnum?.let {
                    val adapter = remoldPartRv.get(it.id).second
                    adapter.setCurrentSelectEntity(currentSelectRemoldEntity)
                }
            }
        })
        mViewBinding.rvTab.layoutManager = TableLayoutManager()
        val adapter = BaseRecyclerViewAdapter(mActivity)
        adapter.setItems(
            RemoldPartEnum.values().toList(),
            RemoldTabViewHolder::class.java,
            true
        )
        adapter.setItemClickListener(RemoldPartEnum::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<RemoldPartEnum> {
                override fun onItemClick(position: Int, entity: RemoldPartEnum): Boolean {
                    onTabSelect(entity)
                    return false
                }
            })

        mViewBinding.rvTab.adapter = adapter
        // On a face switch, the current tab is rebuilt first so its list and seek bar show the new
        // face's values. Then the processor is told which face to edit.
        studioViewModel.selectFaceEvent.observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Int>() {
            override fun onValueChanged(faceIndex: Int) {
                onTabSelect(currentSelectPartEnum!!)
                autoProcessor?.selectFaceIndex = faceIndex
            }
        })
    }

    override fun beforeAnimateIn() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.xsbAuto)
    }

    override fun beforeAnimateOut() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.xsbAuto)
    }

    override fun afterAnimateIn() {
        ViewUtils2.show(mViewBinding.contrast)
        ViewUtils2.show(mViewBinding.xsbAuto)
    }

    /**
     * One event is logged holding each reshape enum's percent, keyed by its statistic name plus a
     * suffix, and a purchase flag. The fragment's own effectResult is then passed on in place of
     * the result argument.
     */
    override fun confirmEffect(result: EffectResult, bitmap: Bitmap?, inWorkThread: Boolean) {
        val eventMap = HashMap<String, String>(32)
        for (remoldEnum in RemoldEnum.values()) {
            eventMap[remoldEnum.statisticName + "滑竿值"] =
                effectResult.getPercent(remoldEnum).toString()
            // The purchase key is rewritten on each pass with the same value, so the map holds it
            // once.
            eventMap["是否购买"] = if (SubscribePrefs.isPurchaseApp())"已购买" else "未购买不可试用"
        }
        AnalyticsAgent2.logEvent("beaureshapeyes", eventMap)

        super.confirmEffect(effectResult, bitmap, inWorkThread)
    }


    /**
     * Maps a part id to that part's list view and adapter. onTabSelect and the seek bar listener
     * expect an entry for every part id.
     */
    private val remoldPartRv =
        SparseArray<Pair<RecyclerView, BaseRecyclerViewAdapter>>()

    /**
     * Marks the tab, moves the indicator, hides every list and shows only this part's list. It
     * then reloads the list with the selected face's entities for this part and chooses which
     * entity to select.
     */
    private fun onTabSelect(remoldPartEnum: RemoldPartEnum) {
        (mViewBinding.rvTab.adapter as BaseRecyclerViewAdapter).selectByData(remoldPartEnum)

        mViewBinding.lineSelectView.setSelectIndex(remoldPartEnum.id)

        currentSelectPartEnum = remoldPartEnum


        for (i in 0 until mViewBinding.llContainer.childCount) {
            ViewUtils2.hide(mViewBinding.llContainer.getChildAt(i))
        }

        // This must be set before onRemoldEntitySelect below, which scrolls it.
        currentShowView = remoldPartRv.get(remoldPartEnum.id).first

        ViewUtils2.show(remoldPartRv.get(remoldPartEnum.id).first)
        val adapter = remoldPartRv.get(remoldPartEnum.id).second

        val entities = effectResult.getPartEntities(studioViewModel.selectFaceIndex, remoldPartEnum)
        adapter.setItems(
            AdapterDataBuilder.create()
                .add(entities, RemoldViewHolder::class.java).build(),
            false
        );

        // If the current entity is in the new list, it stays selected. Otherwise the adapter's
        // already selected position is reused, and that entity becomes current.
        val index = entities.indexOf(currentSelectRemoldEntity)

        if (index >= 0) {
            adapter.selectItem(index)

            onRemoldEntitySelect(index, currentSelectRemoldEntity!!)
        } else {
            adapter.selectItem(adapter.selectedPosition)
            onRemoldEntitySelect(adapter.selectedPosition, entities.get(adapter.selectedPosition))
        }
    }

    /**
     * Makes the entity current and fits the seek bar to it. Two-way enums get -100..100 with a
     * centre mark at half, and the rest get 0..100 with no centre mark.
     */
    private fun onRemoldEntitySelect(position: Int, remoldEntity: RemoldEntity) {
        currentSelectRemoldEntity = remoldEntity

        val seekBar = mViewBinding.xsbAuto

        if (remoldEntity.remoldEnum.bothWay) {
            seekBar.minProgress = -100
            seekBar.maxProgress = 100
            seekBar.setEnableCenterPoint(true)
            seekBar.setCenterPointPercent(0.5f)
        } else {
            seekBar.minProgress = 0
            seekBar.maxProgress = 100
            seekBar.setEnableCenterPoint(false)
            seekBar.setCenterPointPercent(0f)
        }

        // The stored fraction is turned back into progress and truncated: 0.355 gives 35, and -0.2
        // gives -20.
        seekBar.setProgress((remoldEntity.value * 100).toInt())

        currentShowView?.smoothScrollToPosition(position)
    }

    private var currentShowView: RecyclerView? = null

    /**
     * Handles clicks in every part list through a reference to the fragment, so it reads and
     * changes the fragment's current selection.
     */
    class RemoldEntityClickListener(
        private val array: SparseArray<Pair<RecyclerView, BaseRecyclerViewAdapter>>,
        private val fragment: RemoldFragment
    ) :
        BaseRecyclerViewAdapter.ItemClickListener<RemoldEntity> {
        override fun onItemClick(position: Int, entity: RemoldEntity): Boolean {
            val currentEntity = fragment.currentSelectRemoldEntity

            // The click is logged only when it picks a different reshape enum than the current
            // one, or when nothing is selected yet. Clicking the same entity again is not logged.
            if (currentEntity?.remoldEnum != entity.remoldEnum) {
                AnalyticsAgent2.logEventWithParam(
                    "beauty_appr_reshape_clk",
                    "子功能",
                    entity.remoldEnum.statisticName
                )
            }
            fragment.onRemoldEntitySelect(position, entity)
            return false
        }
    }

}
