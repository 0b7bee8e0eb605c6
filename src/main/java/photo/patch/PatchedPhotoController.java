/*
 * Drives a PatchedWorldView for a one-photo collage, in which the caller's bitmap is either the
 * background of a plain world or the content of every poster photo slot in a bound template. Call
 * setSourceBitmap before bindWorld, because binding a template that has photo slots stops while no
 * source bitmap is available. Colour reaches the collage in two ways: the background takes it
 * directly, and the other image patches are decoded from assets at half size and tinted so only
 * their visible pixels take it. The last decoded asset is cached with its path, and the world's
 * patch list is locked while patches are filled or tinted. saveBitmap runs captureBitmap on a
 * background task.
 */
package photo.patch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.uxkit.widget.color.AbsColorBean;
import com.telriren.iconsticker.patchedworld.ImagePatch;
import com.telriren.iconsticker.patchedworld.PatchView;
import com.telriren.iconsticker.patchedworld.PatchedWorldView;
import com.telriren.iconsticker.patchedworld.PosterPhotoPatch;
import com.telriren.iconsticker.patchedworld.VisualPatch;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;
import com.telriren.iconsticker.patchedworld.PatchedWorld;
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;

import com.renvozo.global.billing.util.AppContext;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片拼贴相关的控制
 */
@DigestableType(dimensions = {"image_hue", "content"})
public class PatchedPhotoController {

    private PatchedWorldView worldView;

    // initWorldView runs here so the view is configured before any world is set or bound.
    public PatchedPhotoController(PatchedWorldView worldView) {
        this.worldView = worldView;
        initWorldView();
    }

