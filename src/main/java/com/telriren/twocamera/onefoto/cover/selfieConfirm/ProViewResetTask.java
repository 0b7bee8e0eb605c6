/*
 * Subscription callback tied to a source string. When the subscription succeeds, it hides the
 * fragment's pro banner by switching it to mode NONE; on failure it does nothing.
 */
package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import com.elrovio.util.delegate.process.SourceSubscribeProcess;
import com.elrovio.widget.ProView;

class ProViewResetTask extends SourceSubscribeProcess {

    final SelfieConfirmFragment owner;

    ProViewResetTask(SelfieConfirmFragment owner, String source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public void onSubscribeResult(boolean isSuccess) {
        if (isSuccess) {
            owner.binding.proView.showProBannerByMode(ProView.Mode.NONE);
        }
    }
}
