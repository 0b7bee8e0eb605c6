/*
 * Packs one edit step: the snapshots before and after it, and exactly one change, which is an
 * EditEffect, a CropState or a face effect with two ints. Each constructor fills only its own kind
 * and leaves the other two null, so the non-null getter tells which kind a request carries.
 */
package com.telriren.fotoeditor.entity;

public class EditRequest {
    private EditSnapshot original;
    private EditSnapshot edited;

    private CropState cropState;
    private EditEffect effect;

    private FaceEffectItem faceEffect;

    private boolean useEdited;

    /**
     * Set only by the face-effect constructor; 0 for the other two kinds.
     */
    private int width;
    private int height;

    public EditSnapshot getOriginal() {
        return original;
    }

    public EditSnapshot getEdited() {
        return edited;
    }

    public CropState getCropState() {
        return cropState;
    }

    public EditEffect getEffect() {
        return effect;
    }

    public FaceEffectItem getFaceEffect() {
        return faceEffect;
    }

    /** Face effects keep their face index in width (see the last constructor). */
    public int getFaceIndex() {
        return width;
    }

    public EditSnapshot getActiveSnapshot() {
        return useEdited ? original : edited;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setUseEdited(boolean useEdited) {
        this.useEdited = useEdited;
    }

    /**
     * The effect and crop-state constructors copy their argument, so later changes to the caller's
     * object do not alter the request. The snapshots are kept by reference.
     */
    public EditRequest(EditSnapshot original, EditSnapshot edited, EditEffect effect) {
        this.original = original;
        this.edited = edited;
        this.effect =new EditEffect( effect);
    }

    public EditRequest(EditSnapshot original, EditSnapshot edited, CropState cropState) {
        this.original = original;
        this.edited = edited;
        this.cropState = new CropState( cropState );
    }

    public EditRequest(EditSnapshot original, EditSnapshot edited, FaceEffectItem faceEffect, int width, int height) {
        this.original = original;
        this.edited = edited;
        this.faceEffect =new FaceEffectItem(faceEffect);
        this.width=width;
        this.height=height;
    }
}
