/*
 * Generic holder typed by a BaseActivity host and a second type R; attachActivity is an empty
 * package-private hook that does nothing here.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.component;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;

public class ActivityComponent<T extends BaseActivity, R> {

    void attachActivity(T host){
    }
}
