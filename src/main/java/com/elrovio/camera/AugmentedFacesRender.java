/*
 * Render filter that draws ARCore augmented-face mesh vertices as red points. ARCore callbacks
 * store the latest projection and view matrices and the latest face list. An engine listener
 * builds the point shader when the engine starts and releases the texture renderer when it stops.
 * In render, the face points are drawn between two TextureRenderer passes, and cacheTextureId2 is
 * returned on every path.
 */
package com.elrovio.camera;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.ar.core.AugmentedFace;
import com.renvozo.library.ar.provider.ArCoreDetectReceiver;
import com.renvozo.library.ar.provider.AugmentedFacesListener;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.NodesObserver;
import com.renvozo.library.render.core.RenderConstants;
import com.renvozo.library.render.core.TextureRenderer;
import com.renvozo.library.render.core.engine.EngineListener;
import com.renvozo.library.render.core.engine.EngineProvider;
import com.renvozo.library.render.core.filter.FilterPipeline;
import com.renvozo.library.render.session.RenderSession;
import com.renvozo.library.render.util.ShaderUtils;

import java.nio.FloatBuffer;
import java.util.List;

public class AugmentedFacesRender implements FilterPipeline.RenderFilter, ArCoreDetectReceiver, AugmentedFacesListener, NodesObserver {

    /**
     * Transforms each mesh vertex by u_ModelViewProjection and draws it as a point 3 pixels wide.
     */
    private static final String VERTEX_SHADER_SOURCE =
            "uniform mat4 u_ModelViewProjection;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "   gl_Position = u_ModelViewProjection * vec4(a_Position.xyz, 1.0);\n"
                    + "   gl_PointSize = 3.0;\n"
                    + "}";

    /**
     * Paints every point opaque red.
     */
    private static final String FRAGMENT_SHADER_SOURCE =
            "precision mediump float;\n"
                    + "void main() {\n"
                    + "     gl_FragColor = vec4(1.0, 0, 0, 1.0);\n"
                    + "}\n";

    private float[] projectionMatrix;
    private float[] viewMatrix;

    private int programId;
    private int positionAttribLocation;
    private int mvpUniformLocation;

    /**
     * Scratch matrices that each drawFace call reuses instead of allocating new ones every frame.
     */
    private float[] facePoseMatrix = new float[16];
    private float[] projectedPoseMatrix = new float[16];
    private float[] mvpMatrix = new float[16];

    private List<AugmentedFace> faces;

    private TextureRenderer renderer;

    /**
     * Texture transforms for the two passes. resetTransform sets both back to
     * RenderConstants.TEXTURE_MATRIX whatever the angle.
     */
    private float[] frontMatrix = RenderConstants.TEXTURE_MATRIX;
    private float[] backMatrix = RenderConstants.TEXTURE_MATRIX;

    public AugmentedFacesRender(EngineProvider core) {
        // Building the program on engine start and zeroing programId on stop lets initProgram
        // build again on the next start, because it returns early while programId is non-zero.
        core.getEngine().addListener(new EngineListener() {
            @Override
            public void onEngineStart(RenderSession session) {
                initProgram();
            }

            @Override
            public void onEnginePrepare() {

            }

            @Override
            public void onEngineStop() {
                if (renderer != null) {
                    renderer.release();
                }

                renderer = null;

                programId = 0;
            }
        });
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // Shifts the reported angle by a quarter turn and wraps at 360, so 0 becomes 90 and 270
        // becomes 0; the result goes to resetTransform.
        degrees = (degrees + 90) % 360;
        resetTransform(degrees);
    }

    @Override
    public void bindServer(NodesServer nodesServer) {

    }

    @Override
    public NodesServer getNodesServer() {
        return null;
    }

