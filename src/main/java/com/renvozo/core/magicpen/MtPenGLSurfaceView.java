/*
 * A GLES 2.0 drawing view that feeds touch input and pen, background, mask and save requests to a
 * native pen owned by its renderer. Nearly every public method wraps its native call in a
 * Runnable, queues it through runOnDrawPen or runOnDrawBackground on the renderer, and then calls
 * requestRender. The render mode is when-dirty, so that request is what prompts a frame.
 * Completion callbacks are invoked from inside those queued runnables, after the native call
 * returns. onTouchEvent turns raw motion events into finger down, move and up calls, flipping y
 * and holding back early moves.
 */
package com.renvozo.core.magicpen;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.renvozo.core.magicpen.parser.PEXXmlParser;
import com.renvozo.core.types.NativeBitmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class MtPenGLSurfaceView extends GLSurfaceView implements IMtPen {
	/**
	 * Taken from the renderer in initGL rather than built here, so the view and the renderer drive
	 * the same native pen instance.
	 */
	private NativeGLMagicPen 	mMtNativePen;
	private MtPenRenderer 		mRenderer;
	
	/**
	 * Given to the renderer as well by setCallback; touch handling and onFingerUp report through
	 * it, and a null listener is skipped.
	 */
	private IMtPenCallback mListener = null;
	
	protected ScaleGestureDetector mScaleGestureDetector = null;
	
	/**
	 * True only while exactly one finger is down; moves are forwarded only in this state.
	 */
	protected boolean mIsSingleMode = false;

	
	/**
	 * Set on a forwarded move and cleared on finger up; nothing in this class reads it.
	 */
	protected boolean mIsProcessing	= false;
	/**
	 * Becomes true on the first move forwarded after the delay. No code here sets it back to
	 * false, so getIsOperated keeps reporting true for the rest of the view's life.
	 */
	protected boolean mIsOperated	= false;
	
	/**
	 * Last touch position in view coordinates, before the y flip applied when calling the pen.
	 */
	protected float   mDrawPointX 	= 0;
	protected float   mDrawPointY   = 0;
	
	/**
	 * Time of the last down or pointer change; moves within 80 ms of it are ignored.
	 */
	protected long mDownTime = 0;
	
	/**
	 * MtPenGLSurfaceView Initialize
	 * @param context
	 */
	public MtPenGLSurfaceView(Context context) {
		super(context);
		
		initGL(context);
	}
	
	public MtPenGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initGL(context);
	}
	
	
	private void initGL(Context context) {
		// The client version must be set before setRenderer, which fixes the context setup.
		this.setEGLContextClientVersion(2);
		mRenderer = new MtPenRenderer(context, this);
		mMtNativePen = mRenderer.getMtNativePen();
		this.setRenderer(mRenderer);
		
		// In when-dirty mode nothing redraws by itself, which is why every queued operation below
		// is followed by requestRender.
		this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
	
	public interface FinishSetBitmapBackgroundCallback{
		public void successfulSetBackground();
	}
	
	public interface FinishSetNativeBitmapBackgroundCallback{
		public void successfulSetBackground();
	}

	public interface FinishSetMtPen{
		public void successfulSetMtPen();
	}
	
	public interface FinishUndo{
		public void successfulUndo();
	}
	
	public interface FinishRedo{
		public void successfulRedo();
	}
	
	public interface FinishSave2Bitmap{
		public void successfulSave2Bitmap(Bitmap bitmap);
	}
	
	public interface FinishSave2NativeBitmap{
		public void successfulSave2NativeBitmap(NativeBitmap nativebitmap);
	}
	
	public interface FinishSave2RectBitmap{
		public void successfulSave2RectBitmap(Bitmap bitmap, float rect[]);
	}

	public interface setMosaicMaskDataComplete{
		public void complete();
	}

	/**
	 * Each constant carries the int code that setMosaicPen passes to the native MosaicPenInit.
	 */
	public enum MosaicType {
		MOSAIC_VIVA(4), 
		MOSAIC_IMAGE(5),
		MOSAIC_ALGORITHM(6),
		MOSAIC_ERASE(7),

		MOSAIC_TRANSPARENT_IMAGE(8),
		
		MOSAIC_GRAY_COLOR(10);
		public final int type;
		private MosaicType(int iType){
			this.type = iType;
		}
	}
	
	public void setCallback(IMtPenCallback callback) {
		this.mListener = callback;
		if(mRenderer != null) {
			mRenderer.setCallback(this.mListener);
		}
	}

	public boolean getIsOperated(){
		return mIsOperated;
	}

    public MtPenRenderer getRenderer() {
        return (mRenderer);
    }

	@Override
	public void setBackground(final Bitmap bitmap,final FinishSetBitmapBackgroundCallback callback){
		if (bitmap != null) {
			
			// The image size is set at once on the caller's thread, while the native background
			// init waits in the queue. A null bitmap queues nothing, so its callback never fires.
			mRenderer.setImageSize(bitmap.getWidth(), bitmap.getHeight());
			
			this.runOnDrawBackground(new Runnable(){

				@Override
				public void run() {
					mMtNativePen.backGroundInit(bitmap);
					if(callback != null){
						callback.successfulSetBackground();
					}
				}
			});
			this.requestRender();
		}
	}
	
	@Override
	public void setBackground(final NativeBitmap nativeBitmap,final FinishSetNativeBitmapBackgroundCallback callback){
		if (nativeBitmap != null) {
			
			mRenderer.setImageSize(nativeBitmap.getWidth(), nativeBitmap.getHeight());
			
			this.runOnDrawBackground(new Runnable() {
				
				@Override
				public void run() {
					mMtNativePen.backGroundInit(nativeBitmap);
					if(callback != null){
						callback.successfulSetBackground();
					}
				}
			});
			this.requestRender();
		}
	}
	
	@Override
	public void setBackgroundColor(final int a, final int r, final int g, final int b) {
		// The renderer takes 0..1 floats, so each 0..255 channel is divided by 255; for example
		// 128 becomes about 0.502. The native pen gets the raw ints.
		mRenderer.setBackgroundColor(a/255f, r/255f, g/255f, b/255f);
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				mMtNativePen.SetBackgroundColor(a,r, g, b);
			}
			
		});
		this.requestRender();
	}
	

	@Override
	public boolean isCanUndo(){
		// Asked directly rather than queued, so it reflects native state before any undo or redo
		// still waiting in the queue.
		return mMtNativePen.CanUndo();
	}
	
	@Override
	public void undo(final FinishUndo callback) {
		this.runOnDrawPen(new Runnable(){
			
			@Override
			public void run() {
				mMtNativePen.Undo();
				if(callback!=null){
					callback.successfulUndo();
				}
			}
		});
		this.requestRender();
	}
	
	
	@Override
	public boolean isCanRedo(){
		return mMtNativePen.CanRedo();
	}
	
	@Override
	public void redo(final FinishRedo callback) {
		this.runOnDrawPen(new Runnable() {
			
			@Override
			public void run() {
				mMtNativePen.Redo();
				if(callback != null){
					callback.successfulRedo();
				}
			}
		});
		this.requestRender();
	}

	@Override
	public void setMtPenColor(final int r, final int g, final int b, final int alpha) {
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				mMtNativePen.SetParticleColor(r,g,b,alpha);
			}
			
		});
		this.requestRender();
	}
	

	@Override
	public void setMtPenSize(final float prop) {
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				// One proportion sets both the mosaic and the magic pen size, so whichever pen is
				// active picks it up.
				mMtNativePen.SetMosaicPenSize(prop, false);
				mMtNativePen.SetMagicPenSize(prop, false);
			}
			
		});
		this.requestRender();
	}

	
	public void setMobileLevel(final boolean isMobileTerminalLevel){
		// Unlike its neighbours this neither requests a render nor assumes the pen exists; the
		// mode change is used on the next frame that runs anyway.
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				if (mMtNativePen != null){
					mMtNativePen.setMobileLevel(isMobileTerminalLevel);
				}
			}
			
		});
	}
	
	/**
	 * @param bitmaps
	 */
	public void setCustomImage(final Bitmap[] bitmaps) {
		this.runOnDrawPen(new Runnable() {
			
			@Override
			public void run() {
				mMtNativePen.SetCustomImage(bitmaps);
			}
		});
		this.requestRender();
	}
	
	@Override
	public void setDensity(float density){
		// Called straight away on the caller's thread, not through the pen queue.
		mMtNativePen.SetDensity(density);
	}
	
	
	public void setIsRenderMask(final boolean rendermask){
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				mMtNativePen.SetIsRenderMask(rendermask);
			}
			
		});
		this.requestRender();
		
	}
	
	@Override
	public void setScrawlMode(Bitmap bitmap, final NativeGLMagicPen.MosaicScrawlType type) {
		final Bitmap bmp = bitmap;
		
		this.runOnDrawPen(new Runnable() {
			
			@Override
			public void run() {
				mMtNativePen.SetScrawlMode(bmp, type.type);
			}
		});
		this.requestRender();
	}
	
	@Override
	public void setScrawlMode(String filepath, final NativeGLMagicPen.MosaicScrawlType type) {
		final String path = filepath;
		
		this.runOnDrawPen(new Runnable() {
			
			@Override
			public void run() {
				mMtNativePen.SetScrawlMode(path, type.type);
			}
		});
		this.requestRender();
	}

	/**
	 * The way the set the mask. Soft mask or hard mask.
	 */
	public void setMosaicMaskType(final int type){
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				mMtNativePen.SetMaskType(type);
			}
			
		});
		this.requestRender();
	}

	/**
	 * set the mosaic mask data
	 */
	public void setMosaicMaskData(final NativeBitmap nativeBitmap, final setMosaicMaskDataComplete complete){
		if(nativeBitmap != null){
			this.runOnDrawPen(new Runnable(){

				@Override
				public void run() {
					mMtNativePen.SetMaskData(nativeBitmap);
					if(complete != null){
						complete.complete();
					}
				}

			});
			this.requestRender();
		}
	}

	/**
	 * set the mosaic mask red/green/blue/alpha channel value.
	 * */
	public void setMosaicMaskColor(final int a ,final int r , final int g , final int b ){
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				mMtNativePen.SetMaskColor(a , r , g , b);
			}

		});
		this.requestRender();
	}
	

	@Override
	public void setMosaicPen(final MosaicType type,final String path,final boolean isFromAsset, final String imagePath, final String maskPath, final FinishSetMtPen callback){
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				float[] spriteFrame = null;
		        
		        // Parsing runs inside the queued runnable, so file or asset I/O happens where the
		        // queue is drained, not on the caller's thread.
		        PEXXmlParser xml = new PEXXmlParser();; 
		        PEXXmlParser.PEXEntity entity = null;
		        
		        try{
		        	if(isFromAsset){
		        		InputStream in = getContext().getAssets().open(path);
				        entity = xml.parse(in);
		        	} else {
		        		InputStream in = new FileInputStream(path);
				        entity = xml.parse(in);
		        	}
		        	
		        }catch(XmlPullParserException e){
		        	e.printStackTrace();
		        	entity = null;
		        }catch(IOException e){
		        	e.printStackTrace();
		        	entity = null;
		        }
		        
		        // On a parse or I/O failure the pen keeps its previous setup and the callback is
		        // not called.
		        if(entity == null){
		        	Log.e("RLog", "ERROR: failed to parse config file : " + path);
		        	return;
		        }
		        
		        spriteFrame = entity.GetFloatBuffer();
		        // The sprite frame floats from the XML and the caller's image and mask paths go to
		        // native as given; isFromAsset tells it where to resolve them.
		        mMtNativePen.MosaicPenInit(spriteFrame, imagePath, maskPath, type.type, isFromAsset);
				
				if(callback != null){
					callback.successfulSetMtPen();
				}
			}
			
		});
		this.requestRender();
	}
	
	@Override
	public void setMagicPen(final String path,final boolean isFromAsset, final String materialFolder, final FinishSetMtPen callback){
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				float[] spriteFrame = null;
		        
		        PEXXmlParser xml = new PEXXmlParser();; 
		        PEXXmlParser.PEXEntity entity = null;
		        
		        try{
		        	if(isFromAsset){
		        		InputStream in = getContext().getAssets().open(path);
				        entity = xml.parse(in);
		        	} else {
		        		InputStream in = new FileInputStream(path);
				        entity = xml.parse(in);
		        	}
		        	
		        }catch(XmlPullParserException e){
		        	e.printStackTrace();
		        	entity = null;
		        }catch(IOException e){
		        	e.printStackTrace();
		        	entity = null;
		        }
		        
		        if(entity == null){
		        	Log.e("RLog", "ERROR: failed to parse file = " + path);
		        	return;
		        }
		        
		        spriteFrame = entity.GetFloatBuffer();
				
		        // With a folder, names are joined with a slash, for example folder "pens/a" and
		        // file "m.png" give "pens/a/m.png"; with no folder the name from the XML is used
		        // unchanged.
		        String materialFilePath = null;
				if(materialFolder == null){
					materialFilePath = entity.GetMaterialFileName();
				} else {
					materialFilePath = materialFolder + "/" + entity.GetMaterialFileName();
				}
				
				String maskFilePath = null;
				if(materialFolder == null){
					maskFilePath = entity.GetMaskFileName();
				} else {
					maskFilePath = materialFolder + "/" + entity.GetMaskFileName();
				}

				mMtNativePen.MagicPenInit(spriteFrame, materialFilePath, maskFilePath, entity.GetType());
				
				if(callback != null){
					callback.successfulSetMtPen();
				}
			}
			
		});
		this.requestRender();
	}
	
	/**
	 * @param materialFolder
	 * @param isFromAsset
	 */
	@Override
	public void setMagicDoubleColorPen(final String path, final boolean isFromAsset, final String materialFolder, final FinishSetMtPen callback){
		
		// A null path clears the double-colour pen: native is given null data and type -1, and the
		// callback still fires.
		if(path==null){
			this.runOnDrawPen(new Runnable(){

				@Override
				public void run() {
					mMtNativePen.MagicColorPenInit(null, null,-1);	
					if(callback != null){
						callback.successfulSetMtPen();
					}
				}

			});
			this.requestRender();
			return;
		}
		
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				float[] spriteFrame = null;
				
				String materialFilePath = null;
				// The placeholder 0xFF is always replaced by the parsed type before use, because a
				// failed parse returns early.
				int nType = 0xFF;
				
				PEXXmlParser xml = new PEXXmlParser();; 
		        PEXXmlParser.PEXEntity entity = null;
		        
		        try{
		        	if(isFromAsset){
		        		InputStream in = getContext().getAssets().open(path);
				        entity = xml.parse(in);
		        	} else {
		        		InputStream in = new FileInputStream(path);
				        entity = xml.parse(in);
		        	}
		        	
		        }catch(XmlPullParserException e){
		        	e.printStackTrace();
		        	entity = null;
		        }catch(IOException e){
		        	e.printStackTrace();
		        	entity = null;
		        }
		        
		        if(entity == null){
		        	Log.e("RLog", "ERROR: failed to parse file = " + path);
		        	return;
		        }
		        
		        spriteFrame = entity.GetFloatBuffer();
		        
				// Only the material file is resolved for this pen; unlike setMagicPen, no mask
				// path is built.
				if(materialFolder == null){
					materialFilePath = entity.GetMaterialFileName();
				} else {
					materialFilePath = materialFolder + "/" + entity.GetMaterialFileName();
				}

				nType = entity.GetType();
				
					
				mMtNativePen.MagicColorPenInit(spriteFrame, materialFilePath, nType);	
				
				if(callback != null){
					callback.successfulSetMtPen();
				}
			}
			
		});
		this.requestRender();
	}


	
	@Override
	public void onFingerDown(final float x,final float y) {
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				// The coordinates already carry the y flip done in onTouchEvent.
				mMtNativePen.OnFingerDown(x, y, false);
				
				
			}
			
		});
		this.requestRender();
	}

	@Override
	public void onFingerMove(final float x,final float y) {
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				mMtNativePen.OnFingerMove(x, y, false);
			}
			
		});
		this.requestRender();
	}

	@Override
	public void onFingerUp(final float x,final float y) {
		this.runOnDrawPen(new Runnable(){

			@Override
			public void run() {
				// The up position is not passed to native; the stroke is committed with
				// RenderToView(true), and then the listener hears onCancelScrawlOperate.
				mMtNativePen.RenderToView(true);
				
				if(mListener!=null){
					mListener.onCancelScrawlOperate();
				}
				
			}
			
		});
		this.requestRender();
	}
	
	
	public boolean resultIsFixedEffect(){
		// Defaults to true when there is no native pen.
		boolean bret = true;
		if (mMtNativePen != null) {
			bret = mMtNativePen.resultIsFixedEffect();
		}
		
		return bret;
	}
	
	
	@Override
	public void save2Bitmap(final FinishSave2Bitmap callback) {
		// A null callback queues nothing and renders nothing, since the result would have nowhere
		// to go.
		if (callback!=null) {
			this.runOnDrawPen(new Runnable(){

				@Override
				public void run() {
					Bitmap bitmap = mMtNativePen.RenderForSave2Bitmap();
					callback.successfulSave2Bitmap(bitmap);
				}
				
			});
			this.requestRender();
		}
	}
	
	@Override
	public void save2NativeBitmap(final FinishSave2NativeBitmap callback) {
		if (callback!=null) {
			this.runOnDrawPen(new Runnable() {
				
				@Override
				public void run() {
					NativeBitmap nativebitmap = mMtNativePen.RenderForSave2NativeBitmap();
					callback.successfulSave2NativeBitmap(nativebitmap);
				}
			});
			this.requestRender();
		}
	}
	
	
	@Override
	public void save2RectBitmap(final FinishSave2RectBitmap callback) {
		 
		if(callback == null) {
			return;
		}
		
		this.runOnDrawPen(new Runnable() {
			@Override
			public void run() {
				// A fixed-effect result is saved as a whole bitmap whose rect is the full image,
				// 0, 0, width, height.
				if (mMtNativePen.resultIsFixedEffect()) {
					// std size
					Bitmap bitmap = mMtNativePen.RenderForSave2Bitmap();
					float[] szRect = new float[4];
					szRect[0] = 0;
					szRect[1] = 0;
					szRect[2] = bitmap.getWidth();
					szRect[3] = bitmap.getHeight();
					callback.successfulSave2RectBitmap(bitmap, szRect);
				} else {
					float[] templateOut = new float[4];
					templateOut = mMtNativePen.RenderForSave2Rect();
					// Each failure maps to a null bitmap and null rect: a null or short array, or
					// a width or height that is not greater than zero (the negated test also
					// catches NaN). For example {10, 20, 0, 50} fails because the width is 0.
					if (templateOut==null || templateOut.length<4 || !(templateOut[2]>0) || !(templateOut[3]>0)) {
						
						callback.successfulSave2RectBitmap(null, null);
						return;
					}
					
					// The validated rect is passed back to native to pick the region, and the same
					// array goes to the caller with the bitmap.
					Bitmap bitmap = mMtNativePen.RenderForSave2RectBitmap(templateOut);
					
					callback.successfulSave2RectBitmap(bitmap, templateOut);
				}
			}
		});
		this.requestRender();

	}
	
	public void runOnDrawBackground(final Runnable runnable){
		mRenderer.runOnDrawBackground(runnable);
	}
	
	public void runOnDrawPen(final Runnable runnable){
		mRenderer.runOnDrawPen(runnable);
	}
	
	@Override
	public void releaseGL() {
		if ( mRenderer != null ) {
			// The render request after destroy makes the renderer run a frame, so any teardown it
			// has queued can proceed.
			mRenderer.destroy();
		
			this.requestRender();
		}
	}

	/** The detector that sees every touch before the pen (see onTouchEvent); null for none. */
	public void setScaleGestureDetector(ScaleGestureDetector detector) {
		mScaleGestureDetector = detector;
	}

	/**
	 * Pinch zoom of the drawing: while pinched the view scales about the pinch centre between
	 * minScale and maxScale, and when the pinch ends it settles back between restoreMin and restoreMax.
	 */
	public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		/**
		 * As an inner class it scales this view itself through the view's pivot and scale
		 * properties; the four bounds are fixed when it is constructed.
		 */
		private final float minScale;
		private final float maxScale;
		private final float restoreMin;
		private final float restoreMax;

		public ScaleGestureListener(float minScale, float maxScale, float restoreMin, float restoreMax) {
			this.minScale = minScale;
			this.maxScale = maxScale;
			this.restoreMin = restoreMin;
			this.restoreMax = restoreMax;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// The pivot is placed at the pinch focus once, when the gesture starts, so scaling is
			// about that point.
			setPivotX(detector.getFocusX());
			setPivotY(detector.getFocusY());
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The new scale is the current one times the detector factor, clamped. For example 1.8
			// times 1.5 gives 2.7, which a maxScale of 2.5 cuts back to 2.5.
			float scale = Math.max(minScale, Math.min(maxScale, getScaleX() * detector.getScaleFactor()));
			setScaleX(scale);
			setScaleY(scale);
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// The final scale is clamped into the restore range and animated there. For example
			// 0.6 with restoreMin 1 animates to 1, while a scale already in range animates to
			// itself.
			float scale = Math.max(restoreMin, Math.min(restoreMax, getScaleX()));
			animate().scaleX(scale).scaleY(scale).start();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(null != mScaleGestureDetector) {
			mScaleGestureDetector.onTouchEvent(event);
		}
		
		// 获取触屏时的初始屏幕坐标
        mDrawPointX = event.getX();
        mDrawPointY = event.getY();
        
        // Despite the name this holds the masked action code, not a pointer count, so pointer down
        // and up events of any index match their cases.
        final int touchCount = (event.getAction() & MotionEvent.ACTION_MASK);
		switch (touchCount) {
		case MotionEvent.ACTION_DOWN:
			mIsSingleMode = true;
			
			invalidate();
			// GL coordinates count up from the bottom, so y is flipped against the view height;
			// with height 1000, a touch at y 200 becomes 800.
			onFingerDown(mDrawPointX, this.getHeight()-mDrawPointY);
			
			mDownTime = System.currentTimeMillis();
			
			if(mListener!=null){
				mListener.onTouchBegan();
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			if(mIsSingleMode){
				
				long moveTime = System.currentTimeMillis();
				
				// Moves inside the first 80 ms after a down are dropped. With a down at t, a move
				// at t+50 is ignored and one at t+100 is drawn.
				if( (moveTime - mDownTime)  > 80){
					mIsOperated = true;
					
					mIsProcessing = true;
					
					onFingerMove(mDrawPointX, this.getHeight()-mDrawPointY);
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			// A touch that never got past the delay draws nothing, and the listener gets
			// onCancelDrawing instead of a committed stroke.
			if(mIsOperated){
				mIsProcessing = false;
				onFingerUp(mDrawPointX, this.getHeight()-mDrawPointY);
			}
			else{
				if(mListener != null){
					mListener.onCancelDrawing();
				}
			}
			invalidate();
			mIsSingleMode = false;
			
			
			if(mListener!=null){
				mListener.onTouchEnd();
			}
		
			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			// Resetting the time means that once the view returns to single mode, the 80 ms delay
			// starts again.
			mDownTime = System.currentTimeMillis();
			
			mIsSingleMode = false;						// switch to multi-point mode while multi-point pressed
			
			invalidate();
			
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int pointerCount = event.getPointerCount();
			if(pointerCount == 2){
				// when pointerCount is 2, there are still 2 fingers on the screen before this event
				
				final long upTime = System.currentTimeMillis();
				
				mDownTime = upTime;
				
				invalidate();
				mIsSingleMode = true;
				
				int index = event.getActionIndex();
				// The count still includes the finger that is leaving. If pointer 0 lifts, the
				// remaining finger is pointer 1, so its position is read; otherwise event.getX()
				// and getY() already give pointer 0, the finger that stays.
				if(index == 0){
					mDrawPointX = event.getX(1);
					mDrawPointY = event.getY(1);
				}
				
				// A fresh down starts a new stroke from the remaining finger rather than
				// continuing the old one.
				onFingerDown(mDrawPointX, this.getHeight()-mDrawPointY);
				
			}
				

			break;
			
		}
		// Every event is reported as consumed, so this view keeps receiving the whole gesture.
		return true;
	}

}
