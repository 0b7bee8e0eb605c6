/*
 * Shows one sticker group's detail page. loadData reads the GROUP_ID argument, looks the group up
 * in StickerManager, and fills the header, a four-column sticker grid and an action area.
 * refreshDownloadIcon picks which action view is visible: premium prompt, download button,
 * progress spinner or try-now button. A header click acts on whichever of those is visible, and
 * StickerManager's download-state events feed back into refreshDownloadIcon. onResume reloads the
 * page after a premium-prompt click once SubscribePrefs reports a purchase, and scrolling past
 * 42dp fades in a title bar.
 */
package com.telriren.easyfoto.sticker.shop

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentShopStickerDetailBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.BaseFragment
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourcesUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.easyfoto.AppConstants
import com.telriren.easyfoto.sticker.StickerManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.RepeatAnimator
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerGroup
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext

class StickerShopDetailFragment : BaseFragment() {
  /**
   * Inflated in onCreateView, so every other method must run only between onCreateView and the
   * view's destruction.
   */
  private lateinit var viewBinding: FragmentShopStickerDetailBinding
  private lateinit var stickerAdapter: BaseRecyclerViewAdapter
  /**
   * Obtained from the activity's ViewModelProvider, so subscribeEvent, uiReplyEvent and
   * stickerThumbEvent are shared with anything else asking that activity for the same ViewModel.
   */
  private lateinit var stickerShopViewModel: StickerShopViewModel
  /**
   * Set by loadData from the GROUP_ID argument; Bundle.getInt yields 0 when the key is missing.
   */
  private var groupId = 0
  private var anim: ObjectAnimator? = null
  /**
   * Whether the title bar is currently faded in; the scroll listener flips it only on a threshold
   * crossing, so doAnim runs once per crossing rather than on every scroll event.
   */
  private var isVisibleState = false
  /**
   * Set by a premium-prompt click and consumed by refreshSubscribeState on the next onResume.
   */
  private var isNeedRefreshSubscribe = false
  private val adapterDataBuilder = AdapterDataBuilder.create()
  private val repeatAnimator =
    RepeatAnimator()

  private fun initView() {
    stickerAdapter = BaseRecyclerViewAdapter(mActivity)
    viewBinding.groupFilterRv.layoutManager = GridLayoutManager(mActivity, 4)
    adapterDataBuilder.register(Sticker::class.java, StickerItemBinder)
    viewBinding.groupFilterRv.addItemDecoration(GridSpacingDecoration())
    viewBinding.groupFilterRv.adapter = stickerAdapter
  }

  /**
   * Passes the current target state to repeatAnimator and applies each reported fraction to the
   * three title-bar views, setting them GONE exactly when the fraction is 0.
   */
  private fun doAnim() {
    repeatAnimator.animate(isVisibleState) { f->
      viewBinding.whiteBg.alpha = f
      viewBinding.whiteBg.visibility =
        if (f == 0F) View.GONE else View.VISIBLE
      viewBinding.title.alpha = f
      viewBinding.title.visibility =
        if (f == 0F) View.GONE else View.VISIBLE
      viewBinding.lineDivider.alpha = f
      viewBinding.lineDivider.visibility =
        if (f == 0F) View.GONE else View.VISIBLE
    }
  }

