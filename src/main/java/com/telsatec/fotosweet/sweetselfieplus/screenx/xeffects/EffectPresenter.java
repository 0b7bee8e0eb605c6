/*
 * Implements the effect presenter by passing each switch value straight to the matching
 * CameraConfig2 setter, together with the held Context. It keeps no state of its own and does no
 * checking, so each call becomes exactly one CameraConfig2 call.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.xeffects;

import android.content.Context;

import app.beauty.prefs.CameraConfig2;

public class EffectPresenter implements EffectContract.Presenter {
    /**
     * Used by every CameraConfig2 call; the effect screen passes itself, so this holds the
     * activity for as long as the presenter lives.
     */
    private Context context;

    public EffectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setDesaltDarkCircle(boolean enable) {
        CameraConfig2.setDarkCircle(context, enable);
    }

    @Override
    public void setSpecialEffects(boolean enable) {
        CameraConfig2.setSpecialEffects(context, enable);
    }

    @Override
    public void setSmartBeauty(boolean enable) {
        CameraConfig2.setSmartBeauty(context, enable);
    }

    @Override
    public void setSmartEmbellishLip(boolean enable) {
        CameraConfig2.setSmartEmbellishLip(context, enable);
    }

    @Override
    public void setAcneSpot(boolean enable) {
        CameraConfig2.setAcneSpot(context, enable);
    }

    @Override
    public void setSkinWhitening(boolean enable) {
        CameraConfig2.setSkinWhitening(context, enable);
    }
}
