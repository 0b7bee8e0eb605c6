/*
 * Handles the save click. It requests write-storage permission, checks storage, and then either
 * saves at once or first sends the user through the subscription flow when paid effects are on the
 * canvas. Locked stickers and paid doodles found in the decorate layer become unlock labels and
 * feature ids, used for reporting and passed to toProWithMultiSource. In that paid case, the image
 * is saved only if the subscription callback reports true. It also overwrites
 * "source_click_position" in SharedStringMap, the key ProBannerClickListener writes.
 */
package com.telriren.easyfoto

import android.Manifest
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ImageStudioActivityBinding
import dialog.BaseBindingDialog
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.statistics.SourceFeatureReporter
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.StorageUtils
import com.elrovio.util.ipermission.PermissionRequest
import com.elrovio.util.ipermission.PermissionResult
import com.elrovio.util.ipermission.PermissionResultListener
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.renvozo.library.util.res.ResourcesUtils
import com.telriren.easyfoto.doodle.DoodleDecorate
import com.telriren.easyfoto.doodle.DoodleManager
import com.telriren.easyfoto.effect.DoodleEffectResult
import com.telriren.easyfoto.effect.ImageDecorateCache
import com.telriren.easyfoto.effect.StickerCache
import com.telriren.easyfoto.sticker.StickerDecorate
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import com.zenralor.sweetphoto.bean.Doodle

