/*
 * Wraps the OpenGL ES 2.0 steps for building a shader program. compileShader creates, loads and
 * compiles one shader, and linkProgram attaches a vertex shader and a fragment shader and links
 * them. createProgram runs these steps in order and then validates the result. Each step returns
 * the GL object id, with 0 meaning failure, and logs the GL info log. All calls need a current GL
 * context on the calling thread.
 */
package com.telriren.filters.utils;

import android.opengl.GLES20;
import android.util.Log;

/**
 * 对着色器编译，连接等进行封装
 */

public class ShaderHelper {
    /**
     * Passed as the array offset to glGetProgramiv, so the status lands in element 0.
     */
    public static final int DEFAULT_FLAG = 0;
    private static final String TAG = "ShaderHelper";

    public static int createVertexShader(String shaderCode) {
        return compileShader(GLES20.GL_VERTEX_SHADER, shaderCode);
    }

    public static int createFragmentShader(String shaderCode){
        return compileShader(GLES20.GL_FRAGMENT_SHADER, shaderCode);
    }

    /**
     * Returns the new shader id, or 0 if the shader could not be created or failed to compile. A
     * failed shader is deleted before returning, so the caller never holds its id.
     */
    public static int compileShader(int shaderType, String shaderSource) {
        //创建着色器对象
        int shaderId = GLES20.glCreateShader(shaderType);
        if (shaderId == 0) {
            Log.d(TAG, "Could not create new shader.");
            return 0;
        }

        //将着色器源文件上传到所创建着色器中
        GLES20.glShaderSource(shaderId, shaderSource);

        //编译着色器
        GLES20.glCompileShader(shaderId);

        int[] compileStatus = new int[1];
        //获取编译后的状态
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // The info log is logged on success too, since it can still hold warnings.
        Log.d(TAG, "Result of compile source:" + GLES20.glGetShaderInfoLog(shaderId));

        if (compileStatus[0] == 0) {
            //如果编译失败，删除着色器
            GLES20.glDeleteShader(shaderId);
            Log.d(TAG, "Compilation of shader failed");
            return 0;
        }
        return shaderId;
    }

    /**
     * The shader ids stay with the caller; they are neither detached nor deleted here. A failed
     * link deletes the program and returns 0.
     */
    public static int linkProgram(int vertexShaderId, int fragmentShaderId) {
        //创建一个OpenGL程序对象
        final int programId = GLES20.glCreateProgram();

        if (programId == 0) {
            Log.d(TAG, "Could not create new program");
            return 0;
        }

        //将顶点着色器加入到程序
        GLES20.glAttachShader(programId, vertexShaderId);

        //将片元着色器加入到程序中
        GLES20.glAttachShader(programId, fragmentShaderId);

        //连接着色器程序
        GLES20.glLinkProgram(programId);

        int[] linkStatus = new int[1];
        //查询连接程序后的状态
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        Log.d(TAG, "Result of linking program: " + linkStatus[0] + ", Log:" + GLES20.glGetProgramInfoLog(programId));

        if (linkStatus[0] == 0) {
            //If it failed, delete the program object
            GLES20.glDeleteProgram(programId);
            Log.d(TAG, "Linking of program failed.");
            return 0;
        }
        return programId;
    }

    /**
     * 根据GLES20.GL_VALIDATE_STATUS判断对应属性信息是否可使用
     * @param programId
     * @return 当前状态是否正常
     */
    public static boolean validateProgram(int programId) {
        GLES20.glValidateProgram(programId);
        int[] validateStatus = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_VALIDATE_STATUS, validateStatus, DEFAULT_FLAG);
        return validateStatus[0] != 0;
    }


    public static int createProgram(String vertexShaderSrc, String fragmentShaderSrc) {
        int vertexShaderId = ShaderHelper.createVertexShader(vertexShaderSrc);
        int fragmentShaderId = ShaderHelper.createFragmentShader(fragmentShaderSrc);
        int programId = ShaderHelper.linkProgram(vertexShaderId, fragmentShaderId);
        // The validation result is not checked, so a program that links but fails validation is
        // still returned.
        ShaderHelper.validateProgram(programId);
        return programId;
    }
}
