/*
 * Builds RecognizePipeline instances for the different capture flows. Each builder creates fresh
 * processor nodes, puts them in an ordered array and wraps the photo data in a PipelineParams. The
 * builders differ in which processors they include, the order of those processors and which
 * PipelineParams constructor they call. When there is no photo data, buildDefault and
 * buildStylePipeline return a bypass pipeline with a single beauty node. The other builders that
 * take photo data instead pass null params.
 */
package com.elrovio.camera.detect;

import android.graphics.Bitmap;

import com.renvozo.global.billing.util.AppContext;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.camera.effect.BeautyRenderProxy;
import com.elrovio.camera.effect.BlurAlongRenderProxy;
import com.elrovio.camera.effect.FilterRenderProxy;
import com.elrovio.camera.effect.FilterRendererProxy;
import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.effect.SoftHairRenderProxy;
import com.elrovio.camera.ar.tracking.ArTrackingHandler;
import com.elrovio.camera.ar.tracking.FaceLiftEffect;
import com.elrovio.camera.ar.tracking.FaceLiftProcessor;
import com.elrovio.camera.ar.tracking.MakeupEffect;
import com.elrovio.camera.ar.tracking.TextureDataHandler;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.lookwheel.StyleEffectDegree;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.renvozo.library.camera.util.CameraSettingsStore;
import com.telriren.twocamera.onefoto.armaterial.LookMakeupParser;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.Arrays;

/**
 * description ：检测渲染管线
 */
public class PipelineFactory {

    /**
     * Entry point for every builder below. It returns a new empty pipeline on each call, so the
     * chained setters configure only that instance and no nodes are shared between pipelines.
     */
    public static RecognizePipeline builder() {
        return new RecognizePipeline();
    }

