/*
 * Base class for frame processors that keep per-key recognizer state and plug into the texture
 * render chain. State lives in FlaggedObject slots in a ConcurrentHashMap keyed by Class. Writers
 * create a slot on demand and readers never do, so reading an unknown key gives false or null.
 * Runnables go to the TaskDispatcher when one is set and run inline otherwise. The RenderCallback
 * passes each frame to processFrame with the last stored mirror flag, or returns the output
 * texture unchanged while processing is disabled.
 */
package com.elrovio.camera.effect;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.elrovio.camera.detect.TaskDispatcher;
import com.elrovio.camera.newrender.recognize.FlaggedObject;
import com.renvozo.library.camera.render.node.TextureNode;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 识别处理
 */

public abstract class RecognizeProcessor {
    private Map<Class, FlaggedObject> recognizers = new ConcurrentHashMap<>(16);
    private TaskDispatcher listener;
    private boolean mirrored;
    private RenderCallback renderCallback = new RenderCallback();
    private boolean ready = false;
    private boolean processingEnabled = true;

    /**
     * Creates the slot if needed, so a flag can be set before any value is stored for that key.
     */
    public void setRecognizerFlag(boolean flag, Class recognizerKey) {
        FlaggedObject object = getOrCreateRecognizer(recognizerKey, true);
        if (object != null) object.setFlag(flag);
    }

    public boolean isRecognizerEnabled(Class recognizerKey) {
        FlaggedObject object = getOrCreateRecognizer(recognizerKey, false);
        if (object != null) return object.isFlag();
        return false;
    }

    public void setListener(TaskDispatcher listener) {
        this.listener = listener;
    }

    /**
     * Without a dispatcher, the runnable runs at once on the calling thread.
     */
    public void postAtFront(@NonNull Runnable runnable) {
        if (this.listener == null) {
            runnable.run();
        } else {
            this.listener.postAtFront(runnable);
        }
    }

    /**
     * setRecognizedValue ties the payload type to the key class, so the cast holds for values
     * stored through it. A key with no slot gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getRecognizedValue(Class<T> recognizedKey) {
        FlaggedObject object = getOrCreateRecognizer(recognizedKey, false);
        return object != null ? (T) object.getPayload() : null;
    }

    public <T> void setRecognizedValue(T value, Class<T> recognizedKey) {
        FlaggedObject object = getOrCreateRecognizer(recognizedKey, true);
        if (object != null) object.setPayload(value);
    }

    public boolean isReady() {
        return ready;
    }

    public void setProcessingEnabled(boolean processingEnabled) {
        this.processingEnabled = processingEnabled;
    }

    public void post(@NonNull Runnable runnable) {
        if (this.listener == null) {
            runnable.run();
        } else {
            this.listener.post(runnable);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * With create set to false, a missing key returns null and the map is left unchanged.
     */
    private FlaggedObject getOrCreateRecognizer(Class recognizerKey, boolean create) {
        FlaggedObject object = recognizers.get(recognizerKey);
        if (object == null && create) {
            object = new FlaggedObject();
            recognizers.put(recognizerKey, object);
        }
        return object;
    }

    public abstract void onPrepare();
    public abstract void release();
    public abstract int processFrame(int oesTexId, int orientation, int outputOESTexId, int outputTexId, int previewWidth, int previewHeight, boolean mirrored);
    public void onVisibilityChanged(boolean visible) {}
    public boolean onMotionEvent(MotionEvent event) {
        return false;
    }

    /**
     * Keeps the mirror flag of the latest non-null frame; a null frame leaves the previous value
     * in place.
     */
    public void onRenderDataChanged(RenderFrame data) {
        if (data != null) mirrored = data.mirror;
    }

    public TextureNode.Processor getRenderCallback() {
        return renderCallback;
    }

    private class RenderCallback implements TextureNode.Processor {
        @Override
        public String getTag() {
            return null;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public int process(int oesTexId, int orientation, int outputOESTexId, int outputTexId, int previewWidth, int previewHeight) {
            // While processing is disabled, the output OES texture id is returned as is and
            // processFrame is not called.
            if (!processingEnabled) {
                return outputOESTexId;
            }

            return processFrame(oesTexId, orientation, outputOESTexId, outputTexId, previewWidth, previewHeight, mirrored);
        }
    }
}
