/*
 * Declares the effect settings presenter: one boolean setter per beauty effect, each turning that
 * effect on or off.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.xeffects;

import dialog.BasePresenter;

public class EffectContract {
  /**
   * Package-private, so only classes in this package can implement or call it.
   */
  interface Presenter extends BasePresenter {

    /**
     * 淡化黑眼圈
     */
    void setDesaltDarkCircle(boolean enable);

    /**
     * 特效
     */
    void setSpecialEffects(boolean enable);

    /**
     * 智能美颜
     */
    void setSmartBeauty(boolean enable);

    /**
     * 智能美唇
     */
    void setSmartEmbellishLip(boolean enable);

    /**
     * 去除痤疮
     */
    void setAcneSpot(boolean enable);

    /**
     * 皮肤美白
     */
    void setSkinWhitening(boolean not);
  }
}
