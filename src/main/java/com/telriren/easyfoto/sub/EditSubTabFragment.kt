/*
 * Shows a horizontal list of editing entries, fixed sub-module entries followed by the view
 * model's adjustable effect entries, and keeps it in step with an activity-scoped view model.
 * Tapping an effect toggles it as the selected one, while tapping a module entry posts it to
 * studioViewModel.subModuleEvent and clears the effect selection. The view model holds each
 * effect's intensity and the current selection and pushes changes through LiveData, which the
 * fragment observes to refresh, reselect and scroll the list. applyWorkState copies a work state's
 * values into the shared effect objects, then signals observers to redraw.
 */
package com.telriren.easyfoto.sub

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentSubTabEditBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.telriren.easyfoto.effect.UnCuringResult
import com.telriren.easyfoto.effect.WorkState
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager
import com.zenralor.arrayone.serviceone.spm.PageTracker

/**
 * 修图Tab的子模块
 */
class EditSubTabFragment : BaseSubTabFragment() {

    lateinit var viewBinding: FragmentSubTabEditBinding

    private lateinit var functionAdapter: BaseRecyclerViewAdapter

    private lateinit var editSubViewModel: EditSubTabViewModel


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentSubTabEditBinding.inflate(inflater)
        val baseActivity = (mActivity as BaseActivity)
        // Scoped to the activity, so the same instance and its effect objects outlive this
        // fragment's view and are shared with anything requesting it from the same activity.
        editSubViewModel = ViewModelProvider(baseActivity).get(EditSubTabViewModel::class.java)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BaseRecyclerViewAdapter(mActivity)
        viewBinding.rvFunction.adapter = adapter
        // Adds a left gap with a dot before the item at adapter position 3.
        viewBinding.rvFunction.addItemDecoration(SelectedDotDecoration(3))
        viewBinding.rvFunction.layoutManager = CenterScrollLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        // Module entries come first and effects after them, so this order fixes the adapter
        // positions used by the decoration and by the scroll calls below.
        adapter.setItems(
                AdapterDataBuilder.create()
                        .add(SubTabEnum.getEditFunctions(), SubFunctionViewHolder::class.java)
                        .add(editSubViewModel.effectList, StudioSubFunctionViewHolder::class.java)
                        .build())
        // Tapping the effect that is already selected clears the selection and calls onPageLeave;
        // tapping any other effect selects it and logs the click.
        adapter.setItemClickListener(UnCuringResult::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<UnCuringResult> {
            override fun onItemClick(position: Int, item: UnCuringResult): Boolean {
                if (item == editSubViewModel.getSelectedEffect()) {
                    editSubViewModel.setSelectedEffect(null)
                    PageTracker.getInstance().onPageLeave()
                } else {
                    editSubViewModel.setSelectedEffect(item)
                    AnalyticsAgent2.logEventWithParam("beauty_appr_edit_clk", "子功能", item.effectEnum.functionEnum.statisticName)
                }
                return false
            }
        })
        adapter.setItemClickListener(SubModuleEnum::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<SubModuleEnum> {
            override fun onItemClick(position: Int, item: SubModuleEnum): Boolean {
                AnalyticsAgent2.logEventWithParam("beauty_appr_edit_clk", "子功能", item.statisticName)
                // Setting value runs observers synchronously, including the one below; the null
                // Bundle keeps that observer from scrolling, since this listener scrolls itself.
                studioViewModel.subModuleEvent.value = Pair(item, null)
                editSubViewModel.setSelectedEffect(null)
                viewBinding.rvFunction.smoothScrollToPosition(position)
                return false
            }
        })

        functionAdapter = adapter

