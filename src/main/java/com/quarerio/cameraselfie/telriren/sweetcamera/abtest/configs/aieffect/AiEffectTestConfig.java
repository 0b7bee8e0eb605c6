package com.quarerio.cameraselfie.telriren.sweetcamera.abtest.configs.aieffect;

/**
 * The score dialog of the AI beauty effect experiment's test group (code 2001); it differs from
 * the reference group only in its code and its statistics name.
 */
public class AiEffectTestConfig extends AiEffectRefConfig {

    @Override
    public int getCode() {
        return 2001;
    }

    @Override
    public String getStatDesc() {
        return "AI美颜效果优化-实验组";
    }
}
