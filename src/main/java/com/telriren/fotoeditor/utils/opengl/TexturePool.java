package com.telriren.fotoeditor.utils.opengl;

/**
 * 两个同尺寸帧缓冲轮流读写：acquire() 给出最近写好的一个，current() 给出下一个写入目标
 */
public class TexturePool {
    private final int width;
    private final int height;
    private FBOEntity front;
    private FBOEntity back;

    public TexturePool(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void ensureCreated() {
        if (front == null) {
            front = TextureHelper.createFbo(width, height);
            back = TextureHelper.createFbo(width, height);
        }
    }

    public FBOEntity acquire() {
        ensureCreated();
        return front;
    }

    public FBOEntity current() {
        ensureCreated();
        return back;
    }

    public void swap() {
        ensureCreated();
        FBOEntity temp = front;
        front = back;
        back = temp;
    }

    public void release() {
        if (front != null) {
            front.release();
            back.release();
            front = null;
            back = null;
        }
    }
}
