/*
 * Drives a photo-collage view: it tracks which photo patch the view reports as selected, loads and
 * replaces images through a PuzzleLayout, and applies a template by building a new world on a
 * submitted task, filling its photo patches with bitmaps and swapping it into the view. After the
 * swap, main-thread code fits and redraws the world and reapplies the stored ratio style and
 * scale, so those choices survive a template change. Saving captures the view as a bitmap on a
 * submitted task, writes a JPEG, logs an analytics event and reports the path through
 * SaveCallback.
 */
package com.telriren.iconsticker.patchedworld.puzzle;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.BitmapSaver;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.iconsticker.patchedworld.PatchView;
import com.telriren.iconsticker.patchedworld.PatchedWorld;
import com.telriren.iconsticker.patchedworld.PatchedWorldCallback;
import com.telriren.iconsticker.patchedworld.PatchedWorldView;
import com.telriren.iconsticker.patchedworld.PosterPhotoPatch;
import com.telriren.iconsticker.patchedworld.VisualPatch;
import com.telriren.iconsticker.patchedworld.WebViewOptions;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableField;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;
import com.telriren.iconsticker.patchedworld.layout.PuzzleLayout;
import com.telriren.iconsticker.patchedworld.template.PuzzleItem;
import com.telriren.iconsticker.patchedworld.template.PuzzleItems;
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;

import java.util.HashMap;
import java.util.Map;

/**
 * Of the fields, imageLoader is tagged with the content dimension and patchedWorld with both
 * dimensions.
 */
@DigestableType(
		dimensions = {
				"image_hue",
				"content"
		}
)
public class PuzzleController implements PatchedWorldCallback {

	private static final int DEFAULT_SIZE = 150;
	// The screen's short side less a 15dp margin on each side.
	private static final int MAX_WIDTH = DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(15.0f) * 2;
	// The screen's long side less 63dp and 14dp.
	private static final int MAX_HEIGHT = DeviceUtils.getScreenMaxSide() - DeviceUtils.dipToPx(63.0f) - DeviceUtils.dipToPx(14.0f);
	private PatchedWorldView worldView;
	private TextView hintView;
	private int expressionAmount = 3;
	private int photoAmount = 3;
	// -1 means no selection; the value is written by the view's checked-change listener and read
	// from load callbacks and tasks, hence volatile.
	private volatile int selectedIndex = -1;
	// Kept so applyPuzzleEffect can reapply the user's ratio and scale to each new world.
	private PuzzleItem ratioStyle = PuzzleItems.DEFAULT_ITEM;
	private float spacing = 0.02f;
	private float scale = 0.02f;
	@DigestableField(dimensions = "content")
	private PuzzleLayout imageLoader = new PuzzleLayout();
	// Path of the last JPEG written by saveResult; it stays null until a save succeeds.
	private String savedPath;
	private PuzzleTemplate puzzleConfig;
	@DigestableField(
			dimensions = {
					"content",
					"image_hue"
			}
	)
	PatchedWorld patchedWorld;

	public PuzzleController(PatchedWorldView worldView, TextView hintView, int photoAmount) {
		this.worldView = worldView;
		this.hintView = hintView;
		this.photoAmount = photoAmount;
		initView();
	}

	private void initView() {
		worldView.setPhotoAmount(photoAmount);
		worldView.setExpressionAmount(expressionAmount);
		worldView.setUseWorldMaskView(true);
		// Selection changes and hint show/hide requests from the view arrive here; the hint view
		// is only toggled, never filled.
		worldView.setOnCheckedChangeListener(new PatchedWorldView.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(@NonNull PatchedWorldView worldView, int index) {
				selectedIndex = index;
			}

			@Override
			public void onHintShow() {
				hintView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onHintHide() {
				hintView.setVisibility(View.GONE);
			}
		});
	}

	public int getSelectedId() {
		PosterPhotoPatch patch = getSelectedPatch();
		// -1 when no photo patch matches the selected index.
		return patch != null ? patch.getImageHue() : -1;
	}

	public void resetImages() {
		if (imageLoader != null) {
			imageLoader.release(true);
		}
	}

	@Nullable
	public Bitmap captureBitmap() {
		return worldView != null ? worldView.exportBitmap(1.0f) : null;
	}

	PosterPhotoPatch getSelectedPatch() {
		return worldView != null ? worldView.getPatchedWorld().findPhotoByIndex(selectedIndex) : null;
	}

	public void setAlbumClickListener(WebViewOptions listener) {
		if (worldView != null) {
			worldView.setOnClickAlbumListener(listener);
		}
	}

	public void loadBitmaps(PuzzleLayout.Builder builder, PuzzleLayout.LoadListener l) {
		imageLoader.load(builder, l);
	}

