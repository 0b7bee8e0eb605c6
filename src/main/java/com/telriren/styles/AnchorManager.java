/*
 * Runs an anchor-matching model over camera preview frames and over still bitmaps. The constructor
 * loads the model on a background executor and publishes it through the volatile anchorGenerator
 * field. Until that happens, both detection paths skip their work. process(...) records the first
 * frame's size in targetSize and repacks the frame's pixels. When matching is enabled, it passes
 * per-anchor match flags to the MatchListener. detectAnchors scales a bitmap to that recorded
 * preview size, runs detection, and hands anchor points, rescaled to the bitmap's width, to an
 * AnchorsListener.
 */
package com.telriren.styles;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.mtanchorgeneration.MTAnchorGeneration;
import com.renvozo.library.camera.o.AsyncDetectorNode;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.renderarch.arch.data.b.EffectFrame;
import com.renvozo.library.renderarch.arch.data.b.BufferFrame;
import com.renvozo.library.renderarch.arch.data.b.RenderInfo;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.global.billing.util.AppContext;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 锚点的识别
 */
public class AnchorManager extends AsyncDetectorNode {
    private static final String TAG = "AnchorManager";
    private static final String PROVIDER_KEY = "ProviderKey_AnchorManager";
    /**
     * Volatile so the instance written by the init task is seen by the preview thread and by
     * detection tasks. Null means the model has not loaded yet or failed to load.
     */
    private volatile MTAnchorGeneration anchorGenerator;
    /**
     * The last scaled copy made by detectAnchors, replaced on each call.
     */
    private Bitmap scaledBitmap;
    private MatchListener matchListener;
    /**
     * Preview width and height. They stay zero until process(...) fills them once from the first
     * frame that has a buffer frame.
     */
    private int[] targetSize = new int[2];
    /**
     * Gates only the frame-matching path in process(...); detectAnchors does not read it. It
     * starts false.
     */
    private boolean enabled;

