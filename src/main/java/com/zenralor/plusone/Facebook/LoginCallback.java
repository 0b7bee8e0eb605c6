/*
 * Wraps the SDK login callback so that any login outcome or a cancel drops its entry under 65537
 * from the owner's pending callbacks.
 */
package com.zenralor.plusone.Facebook;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

class LoginCallback extends PlatformFacebook.CancelableCallback<LoginResult> {

    final PlatformFacebook owner;

    LoginCallback(PlatformFacebook owner, FacebookCallback<LoginResult> facebookCallback) {
        super(facebookCallback);
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.pendingCallbacks.remove(65537);
    }

}