	public void replaceImage(int index, String path, final PuzzleLayout.LoadListener listener) {
		if (imageLoader != null) {
			// with a single photo every patch shows the same image
			imageLoader.replaceImage(photoAmount == 1 ? Integer.MAX_VALUE : index, path, new PuzzleLayout.LoadListener() {
				@Override
				public void onLoaded(PuzzleLayout layout) {
					// Outside the single-photo case the refresh targets the currently selected
					// patch rather than the index argument; the caller's listener runs only after
					// that refresh.
					refreshPatches(photoAmount == 1 ? Integer.MAX_VALUE : selectedIndex);
					if (listener != null) {
						listener.onLoaded(layout);
					}
				}
			});
		}
	}

	@Override
	public void onTouchPatch(@Nullable PatchView patchView, @NonNull MotionEvent event) {
		if (patchView != null) {
			patchView.setTouchInteractingIntentionAware(true);
		}
	}

	@Override
	public void onWorldViewStart(@NonNull PatchedWorldView worldView) {
	}

	@Override
	public void onWorldViewEnd(@NonNull PatchedWorldView worldView) {

	}

	// On an early return or an exception in the task, the finally block still posts onEffectEnd,
	// so every onEffectStart is followed by an onEffectEnd.
	public void applyPuzzleEffect(@NonNull final PuzzleTemplate template, boolean useMask, @Nullable final EffectListener listener) {
		if (template != null && imageLoader != null && worldView != null) {
			if (listener != null) {
				listener.onEffectStart();
			}
			this.puzzleConfig = template;
			worldView.setWorldScrollableOnYAxis(false);
			worldView.setPhotoPatchConfined(true);
			TaskExecutor.submitFast(new TimedTask("applyPuzzleEffect") {
				@Override
				public void execute() {
					try {
						Thread.sleep(50L);
					} catch (InterruptedException e) {
						// An interrupted pause is only logged; the work continues.
						Debug.error("puzzle", e.toString());
					}
					try {
						PatchedWorld world = template.createWorld();
						if (world == null) {
							return;
						}
						// The field is set before the bitmaps are checked, so after a failed fill
						// it holds the new world while the view keeps showing the old one.
						patchedWorld = world;
						if (!fillPatchBitmaps(world, true)) {
							return;
						}

						world.relinkPages();
						// The view returns the world it displaced, which is recycled once the new
						// one is in place.
						PatchedWorld priWorld = worldView.replacePatchedWorld(world);
						if (priWorld != null) {
							priWorld.recycle();
						}
						MainThreadHelper.runOnMain(new Runnable() {
							@Override
							public void run() {
								worldView.fitWorld();
								worldView.updateWorld(true);
								worldView.setSupportSwapPatchPhoto(true);
								worldView.setWorldScrollableOnYAxis(false);
								worldView.setPhotoPatchConfined(true);
								// setRatioStyle ends with setScale as well, so the stored scale is
								// applied twice here.
								setRatioStyle(ratioStyle);
								setScale(scale);
							}
						});
					} catch (Exception e) {
						Debug.debug(e);
					} finally {
						if (listener != null) {
							MainThreadHelper.runOnMain(new Runnable() {
								@Override
								public void run() {
									listener.onEffectEnd();
								}
							});
						}
					}
				}
			});
		}
	}

	// Every photo patch is visited even after a failure; a hue of -1 reads slot 0. Example: hues
	// -1 and 2 request bitmaps 0 and 2, and if bitmap 2 is unavailable that patch keeps its old
	// bitmap and the result is false.
	private boolean fillPatchBitmaps(@NonNull PatchedWorld world, boolean useOriginImage) {
		boolean b = true;
		synchronized (world.getPatches()) {
			for (VisualPatch patch : world.getPatches()) {
				if (patch instanceof PosterPhotoPatch) {
					PosterPhotoPatch photoPatch = (PosterPhotoPatch) patch;
					int imageHue = photoPatch.getImageHue();
					if (imageHue == -1) {
						imageHue = 0;
					}
					// useOriginImage is passed inverted as the loader's second argument.
					Bitmap bitmap = imageLoader.getBitmap(imageHue, !useOriginImage);
					if (BitmapUtils.isAvailable(bitmap)) {
						photoPatch.updateBitmap(bitmap);
					} else {
						b = false;
					}
				}
			}
		}
		return b;
	}

