/*
 * Routes parsed share parameters by platform name to one of five paths: a Facebook link share
 * watched by ShareCallback, a direct app share, a background TwitterShareTask, a clipboard copy,
 * or the system share chooser. The text branches join description and link with no separator, so
 * "Join " and link L give "Join L".
 */
package com.elrovio.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.ShareHelper;
import com.elrovio.util.TaskExecutor;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.plusone.Facebook.PlatformFacebookSSOShare;
import com.zenralor.plusone.share.PlatformManager;

import app.toast.ToastUtils;

class ShareHandler extends BaseCommandScript.ModelCallback<MTReferral.Model> {

    final MTReferral referral;

    ShareHandler(MTReferral referral, Class<MTReferral.Model> clazz) {
        // ModelCallback is an inner class of BaseCommandScript, so this qualified super call makes
        // the referral its enclosing instance.
        referral.super(clazz);
        this.referral = referral;
    }

    @Override
    public void onParsed(MTReferral.Model model) {
        String text = model.description;
        String image = model.image;
        String link = model.link;
        String subject = model.title;
        String platformStr = model.platform;
        // A switch on a null String throws NullPointerException, so a missing platform ends the
        // call with nothing shared. An unrecognised platform name matches no case and also does
        // nothing.
        if (platformStr == null) {
            return;
        }
        // 分享到其他平台
        switch (platformStr) {
            case "Facebook":
                PlatformFacebookSSOShare facebookShare = PlatformManager.getPlatform(referral.activity, PlatformFacebookSSOShare.class);
                // Only the link goes into the Facebook share; description, image and title are not
                // used on this path.
                PlatformFacebookSSOShare.LinkShare linkShare = new PlatformFacebookSSOShare.LinkShare.Builder(link).build();
                facebookShare.setListener(new ShareCallback(this, linkShare));
                facebookShare.share(linkShare);
                break;
            case "Line":
            case "Instagram":
                ShareHelper.shareToApp(referral.activity, text + link, platformStr);
                break;
            case "Twitter":
                // The progress indicator shown here is hidden by TwitterShareTask on the main
                // thread after its download step finishes.
                referral.activity.showProgress();
                TaskExecutor.submitSlow(new TwitterShareTask(this, "twitter_share", image, text, link));
                break;
            case "CopyLink":
                ClipboardManager cm = (ClipboardManager) referral.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", text + link));
                ToastUtils.showShort2(String.format(ResourceUtils.getString(R.string.share_copy_link), platformStr));
                break;
            case "More":
                Intent textInent = new Intent();
                textInent.setAction(Intent.ACTION_SEND);
                textInent.putExtra(Intent.EXTRA_TEXT, text + link);
                textInent.setType("text/plain");
                referral.activity.startActivity(Intent.createChooser(textInent, null));
                break;
        }
    }

}
