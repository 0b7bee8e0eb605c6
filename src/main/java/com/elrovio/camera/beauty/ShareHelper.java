/*
 * Helpers for the screen shown after a photo is saved or shared. Instance methods adjust the edit
 * layout and theme colors, return a saved path to the calling activity, and forward AR material
 * checks to an ArPopManager set up in the constructor. The static methods pack SelfiePhotoData
 * into a Bundle of EXTRA_ keys and swap a ShareFragment into the fragment_save_share container, or
 * launch an external share intent. The fragment can be shown after an asynchronous AR material
 * lookup, which may first add a hashtag.
 */
package com.elrovio.camera.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ShareFragment;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.camera.mvp.CropResultSaver;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.widget.IconFrontLayout;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.res.ResourcesUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;

import com.renvozo.global.billing.util.AppContext;

public class ShareHelper {

    private Activity activity;
    /**
     * Initialised with the activity in the constructor, before canUseFeature or loadArMaterial can
     * reach it.
     */
    private ArPopManager arHelper = new ArPopManager();

    public ShareHelper(Activity activity) {
        this.activity = activity;
        arHelper.init(activity);
    }

    public void applyLayoutState(boolean isStart, View containerView, View editLayout,
                                 View bottomBar) {
        applyLayoutStateAnimated(isStart, containerView, editLayout, bottomBar, false);
    }

    /**
     * In the start state the container's bottom margin is removed and the edit layout becomes
     * transparent. Otherwise the edit layout turns white and the container gets a bottom margin of
     * DEFAULT_WIDTH, the same value set as the bottom bar's height on the next line.
     */
    public void applyLayoutStateAnimated(boolean isStart, View containerView,
                                         View editLayout, View bottomBar, boolean animated) {
        ViewUtils.setHeight(bottomBar, CameraConstants.DEFAULT_WIDTH);
        if (isStart) {
            // The cast requires containerView to sit inside a RelativeLayout; layout params of any
            // other type throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    containerView.getLayoutParams();
            params.bottomMargin = 0;
            containerView.setLayoutParams(params);
            editLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            editLayout.setBackgroundColor(ResourcesUtils.getColor(com.seltezo.R.color.white));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    containerView.getLayoutParams();
            params.bottomMargin = CameraConstants.DEFAULT_WIDTH;
            containerView.setLayoutParams(params);
        }

        // The bottom padding of 17dp, converted to pixels, is applied in both states.
        bottomBar.setPadding(0, 0, 0, DeviceUtils.dipToPx(17f));
    }

    /**
     * 展示分享界面
     *
     * @param activity       调用者
     * @param mPhotoData     图片信息
     * @param needSavePic    需要储存照片
     * @param beautyCallback 美妆里面消息回调
     */
    public static void showShareFragment(FragmentActivity activity, SelfiePhotoData mPhotoData,
                                         boolean needSavePic, FaceCropHolder beautyCallback,
                                         boolean isSavePicSuccessful) {
        // A null or finishing activity makes the whole call a no-op.
        if (activity != null && !activity.isFinishing()) {

            String path = mPhotoData.getmSavePath();
            String originPath = mPhotoData.getmSaveOriginalPath();
            WebEntity mWebEntity = mPhotoData.getmWebEntity();
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("EXTRA_NEED_SAVE_PIC", needSavePic);
            mBundle.putInt("EXTRA_SHARE_PIC_FROM", 2);
            mBundle.putBoolean("EXTRA_IS_FROM_ALBUM", mPhotoData.ismFromAlbum());
            mBundle.putString("EXTRA_SAVE_PIC_PATH", path);
            mBundle.putParcelable("EXTRA_SAVE_PIC_PATH_URI", ShareIntentHelper.getUriForPath
                    (AppContext.getApplication(), path));
            mBundle.putBoolean("EXTRA_NEED_SAVE_PIC", needSavePic);
            mBundle.putBoolean("EXTRA_IS_STYLE_MODE", mPhotoData.isStyleMode());
            mBundle.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", isSavePicSuccessful);
            mBundle.putSerializable("EXTRA_SELFIE_STATISTICS", mPhotoData.getStatisticBean());

            //美容分享原图参数
            mBundle.putString("EXTRA_SAVE_PIC_ORG_PATH", mPhotoData.getBackUpPath());

            //web分享
            if (mWebEntity != null && !mWebEntity.isHasPush()) {
                // The web entity goes into the bundle only when it exists and isHasPush is false.
                mBundle.putSerializable("KEY_WEB_ENTITY", mWebEntity);
            }
            // The beauty callback is set directly on the new fragment instance instead of
            // travelling in the Bundle, so only this instance holds it.
            BaseShareFragment mShareFragment = ShareFragment.newInstance(mBundle);
            if (beautyCallback != null){
                mShareFragment.setBeautyCallback(beautyCallback);
            }
            // replace removes whatever is in fragment_save_share, so repeated calls leave a single
            // share fragment, which can be found by the tag BaseShareFragment.
            // commitAllowingStateLoss lets the commit go ahead after the activity has saved its
            // state instead of throwing, but the transaction may then not be restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.fragment_save_share, mShareFragment, "BaseShareFragment").commitAllowingStateLoss();
        }
    }

