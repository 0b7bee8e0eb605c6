/*
 * Extends the photo patch with an image hue and can snapshot, restore and swap its image state
 * through the PosterPhotoState value class. captureState copies the bitmap, the cached bitmap
 * reference, the hue, both versions, the label, the transform flags, alpha and editable.
 * applyState writes a state into the patch and returns the previous one, and copyFrom uses that
 * pair to exchange states between two patches. The two digest methods hash the state fields tagged
 * for the content and image_hue dimensions with EssenceDigester.
 */
package com.telriren.iconsticker.patchedworld;

import android.graphics.Bitmap;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.telriren.iconsticker.patchedworld.codingUtil.DigestMethod;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableField;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;
import com.telriren.iconsticker.patchedworld.codingUtil.EssenceDigester;

import java.lang.ref.WeakReference;

@DigestableType(dimensions = {"content", "image_hue"},  customizedDigestDimensions = {"content","image_hue"})
public class PosterPhotoPatch extends ImagePatch {

    // Starts at -1 unless a Builder sets it; the copy and Parcel constructors leave it at -1.
    protected int imageHue = -1;

    // Each field's tag chooses which digest dimension includes it. bitmap, cachedBitmap and
    // currentVersion carry no tag, so neither digest covers them.
    @DigestableType(dimensions = {"content", "image_hue"})
    public static class PosterPhotoState {
        public Bitmap bitmap;
        public WeakReference<Bitmap> cachedBitmap;
        @DigestableField(dimensions = "content")
        public int imageHue;
        @DigestableField(dimensions = "image_hue")
        public long originalVersion;
        @DigestableField(dimensions = "image_hue")
        public String label;
        @DigestableField(dimensions = "content")
        boolean mirroredX;
        @DigestableField(dimensions = "content")
        boolean mirroredY;
        @DigestableField(dimensions = "content")
        boolean rotated;
        @DigestableField(dimensions = "content")
        int rotation;
        @DigestableField(dimensions = "image_hue")
        public float alpha;

        @DigestableField(dimensions = "image_hue")
        public boolean editable = true;

        public long currentVersion;

    }

    public PosterPhotoPatch(VisualPatch animatingPatch) {
        super(animatingPatch);
    }

    // Swaps states. another receives this patch's state and returns its own previous state, which
    // is then applied here. Bitmaps change hands through setBitmapRaw, so neither bitmap is
    // recycled or transformed again.
    public void copyFrom(@NonNull PosterPhotoPatch another) {
        PosterPhotoState finalState = another.applyState(captureState());
        applyState(finalState);
    }

    // Captures this patch's state first, so the caller gets the values from before the change. The
    // setters store only flags, so the incoming bitmap is expected to already carry the transforms
    // its flags describe.
    public PosterPhotoState applyState(@NonNull PosterPhotoState another) {
        PosterPhotoState myState = captureState();

        setBitmapRaw(another.bitmap);
        setCachedBitmap(another.cachedBitmap);
        setImageHue(another.imageHue);
        setOriginalVersion(another.originalVersion);
        setLabel(another.label);
        setMirroredX(another.mirroredX);
        setMirroredY(another.mirroredY);
        setRotated(another.rotated,another.rotation);
        setAlpha(another.alpha);
        setEditable(another.editable);
        setCurrentVersion(another.currentVersion);

        return myState;

    }

    // Goes through setBitmap, which recycles the previous bitmap and replays the current rotation
    // and mirror flags. cacheBitmap then receives the argument as passed, before any replayed
    // transform.
    public void updateBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
        cacheBitmap(bitmap);
    }

    public PosterPhotoState captureState() {
        PosterPhotoState state = new PosterPhotoState();
        state.bitmap = getBitmap();
        state.cachedBitmap = getCachedBitmap();
        state.imageHue = getImageHue();
        state.originalVersion = getOriginalVersion();
        state.label = getLabel();
        state.mirroredX = isMirroredX();
        state.mirroredY = isMirroredY();
        state.rotated = isRotated();
        state.rotation = getRotation();
        state.alpha = getAlpha();
        state.editable = isEditable();
        state.currentVersion = getCurrentVersion();
        return state;
    }

    @DigestMethod(dimension = "image_hue")
    public int computeImageHueDigest() {
        // Mixes this object's hashCode into the string, so two patches with equal image_hue fields
        // still give different digests. The combined string is then hashed to an int.
        String digest = "" + this.hashCode() + EssenceDigester.getInstance(PosterPhotoState.class, "image_hue").computeDigest(captureState(), false);
        return digest.hashCode();
    }


    public int getImageHue() {
        return imageHue;
    }

    public void setImageHue(int imageHue) {
        this.imageHue = imageHue;
    }

    @Override
    @DigestMethod(dimension = "content")
    public int contentDigest() {
        // Appends the tagged content fields of the captured state to the superclass content digest
        // and hashes the combined string.
        String digest = "" + super.contentDigest() + EssenceDigester.getInstance(PosterPhotoState.class, "content").computeDigest(captureState(), false);
        return digest.hashCode();
    }

    // The inherited setters return ImagePatch.Builder, so setImageHue has to come before them in a
    // chain.
    public static class Builder extends ImagePatch.Builder {
        protected int imageHue = -1;

        public int getImageHue() {
            return imageHue;
        }

        public Builder setImageHue(int imageHue) {
            this.imageHue = imageHue;
            return this;
        }

        public Builder(int w, int h) {
            super(w, h);
        }

        public Builder() {
        }

        public Builder(int w, int h, int left, int top) {
            super(w, h, left, top);
        }

        @Override
        public PosterPhotoPatch build() {
            return new PosterPhotoPatch(this);
        }
    }


    // Takes the hue from the builder after the ImagePatch fields have been set.
    public PosterPhotoPatch(Builder builder) {
        super(builder);
        this.imageHue = builder.getImageHue();
    }


    // Only the superclasses read the parcel, so the hue stays -1.
    protected PosterPhotoPatch(Parcel in) {
        super(in);
    }
}
