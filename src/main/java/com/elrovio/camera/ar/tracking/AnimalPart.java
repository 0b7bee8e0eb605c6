/*
 * Copies each frame's animal detection result into the AR kernel. onInitData turns the
 * AnimalDetectResult recognizer on or off according to what the kernel asks for. Once a result
 * exists and the manager is ready, onDrawFrame calls fillAnimalData. That method builds a fresh
 * ARKernelAnimalInterfaceJNI for each frame, reports a combined label to the listener and then
 * hands the data to the kernel.
 */
package com.elrovio.camera.ar.tracking;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.newrender.recognize.AnimalDetectResult;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelAnimalInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtobjdetect.MTAnimalData;

import java.util.Map;

/**
 * <p>
 *  动物检测。
 *
 */
public class AnimalPart extends BaseArHandler {
    /*动物标签*/
    private static final int LABEL_UNKNOWN = 0;
    /**
     * Per-animal labels are passed on only as 0, 1 or 2; LABEL_BOTH appears only in the combined
     * label sent to the listener.
     */
    private static final int LABEL_FIRST = 1;
    private static final int LABEL_SECOND = 2;
    private static final int LABEL_BOTH = 3;

    @Override
    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
        boolean needAnimal = getManager().getKernel().needDataRequireType(5);
        getManager().setRecognizerFlag(needAnimal, AnimalDetectResult.class);
    }

    @Override
    public void onDrawFrame(int frameWidth, int frameHeight, boolean detected) {
        AnimalDetectResult result = getManager().getRecognizedValue(AnimalDetectResult.class);

        if (result != null && getManager().isReady2()) {
            fillAnimalData(result);
        }
    }

    private void fillAnimalData(AnimalDetectResult result) {
        MTAnimalData animal = result.getAnimalData();
        ARKernelAnimalInterfaceJNI data = new ARKernelAnimalInterfaceJNI();
        int animalCount = animal.e();
        // Combined label: a detector value of 2 moves it to 1, a value of 1 moves it to 2, and it
        // becomes 3 when the other value follows. For example, values 2 then 1 give 1 and then 3,
        // while 2 then 2 stay at 1. Any other value leaves it unchanged, so zero animals report 0.
        int finalLabel = LABEL_UNKNOWN;
        data.setAnimalCount(animalCount);

        for (int i = 0; i < animalCount; ++i) {
            data.setAnimalID(i, animal.b(i));
            int implLabel = animal.d(i);
            if (implLabel == LABEL_SECOND) {
                data.setAnimalLabel(i, LABEL_SECOND);
                if (finalLabel == LABEL_SECOND || finalLabel == LABEL_BOTH) {
                    finalLabel = LABEL_BOTH;
                } else {
                    finalLabel = LABEL_FIRST;
                }
            } else if (implLabel == LABEL_FIRST) {
                data.setAnimalLabel(i, LABEL_FIRST);
                if (finalLabel == LABEL_FIRST || finalLabel == LABEL_BOTH) {
                    finalLabel = LABEL_BOTH;
                } else {
                    finalLabel = LABEL_SECOND;
                }
            } else {
                data.setAnimalLabel(i, LABEL_UNKNOWN);
            }
            data.setScore(i, animal.f(i));
            float[] rect = animal.c(i);
            // Corners become origin plus size: a box of 10, 20, 110, 220 becomes x 10, y 20, width
            // 100, height 200.
            data.setAnimalRect(i, rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
            data.setLandmark2D(i, animal.e(i));
        }

        // The listener hears the combined label before the kernel receives the data.
        if (getManager().getListener() != null) {
            getManager().getListener().onTypeSelected(finalLabel);
        }

        if (getManager().getKernel() != null) {
            getManager().getKernel().setNativeData(data);
        }
    }
}
