/*
 * Callbacks the host app implements so the SDK can show, dismiss and track subscription dialogs,
 * and ask whether an item is locked or was already prompted. The SDK also uses them to report
 * events and to pass on loaded or updated subscription lists and unlocked material ids. ColSdk
 * keeps the handler given to its Builder or to setSubsCallback and returns it from
 * getSubsCallback.
 */
package com.zenralor.col;

import android.app.Activity;

import com.zenralor.col.storage.bean.SubsShortBean;

import java.util.List;
import java.util.Map;

public interface SubsUiHandler {

    void reportSubsEvent(String s, Map<String, String> map);

    void showSubsDialogForIds(Activity activity, String entranceName, List<String> ids);

    void showSubsDialog(Activity activity);

    void showSubsListDialog(Activity activity, List<String> skuIds);

    void showSubsListDialogWithCallback(Activity activity, List<String> productIds, PopupCallback callback);

    void showSubsDialogWithCallback(Activity activity, String entranceName, ConfirmCallback callback);

    void dismissSubsDialog(Activity activity);

    void onSubsDialogShown(Activity activity);

    void onSubsDialogClosed(Activity activity);

    void onSubsPageOpened(Activity activity);

    boolean isSubsLocked(Activity activity, String local_id);

    boolean isSubsPrompted(Activity activity, String local_id);

    void onSubsLoaded(List<SubsShortBean> listSub);

    void onSubsUpdated(List<SubsShortBean> listSubs);

    /**
     * The material ids that a completed purchase unlocked; activity may be null.
     */
    void notifyMaterialsLoaded(Activity activity, List<String> materialIds);

    /**
     * Returned by showSubsDialogWithCallback with the chosen local id, with or without extra text.
     */
    interface ConfirmCallback {
        void onResult(String local_id);

        void onResultWithExtra(String local_id, String extraInfo);
    }

    /**
     * Used by showSubsListDialogWithCallback; it has confirm and cancel forms both with and
     * without the subscription ids.
     */
    interface PopupCallback {
        void onConfirmWithId(String subIds);

        void onCancelWithId(String subIds);

        void onConfirm();

        void onCancel();
    }
}