    /**
     * Model loading runs on the slow executor, so anchorGenerator stays null until it finishes or
     * fails. detectAnchors and process(...) both skip their work while it is null.
     */
    public AnchorManager(){
        // 及早初始化模型
        TaskExecutor.submitSlow(new TimedTask("Help-Selfie-init-Model") {
            @Override
            public void execute() {
                try{
                    MTAnchorGeneration generator = new MTAnchorGeneration();
                    // The match threshold from the config is applied before Init loads both model
                    // files with the config match count and init threshold.
                    generator.SetParameters(MTAnchorGeneration.Parameters.anchorMatchThreshold,
                            HelpSelfieConfig.getMatchThreshold());
                    generator.Init(HelpSelfieConfig.ANCHOR_A_PATH, HelpSelfieConfig.ANCHOR_B_PATH,
                            HelpSelfieConfig.getMatchCount(),
                            HelpSelfieConfig.getInitThreshold(), AppContext.getApplication().getAssets());
                    // The field is assigned only after Init returns, so readers never get an
                    // instance whose Init has not finished.
                    anchorGenerator = generator;
                }catch (Exception e){
                    e.printStackTrace();
                    Debug.debug(TAG,"-------锚点SDK初始化失败了-------");
                    // On failure the field stays null, so both detection paths keep skipping their
                    // work for the life of this object. Loading is not tried again.
                    anchorGenerator = null;
                }
            }
        });

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMatchListener(MatchListener listener) {
        this.matchListener = listener;
    }

    public void detectAnchors(Bitmap bitmap, AnchorsListener listener) {
        // Runs on the slow executor and calls the listener from that task, not from the caller's
        // thread. The listener receives null when the bitmap is unusable or the model is not
        // loaded.
        TaskExecutor.submitSlow(new TimedTask("detectAnchor") {
            @Override
            public void execute() {
                if (com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap) && anchorGenerator != null) {
                    // targetSize is filled from the first preview frame in process(...). Detection
                    // therefore scales to the preview size, which has to be known by this point.
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true),
                            targetSize[0], targetSize[1], false);
                    int width = scaledBitmap.getWidth();
                    int height = scaledBitmap.getHeight();

                    // Four bytes per ARGB_8888 pixel, so 720x1280 gives 3,686,400 bytes. The row
                    // stride passed to DetectAnchor is width*4.
                    ByteBuffer buffer = ByteBuffer.allocateDirect(height * width * 4);
                    scaledBitmap.copyPixelsToBuffer(buffer);

                    MTAnchorGeneration.MTAnchorArray anchorArray = anchorGenerator
                            .DetectAnchor(buffer.array(), width, height, width * 4, 1);
                    // The factor maps scaled coordinates back to the source bitmap. A 1440-wide
                    // bitmap with a 720-wide preview gives 2, so anchor (100, 50) becomes (200,
                    // 100). The same width ratio is used for both axes.
                    List<PointF> points = buildAnchorPoints(anchorArray, 1f * bitmap.getWidth() / targetSize[0]);
                    if (listener != null) {
                        listener.onAnchorsDetected(points);
                    }
                } else {
                    if (listener != null) {
                        listener.onAnchorsDetected(null);
                    }
                }
            }
        });

    }

    /**
     * Multiplies each anchor's x and y by factor; the radius is only logged. Returns null for a
     * null array and an empty list when size is 0.
     */
    private List<PointF> buildAnchorPoints(MTAnchorGeneration.MTAnchorArray anchorArray, float factor) {
        if(anchorArray!=null && anchorArray.size>=0){
            Debug.debug(TAG, "=======================锚点信息 start========================");
            List<PointF> pointFList = new ArrayList<>();
            for(int i=0; i<anchorArray.size; i++){
                Debug.debug(TAG, "calculate: x["+i+"]: "+ anchorArray.anchor_point[i].x);
                Debug.debug(TAG, "calculate: y["+i+"]: "+ anchorArray.anchor_point[i].y);
                Debug.debug(TAG, "calculate: raius["+i+"]: "+ anchorArray.anchor_point[i].radius);

                PointF pointF = new PointF(anchorArray.anchor_point[i].x*factor,
                        anchorArray.anchor_point[i].y*factor);

                pointFList.add(pointF);
                Debug.debug(TAG, "---xxxx---->"+pointF.x
                        + "--yyyy---> "+pointF.y
                );
            }
            Debug.debug(TAG, "=======================锚点信息end========================");
            return pointFList;
        }
        return null;
    }


    @Override
    public String getProviderKey() {
        return PROVIDER_KEY;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Object process(final EffectFrame effectDate, Map<String, Object> map) {
        // The size is captured before the enabled and model checks, so it is recorded even while
        // matching is off. This lets detectAnchors scale to the preview size later.
        if((targetSize[0] == 0 || targetSize[1] == 0) && effectDate != null && effectDate.bufferFrame != null){
            targetSize[0] = effectDate.bufferFrame.width;
            targetSize[1] = effectDate.bufferFrame.height;
        }

        if(effectDate == null || effectDate.bufferFrame==null ||  effectDate.bufferFrame.buffer==null || !enabled
                || anchorGenerator == null){
            return null;
        }

        int width = effectDate.bufferFrame.width;
        int height = effectDate.bufferFrame.height;

        BufferFrame arMakeupEffect = effectDate.bufferFrame;
        // Copies the frame buffer into a heap buffer and then into a byte array. Rewinding before
        // and after the put leaves the frame buffer's position at zero.
        ByteBuffer buffer = ByteBuffer.allocate(arMakeupEffect.buffer.capacity());
        ((Buffer) arMakeupEffect.buffer).rewind();
        buffer.put(arMakeupEffect.buffer);
        ((Buffer) arMakeupEffect.buffer).rewind();
        ((Buffer) buffer).flip();
        byte[] source = new byte[buffer.remaining()];
        buffer.get(source);
        // The output is packed RGBA at width*4 bytes per row, while source rows are stride bytes
        // apart.
        byte[] bytes = new byte[width * height * 4];  //生成了bytes 存储 预览数据存储 预览数据
        int m=0;
        //保留了最左上角的参数
        bytes[m++] = 0x00;
        bytes[m++]  = 0x00;
        bytes[m++] = 0x00;
        bytes[m++] = 0x00;
        for (int i = 0; i < height; i++){
            // Byte offset of the source row. With stride 2944, row 2 starts at byte 5888, and
            // bytes past width*4 in each row are not read.
            int js = effectDate.bufferFrame.stride*i;
            for(int j = 0;j < width ; j++){
                // On row 0 the first four source pixels are not copied. Together with the four
                // zero bytes written above, output row 0 begins with one zero pixel followed by
                // source pixels from column 4.
                if(i==0&&j<4){
                    continue;
                }
                bytes[m++]=source[j*4+js];
                bytes[m++]=source[j*4+1+js];
                bytes[m++]=source[j*4+2+js];
                // Alpha is forced to opaque; only the first three bytes of each source pixel are
                // copied.
                bytes[m++]=(byte) 255;
            }
        }

        MTAnchorGeneration.MTAnchorMatchingResult result = anchorGenerator
                .DetectMatch(bytes, width, height, width * 4, 1);
        // Only results with exactly getMatchCount() flags, which is 2, reach the listener, and it
        // is called from inside process(...).
        if (result != null && result.match_array != null
                && result.match_array.length == HelpSelfieConfig.getMatchCount() && matchListener != null) {
            matchListener.onMatchResult(result.match_array);
        }

        // Returns null on every path, so match results leave only through matchListener.
        return null;
    }

    @Override
    public void send(@Nullable Object o, RenderInfo slideMakeupEffect) {

    }

    @Override
    public void releaseNativeBean(Object o) {

    }

    @Override
    public CameraNodesServer getNodesServer() {
        return null;
    }

    @Override
    public int requestDataForDetect() {
        return 2;
    }

    @Override
    public boolean isRequiredProcess() {
        return true;
    }

    /**
     * Receives null when detection was skipped; otherwise the points are in the source bitmap's
     * coordinates.
     */
    public interface AnchorsListener {
        void onAnchorsDetected(List<PointF> anchors);
    }

    /**
     * One flag per anchor. Arrays of any other length than the config match count are never
     * delivered.
     */
    public interface MatchListener {
        void onMatchResult(boolean[] match);
    }


}