	public void saveResult(final SaveCallback callback, final boolean recordToAlbum) {
		TaskExecutor.submitFast(new TimedTask("saveBitmap") {
			@Override
			public void execute() {
				// Without changes to record, the path of the last written save is shared again.
				boolean saved = !recordToAlbum;
				if (recordToAlbum) {
					Bitmap bitmap = captureBitmap();
					if (BitmapUtils.isAvailable(bitmap)) {
						// The captured bitmap is written only if it is available; otherwise saved
						// stays false and the callback gets null.
						String path = PathUtil.createOrgImagePath();
						if (BitmapSaver.saveJpegRecorded(bitmap, 0, path)) {
							savedPath = path;
							saved = true;
							// The event carries the ratio style id, the template id and the photo
							// count, and is logged only after a successful write.
							Map<String, String> map = new HashMap<>(8);
							if (ratioStyle != null) {
								map.put("比例", ratioStyle.getStatisticId());
							}
							if (puzzleConfig != null) {
								map.put("模板", puzzleConfig.getStatisticId());
							}
							map.put("张数", "" + photoAmount);
							AnalyticsAgent2.logEvent("puzzle_save", map);
						}
					}
				}
				if (callback != null) {
					callback.onSaved(saved, saved ? savedPath : null);
				}
			}
		});
	}

	// onSaved is called from inside the submitted task, not posted to the main thread.
	public interface SaveCallback {

		void onSaved(boolean success, String savedPath);
	}

	@MainThread
	public void setScale(float scale) {
		if (worldView != null) {
			// The scale is stored only while a view exists, so calls without a view are dropped
			// entirely.
			this.scale = scale;
			worldView.applyScale(scale, null);
			worldView.invalidate();
		}
	}

	public void setRatioStyle(PuzzleItem item) {
		if (worldView != null && item != null) {
			ratioStyle = item;
			// Scale is set to 0 while the ratio and root bounds are redone, then the stored scale
			// is restored by setScale.
			worldView.applyScale(0.0f, null);
			worldView.applyRatio(item);
			PatchedWorld patchedWorld = worldView.getPatchedWorld();
			if (patchedWorld != null) {
				patchedWorld.resetRootBounds();
			}
			worldView.updateWorld(true);
			setScale(scale);
		}
	}

	// MAX_VALUE walks patch slots 0 to 8: slots with a view get their bitmap reset, swapped and
	// fitted if never fitted, and slots without a view have their loaded bitmap released. Example:
	// a single index whose patch shows hue 0 updates that patch and then refills all photo
	// patches; hue 3, or no view at that index, updates only what was found.
	public void refreshPatches(final int index) {
		final PatchedWorld patchedWorld = worldView.getPatchedWorld();
		if (patchedWorld == null) {
			return;
		}
		// in mode 3 the world is relinked and redrawn on the main thread instead of invalidating each view
		boolean asynchronous = patchedWorld.getMode() == 3;
		boolean[] hasVisiblePatches = new boolean[]{true};
		if (index == Integer.MAX_VALUE) {
			for (int i = 0; i < 9; i++) {
				PatchView patchView = worldView.findPatchView(i);
				if (patchView != null) {
					// Assumes every found patch view holds a PosterPhotoPatch; any other patch
					// type throws ClassCastException.
					PosterPhotoPatch patch = (PosterPhotoPatch) patchView.getPatch();
					Bitmap bitmap = imageLoader.getBitmap(patch.getImageHue(), true);
					if (BitmapUtils.isAvailable(bitmap)) {
						patch.resetTransform();
						patch.updateBitmap(bitmap);
						if (!patch.hasFitted()) {
							patchView.fitPatch();
						}
						if (!asynchronous) {
							patchView.postInvalidate();
						}
					}
				} else {
					imageLoader.releaseBitmap(i);
				}
			}
		} else {
			PatchView patchView = worldView.findPatchView(index);
			if (patchView != null) {
				PosterPhotoPatch patch = (PosterPhotoPatch) patchView.getPatch();
				Bitmap bitmap = imageLoader.getBitmap(patch.getImageHue(), true);
				if (patch.getImageHue() != 0) {
					hasVisiblePatches[0] = false;
				}
				if (BitmapUtils.isAvailable(bitmap)) {
					patch.resetTransform();
					patch.updateBitmap(bitmap);
					if (!patch.hasFitted()) {
						patchView.fitPatch();
					}
					if (!asynchronous) {
						patchView.postInvalidate();
					}
				}
			} else {
				hasVisiblePatches[0] = false;
			}
		}
		if (hasVisiblePatches[0]) {
			fillPatchBitmaps(patchedWorld, false);
			if (!asynchronous) {
				worldView.postInvalidate();
			}
		}
		if (asynchronous) {
			patchedWorld.relinkPages();
			MainThreadHelper.runOnMain(new Runnable() {
				@Override
				public void run() {
					worldView.updateWorld(false);
				}
			});
		}
	}

	// onEffectStart runs on the caller's thread before the work is submitted; onEffectEnd is
	// posted to the main thread.
	public interface EffectListener {

		void onEffectStart();

		void onEffectEnd();
	}
}
