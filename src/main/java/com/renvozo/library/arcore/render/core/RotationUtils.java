/*
 * Maps a frame rotation in degrees to what the ARCore input needs: a rotation index for the frame
 * listener and a texture-coordinate table. Vertex and default texture coordinates are fixed for
 * every angle.
 */
package com.renvozo.library.arcore.render.core;

import com.renvozo.library.render.core.GlCoordinates;

public class RotationUtils {

    /**
     * 将角度映射为帧请求使用的旋转序号，未知角度返回 0
     */
    public static int toRotationIndex(int degree) {
        int rotationIndex;

        // Any angle other than 0, 180 or 270, including 90 and negative values, maps to 0.
        switch (degree) {
            case 0:
                rotationIndex = 1;
                break;
            case 180:
                rotationIndex = 3;
                break;
            case 270:
                rotationIndex = 2;
                break;
            default:
                rotationIndex = 0;
                break;
        }
        return rotationIndex;
    }

    public static float[] getVertexCoords(int degree) {
        return GlCoordinates.IDENTITY;
    }

    /**
     * 纹理坐标根据相机帧的旋转角度选择
     */
    public static float[] getTextureCoords(int degree) {
        float[] result;

        // Angles other than 0, 180 and 270 use the 90-degree table, so 45 and 90 both give
        // TEXTURE_ROTATION_90.
        switch (degree) {
            case 0:
                result = GlCoordinates.TEXTURE_ROTATION_0;
                break;
            case 180:
                result = GlCoordinates.TEXTURE_ROTATION_180;
                break;
            case 270:
                result = GlCoordinates.TEXTURE_ROTATION_270;
                break;
            default:
                result = GlCoordinates.TEXTURE_ROTATION_90;
                break;
        }
        return result;
    }

    public static float[] getDefaultTexCoords(int degree) {
        return GlCoordinates.TEXTURE_DEFAULT;
    }
}
