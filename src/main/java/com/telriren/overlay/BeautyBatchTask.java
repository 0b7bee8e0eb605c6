/*
 * Runs the owning fragment's batch effect check as a timed task, then shows the effect button
 * again on the main thread. The fragment hides that button just before it submits this task.
 */
package com.telriren.overlay;

import android.view.View;

import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.download.TimedTask;

class BeautyBatchTask extends TimedTask {

    final MyWorkBigPhotoFragment owner;

    BeautyBatchTask(MyWorkBigPhotoFragment owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.editHelper.runBatchEffectCheck();
        MainThreadHelper.runOnMain(() -> this.owner.binding.buttonEffect.setVisibility(View.VISIBLE));
    }
}
