package com.zenralor.arrayone.serviceone.sdk.device;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original Settings.Secure.getString call of
// DeviceInfo.DeviceIdUtil.getAndroidId.
class AndroidIdClosure extends org.aspectj.runtime.internal.AroundClosure {
    AndroidIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DeviceInfo.DeviceIdUtil.getSecureString((ContentResolver) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
