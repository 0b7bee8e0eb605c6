/*
 * Base for selfie effect processors. It holds the photo data, face data, an EffectState snapshot
 * of beauty settings, and a status that subclasses update while a ProcessorCallback is notified. A
 * static slot keeps the current processor: create releases the previous one and installs a new
 * GlSelfieEffectProcessor, and takeInstance hands it to the caller and empties the slot.
 * EffectState copies settings from photo data or from another state and offers separate
 * comparisons for effect, skin, filter and makeup changes.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;

import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.comic.entity.WaterEntity;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.Arrays;

public abstract class SelfieEffectProcessor {
    public static final String TAG = "SelfieEffectProcessor";

    public interface ProcessorCallback {
        int STATUS_IDLE = 0; // 没有任何数据
        int STATUS_PENDING = 1;
        int STATUS_PARTIAL = 2; // 部分待处理图片可用
        int STATUS_READY = 3; // 所有图片都可用

        void onBitmap(Bitmap bitmap);

        void onBitmaps(Bitmap oriBitmap, Bitmap pureEffectBitmap, EffectState effectState);

        void onEmpty();
    }

    /**
     * Volatile because the background task in process writes it while other threads read it
     * through setCallback.
     */
    @ProcessorStatus
    public volatile int status = ProcessorCallback.STATUS_IDLE;
    protected volatile ProcessorCallback callback;
    protected FaceData faceData;
    protected InterPoint interPoint;
    protected SelfiePhotoData photoData;
    protected EffectState state;
    private static SelfieEffectProcessor instance;

    /**
     * Releases any processor still in the slot before replacing it, so only one is held at a time.
     */
    public static SelfieEffectProcessor create(boolean needFixBuffer) {
        if (instance != null) {
            instance.release();
            instance = null;
        }
        instance = new GlSelfieEffectProcessor();
        return instance;
    }

    /**
     * Ownership moves to the caller: the slot becomes null, so a second call returns null and the
     * next create will not release the taken processor.
     */
    public static SelfieEffectProcessor takeInstance() {
        SelfieEffectProcessor result = instance;
        instance = null;
        return result;
    }

    public abstract void process(SelfiePhotoData photo, Runnable after);

    public abstract Bitmap getPreview();

    public abstract Bitmap getResult();

    public InterPoint getInterPoint() {
	return interPoint;
    }

    public abstract void release();

    public EffectState getState() {
	return state;
    }

    public SelfiePhotoData getPhotoData() {
	return photoData;
    }

    public void setPhotoData(SelfiePhotoData photoData) {
	this.photoData = photoData;
    }

    public FaceData getFaceData() {
	return faceData;
    }

    /**
     * Stores a clone, so later changes to the caller's object do not leak in; a null argument
     * keeps the current state.
     */
    public void setState(EffectState state) {
	if (state != null) {
	    this.state = state.clone();
	}
    }

    public void setCallback(ProcessorCallback callback) {
	this.callback = callback;
    }

    public static class EffectState implements Cloneable {
	int skinLevel = 0;
	int shapeLevel = 0;
	int beautyLevel;
	Filter filter;
	WaterEntity waterEntity;
	boolean blur;
	boolean dark;
	MakeupParam makeupParam;
	/**
	 * clone and fromPhotoData copy exactly 14 entries, so any array set through setMakeupAlpha or
	 * taken from photo data needs at least 14, or arraycopy throws.
	 */
	int[] makeupAlpha = new int[14];
	int clarityAlpha = 0;
	/**
	 * -1 means no light overlay; getResult mixes only when this is 0 or above.
	 */
	private float lightAlpha = -1f;
	private boolean needBodyLift;

	/**
	 * Filter, skin, shape and clarity are otherwise ignored. Filters 100 and 200 go on to the
	 * other checks, while 100 and 538 return false at once. A null other is never the same.
	 */
	public boolean isSameEffect(EffectState other) {
	    // Switching to or from filter 538 always counts as a different effect
	    if (filter != null && other != null && other.filter != null
		    && other.filter.getFilterId() != filter.getFilterId()
		    && (other.filter.getFilterId() == 538 || filter.getFilterId() == 538)) {
		return false;
	    }
	    if (other != null && !Arrays.equals(other.makeupAlpha, makeupAlpha)) {
		return false;
	    }
	    if (other != null) {
		if (beautyLevel != other.beautyLevel) {
		    return false;
		} else if (blur != other.blur) {
		    return false;
		} else if (dark != other.dark) {
		    return false;
		} else return lightAlpha == other.lightAlpha;
	    }
	    return false;
	}

	/**
	 * Only skin and shape levels count, and a null other gives false.
	 */
	public boolean isSameSkin(EffectState other) {
	    return other != null && skinLevel == other.skinLevel && shapeLevel == other.shapeLevel;
	}

	public boolean isSameFilter(EffectState other) {
	    // Two states without a filter match. Otherwise both filters must exist and share id and
	    // default alpha.
	    if (filter == null && other != null && other.filter == null) {
		return true;
	    } else {
		if (other == null || filter == null || other.filter == null) {
		    return false;
		}
		return filter.getFilterId() == other.filter.getFilterId()
			&& filter.getFilterDefaultAlpha() == other.filter.getFilterDefaultAlpha();
	    }
	}

	/**
	 * Compares makeup strengths and the body-lift flag only.
	 */
	public boolean isSameMakeup(EffectState other) {
	    return other != null && Arrays.equals(other.makeupAlpha, makeupAlpha)
		    && other.needBodyLift == needBodyLift;
	}

	public int getSkinLevel() {
	    return skinLevel;
	}

	public Filter getFilter() {
	    return filter;
	}

	public MakeupParam getMakeupParam() {
	    return makeupParam;
	}

	public int[] getMakeupAlpha() {
	    return makeupAlpha;
	}

	public WaterEntity getWaterEntity() {
	    return waterEntity;
	}

	public boolean isBlur() {
	    return blur;
	}

	public boolean isDark() {
	    return dark;
	}

	public boolean isNeedBodyLift() {
	    return needBodyLift;
	}

	public int getBeautyLevel() {
	    return beautyLevel;
	}

	@Override
	public EffectState clone() {
	    EffectState s = new EffectState();
	    s.setFilter(filter != null ? filter.copy(0) : null);
	    s.beautyLevel = this.beautyLevel;
	    s.blur = this.blur;
	    s.dark = this.dark;
	    s.waterEntity = this.waterEntity;
	    s.skinLevel = this.skinLevel;
	    s.shapeLevel = this.shapeLevel;
	    s.clarityAlpha = this.clarityAlpha;
	    s.needBodyLift = this.needBodyLift;
	    s.lightAlpha = this.lightAlpha;
	    if (s.makeupAlpha != null && makeupAlpha != null) {
		System.arraycopy(makeupAlpha, 0, s.makeupAlpha, 0, 14);
	    }
	    s.makeupParam = this.makeupParam;
	    return s;
	}

	public void setSkinLevel(int skinLevel) {
	    this.skinLevel = skinLevel;
	}

	public void setDark(boolean dark) {
	    this.dark = dark;
	}

	public int getShapeLevel() {
	    return shapeLevel;
	}

	public void setClarityAlpha(int clarityAlpha) {
	    this.clarityAlpha = clarityAlpha;
	}

	public void setShapeLevel(int shapeLevel) {
	    this.shapeLevel = shapeLevel;
	}

	public int getClarityAlpha() {
	    return clarityAlpha;
	}

	public void setNeedBodyLift(boolean needBodyLift) {
	    this.needBodyLift = needBodyLift;
	}

	/**
	 * Skin and shape levels stay 0, lightAlpha stays -1 and makeupParam stays null, since photo
	 * data supplies none of them.
	 */
	public static EffectState fromPhotoData(SelfiePhotoData data) {
	    EffectState s = new EffectState();
	    s.filter = data.getFilter() != null ? data.getFilter().copy(0) : null;
	    s.beautyLevel = data.getmBeautyLevel();
	    s.blur = data.ismIsBlur();
	    s.dark = data.ismIsDark();
	    s.waterEntity = data.getWaterEntity();
	    s.clarityAlpha = (int) data.getClarityAlpha();
	    if (s.makeupAlpha != null && data.getMkingAlpha() != null) {
		System.arraycopy(data.getMkingAlpha(), 0, s.makeupAlpha, 0, 14);
	    }
	    s.needBodyLift = data.isNeedBodyLiftEffect();
	    return s;
	}

	public void setBeautyLevel(int beautyLevel) {
	    this.beautyLevel = beautyLevel;
	}

	public void setFilter(Filter filter) {
	    this.filter = filter;
	}

	public void setBlur(boolean blur) {
	    this.blur = blur;
	}

	public void setMakeupAlpha(int[] makeupAlpha) {
	    this.makeupAlpha = makeupAlpha;
	}

	public void setMakeupParam(MakeupParam makeupParam) {
	    this.makeupParam = makeupParam;
	}

	public void setWaterEntity(WaterEntity waterEntity) {
	    this.waterEntity = waterEntity;
	}

	public void setLightAlpha(float lightAlpha) {
	    this.lightAlpha = lightAlpha;
	}

	public float getLightAlpha() {
	    return lightAlpha;
	}
    }

    public @interface ProcessorStatus {
    }
}
