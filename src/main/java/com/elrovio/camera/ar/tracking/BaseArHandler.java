/*
 * Defines the hooks the renderer calls on each AR handler, with no-op defaults so a subclass
 * overrides only the hooks it needs. setManager must be called first, since subclass hooks reach
 * the renderer through getManager().
 */
package com.elrovio.camera.ar.tracking;

import android.view.MotionEvent;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.param.MakeupParam;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.HashMap;
import java.util.Map;

public class BaseArHandler {
    protected MakeupRenderer manager;

    public void setManager(MakeupRenderer rl) {
        this.manager = rl;
    }

    public MakeupRenderer getManager() {
        return manager;
    }

    public void onDrawFrame(int color, int index, boolean isFace) {
    }

    public void onRenderStart(RenderFrame data) {
    }

    public void onMakeupChanged(HashMap<Integer, MakeupParam> map) {
    }

    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
    }

    public boolean onNeedData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
        return false;
    }

    public void onResume2() {
    }

    public void onRelease() {

    }

    /**
     * By default a handler leaves touch events unconsumed by returning false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
