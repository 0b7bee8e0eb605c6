package com.telriren.fotoeditor.render;

import android.opengl.GLES20;

import com.elrovio.camera.effect.RecognizeProcessor;
import com.telriren.fotoeditor.utils.opengl.GlBuffers;
import com.telriren.fotoeditor.utils.opengl.GlUtils;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 亮度、对比度、饱和度、色温的调色：一个着色器把输入纹理按四个值画进目标帧缓冲（0 表示不变，范围约 -1..1）
 */
public class ColorAdjustFilter extends RecognizeProcessor {
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec2 textureCoordinates;\n" +
            "varying vec2 v_textureCoordinates;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    v_textureCoordinates = textureCoordinates;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D inputTexture;\n" +
            "uniform float brightness;\n" +
            "uniform float comparison;\n" +
            "uniform float saturation;\n" +
            "uniform float temperature;\n" +
            "varying vec2 v_textureCoordinates;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputTexture, v_textureCoordinates);\n" +
            "    vec3 rgb = color.rgb + brightness * 0.25;\n" +
            "    rgb = (rgb - 0.5) * (1.0 + comparison * 0.5) + 0.5;\n" +
            "    float luma = dot(rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    rgb = mix(vec3(luma), rgb, 1.0 + saturation);\n" +
            "    rgb += vec3(temperature * 0.1, 0.0, -temperature * 0.1);\n" +
            "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n" +
            "}\n";
    private static final String[] KEYS = {"brightness", "comparison", "saturation", "temperature"};

    private final Map<String, Float> adjustments = new HashMap<>();
    private final FloatBuffer vertexBuffer = GlBuffers.createBuffer(false);
    private final FloatBuffer texCoordBuffer = GlBuffers.createBuffer(GlBuffers.DEF_TEXTURE_COORDINATES_DATA);
    private int programId;

    /**
     * @param key one of brightness, comparison, saturation, temperature
     */
    public void setAdjustment(String key, float value) {
        adjustments.put(key, value);
    }

    public float getAdjustment(String key) {
        Float value = adjustments.get(key);
        return value == null ? 0f : value;
    }

    @Override
    public void onPrepare() {
        adjustments.clear();
    }

    @Override
    public void release() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    /**
     * Draws the input texture into the output frame buffer and returns that frame buffer.
     */
    @Override
    public int processFrame(int inputTexture, int outputTexture, int inputFbo, int outputFbo, int width, int height, boolean mirrored) {
        if (programId == 0) {
            programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFbo);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programId);
        int position = GLES20.glGetAttribLocation(programId, "position");
        int coordinates = GLES20.glGetAttribLocation(programId, "textureCoordinates");
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 2 * GlBuffers.BYTES_PER_FLOAT, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(coordinates, 2, GLES20.GL_FLOAT, false, 2 * GlBuffers.BYTES_PER_FLOAT, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(coordinates);
        for (String key : KEYS) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, key), getAdjustment(key));
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinates);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return outputFbo;
    }
}
