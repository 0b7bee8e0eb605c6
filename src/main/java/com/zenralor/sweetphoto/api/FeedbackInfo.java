/*
 * Holds the fields of one feedback message that FeedbackAPI.submitFeedback reads.
 * populateDeviceInfo fills the device and app fields from the running device, the push setup and
 * the subscription prefs. The caller supplies the contact, text or image content, and the country
 * and extra info. pushToken, country and extraInfo are stored here, but submitFeedback does not
 * read them.
 */
package com.zenralor.sweetphoto.api;

import android.os.Build;

import com.elrovio.util.AppTools;
import com.elrovio.util.GooglePlayChecker;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import app.location.country.PushHelper;

import com.renvozo.global.billing.util.AppContext;
import app.beauty.prefs.SubscribePrefs;

public class FeedbackInfo {
    private String version;
    private String device;
    private String equipment;
    private String osVersion;
    private String contact;
    private String channel;
    private String text;
    private String imageContent;
    /**
     * Defaults to 104, the same id that getFeedbackList sends as a fixed value.
     */
    private int appId = 104;
    private int subsStatus;
    /**
     * A push-setup code from populateDeviceInfo ("1", "2" or "3"), not an actual token.
     */
    private String pushToken;
    private String country;

    private String extraInfo;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getContact() {
        return contact;
    }

    public String getText() {
        return text;
    }

    public String getDevice() {
        return device;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getImageContent() {
        return imageContent;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getAppId() {
        return appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubsStatus(int subsStatus) {
        this.subsStatus = subsStatus;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setCountry(String country) { this.country = country; }

    public int getSubsStatus() {
        return subsStatus;
    }

    public void setVersion(String version) { this.version = version; }

    public String getCountry() { return country; }

    public String getVersion() { return version; }

    /**
     * Fills version, device, equipment, OS version, channel, push code and subscription status.
     * Contact, text, image content, country and extra info are left for the caller to set.
     */
    public void populateDeviceInfo() {
        String name=com.renvozo.library.device.DeviceUtils.getBrand()+"_"+Build.MODEL;
        String system= Build.VERSION.RELEASE;
        // Integer division gives whole megabytes: a 268435456-byte limit gives 256.
        long maxMemory= Runtime.getRuntime().maxMemory()/(1024*1024);
        // The result takes the form "(Brand_Model,13,1080X2400,256)": brand and model, OS release,
        // screen min and max sides, then max heap in MB.
        String info=new StringBuilder()
                .append("(")
                .append(name)
                .append(",")
                .append(system)
                .append(",")
                .append(com.renvozo.library.device.DeviceUtils.getScreenMinSide(AppContext.getContext())+"X"+com.renvozo.library.device.DeviceUtils.getDisplayScreenMax(AppContext.getContext()))
                .append(",")
                .append(maxMemory)
                .append(")")
                .toString();
        setVersion(com.renvozo.library.k.d.AppInfoUtils.getVersionName());
        setDevice(com.renvozo.library.device.DeviceUtils.getModel());
        setEquipment(info);
        setOsVersion(com.renvozo.library.device.DeviceUtils.getReleaseVersion());
        setChannel(AppTools.getChannel(AppContext.getContext()));

        boolean gp= GooglePlayChecker.isGooglePlayAvailable(AppContext.getContext());
        boolean fcm= PushHelper.getPushChannel(AppContext.getContext()) == PushChannel.FCM;
        // "1" means Play services are present but push is not through FCM, and "3" means both.
        // Without Play services the code is "2", whatever the push channel.
        if(gp && !fcm){
            setPushToken("1");
        } else if(gp && fcm){
            setPushToken("3");
        } else{
            setPushToken("2");
        }

        // A current purchase (1) takes precedence over a past subscription (2); neither gives 0.
        int status = 0;
        if(SubscribePrefs.isPurchaseApp()){
            status = 1;
        } else if(SubscribePrefs.hasHistorySubscribed()){
            status = 2;
        }
        setSubsStatus(status);
    }

    public String getPushToken() { return pushToken; }

    public void setPushToken(String pushToken) { this.pushToken = pushToken; }
}