  private fun initListener() {
    viewBinding.scrollView.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener {
      override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Threshold is 42dp; at density 3 that is 126px, so scrollY 127 fades the bar in and
        // scrollY 126 fades it out.
        if (scrollY > DeviceUtils.dipToPx(42F)) {
          if (!isVisibleState) {
            isVisibleState = true
            doAnim()
          }
        } else {
          if (isVisibleState) {
            isVisibleState = false
            doAnim()
          }
        }
      }
    })
    viewBinding.backIcon.setOnClickListener(ShopEntryClickListener)
    viewBinding.headerFrame.setOnClickListener(object: View.OnClickListener {
        override fun onClick(view: View) {
          val group = StickerManager.getStickerGroup(groupId)
          val j = viewBinding.premiumPrompt
          // The checks run in a fixed order (premium prompt, then download button, then try-now),
          // so the first visible one decides the action.
          if (j.getVisibility() == View.VISIBLE) {
            isNeedRefreshSubscribe = true
            if (group != null) {
              if (group.available == AppConstants.initialMode) {
                // The subscribe event is posted only when the group's available equals
                // AppConstants.initialMode; downloadAllSticker is called either way.
                stickerShopViewModel.subscribeEvent.setValue(groupId)
              }
            }
            downloadAllSticker(group)
          } else {
            val b = viewBinding.downloadBtn
            if (b.getVisibility() == View.VISIBLE) {
              downloadAllSticker(group)
            } else {
              val m = viewBinding.tryNowBtn
              if (m.getVisibility() == View.VISIBLE) {
                // When groupId is null, -100 is passed to valueOrDefault as the fallback.
                stickerShopViewModel.uiReplyEvent
                  .setValue(
                    ViewUtils2.valueOrDefault(
                      group?.groupId, -100
                    )
                  )
                val map: MutableMap<String, String> =
                  HashMap(8)
                map.put("来源", "贴纸详情页")
                map.put("贴纸分类ID", group?.categoryId.toString())
                map.put("贴纸包ID", group?.groupId.toString())
                AnalyticsAgent2.logEvent("sticker_shop_clk_try", map)
              }
            }
          }
        }
      })
  }

  private fun initObserver() {
    StickerManager
      .obtainGroupDownloadStateEvent()
      .observeNoSticky(viewLifecycleOwner,
        object: NoStickLiveData.VersionedObserver<StickerGroup>() {

        override fun onValueChanged(group: StickerGroup?) {
          if (group != null) {
            if (group.groupId == groupId) {
              refreshDownloadIcon(group)
            }
          }
        }
      })
    stickerShopViewModel.stickerThumbEvent
      .observe(viewLifecycleOwner,
        object: Observer<Boolean> {

        override fun onChanged(b: Boolean) {
          if (b) {
            // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, replacing the colour loadData set.
            viewBinding.groupFilterRv.setBackgroundColor(-0x1)
          }
        }
      })
  }

  private fun refreshSubscribeState() {
    // The flag is cleared before checking the purchase, so each premium-prompt click leads to at
    // most one reload.
    if (isNeedRefreshSubscribe) {
      isNeedRefreshSubscribe = false
      if (SubscribePrefs.isPurchaseApp()) {
        loadData()
      }
    }
  }

  private fun startLoading() {
    // Copied to a local so the null and running checks and the restart act on one reference; a
    // running spinner is left alone instead of stacking a second animator.
    val c = anim
    if (c == null || !c.isRunning()) {
      viewBinding.downloadProgress.setImageResource(R.drawable.progress_white)
      anim = ObjectAnimator.ofFloat(
        viewBinding.downloadProgress, "rotation",
        0F, 360F
      )
      anim?.interpolator = LinearInterpolator()
      // One full 0–360° turn per 1000ms at constant speed.
      anim?.duration = 1000
      anim?.repeatCount = 10000
      anim?.start()
    }
  }

  fun loadData() {
    val arguments = getArguments()
    if (arguments != null) {
      groupId = arguments.getInt("GROUP_ID")
      // A missing group leaves the page unfilled; no error is shown.
      val group = StickerManager.getStickerGroup(groupId)
      if (group != null) {
        initDownloadBtnWidth(group)
        viewBinding.title.text = group.groupName
        viewBinding.groupFilterRv.setBackgroundColor(
          ResourcesUtils.getColor(group.getRandomBgColor())
        )
        // The stored download state is updated before refreshGroupInfo and refreshDownloadIcon
        // read it.
        group.updateGroupDownloadState()
        refreshGroupInfo(group)
        refreshDownloadIcon(group)
        val stickerList = group.stickerList
        if (stickerList != null) {
          stickerAdapter.setItems(
            adapterDataBuilder.addEntities(stickerList).build())
          stickerAdapter.notifyDataSetChanged()
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    arguments: Bundle?,
  ): View? {
    // Scoped to requireActivity(), not to this fragment.
    stickerShopViewModel =
      ViewModelProvider(requireActivity()).get(StickerShopViewModel::class.java)
    viewBinding = FragmentShopStickerDetailBinding.inflate(inflater)
    return viewBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    anim?.cancel()
  }

  override fun onResume() {
    super.onResume()
    refreshSubscribeState()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Order matters: initView creates stickerAdapter, which loadData uses, and touching the
    // lateinit field before that would throw.
    initView()
    initListener()
    initObserver()
    loadData()
  }

  private fun refreshDownloadIcon(group: StickerGroup) {
    // The internalState 1 check comes before any download status, so such a group always shows
    // only the try-now button.
    if (group.internalState == 1) {
      ViewUtils2.hide(viewBinding.downloadBtn)
      ViewUtils2.hide(viewBinding.premiumPrompt)
      ViewUtils2.hide(viewBinding.downloadProgress)
      ViewUtils2.show(viewBinding.tryNowBtn)
    } else if (group.groupDownloadStatus == 0) {
      //未下载
      if (group.groupPaidState == 1 && !SubscribePrefs.isPurchaseApp()) {
        //付费贴纸
        ViewUtils2.show(viewBinding.premiumPrompt)
        ViewUtils2.hide(viewBinding.downloadBtn)

        ViewUtils2.hide(viewBinding.downloadProgress)
        ViewUtils2.hide(viewBinding.tryNowBtn)
      } else {
        //免费贴纸或已经订阅的
        group.isDownloadAllState = false
        ViewUtils2.show(viewBinding.downloadBtn)
        ViewUtils2.hide(viewBinding.premiumPrompt)

        ViewUtils2.hide(viewBinding.downloadProgress)
        ViewUtils2.hide(viewBinding.tryNowBtn)
      }
    } else if (group.groupDownloadStatus == 1) {
      //已下载
      ViewUtils2.hide(viewBinding.downloadBtn)
      ViewUtils2.hide(viewBinding.premiumPrompt)

      ViewUtils2.hide(viewBinding.downloadProgress)
      ViewUtils2.show(viewBinding.tryNowBtn)
    } else {
      //下载中
      if (group.isDownloadAllState) {
        ViewUtils2.hide(viewBinding.downloadBtn)
        ViewUtils2.hide(viewBinding.premiumPrompt)

        ViewUtils2.show(viewBinding.downloadProgress)
        startLoading()
        ViewUtils2.hide(viewBinding.tryNowBtn)
      }
    }
  }

  private fun refreshGroupInfo(group: StickerGroup) {
    val stickerList = group.stickerList
    // Every "n" in the filter_count string is replaced with the sticker count, with 0 used when
    // the list is null.
    viewBinding.groupInfoLayout.stickerCount.text =
      ResourcesUtils.getString(R.string.filter_count)
        .replace("n", ViewUtils2.valueOrDefault(stickerList?.size, 0).toString())
    viewBinding.title.text = group.groupName
    // groupPaidState 1 switches the header, backgrounds and try-now label to the premium variant;
    // any other value uses the free variant.
    if (group.groupPaidState == 1) {
      viewBinding.tryNowBtn.text =
        if (SubscribePrefs.isPurchaseApp())
          ResourcesUtils.getString(R.string.use_now)
        else
          ResourcesUtils.getString(R.string.remove_wrinkle_unlock_try)
      ViewUtils2.show(viewBinding.groupInfoLayout.premiumGradientBg)
      viewBinding.groupInfoLayout.groupTitlePremium.text = group.groupName

      ViewUtils2.show(viewBinding.groupInfoLayout.groupTitlePremium)
      ViewUtils2.invisible(viewBinding.groupInfoLayout.freeIndicator)
      ViewUtils2.invisible(viewBinding.groupInfoLayout.groupTitleFree)
      ViewUtils2.hide(viewBinding.freeBg)
      ViewUtils2.show(viewBinding.premiumBg)
    } else {
      viewBinding.tryNowBtn.text = ResourcesUtils.getString(R.string.use_now)
      ViewUtils2.invisible(viewBinding.groupInfoLayout.premiumGradientBg)
      viewBinding.groupInfoLayout.groupTitleFree.text = group.groupName

      ViewUtils2.invisible(viewBinding.groupInfoLayout.groupTitlePremium)
      ViewUtils2.show(viewBinding.groupInfoLayout.freeIndicator)
      ViewUtils2.show(viewBinding.groupInfoLayout.groupTitleFree)

      ViewUtils2.hide(viewBinding.premiumBg)
      ViewUtils2.hide(viewBinding.premiumPrompt)

      ViewUtils2.show(viewBinding.freeBg)
    }

    // While the scene image loads, the placeholder is a plain colour from the group's
    // getRandomBgColor.
    GlideProxy.with(getContext())
      .load(group.groupSceneImage)
      .placeholderDrawableOf(
        ColorDrawable(
          ResourcesUtils.getColor(group.getRandomBgColor())
        )
      )
      .into(
        viewBinding.groupInfoLayout.sceneImage
      )
  }

  /**
   * Width starts at 240dp and, for paid groups only, grows to fit the premium text plus 44dp,
   * capped at the screen's short side minus 32dp. At density 3 on a 1080px short side, the start
   * is 720 and the cap 984. A text width of 700 gives 832, so the width becomes 832; a width of
   * 900 gives 1032, so the cap of 984 is used.
   */
  private fun initDownloadBtnWidth(group: StickerGroup) {
    var b = DeviceUtils.dipToPx(240F)
    val i = DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(32F)
    if (group.groupPaidState == 1) {
      val j = viewBinding.premiumPrompt
      val f = j.getPaint()
      .measureText(
        ResourcesUtils.getString(R.string.filter_shop_premium_free)
      ) + DeviceUtils.dipToPx(44F)
      if (f > b && f <= i) {
        b = f.toInt()
      } else if (f > i) {
        b = i
      }
    }
    // Both backgrounds get the same width so switching between free and premium variants keeps the
    // button size.
    viewBinding.premiumBg.getLayoutParams().width = b
    viewBinding.freeBg.getLayoutParams().width = b
  }

  /**
   * A null group is ignored.
   */
  private fun downloadAllSticker(group: StickerGroup?) {
    if (group != null) {
      if (group.available != AppConstants.initialMode) {
        ConfirmDialog.warmUp(mActivity)
      } else if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
        // Status -1 falls into refreshDownloadIcon's last branch, and with isDownloadAllState true
        // the spinner shows and starts turning before the download call is made.
        group.isDownloadAllState = true
        group.groupDownloadStatus = -1
        refreshDownloadIcon(group)
        StickerManager.downloadStickerGroup(group,
          false, "贴纸详情页")
      } else {
        ConfirmDialog.showNetworkErrorDialog(getContext())
      }
    }
  }

  private object ShopEntryClickListener: View.OnClickListener {
    override fun onClick(view: View) {
      // Repeated clicks reported by ClickUtils.isFastClick are dropped, so one burst removes the
      // fragment once.
      if (!ClickUtils.isFastClick()) {
        FragmentBuilder.instance.remove(StickerShopDetailFragment::class.java)
      }
    }
  }

  /**
   * Registered in initView so every Sticker entity is bound to the StickerShopDetailHolder view
   * holder.
   */
  private object StickerItemBinder: AdapterDataBuilder.ItemBinder<Sticker> {
    override fun bind(baseItem: BaseItem<Sticker>, entity: Sticker) {
      baseItem.setViewHolderClass(StickerShopDetailHolder::class.java)
    }
  }

  private class GridSpacingDecoration internal constructor() :
    RecyclerView.ItemDecoration() {
    val edgeSpacing: Int = DeviceUtils.dipToPx(16F)
    val rowSpacing: Int = DeviceUtils.dipToPx(20F)

    /**
     * Every cell gets a 16dp left inset and no right or bottom inset; adapter positions 0–3 (the
     * first row of four) get a 16dp top inset, and later ones 20dp. For example, position 3 gets
     * top 16dp and position 4 gets top 20dp.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      if (parent.getChildAdapterPosition(view) < 4) {
        outRect.set(edgeSpacing, edgeSpacing, 0, 0)
      } else {
        outRect.set(edgeSpacing, rowSpacing, 0, 0)
      }
    }
  }
}
