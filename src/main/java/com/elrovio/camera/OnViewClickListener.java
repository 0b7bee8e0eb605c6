/*
 * Single-method callback that the ad dialog builders call with the ad container view.
 */
package com.elrovio.camera;

import android.view.View;

public interface OnViewClickListener {
    /**
     * 点击事件
     */
    public void onClick2(View view);
}
