/*
 * Runs body detection on one image. detectBody builds a fresh engine manager, turns on body
 * contours, runs a single detection and unregisters the modules before returning the body part of
 * the result. detectBodyData wraps a platform bitmap in a native bitmap, parses that result into
 * BodyData and recycles the native copy.
 */
package ai.body;

import android.graphics.Bitmap;

import ai.engine.AiEngineManager;
import com.elrovio.camera.newrender.recognize.BodyData;
import com.elrovio.util.AppTools;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyResult;

public class BodyDetector {

    public static MTBodyResult detectBody(NativeBitmap inputBitmap) {
        AiEngineManager aiEngineManager = new AiEngineManager(0);
        aiEngineManager.setProfiling(AppTools.isLegacyMode());
        //获取体型信息 开关
        aiEngineManager.setParameter("bodyContourEnable", true);
        MTAiEngineResult engineResult = aiEngineManager.detectBitmap(inputBitmap, null);
        aiEngineManager.release();
        // A null engine result gives null here, and detectBodyData passes that null straight to
        // parseResult.
        return engineResult != null ? engineResult.bodyResult : null;
    }

    /**
     * 检测图片中人像
     */
    public static BodyData detectBodyData(Bitmap bitmap) {
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(bitmap);
        BodyData bodyData = new BodyData();
        bodyData.parseResult(detectBody(nativeBitmap));
        nativeBitmap.recycle();
        return bodyData;
    }
}
