/*
 * Defines what a subscription backend must do: check which subscription ids are valid, list
 * subscriptions with their materials, buy one and switch test mode. PurchaseManager calls it only
 * when an instance was loaded.
 */
package com.zenralor.col.core;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.zenralor.col.core.models.ValidSubsModel;
import com.zenralor.col.storage.bean.SubsShortBean;

import java.util.List;

public interface SubsPlatform {

    void queryValidSubs(String[] subIds, ValidSubsCallback callback, @Nullable Activity activity);

    void queryMaterials(int protocolVersion, SubsListCallback callback, @Nullable Activity activity);

    void purchase(String productId, SubsCallback callback, @Nullable Activity activity);

    void setTestMode(boolean testMode);

    interface ValidSubsCallback {

        void onValidSubs(List<ValidSubsModel> validSubsModels, List<String> invalidIds, int code);

        void onValidError(int code, String errMsg);
    }

    /**
     * PurchaseManager joins the material ids of every listed SubsShortBean into its subscription
     * cache.
     */
    interface SubsListCallback {

        void onSubsList(List<SubsShortBean> subsShortBeans);

        void onSubsListError(int code, String errMsg);
    }

    /**
     * Unlike PurchaseCallback, this interface has no cancel event.
     */
    interface SubsCallback {

        void onSuccess(String subId);

        void onError(String subId, int code, String errMsg);

        void onPending(String subId);

        void onComplete(String subId);
    }
}
