/*
 * Result listener attached to the Facebook share in ShareHandler. It holds the LinkShare that was
 * first shared and, whenever a result arrives with type 65537, shares it again on the reporting
 * platform; all other result types are ignored.
 */
package com.elrovio.referral;

import com.zenralor.plusone.Facebook.PlatformFacebookSSOShare;
import com.zenralor.plusone.framwork.platform.PlatformBase;
import com.zenralor.plusone.framwork.platform.ResultListener;
import com.zenralor.plusone.share.result.ShareError;

class ShareCallback extends ResultListener {
    final ShareHandler handler;
    final PlatformFacebookSSOShare.LinkShare linkShare;

    ShareCallback(ShareHandler handler, PlatformFacebookSSOShare.LinkShare linkShare) {
        this.handler = handler;
        this.linkShare = linkShare;
    }

    @Override
    public void onResult(PlatformBase platform, int type, ShareError error, Object... objects) {
        // 收到该动作码后再次分享链接
        if (type == 65537) {
            platform.share(linkShare);
        }
    }
}
