/*
 * Forwards two optional recognizer textures to the kernel's texture data each frame. onInitData
 * asks the kernel whether it needs data types 20 and 21, stores the answers and enables the
 * matching recognizers. onDrawFrame pushes slot 2 from RenderTarget and slot 3 from
 * TripleIntHolder, each only when the kernel asked for it and a value is present.
 */
package com.elrovio.camera.ar.tracking;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.newrender.recognize.RenderTarget;
import com.elrovio.camera.newrender.recognize.TripleIntHolder;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.Map;

public class TextureDataHandler extends BaseArHandler {
    private boolean hasFaceTexture;
    private boolean hasSecondTexture;

    public boolean isFaceEnabled() {
        return hasFaceTexture;
    }

    public boolean isSecondEnabled() {
        return hasSecondTexture;
    }

    @Override
    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
        // Before the manager is ready, the flags keep their previous values, which are false on a
        // new instance, so nothing gets pushed.
        if (!getManager().isReady2()) {
            return;
        }
        hasFaceTexture = getManager().getKernel().needDataRequireType(20);
        getManager().setRecognizerFlag(hasFaceTexture, RenderTarget.class);
        hasSecondTexture = getManager().getKernel().needDataRequireType(21);
        getManager().setRecognizerFlag(hasSecondTexture, TripleIntHolder.class);
    }

    @Override
    public void onDrawFrame(int color, int index, boolean isFace) {
        if (!getManager().isReady2()) {
            return;
        }
        RenderTarget target = getManager().getRecognizedValue(RenderTarget.class);
        if (target != null && hasFaceTexture) {
            getManager().getTextureData().pushTextureData(2, target.getTextureId(), target.getWidth(), target.getHeight());
        }
        TripleIntHolder triple = getManager().getRecognizedValue(TripleIntHolder.class);
        if (triple != null && hasSecondTexture) {
            getManager().getTextureData().pushTextureData(3, triple.getFirst(), triple.getSecond(), triple.getThird());
        }
    }
}
