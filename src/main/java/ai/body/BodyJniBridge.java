/*
 * Turns a body detection result into the native body interface object. convertBodyResult creates
 * one shared BodyData and one shared interface object on first use and keeps them in static
 * fields. It parses the result into the BodyData, then pushBodyData copies the body count and the
 * key point and contour arrays into the interface object. Every call overwrites and returns that
 * same instance.
 */
package ai.body;

import com.elrovio.camera.newrender.recognize.BodyData;
import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyResult;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelBodyInterfaceJNI;

public class BodyJniBridge {
    private static ARKernelBodyInterfaceJNI bodyJni;
    private static BodyData bodyData;

    public static ARKernelBodyInterfaceJNI convertBodyResult(MTBodyResult result) {
        if (bodyData == null) {
            bodyData = new BodyData();
        }
        if (bodyJni == null) {
            bodyJni = new ARKernelBodyInterfaceJNI();
        }
        bodyData.parseResult(result);
        pushBodyData(bodyData, bodyJni);
        return bodyJni;
    }

    public static void pushBodyData(BodyData data, ARKernelBodyInterfaceJNI bodyJni) {
        // If either argument is null, nothing is written and the interface keeps its previous
        // values.
        if (data != null && bodyJni != null) {
            int bodyCount = data.getBodyCount();
            bodyJni.setBodyCount(bodyCount);
            for (int i = 0; i < bodyCount; i++) {
                bodyJni.setBodyData(i, data.getKeyPointCoords(), data.getKeyPointScores(), data.getKeyPointCount());
                bodyJni.setContourData(i, data.getContourCoords(), data.getContourScores(), data.getContourPointCount());
            }
        }
    }
}
