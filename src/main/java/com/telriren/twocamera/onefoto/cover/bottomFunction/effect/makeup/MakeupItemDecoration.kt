/*
 * Adds horizontal spacing as an item decoration and drives the switch between the makeup group
 * list (rvMakeup) and the child list of one group (rvChild) with its title row (rvTitle). expand()
 * records the new state and sets each range valuer from the views' current translation and alpha.
 * It then fills the child list through refreshChild and runs two animators whose callbacks read
 * isExpandMakeupGroup to choose a direction and to show or hide views. refreshChild builds the
 * child items, picks the selected entity from MakeupViewModel and restores the scroll position
 * that the scroll listener saved for each group when rvChild last came to rest. The valuer ranges
 * must be set before either animator starts, because onProgress reads them on every frame.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.graphics.Rect
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentNewMakeupBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookViewModel

class MakeupItemDecoration(
    val mViewBinding: FragmentNewMakeupBinding,
    val makeupViewModel: MakeupViewModel,
    val lookViewModel: LookViewModel,
    val mAdapter: MakeupAdapter,
    val mTitleAdapter: MakeupAdapter,
    val mChildAdapter: MakeupChildAdapter,
    val param: BottomFunctionViewModel.BottomFunctionItem
) : RecyclerView.ItemDecoration() {

    /**
     * Added to rvChild in init and told by refreshChild whether the current child list holds a
     * preset item.
     */
    val presetItemDecoration by lazy { MakeupPresetItemDecoration() }

    /**
     * Sentinel data for the first child item, so selectByData(none) can select it the same way as
     * a real entity.
     */
    val none = "None"

    /**
     * True when the child list holds the selected look's preset entity at position 1, right after
     * the None item.
     */
    var hasPreset = false

    /**
     * Read by every animator callback to decide direction, so it must be updated before the
     * animators are started.
     */
    var isExpandMakeupGroup: Boolean = false

    var currentExpandMakeupGroup: MakeupGroup? = null

    var left: Float =
        collapsedSpacing

    var right: Float =
        collapsedSpacing

    /**
     * Keyed by group localIndex; stores the left offset of the first visible child, so each group
     * reopens where it was left.
     */
    var horizontalScrollOffsets = SparseIntArray()

    /**
     * Keyed by group localIndex; stores the adapter position of the first visible child, read back
     * in refreshChild.
     */
    var horizontalFirstPositions = SparseIntArray()

    init {
        mViewBinding.rvChild.addItemDecoration(presetItemDecoration)
        mViewBinding.rvChild.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastScrollState = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saves only on the change from any moving state to idle, so one fling or drag
                // stores a single position per group.
                if (lastScrollState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //notify scroll end
                    makeupViewModel.selectedGroupLiveData.value?.let {
                        mViewBinding.rvChild.getChildAt(0)?.let { firstView ->
                            horizontalFirstPositions.put(
                                it.localIndex,
                                mViewBinding.rvChild.getChildAdapterPosition(firstView)
                            )
                            // Subtracts 7dp, the same value as the spacing constants; at density 2
                            // a view with left 40px stores 40 - 14 = 26.
                            horizontalScrollOffsets.put(
                                it.localIndex,
                                firstView.left - DeviceUtils.dipToPx(7f)
                            )
                        }
                    }
                }
                // Tracked so the idle check above can tell a scroll that has just ended from
                // repeated idle reports.
                lastScrollState = newState
            }
        })
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Applies only horizontal spacing from left and right, so a change to those fields takes
        // effect on the next layout pass.
        outRect.set(left.toInt(), 0, right.toInt(), 0)
    }


    /**
     * Selects the None item in the child adapter only; the view model's current entity is left
     * unchanged.
     */
    fun selectNone() {
        mChildAdapter.selectByData(none)
    }

    fun expand(makeupGroup: MakeupGroup?) {
        val expand = makeupGroup != null
        this.currentExpandMakeupGroup = makeupGroup
        // Same state as before: switching to another group while already expanded only reselects
        // the title and rebuilds the children, with no animation, and collapsing again does
        // nothing.
        if (isExpandMakeupGroup == expand) {
            if (expand) {
                selectGroup(currentExpandMakeupGroup)
                refreshChild(currentExpandMakeupGroup!!)
            }
            return
        }
        isExpandMakeupGroup = expand
        mAdapter.isExpandMakupGroup = expand
        if (isExpandMakeupGroup) {
            selectGroup(currentExpandMakeupGroup)

            // Ranges start from the views' current values, so an expand or collapse that
            // interrupts a running animation continues from where the views are.
            rvTitleTransitionYValuer.setRange(
                mViewBinding.rvTitle.translationY,
                -DeviceUtils.dipToPxFloat(50f)
            )
            rvMakeupAlphaValuer.setRange(mViewBinding.rvMakeup.alpha, 0f)

            rvChildTransitionYValuer.setRange(mViewBinding.rvChild.translationY, 0f)
            rvChildAlphaValuer.setRange(mViewBinding.rvChild.alpha, 1f)
            // Called after the animation ranges are set and before the animators start, so the
            // list is already filled when rvChild appears.
            refreshChild(currentExpandMakeupGroup!!)

            left = expandedSpacing
            right = expandedSpacing
            ViewUtils2.hide(mViewBinding.flMakeupReset)
            ViewUtils2.show(mViewBinding.flMakeupShrink)
        } else {
            rvTitleTransitionYValuer.setRange(mViewBinding.rvTitle.translationY, 0f)
            rvMakeupAlphaValuer.setRange(mViewBinding.rvMakeup.alpha, 1f)

            rvChildTransitionYValuer.setRange(
                mViewBinding.rvChild.translationY,
                DeviceUtils.dipToPxFloat(50f)
            )
            rvChildAlphaValuer.setRange(mViewBinding.rvChild.alpha, 0f)

            left = collapsedSpacing
            right = collapsedSpacing
            ViewUtils2.show(mViewBinding.flMakeupReset)
            ViewUtils2.hide(mViewBinding.flMakeupShrink)
            // Collapsing clears the current entity, so no makeup item is left being edited once
            // the group list is shown.
            makeupViewModel.setCurrentEntity(null)
        }
        mAdapter.isExpandMakupGroup = isExpandMakeupGroup
        // Both animators are cancelled before restarting, so callbacks from an earlier run cannot
        // mix with the new direction.
        beforeAnimator.cancel()
        changeAnimator.cancel()

        // On expand rvMakeup fades out over 0–200 ms and the title and child lists move in over
        // 150–450 ms; on collapse the lists move out over 0–300 ms and rvMakeup fades in over
        // 150–350 ms.
        if (isExpandMakeupGroup) {
            changeAnimator.setInterpolator(AccelerateInterpolator())
            changeAnimator.start()
            beforeAnimator.setInterpolator(DecelerateInterpolator())
            beforeAnimator.startAfter(150L)
        } else {
            beforeAnimator.setInterpolator(AccelerateInterpolator())
            beforeAnimator.start()
            changeAnimator.setInterpolator(DecelerateInterpolator())
            changeAnimator.startAfter(150L)
        }
        mAdapter.notifyAllItemsChanged()
    }

    private fun refreshChild(makeupGroup: MakeupGroup) {
        // childView
        var materialEntity =
            lookViewModel.selectedLookLiveData.value?.takeUnless { it.isDefaultLook }?.effectBean?.makeupItems?.get(
                makeupGroup.localIndex
            )

        hasPreset = materialEntity != null
        presetItemDecoration.setHasPreset(hasPreset)

        // Item order is None at 0, then the preset if there is one, then the group's materials.
        mChildAdapter.setItems(
            AdapterDataBuilder.create()
                .addItems(listOf(none), MakeupNoneViewHolder::class.java)
                .also {
                    materialEntity?.let { entity ->
                        it.addItems(listOf(entity), MakeupMaterialHorizontalViewHolder::class.java)
                    }
                    // In multi mode, a group with an internal id lists its extraMaterials, and any
                    // other group lists only those materials whose own id is internal.
                    if (MakeupViewModel.CONFIG.isMultiMode) {
                        if (MakeupIdHelper.isInternalId(makeupGroup.localIndex)) {
                            it.addItems(makeupGroup.extraMaterials, MakeupMaterialHorizontalViewHolder::class.java)
                        } else {
                            // only internal materials are listed
                            it.addItems(
                                makeupGroup.materials.toMutableList().filter {
                                    MakeupIdHelper.isInternalId(it)
                                },
                                MakeupMaterialHorizontalViewHolder::class.java
                            )
                        }
                    } else {
                        it.addItems(makeupGroup.materials, MakeupMaterialHorizontalViewHolder::class.java)
                    }
                }.build(),
            false
        )

        val currentEntity: MakeupEntity?

        if (MakeupIdHelper.isInternalId(makeupGroup.localIndex)) {
            currentEntity = makeupViewModel.findEntity(makeupGroup.localIndex)?.let {
                if (!it.isEditable()) {
                    makeupViewModel.findPresetEntity(makeupGroup.localIndex)
                } else {
                    it
                }
            }
        } else {
            currentEntity = makeupViewModel.findEntity(makeupGroup.localIndex)
        }

        // With no entity to show, the None item is selected and the view model is cleared, keeping
        // the two in step.
        if (currentEntity == null) {
            // 选中none
            mChildAdapter.selectByData(none)
            makeupViewModel.setCurrentEntity(null)
        } else {
            // 选中子
            mChildAdapter.selectByData(currentEntity)

            // An editable entity is passed as found; a fixed one in an internal group passes its
            // preset entity instead.
            if (currentEntity.isEditable()) {
                makeupViewModel.setCurrentEntity(makeupViewModel.findEntity(makeupGroup.localIndex))
            } else {
                if (MakeupIdHelper.isInternalId(makeupGroup.localIndex)) {
                    makeupViewModel.setCurrentEntity(makeupViewModel.findPresetEntity(makeupGroup.localIndex))
                } else {
                    makeupViewModel.setCurrentEntity(makeupViewModel.findEntity(makeupGroup.localIndex))
                }
            }
        }

        (mViewBinding.rvChild.layoutManager)?.let {
            if (it is LinearLayoutManager) {
                // Restores the position saved by the scroll listener; a group never scrolled falls
                // back to position 0 with offset 0, the list start.
                it.scrollToPositionWithOffset(
                    horizontalFirstPositions.get(makeupGroup.localIndex, 0),
                    horizontalScrollOffsets.get(makeupGroup.localIndex, 0)
                )
            }
        }

        currentEntity?.let {
            // Posted so the smooth scroll runs after the new items and the restored position are
            // laid out; an entity not found (index -1) scrolls to 0.
            MainThreadHelper.postToMain {
                val index = mChildAdapter.getPosition(it)
                mViewBinding.rvChild.smoothScrollToPosition(if (index < 0) 0 else index)
            }
        }
    }

    private fun selectGroup(makeupGroup: MakeupGroup?) {
        mTitleAdapter.selectByData(makeupGroup)
    }

    /**
     * Runs for 300 ms and moves rvTitle and rvChild; the title's alpha follows the same range as
     * the child's, so both fade together.
     */
    val beforeAnimator =
        XAnimator.ofFloats(0f, 1f).setDuration(300L).setInterpolator(DecelerateInterpolator())
            .setCallback(object : XAnimator.Callback2 {

                override fun onProgress(percent: Float, fraction: Float) {
                    // on expand
                    if (isExpandMakeupGroup) {
                        mViewBinding.rvTitle.translationY =
                            rvTitleTransitionYValuer.interpolateClamped(percent, 1.5f)
                        mViewBinding.rvTitle.alpha =
                            rvChildAlphaValuer.interpolateClamped(percent, 1.5f)
                    } else {
                        // on collapse
                        mViewBinding.rvTitle.translationY =
                            rvTitleTransitionYValuer.interpolate(percent)
                        mViewBinding.rvTitle.alpha = rvChildAlphaValuer.interpolate(percent)
                    }

                    if (isExpandMakeupGroup) {
                        mViewBinding.rvChild.alpha = rvChildAlphaValuer.interpolate(percent)
                        mViewBinding.rvChild.translationY =
                            rvChildTransitionYValuer.interpolate(percent)
                    } else {
                        mViewBinding.rvChild.alpha =
                            rvChildAlphaValuer.interpolateClamped(percent, 1.5f)
                        mViewBinding.rvChild.translationY =
                            rvChildTransitionYValuer.interpolateClamped(percent, 1.5f)
                    }
                }

                // The lists are shown before they animate in on expand; on collapse they stay
                // visible until onEnd hides them.
                override fun onStart(animator: XAnimator?) {
                    if (isExpandMakeupGroup) {
                        ViewUtils2.show(mViewBinding.rvChild)
                        ViewUtils2.show(mViewBinding.rvTitle)
                    }
                }

                // Views are hidden only at the end, so the views that are leaving stay visible
                // while they fade.
                override fun onEnd(animator: XAnimator?) {
                    if (isExpandMakeupGroup) {
                        ViewUtils2.hide(mViewBinding.rvMakeup)
                    } else {
                        ViewUtils2.hide(mViewBinding.rvChild)
                        ViewUtils2.hide(mViewBinding.rvTitle)
                    }
                }

                override fun onCancel(animator: XAnimator?) {

                }
            })

    /**
     * Runs for 200 ms and drives only rvMakeup's alpha, from the range set in expand.
     */
    val changeAnimator = XAnimator.ofFloats(0f, 1f).setDuration(200L)
        .setInterpolator(DecelerateInterpolator()).setCallback(object : XAnimator.Callback2 {
            override fun onProgress(percent: Float, fraction: Float) {
                mViewBinding.rvMakeup.alpha = rvMakeupAlphaValuer.interpolate(percent)
            }

            // On collapse the group list is shown again and the title selection is cleared when
            // this animator starts.
            override fun onStart(animator: XAnimator?) {
                if (!isExpandMakeupGroup) {
                    ViewUtils2.show(mViewBinding.rvMakeup)
                    selectGroup(null)
                }
            }

            override fun onEnd(animator: XAnimator?) {
            }

            override fun onCancel(animator: XAnimator?) {
            }
        })

    /**
     * Each valuer holds a start and end set by expand; onProgress maps the animator's percent into
     * that range.
     */
    val rvMakeupAlphaValuer = XAnimatorCaculateValuer()
    val rvTitleTransitionYValuer = XAnimatorCaculateValuer()
    val rvChildTransitionYValuer = XAnimatorCaculateValuer()
    val rvChildAlphaValuer = XAnimatorCaculateValuer()

    companion object {
        // Both spacings are 7dp, so left and right offsets are the same whether expanded or
        // collapsed.
        val collapsedSpacing: Float =
            DeviceUtils.dipToPxFloat(7f)
        val expandedSpacing: Float =
            DeviceUtils.dipToPxFloat(7f)
    }
}
