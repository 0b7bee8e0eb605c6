/*
 * Reads the Amazon limit_ad_tracking setting and fills the owning AdvertisingInfo's id, source and
 * tracking flag from it. When tracking is allowed, the advertising_id read goes through
 * MethodAspect, with an AmazonAdIdClosure that performs the actual Settings.Secure.getString read.
 * In every other case a persisted GUID from loadOrCreateGuid is used. The static initializer
 * builds the join point description before any call can run.
 */
package com.seltezo.adinfo;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;

import java.util.concurrent.Callable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Obtêm o advertising id de aparelhos da Amazon utilizando outra thread.
 */
class AmazonAdIdTask implements Callable<Void> {
    /**
     * Built once by initJoinPoints when the class loads and reused by every call.
     */
    private static JoinPoint.StaticPart getStringCallPart = null;
    final AdvertisingInfo advertisingInfo;

    static {
        initJoinPoints();
    }

    AmazonAdIdTask(AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
    }

    /**
     * Prepara a descrição estática da chamada a Settings.Secure.getString interceptada pelo aspecto.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AdvertisingInfo.java", AmazonAdIdTask.class);
        getStringCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "getString", "android.provider.Settings$Secure",
                        "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 169);
    }

    /**
     * Only resolver and name reach the read; the other parameters let AmazonAdIdClosure pass its
     * whole state array.
     */
    static final String readSecureSetting(AmazonAdIdTask task, ContentResolver resolver, String name, JoinPoint joinPoint) {
        return Settings.Secure.getString(resolver, name);
    }

    @Override
    public @NonNull
    Void call() {
        ContentResolver cr = advertisingInfo.appContext.getContext().getContentResolver();
        // -1 comes back when the setting is absent, which sends the switch to the default branch.
        int isLAT = Settings.Secure.getInt(cr, "limit_ad_tracking", -1);
        switch (isLAT) {
            // 0 means tracking is allowed, so the Fire advertising id is read and tagged afaid.
            case 0:
                // A leitura do advertising_id passa pelo aspecto
                JoinPoint joinPoint = Factory.makeJP(getStringCallPart, this, null, cr, "advertising_id");
                MethodAspect aspect = MethodAspect.aspectOf();
                Object[] state = {this, cr, "advertising_id", joinPoint};
                // The aspect's result is cast to String, so a null from it leaves advertisingId
                // null even though the task finished.
                advertisingInfo.advertisingId = (String) aspect.aroundCallGetSecureAndroidID(new AmazonAdIdClosure(state).linkClosureAndJoinPoint(4096));
                advertisingInfo.idSource = "afaid";
                advertisingInfo.limitAdTracking = false;
                break;
            // 1 means the user limited tracking: the persisted GUID replaces the id and the flag
            // is set to true.
            case 1:
                advertisingInfo.advertisingId = advertisingInfo.loadOrCreateGuid();
                advertisingInfo.idSource = "sessionid";
                advertisingInfo.limitAdTracking = true;
                break;
            // Any other value, including a missing setting, uses the GUID without marking tracking
            // as limited.
            default:
                advertisingInfo.advertisingId = advertisingInfo.loadOrCreateGuid();
                advertisingInfo.idSource = "sessionid";
                advertisingInfo.limitAdTracking = false;
                break;
        }

        return null;
    }
}
