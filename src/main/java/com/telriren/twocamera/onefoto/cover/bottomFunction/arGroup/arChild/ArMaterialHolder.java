/*
 * Binds ArMaterial entries to square cells in the AR panel. A full bind tags the root, loads the
 * thumbnail and sets padding, then calls refreshBadges. A bind with any payload runs only
 * refreshBadges, so status changes such as download progress or selection redraw the overlays
 * without reloading the image. refreshBadges reads the holder's current item and the selected flag
 * taken from the adapter's PORTRAIT_MODE extra on the last full bind.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import app.beauty.prefs.MiniConfig;
import app.beauty.prefs.SubscribePrefs;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemArChildBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.ArCoreHelper;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.renvozo.library.device.DeviceUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.io.File;
import java.util.List;

public class ArMaterialHolder extends BaseViewHolder<ArMaterial> {

    /** The adapter extra (Boolean) that says the AR panel is in portrait-beauty mode. */
    public static final String PORTRAIT_MODE = "PORTRAIT_MODE";
    /**
     * Inner padding applied only to montage materials.
     */
    private static final int iconPadding = DeviceUtils.dipToPx(7.0F);
    /**
     * Scales DeviceUtils.getScreenMinSide() by 59/375 and truncates: 1080 gives 169.92, stored as 169. The same value is
     * used for width and height, so the cells are square.
     */
    public static final int itemHeight = (int) (DeviceUtils.getScreenMinSide() * 59f / 375f);

    /**
     * Taken from the adapter extra, not from the item's own selection. It keeps its previous value
     * when the extra is missing or not a Boolean, and when true it suppresses the music mark.
     */
    private boolean selected;
    public ItemArChildBinding binding;

    /**
     * Container, image and badge all share the same square size.
     */
    public ArMaterialHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ar_child);
        binding = DataBindingUtil.bind(itemView);
        ViewUtils.setHeight(binding.container, itemHeight);
        ViewUtils.setWidth(binding.container, itemHeight);
        ViewUtils.setHeight(binding.pressImage, itemHeight);
        ViewUtils.setWidth(binding.pressImage, itemHeight);
        ViewUtils.setHeight(binding.badge, itemHeight);
        ViewUtils.setWidth(binding.badge, itemHeight);
    }

    @Override
    public void onBindViewHolder(int position, BaseItem<ArMaterial> item, List<Object> payloads) {
        super.onBindViewHolder(position, item, payloads);
        // With null data the bind returns early, so the views keep whatever the previous item
        // left.
        if (item.getData() == null) {
            return;
        }
        ArMaterial arMaterial = item.getData();
        // Any non-empty payload, whatever its contents, takes the badge-only path, leaving the
        // tag, image and padding untouched.
        if (payloads != null && !payloads.isEmpty()) {
            //根据状态设置标识图标
            refreshBadges();
        } else {
            binding.getRoot().setTag(arMaterial.getNumber());
            Object extra = getAdapter().getExtra(PORTRAIT_MODE);
            if (extra instanceof Boolean) {
                this.selected = (boolean) extra;
            }

            // True only with a non-empty ArCore icon URL and canUseArCore. In that case both the
            // main and the thumbnail request load that icon.
            boolean isSupportArCore = !TextUtils.isEmpty(arMaterial.getArCoreIcon()) && ArCoreHelper.canUseArCore(arMaterial);
            if (arMaterial.isDownload()) {
                //如果本地资源存在，则先加载本地，如果本地不存在，记载网络；如果支持arcore，则优先加载arcore图片
                String thumbUrl = ArMaterialUtils.getArImgDir(context) + arMaterial.getNumber() + File.separator + "thumb_" + arMaterial.getNumber() + ".png";
                // The context is cast to Activity, so this holder must be created with an Activity
                // context. The remote thumbnail request serves as the Glide thumbnail while the
                // local file loads.
                GlideProxy.with((Activity) context)
                        .load(isSupportArCore ? arMaterial.getArCoreIcon() : thumbUrl)
                        .thumbnail(GlideProxy.with((Activity) context)
                                .load(isSupportArCore ? arMaterial.getArCoreIcon() : arMaterial.getThumbnail())
                                .roundCorner(DeviceUtils.dipToPx(5.0F))
                                .placeholder(R.drawable.ar_material_ic))
                        .roundCorner(DeviceUtils.dipToPx(5.0F))
                        .placeholder(R.drawable.ar_material_ic)
                        .into(binding.pressImage);
            } else {
                // Materials that are not downloaded have no local file, so only the remote
                // thumbnail or the ArCore icon is loaded.
                GlideProxy.with((Activity) context).load(isSupportArCore ? arMaterial.getArCoreIcon() : arMaterial.getThumbnail())
                        .roundCorner(DeviceUtils.dipToPx(5.0F))
                        .placeholder(R.drawable.ar_material_ic)
                        .into(binding.pressImage);
            }

            // The else branch resets the padding because holders are reused.
            if (arMaterial.isMontageAr()) {
                binding.pressImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            } else {
                binding.pressImage.setPadding(0, 0, 0, 0);
            }

            //根据状态设置标识图标
            refreshBadges();

        }
    }

    /**
     * The left slot shows the first match among ArCore icon, music (only when not selected) and
     * unshared share-lock. The right slot shows the first match among redirect, downloaded state
     * (subscriber mark, switch icon or nothing), download progress, subscriber mark and download
     * icon.
     */
    private void refreshBadges() {
        ArMaterial arMaterial = getItem().getData();
        if (arMaterial == null) {
            return;
        }
        if (ArCoreHelper.isArCoreIconShown(arMaterial)) {
            binding.imageLeft.setImageResource(R.drawable.ic_ar_core_icon);
            binding.imageLeft.setVisibility(View.VISIBLE);
        } else if (arMaterial.isBgm() && !selected) {
            //如果素材带音乐，且未被选中，显示带音乐图标
            binding.imageLeft.setImageResource(R.drawable.ic_ar_bg_music);
            binding.imageLeft.setVisibility(View.VISIBLE);
        } else if (arMaterial.isNeedShare() && !arMaterial.isShared()) {
            //如果素材分享后解锁，且未被解锁，显示未解锁图标
            binding.imageLeft.setImageResource(R.drawable.icon_ar_share);
            binding.imageLeft.setVisibility(View.VISIBLE);
        } else {
            binding.imageLeft.setVisibility(View.GONE);
        }

        if (arMaterial.isNeedRedirect()) {
            binding.imageRight.setImageResource(R.drawable.ic_ar_redirect);
            binding.imageRight.setVisibility(View.VISIBLE);
            // The progress view is visible only in the downloading branch, and every other branch
            // hides it.
            binding.progress.setVisibility(View.GONE);
        } else if (arMaterial.isDownload()) {
            if (arMaterial.isSubscriberAr()) {
                SubscriptionUtils.loadImageIfAllowed(context, binding.imageRight, SubscribePrefs.getCornerMarkerCircleIcUrl()
                        , R.drawable.ic_sub_mark, R.drawable.ic_vip_circle);
                binding.imageRight.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.GONE);
            } else if (arMaterial.isNeedSwitching()) {
                binding.imageRight.setImageResource(R.drawable.ic_ar_switch);
                binding.imageRight.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.GONE);
            } else {
                // Downloaded materials with no mark clear the progress so a later download starts
                // from a reset bar.
                binding.progress.reset();
                binding.progress.setVisibility(View.GONE);
                binding.imageRight.setVisibility(View.GONE);
            }
        } else if (arMaterial.isDownLoading()) {
            binding.progress.setProgress(arMaterial.getDownloadProgress());
            binding.progress.setVisibility(View.VISIBLE);
            binding.imageRight.setVisibility(View.GONE);
        } else if (arMaterial.isSubscriberAr()) {
            SubscriptionUtils.loadImageIfAllowed(context, binding.imageRight, SubscribePrefs.getCornerMarkerCircleIcUrl()
                    , R.drawable.ic_sub_mark, R.drawable.ic_vip_circle);
            binding.imageRight.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.imageRight.setImageResource(R.drawable.ic_ar_material_download);
            binding.imageRight.setVisibility(View.VISIBLE);
            binding.progress.reset();
            binding.progress.setVisibility(View.GONE);
        }

        // The badge follows the list item's selection, which is separate from the selected field.
        if (getItem().isSelected()) {
            binding.badge.setVisibility(View.VISIBLE);
        } else {
            binding.badge.setVisibility(View.GONE);
        }
        // True only when the IP store switch is on and ArSubsManager holds this material's
        // ipStoreId as a string.
        boolean isInSubsIp = MiniConfig.isIpStoreSwitch()
                && ArSubsManager.getInstance().containsSubsMaterial(String.valueOf(arMaterial.getIpStoreId()));
        binding.imageExtra.setVisibility(isInSubsIp ? View.VISIBLE : View.GONE);
        // imageCenter needs isRed and is hidden whenever imageExtra is shown, so the two never
        // appear together.
        binding.imageCenter.setVisibility((arMaterial.isRed() && !isInSubsIp) ? View.VISIBLE : View.GONE);
    }
}
