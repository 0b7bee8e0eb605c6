/*
 * Holds an image layer for the patched world. The state it keeps is a working bitmap, a bitmap
 * decoded from a file or asset path, display settings (scale type, alpha, visibility, padding,
 * blend mode) and the transform state (rotation and mirror flags). Rotations and flips change the
 * working bitmap's pixels, and the flags record them so setBitmap can replay them on a replacement
 * bitmap. Two version counters both start at the builder's version, and isChanged compares them.
 * drawContent paints the working bitmap, or falls back to the file bitmap, into the patch rect
 * according to the photo-slot state and the scale type.
 */
package com.telriren.iconsticker.patchedworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.io.IoUtils;

import java.io.File;
import java.io.InputStream;

public class ImagePatch extends VisualPatch {

    private static final String TAG = "ImagePatch";
    /**
     * The working bitmap. Flips and rotations replace it with transformed copies. It is transient,
     * so Java serialization skips it.
     */
    private transient Bitmap bitmap;
    /**
     * Filled by loadResources from path, and drawn only when the working bitmap is unavailable.
     */
    private transient Bitmap fileBitmap;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private String path;
    private String maskPath;
    private long originalVersion;
    private long currentVersion;
    private boolean visible = true;
    private boolean hidden;
    private boolean mirroredX =false;
    private boolean mirroredY = false;
    private boolean rotated = false;
    /**
     * Degrees, which rotate90 keeps within 0..359 in steps of 90. setRotated stores whatever value
     * it is given.
     */
    private int rotation = 0;
    private String label;
    private ImageType imageType = ImageType.COMMON;
    private boolean clipped =false;
    private int padding = 0;
    private float alpha = 1f;
    private boolean editable = true;
    private int blendMode = 0;
    /**
     * Evaluated once during instance initialization, after the superclass constructor, from the
     * inherited level. Later changes to level are not reflected here.
     */
    private final boolean rootLevel = level == 0;