class WriteStorageClickListener(
    private val binding: ImageStudioActivityBinding,
    private val activity: TelriRen18Activity
) : View.OnClickListener{
        override fun onClick(v: View?) {
            // The permission is requested for binding.activity, and everything below runs inside
            // the result callback.
            PermissionRequest(binding.activity)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : PermissionResultListener {
                    override fun onPermissionResult(permissionResultList: MutableList<PermissionResult>) {
                        // Only the first result is read, matching the single permission added. An
                        // empty list or a denied result ends the click with no feedback.
                        if (permissionResultList.isNotEmpty()) {
                            val result = permissionResultList[0]
                            if (result.isGranted()) {
                                // If the storage check with 20 fails, a dialog offers to open
                                // storage settings or to wait, and an impression event is logged.
                                // Nothing is saved on this path.
                                if (!StorageUtils.isSdCardMountedWithSpace(20)) {
                                    ConfirmDialog.show12(
                                        ResourcesUtils.getString(R.string.unable_to_save),
                                        ResourcesUtils.getString(R.string.unable_to_save_explain),
                                        ResourcesUtils.getString(R.string.clean_now),
                                        object :
                                            SecondaryClickListener {
                                            // The clean-now button opens storage settings, logs
                                            // the clean event with the same source parameter as
                                            // the impression, and closes the dialog.
                                            override fun onClick(dialog: BaseBindingDialog<*>) {
                                                ActivityNavigator.openStorageSettings(activity)
                                                AnalyticsAgent2.logEventWithParam(
                                                    "save_storage_alert_clean",
                                                    "来源",
                                                    "人像美颜"
                                                )
                                                dialog.dismiss()
                                            }

                                        },
                                        ResourcesUtils.getString(R.string.unable_to_save_later),
                                        null, true
                                    )
                                    AnalyticsAgent2.logEventWithParam(
                                        "save_storage_alert_imp",
                                        "来源",
                                        "人像美颜"
                                    )
                                } else {
                                    // A null hasPaidEffect value counts as false, so the image is
                                    // saved without any subscription prompt.
                                    if (activity.viewModel.hasPaidEffect.value == true) {
                                        val decorates = binding.layersContainer.decorateLayer
                                            .decorateObjects
                                        // Only DecorateLayer2 objects are kept. Stickers become
                                        // StickerCache and every other kept object is cast to
                                        // DoodleDecorate for DoodleEffectResult. Both are sized to
                                        // the layers container canvas, truncated to Int.
                                        val lockDecorates: List<ImageDecorateCache> = decorates.filterIsInstance<DecorateLayer2>().map {
                                            if (it is StickerDecorate) {
                                                StickerCache(
                                                    it,
                                                    binding.layersContainer.canvasWidth.toInt(),
                                                    binding.layersContainer.canvasHeight.toInt()
                                                )
                                            } else {
                                                DoodleEffectResult(
                                                    it as DoodleDecorate,
                                                    binding.layersContainer.canvasWidth.toInt(),
                                                    binding.layersContainer.canvasHeight.toInt()
                                                )
                                            }
                                        }
                                        // lockedUnlockParams keeps insertion order and is later
                                        // passed as an array. sourceFeatureIds is a set, so
                                        // repeated ids are reported once.
                                        val lockedUnlockParams = mutableListOf<String>()
                                        val paidDoodles = mutableListOf<Doodle>()
                                        val sourceFeatureIds = HashSet<String>(4)
                                        for (item in lockDecorates) {
                                            // A locked sticker adds its label once per sticker id,
                                            // plus a "1STI" feature id. For example, sticker 7
                                            // gives "修图保存贴纸_sticker7" and "1STI7".
                                            if (item.isLocked()) {
                                                if (item is StickerCache) {
                                                    with("修图保存贴纸_sticker${item.sticker.stickerId}"){
                                                        if (!lockedUnlockParams.contains(this)) {
                                                            lockedUnlockParams.add(this)
                                                        }
                                                        sourceFeatureIds.add("1STI" + item.sticker.stickerId)
                                                    }

                                                }
                                            }
                                            if (item.isLocked()) {
                                                // For locked doodle results, only doodles that
                                                // DoodleManager.isNeedPaidDoodle accepts are
                                                // collected; other doodles in the same result are
                                                // skipped.
                                                if (item is DoodleEffectResult) {
                                                    for (doodle in item.doodles) {
                                                        if (DoodleManager.isNeedPaidDoodle(doodle)) {
                                                            paidDoodles.add(doodle)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Doodle labels come after all sticker labels, in reverse
                                        // collection order. They are not checked for duplicates,
                                        // so a doodle collected twice yields two labels. For
                                        // example, doodle 3 gives "修图保存涂鸦笔_doodle3" and "1BRU3".
                                        paidDoodles.reversed().forEach { doodle ->
                                            lockedUnlockParams.add("修图保存涂鸦笔_doodle${doodle.doodleId}")
                                            sourceFeatureIds.add("1BRU" + doodle.doodleId)
                                        }
                                        // This replaces any position left by
                                        // ProBannerClickListener with "保存".
                                        SharedStringMap.put(
                                            "source_click_position",
                                            "保存"
                                        )
                                        // Feature ids are reported before the subscription flow,
                                        // so they are sent even if the user never subscribes.
                                        SourceFeatureReporter.reportFeatureSources(sourceFeatureIds)
                                        // When needCacheImage holds true, the image is cached
                                        // first and the cached path goes to the subscription flow.
                                        // Otherwise that argument is null.
                                        if (activity.viewModel.needCacheImage().value == true) {
                                            activity.viewModel.cacheImage { pathCache ->
                                                activity.viewModel.proViewModel.toProWithMultiSource(
                                                    activity,
                                                    lockedUnlockParams.toTypedArray(),
                                                    pathCache
                                                ) { isSubscribed ->
                                                    if (isSubscribed) {
                                                        // Saving waits for the subscription callback; a
                                                        // false result leaves the image unsaved.
                                                        activity.viewModel.saveImage()
                                                    }
                                                }
                                            }
                                        } else {
                                            activity.viewModel.proViewModel.toProWithMultiSource(
                                                activity,
                                                lockedUnlockParams.toTypedArray(),
                                                null
                                            ) { isSubscribed ->
                                                if (isSubscribed) {
                                                    // Same rule as the cached branch: save only after a
                                                    // true subscription result.
                                                    activity.viewModel.saveImage()
                                                }
                                            }
                                        }
                                    } else {
                                        // With no paid effects, the image is saved immediately.
                                        activity.viewModel.saveImage()
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }
