/*
 * Backs an AR material picker. It mirrors the material manager's group list into LiveData,
 * filtering groups in portrait mode and moving groups flagged isIp into their own sorted list.
 * Taps go through onMaterialClick, which reports analytics and then publishes the tapped material.
 * Lookups by number go through applyMaterialByNumber, which shows gating dialogs and then
 * downloads or applies the material. Materials posted to clickMaterialLive must pass the
 * materialClick checks before they reach materialResultLive. Apart from resetAll, only
 * applyMaterial writes currentMaterialLive, and it saves the old value in previousMaterial first;
 * the host injects the bp, capture and params models through setters.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.MaterialDeadlines;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.ArCoreHelper;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.application.BaseApplication;
import com.telriren.twocamera.onefoto.BpCameraViewModel;
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArChildItem;
import com.telriren.twocamera.onefoto.armaterial.ArMaterialParamFactory;
import com.zenralor.col.ColSdk;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.MiniConfig;
import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 视图逻辑
 */
public class ArGroupViewModel extends AndroidViewModel {

    /**
     * Injected by setBpModel. While it is null, isBpCapturing returns false and
     * isUnsupportedMaterial skips the ratio check.
     */
    private BpCameraViewModel bpModel;
    /**
     * Sent with click reports. setPortraitMode overwrites it with one of two fixed strings, so a
     * custom tag passed to setAnalyTag must be set after setPortraitMode.
     */
    private String analyTag;
    /**
     * When set, its mode takes precedence over cameraParams in isDefaultMode and isVideoMode.
     */
    private CameraCaptureViewModel captureModel;
    private CameraParamsModel cameraParams;
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Fed from the manager's groups in the constructor. It holds only groups without the isIp
     * flag, after the portrait filtering.
     */
    private MediatorLiveData<List<ArMaterialGroup>> groupListLive = new MediatorLiveData<>();
    /**
     * Groups with isIp == 1, taken out of the main list and sorted ascending by their IP sort key.
     */
    private MutableLiveData<List<ArMaterialGroup>> ipGroupsLive = new MutableLiveData<>();
    /**
     * Exposed as getSelectedMaterialLive and written by onMaterialClick. It is separate from the
     * selectedMaterial field below.
     */
    private MutableLiveData<ArMaterial> lastSelectedMaterial = new MutableLiveData<>();
    /**
     * The material currently applied, or null for none.
     */
    private MutableLiveData<ArMaterial> currentMaterialLive = new MutableLiveData<>();

    /**
     * Receives a material when re-applying it cycles its AR index, and receives null on any other
     * applyMaterial call.
     */
    private MutableLiveData<ArMaterial> popupMaterialLive = new MutableLiveData<>();
    private MutableLiveData<ArMaterialGroup> selectedGroupLive = new MutableLiveData<>();
    private MutableLiveData<Integer> groupPositionLive = new MutableLiveData<>();

    private MutableLiveData<ArMaterial> downloadMaterialLive = new MutableLiveData<>();
    private MutableLiveData<Integer> scrollPositionLive = new MutableLiveData<>();
    private MutableLiveData<ArMaterial> ipPayMaterialLive = new MutableLiveData<>();
    private MutableLiveData<ArMaterial> recommendMaterialLive = new MutableLiveData<>();
    private MutableLiveData<ArMaterial> clickMaterialLive = new MutableLiveData<>();
    private MutableLiveData<List<ArMaterial>> materialListLive = new MutableLiveData<>();

    private MutableLiveData<ArChildItem> effectLive = new MutableLiveData<>();
    private MutableLiveData<ArMaterial> ipPayLive = new MutableLiveData<>();
    private MutableLiveData<ArMaterial> guideLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> guideShowLive = new MutableLiveData<>();
    private MutableLiveData<ArGroupState> arItemLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingStatusLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> downloadFailLive = new MutableLiveData<>();
    private MutableLiveData<String> errorMessageLive = new MutableLiveData<>();
    /**
     * Emits only those clickMaterialLive values that pass every check in materialClick.
     */
    private MediatorLiveData<ArMaterial> materialResultLive = new MediatorLiveData<>();
    /**
     * The material whose download selectMaterial requested last. It is cleared once applyMaterial
     * applies a new material, and materialClick compares incoming clicks against it by identity.
     */
    private ArMaterial selectedMaterial;
    /**
     * The value currentMaterialLive held just before the latest applyMaterial call.
     */
    private ArMaterial previousMaterial;
    private MutableLiveData<Integer> groupNumberLive = new MutableLiveData<>();
    private MutableLiveData<Integer> materialIdLive = new MutableLiveData<>();
    private MutableLiveData<Integer> sizeLive = new MutableLiveData<>();

    /**
     * Seeded once, at construction, from the stored record preference.
     */
    private MutableLiveData<Boolean> recordingLive = new MutableLiveData<>(CameraConfig2.isRecordOn(AppContext.getContext()));
    private MutableLiveData<Boolean> cameraModeLive = new MutableLiveData<>();
    /**
     * -1 means no pending number. applyMaterialByNumber sets it, and materialClick resets it after
     * emitting a matching material.
     */
    private int lastArNumber = -1;

    private boolean portraitMode;
    /**
     * hasLoaded and lastListSize decide whether a group emission rebuilds the lists or only
     * refreshes the current state.
     */
    private boolean hasLoaded = false;
    private int lastListSize;
    /**
     * While paused or capturing is set, materialClick drops every click after its download report.
     */
    private boolean paused;
    private boolean capturing;
    private boolean keepSelection;
    private String unusedText;



    /**
     * Registers with the material manager on creation; onCleared removes the registration, so the
     * two must stay paired.
     */
    public ArGroupViewModel(@NonNull Application application) {
        super(application);

        // Pushes the stored IP-store switch into the SDK before refreshing the subscription state.
        ColSdk.getInstance().setSubsEnabled(MiniConfig.isIpStoreSwitch());
        ArSubsManager.refreshSubsState();
        ArMaterialManager.getInstance().addListener(this);

        // addSource and setValue must run on the main thread, so the whole wiring step is posted
        // there.
        MainThreadHelper.runOnMain(() -> {
            groupListLive.addSource(ArMaterialManager.getInstance().getGroupsLiveData(), arMaterialGroups -> {
                if (arMaterialGroups == null) {
                    return;
                }
                // Rebuilds on the first emission and whenever the group count changes. For
                // example, counts of 10, 10, 11 rebuild, refresh, rebuild. An emission with an
                // unchanged count only refreshes the my-group materials and clears a current
                // material that is no longer downloaded.
                if (!hasLoaded || lastListSize != arMaterialGroups.size()) {
                    hasLoaded = true;
                    // Works on a copy so that removals never alter the manager's own list.
                    final List<ArMaterialGroup> list = new ArrayList<>(arMaterialGroups);
                    // In portrait mode, drops each group whose materials are all ArCore or pose
                    // based, unless the group is extral. An empty group keeps isAllAr true, so it
                    // is dropped too unless extral.
                    if (portraitMode) {
                        for (Iterator<ArMaterialGroup> iterator = list.iterator(); iterator.hasNext(); ) {
                            ArMaterialGroup effectGroup = iterator.next();

                            boolean isAllAr = true;
                            // Iterates over a copy of the group's materials instead of the live
                            // list.
                            for (ArMaterial m : new ArrayList<>(effectGroup.getMaterials())) {
                                if (!ArMaterialUtils.isArCore(m) && !ArMaterialUtils.isPoseBased(m)) {
                                    isAllAr = false;
                                    break;
                                }
                            }
                            if (isAllAr && !effectGroup.isExtralGroup()) {
                                iterator.remove();
                            }

                        }
                        // Removes only the first group of type 6. The break right after
                        // list.remove stops the iterator from advancing over a list it did not
                        // modify itself.
                        for (Iterator<ArMaterialGroup> iterator = list.iterator(); iterator.hasNext(); ) {
                            ArMaterialGroup group = iterator.next();
                            if (group.getGroupType() == 6) {
                                list.remove(group);
                                break;
                            }
                        }
                    }

                    // Every group with isIp == 1 moves to ipGroups and leaves the main list,
                    // whatever the mode.
                    List<ArMaterialGroup> ipGroups = new ArrayList<>();
                    for (Iterator<ArMaterialGroup> iterator = list.iterator(); iterator.hasNext(); ) {
                        ArMaterialGroup group = iterator.next();
                        if (group.isIp == 1) {
                            ipGroups.add(group);
                            iterator.remove();
                        }
                    }

                    // Subtraction comparator, ascending. Sort keys 3, 1, 2 come out as 1, 2, 3.
                    Collections.sort(ipGroups, (o1, o2) -> o1.getIpGroupSort() - o2.getIpGroupSort());

                    ipGroupsLive.setValue(ipGroups);
                    groupListLive.setValue(list);
                } else {
                    if (ArMaterialManager.getInstance().getMyGroupLiveData().getValue() != null) {
                        materialListLive.setValue(ArMaterialManager.getInstance().getMyGroupLiveData().getValue().getMaterials());
                    }
                    // Reads the applied material from LiveData, not from the selectedMaterial
                    // field. A value that is no longer downloaded is cleared through
                    // applyMaterial(null).
                    ArMaterial selectedMaterial = getCurrentMaterialLive().getValue();
                    if (selectedMaterial != null && !selectedMaterial.isDownload()) {
                        applyMaterial(null);
                    }
                }
                // Recorded in both branches, so the next emission compares against this count.
                lastListSize = arMaterialGroups.size();
            });

            // Every value posted to clickMaterialLive runs through materialClick, which decides
            // whether materialResultLive emits.
            materialResultLive.addSource(clickMaterialLive, this::materialClick);

            // Group 1 is the starting group; resetPosition restores the same value.
            groupNumberLive.setValue(1);
        });
    }

    public MutableLiveData<Integer> getSizeLive() {
        return sizeLive;
    }

    public MutableLiveData<Boolean> getDownloadFailLive() {
        return downloadFailLive;
    }

    public int getLastArNumber() {
        return lastArNumber;
    }

    public MutableLiveData<ArMaterial> getIpPayMaterialLive() {
        return ipPayMaterialLive;
    }

    public ArMaterial getSelectedMaterial() {
        return selectedMaterial;
    }

    public String getAnalyTag() {
        return analyTag;
    }

    public MutableLiveData<ArMaterial> getRecommendMaterialLive() {
        return recommendMaterialLive;
    }

    public MutableLiveData<List<ArMaterial>> getMaterialListLive() {
        return materialListLive;
    }

    public MutableLiveData<ArMaterial> getClickMaterialLive() {
        return clickMaterialLive;
    }

    public MutableLiveData<ArMaterial> getPopupMaterialLive() {
        return popupMaterialLive;
    }

    public MutableLiveData<ArMaterial> getDownloadMaterialLive() {
        return downloadMaterialLive;
    }

    public boolean hasSelectedMaterial() {
        return getCurrentMaterialLive().getValue() != null;
    }

    public boolean isBpCapturing() {
        return bpModel != null && bpModel.isVideoRecording();
    }

    /**
     * Both checks return false when no material is applied.
     */
    public boolean isSelectedMontageAr() {
        return getCurrentMaterialLive().getValue() != null && getCurrentMaterialLive().getValue().isMontageAr();
    }

    public boolean isSelectedTouchAr() {
        return getCurrentMaterialLive().getValue() != null && getCurrentMaterialLive().getValue().isTouchAr();
    }

    /**
     * For each group number, the positions already marked by markCounted; the stored value is
     * always 1.
     */
    private final SparseArray<SparseIntArray> countersByGroup = new SparseArray<>();

    public boolean isPaused() {
        return paused;
    }

    public boolean isCapturing() {
        return capturing;
    }
    /**
     * Mode 0 counts as default and mode 2 as video. With captureModel null and cameraParams in
     * mode 2, isVideoMode is true; with both null, both checks are false.
     */
    public boolean isDefaultMode() {
        return captureModel != null ? captureModel.getMode() == 0 :
                cameraParams != null && cameraParams.getCameraMode() == 0;
    }
    public boolean isPortraitMode() {
        return portraitMode;
    }

    public boolean isKeepSelection() {
        return keepSelection;
    }

    public boolean isVideoMode() {
        return captureModel != null ? captureModel.getMode() == 2 : cameraParams != null && cameraParams.getCameraMode() == 2;
    }

    @UiThread
    public void resetPosition() {
        groupNumberLive.setValue(1);
        // A null scroll position clears any scroll request still pending.
        scrollPositionLive.setValue(null);
    }

    public void clearSelectedMaterial() {
        selectedMaterial = null;
    }

    public void clearPreviousMaterial() {
        previousMaterial = null;
    }

    public void resetLastArNumber() {
        lastArNumber = -1;
    }

    /**
     * Compares by identity, so an equal but separate material instance is not the selected one.
     */
    public boolean isSelectedMaterial(ArMaterial material) {
        return material != null && getCurrentMaterialLive().getValue() == material;
    }

    /**
     * Because applyMaterial overwrites previousMaterial before applying, repeated calls alternate.
     * With current A and previous B, one call gives current B and previous A; a second call gives
     * A again. This holds while neither is an unpaid IP material, which would return early.
     */
    public void restorePreviousMaterial() {
        applyMaterial(previousMaterial);
    }

    private SparseIntArray getCountersFor(int groupNumber) {
        // Creates each group's array on first use, so callers never receive null.
        SparseIntArray array = countersByGroup.get(groupNumber, null);
        if (array == null) {
            array = new SparseIntArray();
            countersByGroup.put(groupNumber, array);
        }
        return array;
    }

    /**
     * Returns true only the first time a position is marked within a group.
     */
    public boolean markCounted(int groupNumber, int position) {
        // A missing position reads as -1, which marks it as not yet counted. markCounted(2, 5)
        // returns true, a repeat returns false, and markCounted(3, 5) still returns true.
        SparseIntArray array = getCountersFor(groupNumber);
        if (array != null && array.get(position, -1) == -1) {
            array.put(position, 1);
            return true;
        }
        return false;
    }

    public void selectMaterial(ArMaterial material) {
        if (material == null) {
            return;
        }
        // Stored before the download starts so that materialClick can later recognise this
        // material.
        selectedMaterial = material;
        // The download request is reported only outside video mode; the download itself starts in
        // every mode.
        if (!isVideoMode()){
            ArAnalyAgent.reportArRequestDownload(portraitMode, material.getNumber(), ArCoreHelper.canUseArCore(material));
        }

        ArMaterialManager.getInstance().downloadMaterial(material);
    }
    public MutableLiveData<ArMaterial> getGuideLive() {
        return guideLive;
    }
    public MutableLiveData<ArMaterialGroup> getSelectedGroupLive() {
        return selectedGroupLive;
    }

    public MutableLiveData<Integer> getGroupPositionLive() {
        return groupPositionLive;
    }

    public MutableLiveData<Boolean> getRecordingLive() {
        return recordingLive;
    }

    public MutableLiveData<ArGroupState> getArItemLive() {
        return arItemLive;
    }

    public MutableLiveData<Boolean> getGuideShowLive() {
        return guideShowLive;
    }

    public MediatorLiveData<ArMaterial> getMaterialResultLive() {
        return materialResultLive;
    }

    public MutableLiveData<Integer> getMaterialIdLive() {
        return materialIdLive;
    }

    public BpCameraViewModel getBpModel() {
        return bpModel;
    }

    @Override
    protected void onCleared() {
        // Unregisters the listener added in the constructor, so the manager does not keep this
        // instance after it is cleared.
        ArMaterialManager.getInstance().removeListener(this);
        super.onCleared();
    }

    public CameraCaptureViewModel getCaptureModel() {
        return captureModel;
    }

    public boolean isAvailable() {
        return true;
    }

    public MutableLiveData<String> getErrorMessageLive() {
        return errorMessageLive;
    }

    public MutableLiveData<ArMaterial> getSelectedMaterialLive() {
        return lastSelectedMaterial;
    }

    public MutableLiveData<Integer> getScrollPositionLive() {
        return scrollPositionLive;
    }

    public MutableLiveData<Integer> getGroupNumberLive() {
        return groupNumberLive;
    }

    public int getSelectedGroupNumber() {
        // Returns -2 when no group is selected.
        return getSelectedGroupLive().getValue() != null ? getSelectedGroupLive().getValue().getNumber() : -2;
    }

    public MutableLiveData<List<ArMaterialGroup>> getGroupListLive() {
        return groupListLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingState;
    }

    public MutableLiveData<List<ArMaterialGroup>> getIpGroupsLive() {
        return ipGroupsLive;
    }

    public MutableLiveData<Boolean> getLoadingStatusLive() {
        return loadingStatusLive;
    }

    public MutableLiveData<Boolean> getCameraModeLive() {
        return cameraModeLive;
    }

    @UiThread
    public void selectGroup(int groupNumber) {
        selectGroupAndPosition(groupNumber, -1);
    }

    @UiThread
    public void selectGroupAndPosition(int groupNumber, int position) {
        getGroupNumberLive().setValue(groupNumber);
        // A position of -1 changes the group but leaves the scroll target untouched.
        if (position != -1) {
            getScrollPositionLive().setValue(position);
        }
    }
    public void reportGroupShow(int groupType) {
        String groupName;
        // Known types map to fixed names and any other type is logged as its number. For example,
        // 9 logs "ip_store_subs" and 5 logs "5".
        switch (groupType) {
            case 0:
                groupName = "ar_search";
                break;
            case 1:
                groupName = "hot";
                break;
            case 2:
                groupName = "new";
                break;
            case 3:
                groupName = "my";
                break;
            case 9:
                groupName = "ip_store_subs";
                break;
            default:
                groupName = String.valueOf(groupType);
                break;
        }
        AnalyticsAgent2.logEventWithParam("ar_groupshow", "ar_group", groupName);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isUnsupportedMaterial(ArMaterial material) {
        if (material == null) {
            return false;
        }
        // Checked only when bpModel is set. The parsed material info is stored back on the
        // material, so parsing happens only once.
        if (bpModel != null) {
            if(material.getArMaterialInfo() == null) {
                material.setArMaterialInfo(ArMaterialParamFactory.INSTANCE.parseMaterialInfo(material));
            }
            return !ArMaterialUtils.isValidForRatio(material, bpModel.getBpNodes().getRatio());
        }
        return false;
    }


    public MutableLiveData<ArMaterial> getIpPayLive() {
        return ipPayLive;
    }

    public MutableLiveData<ArChildItem> getEffectLive() {
        return effectLive;
    }

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    public void resetAll() {
        // Does nothing outside portrait mode. A material still waiting in selectedMaterial is
        // applied first, otherwise the current one is cleared, and then all exposed LiveData are
        // emptied.
        if (!portraitMode) {
            return;
        }
        if (selectedMaterial != null) {
            applyMaterial(selectedMaterial);
        } else {
            applyMaterial(null);
        }
        getGroupNumberLive().setValue(null);
        getSelectedGroupLive().setValue(null);
        getArItemLive().setValue(null);
        getMaterialListLive().setValue(null);
        getSelectedMaterialLive().setValue(null);
        getLoadingStatusLive().setValue(null);
        getRecommendMaterialLive().setValue(null);
        getClickMaterialLive().setValue(null);
        getMaterialResultLive().setValue(null);
        getCurrentMaterialLive().setValue(null);
        getDownloadMaterialLive().setValue(null);
        // Reset to false rather than null.
        getDownloadFailLive().setValue(false);
        getIpPayLive().setValue(null);
        getGroupPositionLive().setValue(null);
        getScrollPositionLive().setValue(null);
        getGuideLive().setValue(null);
        getRecordingLive().setValue(null);
        getMaterialIdLive().setValue(null);
        getSizeLive().setValue(null);
        getCameraModeLive().setValue(null);
    }

    public MutableLiveData<ArMaterial> getCurrentMaterialLive() {
        return currentMaterialLive;
    }

    public void setPortraitMode(boolean portraitMode) {
        this.portraitMode = portraitMode;
        this.analyTag = portraitMode ? "人像美颜" : "自拍";
    }

    public void setCaptureModel(CameraCaptureViewModel captureModel) {
        this.captureModel = captureModel;
    }

    public void onMaterialClick(@Nullable final ArMaterial material, @Nullable final ArMaterialGroup group, int position) {
        onMaterialClick(material, group, position, false);
    }

    /**
     * Click position and group number are stored on the material only when both the material and
     * the group are given.
     */
    public void onMaterialClick(@Nullable final ArMaterial material, @Nullable final ArMaterialGroup group, int position, boolean shouldCheckDialog) {
        if (material != null && group != null) {
            material.setClickPosition(position);
            material.setClickGroupNumber(group.getNumber());
        }
        // Analytics fire only in portrait, video or default mode, and only for a material other
        // than the applied one. Without a group, the group number comes from the material and the
        // position is the raw index as text.
        if ((portraitMode || isVideoMode() || isDefaultMode()) && material != null && !isSelectedMaterial(material)) {
            int groupNumber = group != null ? group.getNumber() : material.getGroupNumber();
            String groupPosition = group != null ? group.getGroupAnalyPosition(position) : "" +position;
            // Materials in group 6 never count as AR, even when ArCore can be used.
            boolean isArCount = material.getGroupNumber() != 6 && ArCoreHelper.canUseArCore(material);

            if (isVideoMode()) {
                ArAnalyAgent.reportVideoArMaterialSwitch(material.getId(), groupPosition, material.getGroupNumber(), isArCount);
            } else {
                ArAnalyAgent.reportArMaterialClick(shouldCheckDialog, material.getNumber(), material.getGroupNumber(), groupPosition, analyTag, isArCount);
            }
        }
        // Published in every case, including null and a click on the already applied material.
        getSelectedMaterialLive().setValue(material);
    }

    public void applyMaterial(@Nullable final ArMaterial material) {
        // Saved before anything else, so the early return for unpaid IP materials still replaces
        // previousMaterial.
        previousMaterial = getCurrentMaterialLive().getValue();
        // Re-applying the applied material when it needs switching cycles its AR index. With
        // getIsSwitching() at 3, the index goes 0 to 1, 1 to 2, then 2 back to 0.
        if (material != null && isSelectedMaterial(material) && material.isNeedSwitching()) {
            int index = material.getCurrentArIndex() + 1;
            index = material.getCurrentArIndex() >= material.getIsSwitching() - 1 ? 0 : index;
            material.setCurrentArIndex(index);
            getPopupMaterialLive().postValue(material);

        } else {
            getPopupMaterialLive().postValue(null);
            // A new material is applied. An unpaid IP material stops here, after the popup has
            // already been cleared.
            if (material != null && previousMaterial != material) {

                if (material.isIpArNeedPay()) {
                    return;
                }
                // Marks the material as seen, stamps its last-use time and saves it through the
                // manager.
                material.setIsHideRed(1);
                material.setEndUseTime(System.currentTimeMillis());
                ArMaterialManager.getInstance().updateMaterial(material);
                if (ArMaterialHelper.isIpGroupMaterial(material)) {
                    HashMap<String, String> eventParams = new HashMap<>(4);
                    eventParams.put("素材ID", String.valueOf(material.getNumber()));
                    eventParams.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(material.getNumber())));
                    AnalyticsAgent2.logEventAsync("IPS_use_material_ip", eventParams);
                }
                // setValue is allowed only on the main thread, so other threads use postValue.
                if (MainThreadHelper.isMainThread()) {
                    getCurrentMaterialLive().setValue(material);
                } else {
                    getCurrentMaterialLive().postValue(material);
                }
                // The pending download selection is settled once this material has been applied.
                clearSelectedMaterial();
            } else {
                // Reached for null, and for re-applying the applied material when it does not need
                // switching. In both cases the applied material is cleared, so re-applying it
                // turns it off.
                if (MainThreadHelper.isMainThread()) {
                    getCurrentMaterialLive().setValue(null);
                } else {
                    getCurrentMaterialLive().postValue(null);
                }
            }
        }
    }

    public void applyMaterialByNumber(int number, boolean showUnsupportedToast) {
        // Zero and negative numbers are ignored.
        if (number <= 0) {
            return;
        }
        // Set before the async lookup so that materialClick can match this material by number.
        lastArNumber = number;
        ArMaterialManager.getInstance().findMaterialByNumber(number, material -> {
            if (material == null) {
                if (showUnsupportedToast) {
                    ToastUtils.showShortRes2(R.string.model_not_support);
                }
                return;
            }
            // Reported with the fixed position "Hot_0" and without the dialog flag.
            ArAnalyAgent.reportArMaterialClick(false, material.getNumber(), material.getGroupNumber(), "Hot_0", analyTag, ArCoreHelper.canUseArCore(material));
            ArMaterialGroup selectedGroup = getSelectedGroupLive().getValue();
            // Scrolls only when the material is outside the selected group, and passes its number
            // as the scroll value.
            if (selectedGroup == null || selectedGroup.getMaterials() == null || !selectedGroup.getMaterials().contains(material)) {
                getScrollPositionLive().setValue(material.getNumber());
            }
            // The checks run in order: unlock dialog, then upgrade dialog, then redirect link,
            // then IP payment. The first one that applies ends the call before any download or
            // apply.
            if (MaterialDeadlines.isArMaterialInRange(material) && !MaterialDeadlines.isExpired(material.getId()) && ArMaterialUtils.isPaidLocked(material)) {
                ArMaterialUtils.showUnlockDialog(ActivityTracker.getInstance().getCurrentActivity(), material);
                return;
            }
            if (!material.isVersionSupport()) {
                ConfirmDialog.showUpgradeDialog(ActivityTracker.getInstance().getCurrentActivity());
                return;
            }
            if (!TextUtils.isEmpty(material.getRedirectTo())) {
                if (material.isVersionSupport()) {
                    ActivityNavigator.openWebUrl((Context) ActivityTracker.getInstance().getCurrentActivity(), material.getRedirectTo());
                } else {
                    ConfirmDialog.showUpgradeDialog(ActivityTracker.getInstance().getCurrentActivity());
                }
                return;
            }
            if (material.isIpArNeedPay()) {
                // Publishes the material for the payment flow and stores a pending-payment flag.
                getIpPayLive().setValue(material);
                CameraConfig2.setIpArPayPending(true);
                return;
            }
            // When no toast is requested and a group is found, that group's number is used;
            // otherwise the material's own group number is used.
            ArMaterialManager.getInstance().findGroupOfMaterial(material, group -> {
                if (!showUnsupportedToast && group != null) {
                    groupNumberLive.setValue(group.getNumber());
                } else {
                    groupNumberLive.setValue(material.getGroupNumber());
                }
                // A downloaded material is applied at once. An undownloaded one is downloaded when
                // the network is up and otherwise raises the fail flag. A material already
                // downloading is left alone.
                if (material.isDownload()) {
                    applyMaterial(material);
                } else if (!material.isDownLoading()) {
                    if (com.renvozo.library.util.net.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                        selectMaterial(material);
                        getGuideShowLive().setValue(true);
                    } else {
                        getDownloadFailLive().setValue(true);
                    }
                }
            });
        });
    }

    public void setAnalyTag(String analyTag) {
        this.analyTag = analyTag;
    }

    public void setCameraParams(CameraParamsModel cameraParams) {
        this.cameraParams = cameraParams;
    }

    public void setBpModel(BpCameraViewModel bpModel) {
        this.bpModel = bpModel;
    }

    private void materialClick(ArMaterial arMaterial) {
        if (arMaterial == null) {
            return;
        }
        // Reported before the pause and capture checks, so clicks that are dropped are still
        // counted.
        ArAnalyAgent.reportArDownload(portraitMode, arMaterial.getNumber(), ArCoreHelper.canUseArCore(arMaterial));

        if (isPaused()){
            return;
        }
        if (isCapturing()) {

            return;
        }
        if (arMaterial.getNumber() == lastArNumber) {
            getGuideShowLive().setValue(false);
        }

        // Only the pending selected material or the pending number passes; any other click is
        // dropped.
        if (arMaterial == selectedMaterial || arMaterial.getNumber() == lastArNumber) {
            // During BP recording outside portrait mode, switching between ArCore and non-ArCore
            // materials is refused, and so is a material that does not fit the current ratio.
            if (!isPortraitMode() && isBpCapturing()) {
                if(((ArMaterialUtils.isArCore(getCurrentMaterialLive().getValue())) != (ArMaterialUtils.isArCore(arMaterial)))) {
                    getErrorMessageLive().setValue(ResourceUtils.getString(R.string.no_support_swicth_ar));
                    return;
                }

                if (isUnsupportedMaterial(arMaterial)) {
                    String msgRes = ResourceUtils.getString(R.string.ar_lock_not_support);
                    int ratio = CameraConfig2.getPictureRatio(BaseApplication.getApplication());
                    // The ratio preference picks the text: 1 gives "3:4", 2 gives "1:1" and any
                    // other value gives "16:9".
                    if (ratio == 1) {
                        msgRes = String.format(msgRes, "3:4");
                    } else if (ratio == 2) {
                        msgRes = String.format(msgRes, "1:1");
                    } else {
                        msgRes = String.format(msgRes, "16:9");
                    }
                    getErrorMessageLive().setValue(msgRes);
                    return;
                }
            } else if (ArMaterialManager.getInstance().shouldShowPopup(arMaterial)) {
                boolean canShowGuide = com.renvozo.library.util.net.NetworkUtils.isNetworkAvailable(AppContext.getContext());
                // When the network is up outside portrait mode, the video guide is shown and the
                // click returns without a result until the guide has been checked.
                if (!arMaterial.isHasCheckPopArVideoGuide() && canShowGuide && !isPortraitMode()) {
                    getGuideLive().setValue(arMaterial);
                    return;
                }
            }
            // Cleared before emitting so that a later click with the same number is not treated as
            // pending.
            resetLastArNumber();
            getMaterialResultLive().setValue(arMaterial);
        }
    }


}
