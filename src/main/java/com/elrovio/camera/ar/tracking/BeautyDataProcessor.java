/*
 * Turns the NeckData recognizer on at init time only when the AR kernel requests data type 9;
 * per-frame drawing does nothing.
 */
package com.elrovio.camera.ar.tracking;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.neck.NeckData;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.Map;

public class BeautyDataProcessor extends BaseArHandler {
    private float[] cachedData;

    @Override
    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> map, MakeupRenderer.MakeupTask makeupTask) {
        boolean used;
        used = getManager().getKernel().needDataRequireType(9);
        getManager().setRecognizerFlag(used, NeckData.class);
    }

    @Override
    public void onDrawFrame(int texture, int rotation, boolean isOff) {
    }
}
