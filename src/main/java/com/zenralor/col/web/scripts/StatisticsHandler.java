/*
 * Forwards an analytics event from the page to the subscription UI handler's reportSubsEvent.
 */
package com.zenralor.col.web.scripts;

import android.text.TextUtils;

import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;

class StatisticsHandler extends BaseCommandScript.ModelCallback<StatisticsScript.Model> {
    final StatisticsScript script;

    StatisticsHandler(StatisticsScript host, Class<StatisticsScript.Model> modelClass) {
        host.super(modelClass);
        this.script = host;
    }

    @Override
    protected void onParsed(StatisticsScript.Model model) {
        // A null or empty event name is dropped, as is every event when no handler is registered;
        // params pass through unchecked and may be null.
        if (TextUtils.isEmpty(model.event)) {
            return;
        }
        SubsUiHandler callback = ColSdk.getInstance()
                .getSubsCallback();
        if (callback == null) {
            return;
        }
        callback.reportSubsEvent(model.event, model.params);
    }
}
