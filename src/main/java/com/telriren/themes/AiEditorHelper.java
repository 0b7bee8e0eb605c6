/*
 * Runs AI photo edits, either locally on the GPU or through remote HTTP services, and reports
 * status codes and result bitmaps through LiveData. processImage loads the image. MODE_6 goes to a
 * local face and skin filter chain; every other mode signs a request, encodes the image into a
 * JSON payload, posts it asynchronously and turns the base64 reply into a bitmap. MODE_4 chains
 * two requests: its returned mask is encoded together with the original image into lastResultJson,
 * and processImage is re-entered with MODE_5, which sends that stored payload instead of loading
 * an image. The static fields processing, resultBitmap, cachedBitmap and lastResultJson are shared
 * by all calls; reset clears them and saveResult writes resultBitmap to disk.
 */
package com.telriren.themes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.BitmapSaver;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.GlFilterHelper;
import com.renvozo.core.MTRtEffectRender;
import com.renvozo.core.processor.BlurProcessor;
import com.renvozo.core.processor.ImageSegment;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.hmacsha.NetTimeIntentService;
import com.renvozo.mtlab.mtaibeautysdk.callback.RequestCallback;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkConfig;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;
import com.renvozo.mtlab.mtaibeautysdk.core.ProcessTrace;
import com.renvozo.mtlab.mtaibeautysdk.api.SignatureHolder;
import com.renvozo.mtlab.mtaibeautysdk.helper.BeautyRuleCalculator;
import com.renvozo.mtlab.mtaibeautysdk.data.CacheStore;
import com.renvozo.mtlab.mtaibeautysdk.helper.RegionUtils;
import com.renvozo.mtlab.mtaibeautysdk.net.header.RequestHeaders;
import com.renvozo.mtlab.mtaibeautysdk.net.request.RequestBuilder;
import com.renvozo.parse.FilterDataHelper;
import com.renvozo.render.MixedFilterRender;
import com.telriren.fotoeditor.utils.opengl.TextureHelper;
import com.zenralor.browone.utils.GsonUtils;
import ai.body.AiEngineSegmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiEditorHelper {

    /**
     * Status codes posted to the result LiveData by processImage. STATUS_2 marks a response with a
     * non-empty result list. STATUS_4 marks error code 20003. STATUS_1 marks a failure with no
     * parsed error code and a non-5xx HTTP code. STATUS_3 covers load failures, empty results, 5xx
     * replies and other error codes.
     */
    public @interface ProcessStatus {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
    }

    /**
     * MODE_1, MODE_2 and MODE_5 each map to their own gid and URL, MODE_3 and MODE_4 fall back to
     * the default gid and the mask URL, and MODE_6 is handled locally with no request.
     */
    public @interface EditMode {
        int MODE_1 = 1;
        int MODE_2 = 2;
        int MODE_3 = 3;
        int MODE_4 = 4;
        int MODE_5 = 5;
        int MODE_6 = 6;
    }


    /**
     * Bound for both sides when the source image is loaded in processImage.
     */
    public static final int MAX_SIZE = 4096;
    /**
     * Fitting box used by scaleForMode and loadScaledBitmap for MODE_6 instead of the screen-based
     * box.
     */
    private static final int DEFAULT_SIZE = 2048;
    public static final String URL_AI_QUALITY_TEST = "https://openapi.mtlab.renvozo.com/test/aiquality";
    public static final String URL_AI_QUALITY = "https://openapi.mtlab.renvozo.com/v1/aiquality";
    public static final String URL_DENOISE_INNER = " https://openapi-inner.mtlab.renvozo.com/v2/denoise";
    public static final String URL_DENOISE = "https://openapi.mtlab.renvozo.com/v2/denoise";
    public static final String URL_INPAINTING_TEST = "https://openapi.mtlab.renvozo.com/test/PortraitInpainting";
    public static final String URL_INPAINTING = "https://openapi.mtlab.renvozo.com/v1/PortraitInpainting";
    public static final String URL_BODIES_SEG = "https://openapi.mtlab.renvozo.com/test/bodiesseg";
    public static final String URL_MASK = "https://openapi.mtlab.renvozo.com/v1/mask";
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * APP_KEY is the access key and APP_SECRET is passed as the query when processImage builds the
     * request signature.
     */
    public static final String APP_KEY = "YOUR_API_KEY";
    public static final String APP_SECRET = "YOUR_API_SECRET";
    /**
     * Gid values are sent both as the Gid header and as the signed path; getGidForMode picks one
     * per mode.
     */
    public static final String GID_TYPE_1 = "2778";
    public static final String GID_TYPE_2 = "2777";
    public static final String GID_TYPE_5 = "2776";
    public static final String GID_TYPE_DEFAULT = "3269";

    /**
     * Payload sent when no fresh image data is available. It holds the two-image request built
     * from a MODE_4 mask, becomes null after a MODE_1, MODE_2 or MODE_5 success, and returns to
     * "{}" on reset; while it is null such a call posts STATUS_3 without sending anything.
     */
    private static String lastResultJson = "{}";
    /**
     * Full-size result of the last edit, overwritten by decodeResultBitmap, multiplyMask and
     * applyFaceEffect; saveResult writes it and reset recycles it.
     */
    public static Bitmap resultBitmap;

    /**
     * Returned as is by loadScaledBitmap while it is usable; reset recycles it.
     */
    private static Bitmap cachedBitmap;
    /**
     * Set at the start of processImage and cleared on each terminal path; through a MODE_4 success
     * it stays true across the chained MODE_5 call.
     */
    public static boolean processing = false;

    /**
     * Builds a GL pass that first applies the real-time beauty effect, using the body mask as an
     * external texture, and then applies the skin-only mixed filter to the result. Every renderer
     * and mask texture is created and released inside the lambda, so each invocation stands alone.
     * It returns whichever texture holds the final image.
     */
    private static GlFilterHelper.PixelFilter createSkinRenderer(Bitmap bodyMask, Bitmap hairMask) {
        return (srcFbo, dstFbo, srcTexture, dstTexture, textureWidth, textureHeight) -> {
            MTRtEffectRender rtEffectRender = new MTRtEffectRender(MTRtEffectRender.MLabRtEffectType.MLabRtEffectType_BeautyPlus, MTRtEffectRender.MTRTDevicePlatformType.Others);
            rtEffectRender.init();
            rtEffectRender.getRtEffectConfig().frameType = MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_CaptureFrame;
            rtEffectRender.flushRtEffectConfig();
            String atmosphere;
            atmosphere = "bgEnhance/rteffect_colorplus_atmosphere.plist";
            rtEffectRender.loadBeautyConfig(atmosphere);
            rtEffectRender.activeEffect();

            MixedFilterRender mixedFilterRender = new MixedFilterRender();
            mixedFilterRender.setFilterData(FilterDataHelper.parserFilterData("bgEnhance",
                    "bgEnhance/drawArray_OnlySkinFilter.plist"));

            int hairMaskTexture = -1;
            if (BitmapUtils.isAvailableBitmap(hairMask)) {
                hairMaskTexture = TextureHelper.loadTexture(hairMask, false);
                mixedFilterRender.setInputCustomMask("hairMask", hairMaskTexture);
                // The hair flag is 1.0 when a mask texture is bound and 0.0 otherwise; skinMask
                // below follows the same pattern.
                mixedFilterRender.changeUniformValue(1200, "hairMask", 1.0f, 2);
            } else {
                mixedFilterRender.changeUniformValue(1200, "hairMask", 0.0f, 2);
            }
            int interBodyMaskTexture = -1;
            if (BitmapUtils.isAvailableBitmap(bodyMask)) {
                interBodyMaskTexture = TextureHelper.loadTexture(bodyMask, false);
                // The body mask feeds both stages: it is an external texture for the beauty effect
                // and the "bodyMask" input for the mixed filter.
                rtEffectRender.setExternalTexture(interBodyMaskTexture, bodyMask.getWidth(),
                        bodyMask.getHeight(), MTRtEffectRender.RtEffectExternDataType.kExternDataType_Common2, 0);
                mixedFilterRender.setInputCustomMask("bodyMask", interBodyMaskTexture);
                mixedFilterRender.changeUniformValue(1200, "skinMask", 1.0f, 2);
            } else {
                mixedFilterRender.changeUniformValue(1200, "skinMask", 0.0f, 2);
            }
            // The return value tells which of the two ping-pong textures holds the effect output.
            int interRenderTexture = rtEffectRender.renderToTexture(srcTexture, srcFbo, dstTexture, dstFbo,
                    textureWidth, textureHeight);

            // 根据上一步结果所在的纹理决定输入输出
            int finalResultTexture;
            // For example, if the effect wrote into dstTexture, the filter reads dstTexture and
            // writes srcTexture, so a pass never reads and writes the same texture.
            if (interRenderTexture == srcTexture) {
                finalResultTexture = mixedFilterRender.renderToTexture(srcTexture, srcFbo, dstTexture,
                        dstFbo, textureWidth, textureHeight);
            } else {
                finalResultTexture = mixedFilterRender.renderToTexture(dstTexture, dstFbo, srcTexture,
                        srcFbo, textureWidth, textureHeight);
            }
            // The renderers are released before the mask textures are deleted; -1 marks a texture
            // that was never created.
            mixedFilterRender.exitRender();
            rtEffectRender.release();
            if (interBodyMaskTexture != -1) {
                TextureHelper.deleteTexture(interBodyMaskTexture);
            }
            if (hairMaskTexture != -1) {
                TextureHelper.deleteTexture(hairMaskTexture);
            }
            return finalResultTexture;
        };
    }

    /**
     * Single mixed-filter pass using the background-enhance config. Masks are bound only when
     * usable, and unlike createSkinRenderer no flag uniforms are set; mask textures are deleted
     * after rendering.
     */
    private static GlFilterHelper.PixelFilter createHairBodyRenderer(Bitmap bodyMask, Bitmap hairMask) {
        return (srcFbo, dstFbo, srcTexture, dstTexture, textureWidth, textureHeight) -> {
            MixedFilterRender mixedFilterRender = new MixedFilterRender();
            mixedFilterRender.setFilterData(FilterDataHelper.parserFilterData("bgEnhance",
                    "bgEnhance/drawArray_BackEnhance.plist"));

            int hairMaskTexture = -1;
            if (BitmapUtils.isAvailableBitmap(hairMask)) {
                hairMaskTexture = TextureHelper.loadTexture(hairMask, false);
                mixedFilterRender.setInputCustomMask("hairMask", hairMaskTexture);
            }
            int bodyMaskTexture = -1;
            if (BitmapUtils.isAvailableBitmap(bodyMask)) {
                bodyMaskTexture = TextureHelper.loadTexture(bodyMask, false);
                mixedFilterRender.setInputCustomMask("bodyMask", bodyMaskTexture);
            }
            int finalResultTexture = mixedFilterRender.renderToTexture(srcTexture, srcFbo, dstTexture,
                    dstFbo, textureWidth, textureHeight);
            mixedFilterRender.exitRender();
            if (bodyMaskTexture != -1) {
                TextureHelper.deleteTexture(bodyMaskTexture);
            }
            if (hairMaskTexture != -1) {
                TextureHelper.deleteTexture(hairMaskTexture);
            }
            return finalResultTexture;
        };
    }

    /**
     * 发起AI编辑处理，状态与结果图片通过LiveData回传
     */
    public static void processImage(@EditMode final int mode, String imagePath, final MutableLiveData<Integer> result,
                                    MutableLiveData<Bitmap> bitmapResult) {
        // From here every return path and every callback outcome must clear this flag.
        processing = true;

        Bitmap originalBitmap;
        // MODE_5 loads no image, so imagePath may be null; its payload comes from lastResultJson,
        // which the MODE_4 callback sets.
        if (mode == EditMode.MODE_5) {
            originalBitmap = null;
        } else {
            originalBitmap = BitmapUtils.loadBitmapMaxSize(imagePath, MAX_SIZE, MAX_SIZE);
        }

        // MODE_6 runs synchronously on the calling thread and posts only the bitmap, scaled into
        // the DEFAULT_SIZE box, with no success status; STATUS_3 is posted only when the image
        // fails to load.
        if (mode == EditMode.MODE_6) {
            if (!BitmapUtils.isAvailableBitmap(originalBitmap)) {
                result.postValue(ProcessStatus.STATUS_3);
            } else {
                applyFaceEffect(originalBitmap);
                //获取处理图片
                bitmapResult.postValue(scaleForMode(resultBitmap, mode));
                AnalyticsAgent2.logEventWithParam("ai_editor_process_suc", "miniapp_feature", AiEditorConfig.getFeatureName(mode));
            }
            processing = false;
            return;
        }

        // The signature combines the gid as the path, the key, the secret as the query and the
        // cached network time; the same gid goes into the header.
        String gid = getGidForMode(mode);
        String sign = new SignatureHolder.SignatureBuilder()
                .setPath(gid)
                .setAccessKey(APP_KEY)
                .setQuery(APP_SECRET)
                .setTimestamp(NetTimeIntentService.cachedNetTime)
                .signWithAccessKey();

        RequestHeaders headers = new RequestHeaders();
        headers.add("Gid", gid);
        headers.add("Authorization", sign);
        headers.add("AuthorizationType", "1");

        ProcessTrace compressOptions =
                new ProcessTrace.Builder().setName("压缩图片").build();

        // calculate receives a copy, while originalBitmap is still used later by the MODE_3 and
        // MODE_4 callbacks. A null config skips the copy, which leads to the lastResultJson
        // fallback.
        Bitmap btExtra;
        if (BitmapUtils.isAvailableBitmap(originalBitmap) && originalBitmap.getConfig() != null) {
            btExtra = originalBitmap.copy(originalBitmap.getConfig(), false);
        } else {
            btExtra = null;
        }

        String[] resultData = null;
        if (BitmapUtils.isAvailableBitmap(btExtra)) {
            // calculate takes the Wi-Fi state and a cached rule value; element 0 of its result
            // becomes the media data of a single-image payload.
            resultData = BeautyRuleCalculator.calculate(
                    NetUtil.isWifiConnected(BaseApplication.getApplication()),
                    CacheStore.read("RULEA_DATA", 0),
                    btExtra,
                    null
            );
        }

        compressOptions.end();
        String dealedJson;
        // A first call with an image sends a one-image payload. A MODE_5 call, or a failed load,
        // sends lastResultJson, which is "{}" until MODE_4 stores a two-image request.
        if (resultData != null) {
            dealedJson = buildRequestPayload(null, null, true, resultData[0]);
        } else {
            dealedJson = lastResultJson;
        }

        String url = getUrlForMode(mode);
        // Only a null lastResultJson gets here, since buildRequestPayload always returns a string.
        if (dealedJson == null) {
            processing = false;
            result.postValue(ProcessStatus.STATUS_3);
            return;
        }

        // An effectively final copy so the callback can reuse the original image's encoded data in
        // MODE_4.
        String[] finalResultData = resultData;
        new RequestBuilder().setBody(dealedJson).setUrl(url).setHeaders(headers.build()).build().postAsync(
                new ProcessTrace.Builder().setName("变美").enableNetworkLog(true).enableReport(true).build(),
                new RequestCallback() {
                    @Override
                    public void onFailure(int responseCode, String responseBody) {
                        // Failures log analytics only when the body parses and has ErrorCode. A
                        // body that does not parse leaves errorCode at 0: a 503 then posts
                        // STATUS_3, while a 400 posts STATUS_1.
                        processing = false;
                        int errorCode = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            errorCode = jsonObject.getInt("ErrorCode");

                            HashMap<String, String> params = new HashMap<>(4);
                            params.put("miniapp_feature", AiEditorConfig.getFeatureName(mode));
                            params.put("error_code", String.valueOf(errorCode));
                            AnalyticsAgent2.logEvent("ai_editor_process_failed", params);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (errorCode == 20003) {
                            result.postValue(ProcessStatus.STATUS_4);
                        } else {
                            if (errorCode == 0 && responseCode / 100 != 5) {
                                result.postValue(ProcessStatus.STATUS_1);
                            } else {
                                result.postValue(ProcessStatus.STATUS_3);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String responseBody) {
                        // Success needs a non-null bitmapResult and a non-empty result list; only
                        // the first item's media data is used.
                        AiEditorRespone bodyResult = (AiEditorRespone) GsonUtils.fromJson4(responseBody, AiEditorRespone.class);
                        if (bitmapResult != null && bodyResult.getResult() != null && bodyResult.getResult().size() > 0) {
                            // STATUS_2 is posted before decoding. In MODE_4 it comes before the
                            // chained MODE_5 request, whose outcome posts a status again.
                            result.postValue(ProcessStatus.STATUS_2);
                            if (mode == EditMode.MODE_1 || mode == EditMode.MODE_2 || mode == EditMode.MODE_5) {
                                // Clearing the stored payload means a later call without fresh
                                // image data posts STATUS_3 instead of resending it.
                                lastResultJson = null;
                                processing = false;
                                AnalyticsAgent2.logEventWithParam("ai_editor_process_suc", "miniapp_feature", AiEditorConfig.getFeatureName(mode));
                                //写入结果缓存
                                bitmapResult.postValue(decodeResultBitmap(bodyResult.getResult().get(0).getMediaData()));
                            } else if (mode == EditMode.MODE_3) {
                                processing = false;
                                AnalyticsAgent2.logEventWithParam("ai_editor_process_suc", "miniapp_feature", AiEditorConfig.getFeatureName(mode));
                                //写入结果缓存
                                bitmapResult.postValue(multiplyMask(originalBitmap, bodyResult.getResult().get(0).getMediaData()));
                            } else if (mode == EditMode.MODE_4) {
                                // 抠图结果：与原图数据一起作为下一次修复请求的内容
                                if (BitmapUtils.isAvailableBitmap(originalBitmap) && finalResultData != null) {
                                    // The mask is scaled to the original's size and then encoded
                                    // by calculate. Its data joins the original's into a two-entry
                                    // payload, with the original first.
                                    Bitmap bodyMask = decodeMaskScaled(bodyResult.getResult().get(0).getMediaData(), originalBitmap.getWidth(), originalBitmap.getHeight());
                                    String[] resultData = BeautyRuleCalculator.calculate(
                                            NetUtil.isWifiConnected(BaseApplication.getApplication()),
                                            CacheStore.read("RULEA_DATA", 0),
                                            bodyMask,
                                            null
                                    );
                                    lastResultJson = buildMediaRequest(finalResultData[0], resultData[0]);
                                    // lastResultJson must be set before this call, because MODE_5
                                    // loads no image and sends the stored payload; processing
                                    // stays true across the call.
                                    processImage(EditMode.MODE_5, null, result, bitmapResult);
                                } else {
                                    processing = false;
                                    result.postValue(ProcessStatus.STATUS_3);
                                }
                            }
                        } else {
                            processing = false;
                            result.postValue(ProcessStatus.STATUS_3);
                        }
                    }
                });
    }


    /**
     * Draws the original into a new ARGB_8888 bitmap, turns the decoded mask into alpha and
     * multiplies it over the image. The full-size result is kept in resultBitmap and a
     * screen-scaled copy is returned; mode 0 takes the screen-based box. Any exception returns
     * null.
     */
    private static Bitmap multiplyMask(Bitmap originalBitmap, String resultStr) {
        try {
            resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap resultMaskBitmap = decodeMaskScaled(resultStr, originalBitmap.getWidth(), originalBitmap.getHeight());
            //进行黑白映射，以亮度作为alpha
            ImageSegment.processMaskToAlpha(resultMaskBitmap);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(originalBitmap, 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            canvas.drawBitmap(resultMaskBitmap, 0, 0, paint);
            return scaleForMode(resultBitmap, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an image.
     */
    private static Bitmap decodeBase64Bitmap(final String resultStr) {
        byte[] bitmapArray;
        bitmapArray = Base64.decode(resultStr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * Keeps the full-size decode in resultBitmap for saving and returns a scaled copy for display.
     */
    private static Bitmap decodeResultBitmap(final String resultStr) {
        resultBitmap = decodeBase64Bitmap(resultStr);
        return scaleForMode(resultBitmap, 0);
    }

    /**
     * Scales without filtering, and only when the size differs, so the mask lines up pixel for
     * pixel with an image of the given width and height.
     */
    private static Bitmap decodeMaskScaled(final String resultStr, int width, int height) {
        Bitmap mask = decodeBase64Bitmap(resultStr);
        if (mask.getWidth() != width || mask.getHeight() != height) {
            mask = Bitmap.createScaledBitmap(mask, width, height, false);
        }
        return mask;
    }

    public static boolean isProcessing() {
        return processing;
    }

    /**
     * Faces are detected on the full image, while masks come from a 300x300 downscale and only the
     * first face's bounds. Face-contour skin and hair masks are added onto the skin mask, which is
     * then blurred. Without a face all masks stay null and the renderer sets its mask flags to
     * 0.0.
     */
    private static void applyFaceEffect(Bitmap originalBitmap) {
        if (!BitmapUtils.isAvailableBitmap(originalBitmap)) {
            return;
        }
        Bitmap frontMaskBitmap = null;
        Bitmap skinMaskBitmap = null;
        Bitmap hairBitmap = null;

        Bitmap smallBitmap = BitmapUtils.scaleBitmap(originalBitmap, 300, 300);
        MTFaceResult faceDetector = FaceDetector.getInstance().detectFace(originalBitmap);
        if (faceDetector != null && faceDetector.faces != null && faceDetector.faces.length > 0) {
            // 皮肤遮罩叠加脸部与头发遮罩后模糊
            frontMaskBitmap = AiEngineSegmentUtils.INSTANCE.detectSkin(smallBitmap);
            RectF[] rectFS = {faceDetector.faces[0].faceBounds};
            skinMaskBitmap = AiEngineSegmentUtils.INSTANCE.segmentToBitmap(AiEngineSegmentUtils.INSTANCE.getFaceContourSkinSegment(NativeBitmap.createBitmap(smallBitmap), rectFS));
            hairBitmap = AiEngineSegmentUtils.INSTANCE.segmentToBitmap(AiEngineSegmentUtils.INSTANCE.getHairSegment(NativeBitmap.createBitmap(smallBitmap)));
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            Canvas canvas = new Canvas(frontMaskBitmap);
            Rect rect = new Rect(0, 0, frontMaskBitmap.getWidth(), frontMaskBitmap.getHeight());
            canvas.drawBitmap(skinMaskBitmap, rect, rect, paint);

            Canvas canvas2 = new Canvas(frontMaskBitmap);
            Rect rect2 = new Rect(0, 0, frontMaskBitmap.getWidth(), frontMaskBitmap.getHeight());
            canvas2.drawBitmap(hairBitmap, rect2, rect2, paint);
            // Blur radius is max(10, width / 50): a 300 px mask gives 6, so 10 is used, and a 1000
            // px mask gives 20.
            BlurProcessor.stackBlur_bitmap(frontMaskBitmap, Math.max(10, frontMaskBitmap.getWidth() / 50), true);
        }
        // The masks are recycled only after applyFilterChain returns, since the renderer loads
        // them into textures.
        resultBitmap = GlFilterHelper.applyFilterChain(originalBitmap, java.util.Collections.singletonList(createSkinRenderer(frontMaskBitmap, hairBitmap)), false);

        if (smallBitmap != null) {
            smallBitmap.recycle();
        }
        if (hairBitmap != null) {
            hairBitmap.recycle();
        }
        if (frontMaskBitmap != null) {
            frontMaskBitmap.recycle();
        }
        if (skinMaskBitmap != null) {
            skinMaskBitmap.recycle();
        }
    }

    /**
     * Builds a two-entry payload, both typed jpg, with the original image first and the scene
     * (mask) data second.
     */
    public static String buildMediaRequest(String originMediaData, String sceneMediaData) {
        List<String> dataType = new ArrayList<>();
        dataType.add("jpg");
        dataType.add("jpg");
        List<String> mediaData = new ArrayList<>();
        mediaData.add(originMediaData);
        mediaData.add(sceneMediaData);
        return buildRequestJson(dataType, mediaData);
    }

    /**
     * Scales a copy to fit the target box using the smaller of the two ratios, and returns null
     * for an unusable bitmap or a null config. For example, with a screen min side of 1080 the box
     * is 1080x1440; a 2000x3000 image gives 0.48 against 0.54, so it becomes 960x1440. The ratio
     * can exceed 1, so small images are enlarged.
     */
    private static Bitmap scaleForMode(Bitmap originalBitmap, @EditMode int mode) {
        if (!BitmapUtils.isAvailableBitmap(originalBitmap) || originalBitmap.getConfig() == null) {
            return null;
        }
        Bitmap cloneBitmap = originalBitmap.copy(originalBitmap.getConfig(), false);
        int targetWidth = 0;
        int targetHeight = 0;
        if (mode == EditMode.MODE_6) {
            targetWidth = DEFAULT_SIZE;
            targetHeight = DEFAULT_SIZE;
        } else {
            targetWidth = DeviceUtils.getScreenMinSide();
            targetHeight = DeviceUtils.getScreenMinSide() * 4 / 3;
        }

        float scaleRatio = targetHeight * 1.0f / cloneBitmap.getHeight();
        float tempRatio = targetWidth * 1.0f / cloneBitmap.getWidth();
        if (!(scaleRatio < tempRatio)) {
            scaleRatio = tempRatio;
        }
        //缩放到目标尺寸以内
        return BitmapUtils.scaleBitmapByRatio(cloneBitmap, scaleRatio, true);
    }

    /**
     * Returns cachedBitmap while it is usable; otherwise it loads the file fitted to the mode's
     * box without storing it in cachedBitmap.
     */
    public static Bitmap loadScaledBitmap(String imagePath, @EditMode int mode) {
        if (!BitmapUtils.isAvailableBitmap(cachedBitmap)) {
            int targetWidth = 0;
            int targetHeight = 0;
            if (mode == EditMode.MODE_6) {
                targetWidth = DEFAULT_SIZE;
                targetHeight = DEFAULT_SIZE;
            } else {
                targetWidth = DeviceUtils.getScreenMinSide();
                targetHeight = DeviceUtils.getScreenMinSide() * 4 / 3;
            }
            return BitmapUtils.loadBitmapFitSize(imagePath, targetWidth, targetHeight);
        } else {
            return cachedBitmap;
        }
    }

    public static void reset() {
        // Restoring "{}" means the next call without image data sends an empty object rather than
        // posting STATUS_3.
        lastResultJson = "{}";
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    public static void saveResult(final MutableLiveData<Boolean> result) {
        // Runs on the slow executor; posts false when there is no result or it has been recycled,
        // and otherwise posts the result of the JPEG save.
        TaskExecutor.submitSlow(new TimedTask("Ai-Editor-Save") {
            @Override
            public void execute() {
                if (resultBitmap == null || resultBitmap.isRecycled()) {
                    result.postValue(false);
                } else {
                    boolean saveResult = BitmapSaver.saveJpegRecorded(AiEditorHelper.resultBitmap, 0, PathUtil.createSaveImagePath());
                    result.postValue(saveResult);
                }
            }
        });
    }


    /**
     * 根据当前图片继续构建真正的Json数据
     */
    private static String buildRequestJson(List<String> dataType, List<String> mediaData) {
        // The two lists are paired by index, so dataType needs at least as many entries as
        // mediaData.
        return buildRequestPayload(dataType, mediaData, false, null);
    }

    /**
     * 构建请求Json，media_data为base64图片
     */
    private static String buildRequestPayload(List<String> dataType, List<String> mediaData, boolean isSingle, String singleMedia) {
        // The top-level object holds parameter, region, upload_duration, image_size, extra and
        // media_info_list. In single mode the list has one jpg entry built from singleMedia;
        // otherwise it has one entry per mediaData item. Exceptions are swallowed and whatever was
        // built so far is returned, so the result is never null.
        JSONArray instances;
        JSONObject parameter;
        JSONObject extra;
        JSONObject head = new JSONObject();
        parameter = new JSONObject();
        try {
            parameter.put("doScale", 1);
            parameter.put("outputType", 0);
            extra = new JSONObject();
            head.put("parameter", parameter);
            head.put("region", RegionUtils.getRegion(BaseApplication.getApplication()));
            head.put("upload_duration", SdkConfig.getInstance().getUploadDuration());
            head.put("image_size", SdkConfig.getInstance().getImageSize());
            head.put("extra", extra);
            instances = new JSONArray();
            if (isSingle) {
                JSONObject mediaInfo = new JSONObject();
                JSONObject mediaProfiles = new JSONObject();
                JSONObject mediaExtra = new JSONObject();
                mediaProfiles.put("media_data_type", "jpg");
                mediaInfo.put("media_data", singleMedia);
                mediaInfo.put("media_extra", mediaExtra);
                mediaInfo.put("media_profiles", mediaProfiles);
                instances.put(0, mediaInfo);
            } else {
                for (int i = 0; i < mediaData.size(); i++) {
                    JSONObject mediaInfo = new JSONObject();
                    JSONObject mediaProfiles = new JSONObject();
                    JSONObject mediaExtra = new JSONObject();
                    mediaProfiles.put("media_data_type", dataType.get(i));
                    mediaInfo.put("media_data", mediaData.get(i));
                    mediaInfo.put("media_extra", mediaExtra);
                    mediaInfo.put("media_profiles", mediaProfiles);
                    instances.put(i, mediaInfo);
                }
            }
            head.put("media_info_list", instances);
            SdkLogger.debug(head.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head.toString();
    }

    /**
     * MODE_3, MODE_4 and MODE_6, like any unknown value, get the default gid.
     */
    private static String getGidForMode(int mode) {
        switch (mode) {
            case EditMode.MODE_1:
                return GID_TYPE_1;
            case EditMode.MODE_2:
                return GID_TYPE_2;
            case EditMode.MODE_5:
                return GID_TYPE_5;
            default:
                return GID_TYPE_DEFAULT;
        }
    }


    /**
     * Any mode other than MODE_1, MODE_2 and MODE_5 is sent to the mask endpoint.
     */
    private static String getUrlForMode(int mode) {
        switch (mode) {
            case EditMode.MODE_1:
                return URL_AI_QUALITY;
            case EditMode.MODE_2:
                return URL_DENOISE;
            case EditMode.MODE_5:
                return URL_INPAINTING;
            default:
                return URL_MASK;
        }
    }

}
