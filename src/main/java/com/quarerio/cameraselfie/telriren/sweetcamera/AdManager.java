/*
 * Declares the ad entry point as two abstract methods, init and showAd; getInstance creates one
 * AdManagerImpl on its first call and then keeps returning that same object.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.advert.AdManagerImpl;

public abstract class AdManager {
    private static AdManagerImpl instance;
    public static AdManager getInstance(){
        if(instance==null){
            instance=new AdManagerImpl();
        }
        return instance;
    }
    public abstract void init(Context context, String gid, String channel);

    public abstract void showAd(Context context, int intOfAdSlot, String stringOfAdSlot);
}