        // Every busyState emission redraws all items, whatever the Boolean value.
        editSubViewModel.busyState.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(busy: Boolean) {
                functionAdapter.notifyAllItemsChanged();
            }
        })

        //注册监听子功能更新
        editSubViewModel.effectLiveData.observe(viewLifecycleOwner, object : Observer<UnCuringResult?> {
            override fun onChanged(effect: UnCuringResult?) {
                // Redraws only the effect whose intensity changed, as posted by
                // setEffectIntensity.
                functionAdapter.refreshItem(effect)
            }
        })

        //注册监听正在使用的子功能
        editSubViewModel.selectedEffectLiveData.observe(viewLifecycleOwner, object : Observer<UnCuringResult?> {
            override fun onChanged(effect: UnCuringResult?) {
                functionAdapter.selectByData(effect)
                // Scrolls to wherever selectByData left the adapter's selection, including after a
                // null deselect.
                viewBinding.rvFunction.smoothScrollToPosition(functionAdapter.selectedPosition)
            }
        })

        // Only events that carry a Bundle scroll here, and a position of -1 is skipped.
        studioViewModel.subModuleEvent.observe(viewLifecycleOwner, object : Observer<Pair<SubModuleEnum, Bundle?>?> {
            override fun onChanged(pair: Pair<SubModuleEnum, Bundle?>?) {
                if (pair != null && pair.second != null) {
                    val position = functionAdapter.getPosition(pair.first)
                    if (position != -1) {
                        viewBinding.rvFunction.smoothScrollToPosition(position)
                    }
                }
            }
        })

    }

    override fun animateIn(isLeftToRight: Boolean) {
        // The view check keeps viewBinding from being read before onCreateView has set it, which
        // would throw for a lateinit property.
        if (view != null) {
            viewBinding.rvFunction.scrollToPosition(0)
        }
        super.animateIn(isLeftToRight)
    }


    /**
     * 注意: 此viewModel的所在的scope，请保证是activity，而不是view
     */
    class EditSubTabViewModel(application: Application) : AndroidViewModel(application) {

        /**
         * 是否操作中
         */
        val busyState = MutableLiveData<Boolean>()

        /**
         * Emits the effect object whose intensity was just changed.
         */
        val effectLiveData = MutableLiveData<UnCuringResult>()
        /**
         * One result object per edit function, created once per view model; later edits mutate
         * these same instances in place.
         */
        val effectList = SubTabEnum.getEditUnCuringFunctions().map { UnCuringResult(it) }


        val selectedEffectLiveData = MutableLiveData<UnCuringResult>()
        /**
         * Kept alongside the LiveData because postValue is delivered later, so getSelectedEffect
         * reads the current choice even before observers have run.
         */
        private var selectedEffect: UnCuringResult? = null

        fun getSelectedEffect(): UnCuringResult? = selectedEffect

        /**
         * Does nothing when no effect is selected; otherwise it changes the selected object in
         * place and posts it for redraw.
         */
        fun setEffectIntensity(intensity: Float) {
            val selected = selectedEffect
            if (selected != null) {
                selected.effectAlpha = intensity
                effectLiveData.postValue(selected)
            }
        }

        /**
         * Posts are delivered on the main thread later, and several posts made before delivery
         * reach observers as only the last value.
         */
        fun setSelectedEffect(effect: UnCuringResult?) {
            selectedEffect = effect
            selectedEffectLiveData.postValue(effect)
        }

        /**
         * Selects every effect whose function matches, so with several matches the last one wins;
         * with none, the selection stays unchanged.
         */
        fun selectByModule(subModuleEnum: SubModuleEnum) {
            effectList.forEach {
                if (it.effectEnum.functionEnum == subModuleEnum) {
                    setSelectedEffect(it)
                }
            }
        }


        /**
         * Each effect takes the work state's stored values, or has its alpha reset when the state
         * has none for it. Posting busyState then makes the fragment redraw every item, and the
         * selection is reposted so it is applied again.
         */
        fun applyWorkState(workState: WorkState) {
            effectList.forEach {
                val result = workState.getUnCuringEffect(it.effectEnum)
                if (result != null) {
                    it.copyFrom(result)
                } else {
                    it.resetAlpha()
                }
            }
            busyState.postValue(true)
            val selected = selectedEffect
            if (selected != null) {
                selectedEffectLiveData.postValue(selected)
            }

        }

        fun reportSlideStatistics(unCuringResult: UnCuringResult) {
            // As an expression over the enum, this when must cover every constant, so a new
            // constant will not compile until it gets a tag here.
            val tagName = when(unCuringResult.effectEnum) {
                UnCuringEffectEnum.Brightness -> "brightness_slide"
                UnCuringEffectEnum.ColorTemperature -> "colortemp_slide"
                UnCuringEffectEnum.Comparison -> "contrast_slide"
                UnCuringEffectEnum.Definition -> "beausharpen_slide"
                UnCuringEffectEnum.Fade -> "fade_slide"
                UnCuringEffectEnum.FillLight -> "beaufilllight_slide"
                UnCuringEffectEnum.HighLight -> "beaudodgelight_slide"
                UnCuringEffectEnum.Particle -> "beauty_granule_slide"
                UnCuringEffectEnum.Saturation -> "saturation_slide"
                UnCuringEffectEnum.Shadow -> "shadows_slide"
                UnCuringEffectEnum.Vignette -> "beauvignetting_slide"
            }
            // Logs the intensity scaled by 100 and truncated, so 0.456 is logged as 45.
            AnalyticsAgent2.logEventWithParam(tagName, unCuringResult.effectEnum.functionEnum.statisticName + "滑竿值", (unCuringResult.effectAlpha * 100).toInt().toString())
        }
    }

}