    /**
     * 设置相关参数
     */
    private void initWorldView() {
        // Swapping stays off until a template is bound; bindWorld turns it on.
        worldView.setSupportSwapPatchPhoto(false);
        worldView.setExpressionAmount(1);
        worldView.setUseWorldMaskView(false);
        worldView.setPhotoAmount(1);

        // Every callback is empty, so check changes and patch clicks trigger nothing here.
        worldView.setOnCheckedChangeListener(new PatchedWorldView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull PatchedWorldView view, int id) {
            }

            @Override
            public void onCheckedPatchClicked() {
            }

            @Override
            public void onUnchecked() {
            }
        });
    }

    // Template last given to bindWorld; applyColor does nothing until this is set.
    private PuzzleTemplate currentWorld;

    private Bitmap sourceBitmap;
    // Last asset decoded by loadPatchImages, and its path; a patch with the same path reuses it,
    // and bindWorld recycles it when a new template is bound.
    private Bitmap sampledBitmap;
    private String sampledPath;

    // An unavailable bitmap is ignored and leaves the current source and world in place; otherwise
    // a new world with the bitmap's own width and height replaces the one in the view.
    public void setSourceBitmap(Bitmap sourceBitmap) {
        if (BitmapUtils.isAvailable(sourceBitmap)) {
            this.sourceBitmap = sourceBitmap;
            PatchedWorld world = new PatchedWorld(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            world.getBackground().setType(2).setBitmap(sourceBitmap);
            world.getBackground().setOriginalBitmap(sourceBitmap);
            worldView.replacePatchedWorld(world);
        }
    }

    @Nullable
    public Bitmap captureBitmap() {
        if (worldView != null) {
            // Returns null when no view is attached; otherwise whatever exportBitmap gives at
            // scale 1.
            return worldView.exportBitmap(1f);
        }
        return null;
    }

    /**
     * 对拼贴Patch应用颜色
     */
    public void applyColor(AbsColorBean bean) {
        // Returns early when no template is bound, when the template has no world, or when the
        // bean is null.
        if (currentWorld != null) {
            PatchedWorld world = currentWorld.getWorld();
            if (world == null) {
                return;
            }
            if (bean == null) {
                return;
            }
            // Patches are re-tinted first, each redrawn on its own, then the background colour is
            // set and the whole view redrawn on the main thread.
            loadPatchImages(world, bean.getColor(), true);
            world.getBackground().setColor(bean.getColor());
            MainThreadHelper.runOnMain(() -> worldView.invalidate());
        }
    }

    /**
     * 绑定拼贴模板
     */
    public void bindWorld(@NonNull PuzzleTemplate puzzleTemplate, AbsColorBean colorBean, boolean showAnim) {
        if (puzzleTemplate != null && worldView != null) {
            // currentWorld is set before the world loads, so a later applyColor targets this
            // template even when binding stops early.
            currentWorld = puzzleTemplate;
            worldView.setWorldScrollableOnYAxis(false);
            worldView.setPhotoPatchConfined(true);
            // loadWorld must run before getWorld; a null world ends the bind and leaves the view
            // unchanged.
            puzzleTemplate.loadWorld();
            PatchedWorld world = puzzleTemplate.getWorld();
            if (world == null) {
                return;
            }
            // Photo slots must be filled before the patches are laid out. Without an
            // available source bitmap the bind stops here and the view keeps its previous world.
            if (!fillPosterPhotos(world)) {
                return;
            }
            world.layoutPatches(null);
            // replacePatchedWorld hands back the world it displaced, which is released once the new one is
            // set.
            PatchedWorld lastWorld = worldView.replacePatchedWorld(world);
            if (lastWorld != null) {
                lastWorld.recycle();
            }
            // The cached asset belongs to the previous template, so it is recycled and cleared,
            // and the next loadPatchImages call decodes again.
            if (sampledBitmap != null) {
                sampledBitmap.recycle();
                sampledBitmap = null;
            }
            if (colorBean != null) {
                world.getBackground().setColor(colorBean.getColor());
                // needInvalid is false because the full world update posted below redraws
                // everything.
                loadPatchImages(world, colorBean.getColor(), false);
            }
            // View updates go to the main thread; swapping is enabled here, reversing
            // initWorldView, and the scroll and confine flags are applied again.
            MainThreadHelper.runOnMain(() -> {
                worldView.fitWorld();
                worldView.updateWorld(true);
                worldView.setSupportSwapPatchPhoto(true);
                worldView.setWorldScrollableOnYAxis(false);
                worldView.setPhotoPatchConfined(true);
            });
        }
    }


    /**
     * 将所有的图片填充到拼贴中的图片占位中
     *
     * @param world 拼贴的数据
     * @return 若成功填充则返回true
     */
    private boolean fillPosterPhotos(@NonNull PatchedWorld world) {
        // Every poster photo slot receives the same source bitmap. The result is true when the
        // world has no such slot, and false whenever a slot exists while the source is
        // unavailable.
        synchronized (world.getPatches()) {
            boolean hasAllFilled = true;
            for (VisualPatch patch : world.getPatches()) {
                if (patch instanceof PosterPhotoPatch) { //还有一些是Png的图
                    PosterPhotoPatch photoPatch = (PosterPhotoPatch) patch;
                    if (BitmapUtils.isAvailable(sourceBitmap)) {
                        photoPatch.updateBitmap(sourceBitmap);
                    } else {
                        hasAllFilled = false;
                    }
                }
            }
            return hasAllFilled;
        }
    }

    /**
     * 加载Patch图片，要染色的
     *
     * @param world 拼贴的数据
     * @param color 染色色值
     * @return 全部加载并染色成功return true
     */
    private boolean loadPatchImages(@NonNull PatchedWorld world, int color, boolean needInvalid) {
        synchronized (world.getPatches()) {
            boolean result = true;
            for (VisualPatch patch : world.getPatches()) {
                // Poster photos keep the source bitmap; only the other image patches are tinted.
                if (patch instanceof ImagePatch && !(patch instanceof PosterPhotoPatch)) { //还有一些是Png的图
                    ImagePatch photoPatch = (ImagePatch) patch;
                    String path = photoPatch.getPath();
                    //如果在asset里面有，且没加载或者已经回收了需要重新加载
                    if (!TextUtils.isEmpty(path) && (sampledBitmap == null || sampledBitmap != null && sampledBitmap.isRecycled() || !path.equals(sampledPath))) {
                        // Cleared before opening so a failed open or decode leaves null instead of
                        // the previous path's bitmap; the new path is recorded even on failure.
                        sampledBitmap = null;
                        sampledPath = path;
                        InputStream is = null;
                        try {
                            is = AppContext.getContext().getAssets().open(path);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 2 halves each side, so an 800x600 asset decodes to
                            // 400x300, a quarter of the pixels.
                            options.inSampleSize = 2;
                            options.inJustDecodeBounds = false;
                            sampledBitmap = BitmapFactory.decodeStream(is, null, options);
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = false;
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The tint is drawn into a new bitmap on success, so the cached asset stays
                    // untinted for the next patch.
                    Bitmap bmp = tintBitmap(sampledBitmap, color);
                    if (BitmapUtils.isAvailable(bmp)) {
                        photoPatch.setBitmap(bmp);
                        // The patch's page index selects its view, which is redrawn only when
                        // needInvalid is true, as it is from applyColor.
                        int viewIndex = photoPatch.getPageIndex();
                        PatchView view = worldView.findPatchView(viewIndex);
                        if (view != null && needInvalid) {
                            MainThreadHelper.runOnMain(() -> view.invalidate());
                        }
                    } else {
                        result = false;
                    }
                }
            }
            return result;
        }
    }


    /**
     * 染色图片，只要里面的色块就行了
     */
    public static Bitmap tintBitmap(Bitmap bmp, int color) {
        // An unavailable input is returned unchanged.
        if (!BitmapUtils.isAvailable(bmp)) {
            return bmp;
        }
        try {
            // The target has the input's width, height and config.
            Bitmap dstBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            Canvas canvas = new Canvas(dstBmp);
            Paint paint = new Paint();

            // SRC_IN keeps the input's alpha and replaces its colour, so transparent areas stay
            // clear and each visible pixel takes the given colour; a half-transparent pixel tinted
            // red becomes half-transparent red.
            ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
            canvas.drawBitmap(bmp, 0, 0, paint);

            return dstBmp;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bmp;
        }
    }

    // The capture runs inside a background task. With showFilter false nothing is captured and the
    // callback is never called.
    public void saveBitmap(SaveCallback callback, boolean showFilter) {
        TaskExecutor.submitFast(new TimedTask("saveBitmap") {
            @Override
            public void execute() {
                if (showFilter) {
                    Bitmap newBitmap = captureBitmap();
                    if (callback != null) {
                        callback.onSaved(BitmapUtils.isAvailable(newBitmap), newBitmap);
                    }
                }
            }
        });
    }

    // success tells whether the captured bitmap is available; newBitmap may be null.
    public interface SaveCallback {
        void onSaved(boolean success, Bitmap newBitmap);
    }
}