    /**
     * description：通过特效初始化参数构造人物识别/渲染管线
     */
    public static RecognizePipeline buildPortrait(Bitmap source, SelfiePhotoData photoData) {
        //=============================================渲染模块子特效========================================
        FilterRenderProxy filterRenderer = new FilterRenderProxy();
        // The same proxy later fills two array slots: its listener and the proxy itself.
        FilterRendererProxy filterRendererProxy = new FilterRendererProxy(filterRenderer);

        // Modules are added in this order: face lift, makeup, texture data, then a face-lift
        // processor built with 0 and both flags on. PipelineParams later reaches the first through
        // getEffectModule and the last through getLightModule.
        MakeupRenderer makeupRenderer = new MakeupRenderer()
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new TextureDataHandler())
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));

        // Array order is the processor order handed to the pipeline: beauty, makeup, blur-along,
        // filter listener, then filter proxy.
        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                new BeautyRenderProxy(),
                makeupRenderer,
                new BlurAlongRenderProxy(),
                filterRendererProxy.getListener(),
                filterRendererProxy
        };

        // Without photo data the params stay null, so the pipeline is built with no effect values
        // attached.
        PipelineParams params = null;
        if (photoData != null) {
            params = new PipelineParams(photoData);
        }
        return builder().setSourceBitmap(source).addProcessors(Arrays.asList(proxies)).setEffectParams(params);
    }

    /**
     * description：构造通用的渲染管线
     */
    public static RecognizePipeline buildDefault(Bitmap source, SelfiePhotoData photoData) {
        // With no photo data, a bypass pipeline is returned that holds only one beauty node and
        // sets no effect params.
        if (photoData == null) {
            BeautyRenderProxy simpleBeautyRenderProxy = new BeautyRenderProxy();
            // Beauty type 3 with the second flag false, whereas the look and style pipelines use
            // type 5 with true.
            simpleBeautyRenderProxy.setBeautyType(3,false);
            // Simple mode follows the AI-effect A/B flag as AbTestHelper reports it when the
            // pipeline is built.
            simpleBeautyRenderProxy.setSimpleMode(AbTestHelper.isAiEffectEnabled());
            RecognizeProcessor[] proxies1 = new RecognizeProcessor[] {
                    simpleBeautyRenderProxy
            };
            return builder().setSourceBitmap(source)
                    .setBypass(true)
                    .addProcessors(Arrays.asList(proxies1));
        }
        //=============================================渲染模块子特效========================================
        FilterRenderProxy filterRenderer = new FilterRenderProxy();
        FilterRendererProxy filterRendererProxy = new FilterRendererProxy(filterRenderer);

        MakeupRenderer makeupRenderer = new MakeupRenderer()
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new TextureDataHandler())
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));

        // Unlike buildPortrait, this beauty node takes simple mode from the A/B flag. Otherwise
        // the node list matches buildPortrait.
        BeautyRenderProxy beautyRenderProxy = new BeautyRenderProxy();
        beautyRenderProxy.setSimpleMode(AbTestHelper.isAiEffectEnabled());

        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                beautyRenderProxy,
                makeupRenderer,
                new BlurAlongRenderProxy(),
                filterRendererProxy.getListener(),
                filterRendererProxy
        };

        // photoData is known to be non-null here because of the early return, so params is always
        // built on this path.
        PipelineParams params = null;
        if (photoData != null) {
            params = new PipelineParams(photoData);
        }
        return builder().setSourceBitmap(source).addProcessors(Arrays.asList(proxies)).setEffectParams(params);
    }

    /**
     * desc: 精简版渲染流程，只有美颜和妆容
     */
    public static RecognizePipeline buildBeautyPipeline(Bitmap source, SelfiePhotoData photoData) {
        //==============================渲染模块子特效===========================
        MakeupRenderer makeupRenderer = new MakeupRenderer()
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new TextureDataHandler())
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));

        // Only beauty and makeup nodes are used, so applyToNodes finds no blur-along, dark or
        // filter node to set.
        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                new BeautyRenderProxy(),
                makeupRenderer
        };
        PipelineParams params = null;
        if (photoData != null) {
            // Passing true makes PipelineParams take the movie filter instead of the regular one.
            params = new PipelineParams(photoData, true);
        }
        return builder().setSourceBitmap(source).addProcessors(Arrays.asList(proxies)).setEffectParams(params);
    }

    /**
     * description：使用 look 特效配置的ar脚本和滤镜
     */
    public static RecognizePipeline buildLookPipeline(Bitmap source, SelfiePhotoData photoData) {
        //=============================================渲染模块子特效========================================
        SoftHairRenderProxy softHairRenderProxy = new SoftHairRenderProxy();

        FilterRenderProxy filterRenderer = new FilterRenderProxy();
        FilterRendererProxy filterRendererProxy = new FilterRendererProxy(filterRenderer);

        // Same modules as the other builders, plus an ArTrackingHandler built with null, placed
        // before the face-lift processor.
        MakeupRenderer makeupRenderer = new MakeupRenderer()
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new TextureDataHandler())
                .addModule(new ArTrackingHandler(null))
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));

        BeautyRenderProxy beautyRenderProxy = new BeautyRenderProxy();
        // Keeps the original alpha and uses beauty type 5 with true, the same mode that the look
        // PipelineParams constructor stores.
        beautyRenderProxy.setUseOriginalAlpha(true);
        beautyRenderProxy.setBeautyType(5,true);

        // Order here is soft hair, beauty, filter, then makeup, and there is no filter listener.
        // buildStylePipeline uses the same nodes but puts makeup before the filter.
        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                softHairRenderProxy,
                beautyRenderProxy,
                filterRendererProxy,
                makeupRenderer
        };

        PipelineParams params = null;
        // Params are built only when a look bean exists. Photo data without one yields a pipeline
        // with null params.
        if (photoData != null && photoData.getLookEffectBean() != null) {
            // Merges the look's style degree with the user's beauty entities into one
            // StyleEffectDegree. applyLookToNodes reads that degree for soft hair, face lift and
            // makeup opacities.
            StyleEffectDegree mergeDegree = LookMakeupParser.INSTANCE.mergeBeautyDegree(photoData.getLookEffectBean(), photoData.getLookEffectBean().getStyleDegree(), photoData.getBeautyEntities());

            params = new PipelineParams(photoData.getLookEffectBean(), mergeDegree);
        }
        return builder().setSourceBitmap(source).addProcessors(Arrays.asList(proxies)).setEffectParams(params);
    }

    public static RecognizePipeline buildStylePipeline(Bitmap source, SelfiePhotoData photoData) {
        // Same bypass fallback as buildDefault when there is no photo data.
        if (photoData == null) {
            BeautyRenderProxy simpleBeautyRenderProxy = new BeautyRenderProxy();
            simpleBeautyRenderProxy.setBeautyType(3,false);
            simpleBeautyRenderProxy.setSimpleMode(AbTestHelper.isAiEffectEnabled());
            RecognizeProcessor[] proxies1 = new RecognizeProcessor[] {
                    simpleBeautyRenderProxy
            };
            return builder().setSourceBitmap(source)
                    .setBypass(true)
                    .addProcessors(Arrays.asList(proxies1));
        }
        //=============================================渲染模块子特效========================================
        SoftHairRenderProxy softHairRenderProxy = new SoftHairRenderProxy();

        FilterRenderProxy filterRenderer = new FilterRenderProxy();
        FilterRendererProxy filterRendererProxy = new FilterRendererProxy(filterRenderer);

        MakeupRenderer makeupRenderer = new MakeupRenderer()
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new TextureDataHandler())
                .addModule(new ArTrackingHandler(null))
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));

        BeautyRenderProxy beautyRenderProxy = new BeautyRenderProxy();
        beautyRenderProxy.setUseOriginalAlpha(true);
        beautyRenderProxy.setBeautyType(5,true);

        // Makeup runs before the filter here, the reverse of buildLookPipeline.
        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                softHairRenderProxy,
                beautyRenderProxy,
                makeupRenderer,
                filterRendererProxy
        };

        PipelineParams params = null;
        // Past the early return photoData is non-null, so only the look bean decides whether
        // params exist.
        if (photoData != null && photoData.getLookEffectBean() != null) {
            StyleEffectDegree mergeDegree = LookMakeupParser.INSTANCE.mergeBeautyDegree(photoData.getLookEffectBean(), photoData.getLookEffectBean().getStyleDegree(), photoData.getBeautyEntities());

            params = new PipelineParams(photoData.getLookEffectBean(), mergeDegree);
        }

        return builder().setSourceBitmap(source)
                .addProcessors(Arrays.asList(proxies))
                .setEffectParams(params);
    }


    /**
     * description: 使用 StyleInfo 的特效参数构造渲染流程
     * */
    public static RecognizePipeline buildStyleInfoPipeline(Bitmap source, SelfiePhotoData photoData) {
        //=============================================渲染模块子特效========================================


        FilterRenderProxy filterRenderer = new FilterRenderProxy();
        FilterRendererProxy filterRendererProxy = new FilterRendererProxy(filterRenderer);

        MakeupRenderer makeupRenderer = new MakeupRenderer()
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new TextureDataHandler())
                .addModule(new ArTrackingHandler(null))
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));


        // Unlike the look and style pipelines, there is no setUseOriginalAlpha call on this beauty
        // node.
        BeautyRenderProxy beautyRenderProxy = new BeautyRenderProxy();



        beautyRenderProxy.setBeautyType(5,true);

        // No soft hair node and no filter listener: beauty, makeup, then filter.
        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                beautyRenderProxy,
                makeupRenderer,
                filterRendererProxy
        };

        // 条件满足时为美颜和妆容处理开启人脸识别标记
        if (CameraSettingsStore.isFrontMirrorEnabled(AppContext.getContext())) {
            // The flags are set after the array is built. The array holds these same objects, so
            // the flags still reach the pipeline.
            beautyRenderProxy.setRecognizerFlag(true, FaceDetectResult.class);
            makeupRenderer.setRecognizerFlag(true, FaceDetectResult.class);
        }


        PipelineParams params = null;
        if (photoData != null && photoData.getStyleInfo() != null) {
            String arConfig = null;
            // arConfig stays null when the style info has no effect bean, and the constructor then
            // leaves its own arConfig unset.
            if (photoData.getStyleInfo().getEffectBean() != null) {
                arConfig = photoData.getStyleInfo().getEffectBean().getARJsonConfigBuffer();
            }
            params = new PipelineParams(photoData.getStyleInfo(), arConfig);
        }
        return builder().setSourceBitmap(source).addProcessors(Arrays.asList(proxies)).setEffectParams(params);
    }

    /**
     * Filter-only bypass pipeline: one FilterRendererProxy built with null, and params that hold
     * only the filter.
     */
    public static RecognizePipeline buildFilterOnly(Bitmap source, Filter filter) {
        RecognizeProcessor[] proxies = new RecognizeProcessor[]{
                new FilterRendererProxy(null)
        };
        // The package-private constructor leaves beautyValues and makeupParams null and the beauty
        // levels at -1, so only the filter is meaningful.
        PipelineParams params = new PipelineParams();
        params.setFilter(filter);
        return builder().setSourceBitmap(source).setBypass(true)
                .addProcessors(Arrays.asList(proxies))
                .setEffectParams(params);
    }
}