    @Override
    public String getName() {
        return "AugmentedFacesRender";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDetectEnabled() {
        return true;
    }

    @Override
    public boolean isFaceEnabled() {
        return true;
    }

    @Override
    public void onTypeChanged(int type) {

    }

    private void resetTransform(int degree) {
        frontMatrix = RenderConstants.TEXTURE_MATRIX;
        backMatrix = RenderConstants.TEXTURE_MATRIX;
    }

    private void initProgram() {
        // This guard lets render call initProgram on every frame at no cost once the program
        // exists.
        if (programId != 0) {
            return;
        }

        // The returned id is stored as programId. The attribute and uniform locations are looked
        // up once here and reused in drawFace.
        int vertexShaderId = ShaderUtils.createProgram(VERTEX_SHADER_SOURCE, FRAGMENT_SHADER_SOURCE);
        programId = vertexShaderId;

        positionAttribLocation = GLES20.glGetAttribLocation(vertexShaderId, "a_Position");
        mvpUniformLocation = GLES20.glGetUniformLocation(vertexShaderId, "u_ModelViewProjection");

        // render treats a null renderer as not ready, and engine stop sets it back to null.
        renderer = new TextureRenderer(1);
    }

    @Override
    public String getFilterName() {
        return getName();
    }

    @Override
    public void onDetectResult(float[] projectionMatrix, float[] viewMatrix) {
        this.projectionMatrix = projectionMatrix;
        this.viewMatrix = viewMatrix;
    }

    @Override
    public void onFacesUpdated(List<AugmentedFace> faces) {
        this.faces = faces;
    }

    @Override
    public int render(int inputTextureId, int cacheTextureId, int cacheTextureId2, int cacheTextureId3, int width,
                  int height) {
        // Until faces have arrived, or after engine stop has cleared the renderer, the method
        // returns cacheTextureId2 without drawing.
        if (faces == null || renderer == null) {
            return cacheTextureId2;
        }

        GLES20.glViewport(0, 0, width, height);

        // Create the shader program using the vertex and fragment shaders.
        initProgram();

        renderer.draw(RenderConstants.VERTEX_BUFFER, RenderConstants.TEXTURE_COORD_BUFFER, new int[]{cacheTextureId2}, GLES20.GL_TEXTURE_2D,
                cacheTextureId, frontMatrix, RenderConstants.MVP_MATRIX);

        // Each face is drawn as points between the two renderer passes; an empty list still runs
        // both passes.
        for (AugmentedFace face : faces) {
            drawFace(face);
        }

        renderer.draw(RenderConstants.VERTEX_BUFFER, RenderConstants.TEXTURE_COORD_BUFFER, new int[]{cacheTextureId3}, GLES20.GL_TEXTURE_2D,
                inputTextureId, backMatrix, RenderConstants.MVP_MATRIX);

        // The same id comes back on every path, so callers always read the result from
        // cacheTextureId2.
        return cacheTextureId2;
    }

    private void drawFace(AugmentedFace face) {
        // Build the ModelView and ModelViewProjection matrices.
        // 面部位置
        face.getCenterPose().toMatrix(facePoseMatrix, 0);
        // multiplyMM puts the left operand first, so the result is projection × view × pose.
        Matrix.multiplyMM(projectedPoseMatrix, 0, viewMatrix, 0, facePoseMatrix, 0);
        // projectionMatrix and viewMatrix come from the latest onDetectResult. render checks only
        // faces and renderer, so both matrices must be set before faces arrive.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, projectedPoseMatrix, 0);

        // The vertex count is remaining() / 3; for example, 300 floats left draw 100 points. The
        // buffer's position therefore has to be at the start of the mesh.
        FloatBuffer meshVertices = face.getMeshVertices();

        GLES20.glUseProgram(programId);

        // 复制点位置
        // Attach the vertex position buffer.
        GLES20.glEnableVertexAttribArray(positionAttribLocation);
        // Three floats per vertex, tightly packed (stride 0), read straight from the face's
        // buffer.
        GLES20.glVertexAttribPointer(positionAttribLocation, 3, GLES20.GL_FLOAT, false, 0,
                meshVertices);

        // 设置mvp
        // Set the transformation matrix
        GLES20.glUniformMatrix4fv(mvpUniformLocation, 1, false, mvpMatrix, 0);

        // 画面部点
        // Draw the face vertices.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0,
                meshVertices.remaining() / 3);

        // 释放
        GLES20.glDisableVertexAttribArray(positionAttribLocation);
    }
}