    /**
     * The flag toggles only when a flip actually happened, so the flags stay in step with the
     * pixels. With no usable bitmap nothing changes.
     */
    public void flipHorizontal() {
        if(flipBitmap(true,false)) {
            mirroredX = !mirroredX;
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isRootLevel() {
        return rootLevel;
    }

    public boolean isMirroredX() {
        return mirroredX;
    }

    public boolean isRotated() {
        return rotated;
    }

    public ImagePatch setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }


    public enum ImageType {
        COMMON(0),
        DYNAMIC_WEATHER_ICON(1);

        final int typeInt;

        ImageType(int i) {
            typeInt = i;
        }

        /**
         * Unknown codes fall back to COMMON; for example, enumOf(5) returns COMMON.
         */
        public static ImageType enumOf(int imageTypeInt) {
            ImageType[] types = ImageType.values();
            for (ImageType policy : types) {
                if(policy.typeInt == imageTypeInt) {
                    return policy;
                }
            }
            return ImageType.COMMON;
        }
    }

    public boolean isMirroredY() {
        return mirroredY;
    }

    public void setCurrentVersion(long currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Clears only the flags. The working bitmap keeps any rotation or flip already applied to its
     * pixels.
     */
    public void resetTransform() {
        rotation = 0;
        rotated = false;
        mirroredX = false;
        mirroredY = false;
    }

    public void setOriginalVersion(long originalVersion) {
        this.originalVersion = originalVersion;
    }

    /**
     * For MATCH_WIDTH, this fills in a zero height from the bitmap's aspect ratio and resets the
     * bounds from position. Example: a 200x100 bitmap gives a ratio of 0.5, so width 301 with
     * height 0 gets height ceil(150.5) = 151. A nonzero height is kept. Without a usable bitmap
     * nothing happens.
     */
    public void adjustForMatchWidth() {
        if(!BitmapUtils.isAvailable(bitmap)) {
            return;
        }
        float ratio = bitmap.getHeight() * 1f / bitmap.getWidth();
        if(getScaleType() == ScaleType.MATCH_WIDTH) {
            if(getHeight() == 0) {
                setHeight((int) Math.ceil(ratio * getWidth()));
            }
            setBounds(position.x, position.y, position.x + getWidth(), position.y + getHeight());
        }
    }

    public ImagePatch setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * When exactly one axis is mirrored, the stored rotation moves by 270 instead of 90. Rotating
     * after a single mirror equals mirroring after the opposite rotation, and setBitmap replays
     * the rotation before the flips. Example: rotation 0 with only mirroredX set becomes 270, and
     * a second call gives 180.
     */
    public void rotate90() {
        if(rotateBitmap(90)) {
            rotation = rotation + (mirroredX != mirroredY ? 270 : 90);
            rotation = rotation%360;
            rotated = rotation != 0;
        }
    }

    /**
     * Passes the previous working bitmap to recycleBitmap, then replays the recorded rotation
     * before the flips, which is the order rotate90 assumes. When transforms are replayed, the
     * stored bitmap becomes a transformed copy of the argument.
     */
    public ImagePatch setBitmap(Bitmap bitmap) {
        recycleBitmap(this.bitmap);
        this.bitmap = bitmap;
        if(rotated) {

            rotateBitmap(rotation);

        }
        if(mirroredX || mirroredY) {

            flipBitmap(mirroredX,mirroredY);

        }
        return this;
    }

    public ImagePatch setMaskPath(String maskPath) {
        this.maskPath = maskPath;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Unlike setBitmap, this neither recycles the old bitmap nor replays transforms.
     * PosterPhotoPatch.applyState uses it to restore a bitmap together with its own flags.
     */
    protected void setBitmapRaw(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void flipVertical() {
       if(flipBitmap(false,true)) {
            mirroredY = !mirroredY;
       }
    }

    /**
     * Sets only the flag; the pixels are not flipped.
     */
    public void setMirroredX(boolean mirroredX) {
        this.mirroredX = mirroredX;
    }
    public void setMirroredY(boolean mirroredY) {
        this.mirroredY = mirroredY;
    }

    public ImagePatch setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public void release() {
        super.release();
        recycleBitmap(bitmap);
        recycleBitmap(fileBitmap);
    }


    /**
     * Both counters start equal at construction, so this stays false until one of them is set to a
     * different value.
     */
    public boolean isChanged() {
        return currentVersion != originalVersion;
    }

    /**
     * A null or empty path does nothing. A path starting with the file separator is decoded from
     * the file system. Any other path is opened as an asset; an asset that fails to open is logged
     * and leaves fileBitmap unchanged, and the stream is closed in every case.
     */
    @Override
    public void loadResources(Context context) {
        super.loadResources(context);
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith(File.separator)) {
                fileBitmap = BitmapFactory.decodeFile(path);
            } else {
                InputStream is = null;
                try {
                    is = context.getAssets().open(path);
                    fileBitmap = BitmapFactory.decodeStream(is);
                } catch (Exception e) {
                    Debug.debug(TAG, e);
                } finally {
                    IoUtils.closeQuietly(is);
                }
            }
        }
    }

    public long getCurrentVersion() {
        return currentVersion;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getOriginalVersion() {
        return originalVersion;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBitmapHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getRotation() {
        return rotation;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public int getBitmapWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public Bitmap getFileBitmap() {
        return fileBitmap;
    }

    public String getPath() {
        return path;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public int getPadding() {
        return padding;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public boolean isClipped() {
        return clipped;
    }

    /**
     * Scales by -1 on each requested axis about the bitmap centre, and replaces the working bitmap
     * with the filtered copy. It returns false and changes nothing when the bitmap is unavailable.
     */
    private boolean flipBitmap(boolean horizontal, boolean vertical) {
        if(!BitmapUtils.isAvailable(bitmap)) {
            return false;
        }
        Matrix matrix = new Matrix();
        float flipHorizontal = horizontal ? -1 : 1;
        float flipVertical = vertical ? -1 : 1;
        matrix.postScale(flipHorizontal,flipVertical, bitmap.getWidth()/2,bitmap.getHeight()/2);
        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

        return true;
    }

    /**
     * Accepts any angle. createBitmap sizes the result to the rotated bounds, so 90 degrees swaps
     * width and height.
     */
    private boolean rotateBitmap(int degree) {
        if(!BitmapUtils.isAvailable(bitmap)) {
            return false;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return true;

    }
    /**
     * Stores newRotation as given, without normalising it to 0..359; a false flag forces the
     * rotation to 0. Only the fields change, not the bitmap.
     */
    public void setRotated(boolean rotated, int newRotation) {
        this.rotated = rotated;

        if(rotated) {
            rotation = newRotation;
        } else {
            rotation = 0;
        }

    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * A photo slot covers its rect and follows the content offset and zoom; FIT_XY and
     * MATCH_WIDTH fill the rect; the other types fit inside it.
     */
    @Override
    protected void drawContent(Canvas canvas, Rect rect) {
        // Prefers the working bitmap and falls back to the one decoded from path.
        Bitmap bm = BitmapUtils.isAvailable(bitmap) ? bitmap : fileBitmap;
        if (!visible || hidden || !BitmapUtils.isAvailable(bm)) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Maps alpha 0..1 to 0..255; for example, 0.5 gives round(127.5) = 128.
        paint.setAlpha(Math.round(alpha * 255));
        RectF out = new RectF(rect);
        if (isPhotoSlot() || scaleType == ScaleType.CENTER_CROP) {
            // The cover scale takes the larger of the two ratios, so the image fills both axes,
            // and then multiplies by contentScale. Example: a 100x50 rect with a 200x200 bitmap
            // gives max(0.5, 0.25) = 0.5, so at zoom 1 the image is 100x100 and extends past the
            // rect vertically.
            float s = Math.max(rect.width() / (float) bm.getWidth(), rect.height() / (float) bm.getHeight()) * contentScale;
            // The offsets are fractions of the rect size; for example, contentOffsetX 0.1 on a 100
            // px wide rect moves the centre 10 px right.
            float cx = rect.exactCenterX() + contentOffsetX * rect.width();
            float cy = rect.exactCenterY() + contentOffsetY * rect.height();
            out.set(cx - bm.getWidth() * s / 2f, cy - bm.getHeight() * s / 2f, cx + bm.getWidth() * s / 2f, cy + bm.getHeight() * s / 2f);
        } else if (scaleType != ScaleType.FIT_XY && scaleType != ScaleType.MATCH_WIDTH) {
            // The fit scale takes the smaller ratio, so the whole image fits and stays centred.
            // With the same 100x50 rect and 200x200 bitmap it gives 0.25, so the image is drawn
            // 50x50.
            float s = Math.min(rect.width() / (float) bm.getWidth(), rect.height() / (float) bm.getHeight());
            out.set(rect.exactCenterX() - bm.getWidth() * s / 2f, rect.exactCenterY() - bm.getHeight() * s / 2f,
                    rect.exactCenterX() + bm.getWidth() * s / 2f, rect.exactCenterY() + bm.getHeight() * s / 2f);
        }
        // A null source rect draws the whole bitmap into out; for FIT_XY and MATCH_WIDTH, out is
        // still the full rect.
        canvas.drawBitmap(bm, null, out, paint);
    }

    /**
     * Collects the settings for ImagePatch. Every setter except setHidden returns the builder for
     * chaining.
     */
    public static class Builder extends PatchBuilder {
        private ScaleType scaleType = ScaleType.FIT_XY;
        private String path;
        private String maskPath;
        /**
         * Copied into both originalVersion and currentVersion.
         */
        private long version;
        private String label;
        private boolean visible = true;
        private boolean hidden;
        private float alpha = 1f;
        private ImageType imageType = ImageType.COMMON;
        private int blendMode = 0;
        private boolean clipped = false;
        private int padding = 0;

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setBlendMode(int blendMode) {
            this.blendMode = blendMode;
            return this;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public Builder(int w, int h) {
            super(w, h);
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder() {
        }

        public Builder setVersion(long version) {
            this.version = version;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder(int w, int h, int left, int top) {
            super(w, h, left, top);
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setMaskPath(String maskPath) {
            this.maskPath = maskPath;
            return this;
        }

        public Builder setClipped(boolean isClipped) {
            this.clipped = isClipped;
            return this;
        }

        public Builder setScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setImageType(ImageType imageType) {
            this.imageType = imageType;
            return this;
        }

        @Override
        public ImagePatch build() {
            return new ImagePatch(this);
        }
    }

    /**
     * Both version counters start at the builder's version, so isChanged is false right after
     * construction. Transform state, editable and the bitmaps are not taken from the builder and
     * keep their defaults.
     */
    public ImagePatch(Builder builder) {
        super(builder);
        scaleType = builder.scaleType;
        path = builder.path;
        maskPath = builder.maskPath;
        originalVersion = currentVersion = builder.version;
        label = builder.label;
        alpha = builder.alpha;
        imageType = builder.imageType;
        blendMode = builder.blendMode;
        visible = builder.visible;
        hidden = builder.hidden;
        clipped = builder.clipped;
        padding = builder.padding;
    }

    /**
     * Only the superclass copy runs, so the image fields keep their initial defaults.
     */
    public ImagePatch(VisualPatch animatingPatch) {
        super(animatingPatch);
    }


    public enum ScaleType {
        FIT_XY(1), CENTER_CROP(6), CENTER_INSIDE(7), MATCH_WIDTH(8), SCALE_SQUARE(9);

        final int scaleType;

        ScaleType(int type) {
            this.scaleType = type;
        }
    }

    /**
     * Only the superclass reads the parcel, so the image fields keep their initial defaults.
     */
    protected ImagePatch(Parcel in) {
        super(in);
    }
}
