package com.renvozo.library.component.segmentdetector;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SegmentDetectorTest {

    @Test
    public void failedShaderLoadDoesNotResetTheCpuFallback() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File shader = new File(context.getFilesDir(), "body.shader");
        try (FileOutputStream out = new FileOutputStream(shader)) {
            out.write(1);
        }
        SegmentDetector detector = new SegmentDetector(context);
        detector.setShaderPath(shader.getAbsolutePath(), SegmentDetector.TYPE_BODY);
        detector.getModelFile(SegmentDetector.TYPE_BODY);
        // A GPU-capable device running the CPU fallback in auto mode; the shader stub fails to
        // prepare.
        field("gpuSupportState").setInt(detector, 1);
        detector.detectorReady = true;
        detector.currentMode = SegmentDetector.MODE_CPU;

        new SegmentDetector.LoadShaderTask(detector, "load", SegmentDetector.TYPE_BODY).execute();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(field("resetRequested").getBoolean(detector));
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = SegmentDetector.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
