/*
 * Times a photo capture as a 15-step StatisticsEvent and adds capture details to its report. The
 * ICaptureStatistics setters store the photo size, aspect ratio, output kind and capture kind on
 * the instance. fillPayload writes them as labels and metrics when endEvent reports. The values
 * are not reset after a report, so they carry over to the next capture until they are set again.
 */
package com.renvozo.library.camera.statistics.event;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.engine.core.statistics.event.ICaptureStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureEvent extends StatisticsEvent implements ICaptureStatistics {
    /**
     * 拍照类型
     */
    private @interface CaptureType {
        String ORIGIN = "origin";
        String EFFECT = "effect";
        String EFFECT_ORIGIN = "effect_origin";
    }
    private @CaptureType
    String captureType;
    private long photoWidth;
    private long photoHeight;
    private String ratio;
    /**
     * Values written under the is_out_fbo label.
     */
    private @interface OutputType {
        String FBO = "fbo";
        String BITMAP = "bitmap";
    }
    private String outputType;

    public CaptureEvent(EventDataStore dataStore, StatisticsCallback listener) {
        super("capture_event", dataStore, listener);
    }

    @Override
    public void setPhotoSize(int layoutW, int layoutH) {
        photoWidth = layoutW;
        photoHeight = layoutH;
    }

    @Override
    public void setRatio(MTCamera.AspectRatio ratio) {
        // A null ratio keeps the previous value.
        if (ratio != null) {
            this.ratio = ratio.toString();
        }
    }

    @Override
    public void setOutFbo(boolean outFbo) {
        outputType = outFbo ? OutputType.FBO : OutputType.BITMAP;
    }

    @Override
    public void setCaptureType(boolean origin, boolean effect) {
        // Both flags give effect_origin. Neither flag leaves the earlier value, or null on the
        // first capture.
        if (effect && origin) {
            captureType = CaptureType.EFFECT_ORIGIN;
        } else if (effect) {
            captureType = CaptureType.EFFECT;
        } else if (origin) {
            captureType = CaptureType.ORIGIN;
        }
    }

    @Override
    public void start() {
        // With a count of 15, start moves stepIndex to 1, so logStep must run for steps 1 through
        // 13 in order before end() is accepted.
        setStepCount(15);
        startEvent(1);
    }

    @Override
    protected boolean fillPayload(JSONObject labelObject, JSONObject metricObject, JSONObject baggage) throws JSONException {
        super.fillPayload(labelObject, metricObject, baggage);
        // org.json drops a key whose value is null, so a capture type or ratio that was never set
        // is left out.
        labelObject.put("capture_type", captureType);
        labelObject.put("ratio", ratio);
        metricObject.put("photo_width", photoWidth);
        metricObject.put("photo_height", photoHeight);
        labelObject.put("is_out_fbo", outputType);
        return true;
    }

    @Override
    public boolean end() {
        // The time from step 13 to the end is recorded as a final step named
        // dispatcher_effect_image_ext.
        return endEvent(0, "dispatcher_effect_image_ext");
    }
}