    /**
     * Builds the same bundle as showShareFragment plus EXTRA_FROM_SELFIE_CONFIRM, but commits
     * through the given FragmentManager and has no activity-finishing check.
     */
    public static void showShareFragmentForManager(FragmentManager fragmentManager, SelfiePhotoData mPhotoData,
                                                   boolean needSavePic, FaceCropHolder beautyCallback,
                                                   boolean isSavePicSuccessful, boolean mFromSelfieConfirm) {
        String path = mPhotoData.getmSavePath();
        WebEntity mWebEntity = mPhotoData.getmWebEntity();
        // The Bundle is created outside showTask so the AR lookup callback can add
        // EXTRA_AR_HASH_TAG to it before showTask fills in the other keys and builds the fragment.
        Bundle mBundle = new Bundle();
        Runnable showTask = () ->{
            mBundle.putBoolean("EXTRA_NEED_SAVE_PIC", needSavePic);
            mBundle.putInt("EXTRA_SHARE_PIC_FROM", 2);
            mBundle.putBoolean("EXTRA_IS_FROM_ALBUM", mPhotoData.ismFromAlbum());
            mBundle.putString("EXTRA_SAVE_PIC_PATH", path);
            mBundle.putParcelable("EXTRA_SAVE_PIC_PATH_URI", ShareIntentHelper.getUriForPath
                    (AppContext.getApplication(), path));
            mBundle.putBoolean("EXTRA_NEED_SAVE_PIC", needSavePic);
            mBundle.putBoolean("EXTRA_IS_STYLE_MODE", mPhotoData.isStyleMode());
            mBundle.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", isSavePicSuccessful);
            mBundle.putSerializable("EXTRA_SELFIE_STATISTICS", mPhotoData.getStatisticBean());

            //美容分享原图参数
            mBundle.putString("EXTRA_SAVE_PIC_ORG_PATH", mPhotoData.getBackUpPath());
            mBundle.putBoolean("EXTRA_FROM_SELFIE_CONFIRM", mFromSelfieConfirm);

            //web分享
            if (mWebEntity != null && !mWebEntity.isHasPush()) {
                mBundle.putSerializable("KEY_WEB_ENTITY", mWebEntity);
            }
            BaseShareFragment mShareFragment = ShareFragment.newInstance(mBundle);
            if (beautyCallback != null){
                mShareFragment.setBeautyCallback(beautyCallback);
            }
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.fragment_save_share, mShareFragment, "BaseShareFragment")
                    .commitAllowingStateLoss();
        };
        // Ids -1 and 0 both mean there is no AR material, so showTask runs at once; any other id
        // defers the fragment until findMaterialByNumber reports back. Example: id 0 shows the
        // screen directly, while id 12 waits for the lookup.
        if (mPhotoData.getmArMaterialId() != -1 && mPhotoData.getmArMaterialId() != 0){
            //ar拍摄页面转换而来的，查询素材的hashTag
            ArMaterialManager.getInstance().findMaterialByNumber(mPhotoData.getmArMaterialId(), new com.elrovio.util.common.ValueCallback2<ArMaterial>() {
                @Override
                public void onResult(ArMaterial paramArMaterial) {
                    // A lookup that finds nothing still shows the share screen, just without a
                    // hashtag.
                    if (paramArMaterial == null){
                        showTask.run();
                        return;
                    }
                    String hashTag = paramArMaterial.getHashTags();
                    // Null or empty hashtags are left out of the bundle.
                    if (!TextUtils.isEmpty(hashTag)){
                        mBundle.putString("EXTRA_AR_HASH_TAG", hashTag);
                    }
                    showTask.run();
                }
            });
        }else {
            showTask.run();
        }

    }

    public void applyTheme(boolean isDarkMode, IconFrontLayout rotateLayout, IconFrontLayout
            vipLayout, ImageView waterVip, ProgressBar barButtonProgress) {
        applyThemeColors(isDarkMode, rotateLayout, vipLayout, waterVip, barButtonProgress);
    }

    /**
     * Returns the saved path as EXTRA_IMAGE_PATH with RESULT_OK and closes the activity. The
     * result is set before finish so the calling activity receives it.
     */
    public void finishWithImagePath(Activity activity, String savePath) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_IMAGE_PATH", savePath);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Forwards its arguments unchanged to CropResultSaver.saveCropResult.
     */
    public void shareFile(Activity activity, Uri nativePhotoUri, String pkgName, String className) {
        CropResultSaver.saveCropResult(activity, nativePhotoUri, pkgName, className);
    }

    /**
     * Does nothing for a null or finishing activity or a null intent. With forResult the intent
     * starts under request code 200. Otherwise a web entity that still needs sharing uses 300, so
     * the caller's result handler can tell the cases apart, and any other share starts without
     * expecting a result.
     */
    public static void startShareActivity(Activity activity, boolean forResult, WebEntity mWebEntity, Intent mShareIntent) {
        if (activity != null && !activity.isFinishing()) {
            if(mShareIntent != null) {
                if (forResult) {
                    activity.startActivityForResult(mShareIntent, 200);
                } else {
                    if (WebEntity.needShare(mWebEntity)) {
                        activity.startActivityForResult(mShareIntent, 300);
                    } else {
                        activity.startActivity(mShareIntent);
                    }
                }
                // Passing 0 for both animations turns off the activity transition.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Both AR methods only delegate to the ArPopManager set up in the constructor.
     */
    public boolean canUseFeature(int mArId) {
        return arHelper.shouldShow(mArId);
    }

    public void loadArMaterial(String materialId, boolean shouldSave, ArPopDialog.DialogActionListener listener) {
        arHelper.showWithDialog(materialId, shouldSave, listener);
    }

    /**
     * Dark mode paints icons, text and the loading spinner white, and light mode paints them
     * black. Both layouts must be non-null; a null progress bar is simply skipped.
     */
    private void applyThemeColors(boolean isDarkMode, IconFrontLayout rotateLayout,
                                  IconFrontLayout vipLayout, ImageView waterVip, ProgressBar barButtonProgress) {
        if (isDarkMode) {
            rotateLayout.setIconColor(Color.WHITE);
            rotateLayout.setTextColor(Color.WHITE);
            vipLayout.setIconColor(Color.WHITE);
            vipLayout.setTextColor(Color.WHITE);

            if (barButtonProgress != null) {
                barButtonProgress.setIndeterminateDrawable(ResourcesUtils.getDrawable(R.drawable
                        .progress_arvideo_white_loading));
            }

        } else {
            rotateLayout.setIconColor(Color.BLACK);
            rotateLayout.setTextColor(Color.BLACK);
            vipLayout.setIconColor(Color.BLACK);
            vipLayout.setTextColor(Color.BLACK);

            if (barButtonProgress != null) {
                barButtonProgress.setIndeterminateDrawable(ResourcesUtils.getDrawable(R.drawable
                        .progress_arvideo_loading));
            }
        }
    }
}
