package com.telriren.easyfoto.function.automanual;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.telriren.easyfoto.CacheEntry;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.layer.PaintMaskLayer;
import com.telriren.easyfoto.processor.GLPaintProcessor;
import com.telriren.easyfoto.shader.PaintPathProgram;
import com.telriren.fotoeditor.utils.opengl.FBOEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A saved paint state keeps the mask as it was, so strokes painted after the save do not change
 * what undo brings back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlPaintAutoManualHandlerTest {

    @Test
    public void savedMaskIsNotChangedByLaterStrokes() throws Exception {
        GLPaintProcessor processor = new GLPaintProcessor(4, 4);
        processor.setDisFBOEntity(new FBOEntity(0, 0, 4, 4));
        PaintPathProgram program = new PaintPathProgram(4, 4);
        program.setMaskFBO(new FBOEntity(0, 0, 4, 4));
        processor.setPaintPathProgram(program);
        PaintMaskLayer layer = new PaintMaskLayer(StudioTestSupport.openStudio("face.jpg"));
        layer.getTotalMasker().resize(4, 4);
        GlPaintAutoManualHandler handler = new GlPaintAutoManualHandler(processor, layer) {
            @Override
            public void renderFboPair(FBOEntity disFBOEntity, FBOEntity maxEffectFBO) {
            }
        };

        CacheEntry state = handler.createState();
        layer.getTotalMasker().getCanvas().drawColor(Color.RED);

        assertEquals(Color.TRANSPARENT, state.getManualMask().resolveBitmap().getPixel(1, 1));
    }
}
