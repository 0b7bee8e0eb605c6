/*
 * Shows a modal loading indicator whose only content is an image playing a frame animation.
 * Builder collects the theme and cancel flags. create() inflates R.layout.progress_dialog2 into a
 * dialog sized 80 by 35 dp and stores the ImageView on the dialog. show() starts the animation
 * only after the window is shown. onDetachedFromWindow() stops it and drops the drawable, so each
 * show starts a new animation. show() and dismiss() catch and log any Throwable instead of passing
 * it on.
 */
package com.elrovio.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;

/**
 * 加载中弹窗
 */
public class ProgressDialog2 extends CountedDialog {
	
	private static final String TAG = "CommonProgressDialog";
	
	public ProgressDialog2(Context context, int theme) {
		super(context, theme);
	}
	
	public ProgressDialog2(Context context) {
		super(context);
	}
	
	public static class Builder {
		private Context context;
		
		private String message;
		
		private boolean cancelable = true;
		
		private boolean canceledOnTouchOutside;
		
		private int theme;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}
		
		public Builder setTheme(int theme){
			this.theme = theme;
			return this;
		}
		
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}
		
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		
		/**
		 * Create the custom dialog
		 */
		public ProgressDialog2 create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final ProgressDialog2 dialog;
			// A theme of 0, the default when setTheme is never called, or any negative value falls
			// back to R.style.updateDialog.
			if (theme > 0){
				dialog = new ProgressDialog2(context, theme);
			} else {
				dialog = new ProgressDialog2(context, R.style.updateDialog);
			}
			
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelable);
			
			View layout = inflater.inflate(R.layout.progress_dialog2, null, false);
			
			// show() skips the animation while this field is null, and onDetachedFromWindow() uses
			// it without a null check, so dialogs are meant to come from create().
			dialog.imageView = (ImageView) layout.findViewById(R.id.imgv_dialog);
			
			dialog.setContentView(
              layout, new ViewGroup.LayoutParams(DeviceUtils.dipToPx(context, 80f), DeviceUtils.dipToPx(context, 35f)));
			return dialog;
		}
	}
	
	private ImageView imageView;
	
	public void dismiss() {
		// Dismissing a dialog that is not showing does nothing here, and a failure from the base
		// dismiss is logged rather than thrown.
		if (isShowing()) {
			try {
				super.dismiss();
			} catch (Throwable t) {
				Log.w(TAG, t);
			}
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		if (imageView.getBackground() != null) {
			((AnimationDrawable) imageView.getBackground()).stop();
		}
		imageView.setBackground(null);
		super.onDetachedFromWindow();
	}
	
	public void show() {
		try {
			if (!isShowing()) {
				super.show();
				if (imageView != null) {
					// Setting the resource again on each show replaces the background that was
					// cleared at detach, so start() always runs on a new AnimationDrawable.
					imageView.setBackgroundResource(R.drawable.anim_progress);
					((AnimationDrawable) imageView.getBackground()).start();
				}
			}
		} catch (Throwable t) {
			Log.w(TAG, t);
		}
	}
	
}
