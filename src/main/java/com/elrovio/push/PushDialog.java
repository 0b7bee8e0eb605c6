/*
 * Full-screen dialog built from a caller-supplied layout, which must contain views with the ids
 * iv_close, iv_ok and iv_image. One shared click listener handles the close and confirm taps, and
 * both paths dismiss the dialog before notifying the optional ButtonListener. The back key also
 * reports onClose. setImages fills in the centre image and the confirm button background after
 * construction.
 */
package com.elrovio.push;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renvozo.shortcut.R;

public class PushDialog extends Dialog {

	private ImageView closeButton;
	private ImageView imageView;
	private View confirmButton;

	/**
	 * Read only in the confirm branch: onConfirm fires only for TYPE_1, TYPE_2, TYPE_4 or TYPE_5,
	 * so any other value makes the confirm button just dismiss.
	 */
	private int type;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	private ButtonListener listener;
	private Context context;

	/**
	 *  layoutID:引导界面的布局id
	 */
	public PushDialog(Context context, int layoutID, int type) {
		super(context, com.quarerio.cameraselfie.telriren.sweetcamera.R.style.fullScreenDialog);
		this.context = context;
		this.type = type;
		initViews(layoutID);
	}

	private void initViews(int layoutID) {
		// Inflated with no parent. If any of the three ids is missing, findViewById returns null
		// and the setOnClickListener calls below throw.
		View inflater = (View) LayoutInflater.from(context).inflate(layoutID, null);
		setContentView(inflater);
		setCancelable(true);
		// The back key still cancels, but a tap outside the content cannot dismiss the dialog.
		setCanceledOnTouchOutside(false);
		closeButton = inflater.findViewById(R.id.iv_close);
		confirmButton = inflater.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_ok);
		imageView = inflater.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_image);
		confirmButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
	}

	@Override
	public void onBackPressed() {
		// The listener is told before super cancels the dialog; with no listener set, the back key
		// just cancels.
		if (listener != null)
			listener.onClose();
		super.onBackPressed();
	}

	/**
	 *  设置中间的图片 和 屏幕中间底部的按钮
	 */
	public void setImages(int image, int confirmButtonIamge) {
		imageView.setImageResource(image);
		confirmButton.setBackgroundResource(confirmButtonIamge);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_close:
					// Guarded by isShowing, so a tap after dismissal does not report onClose a
					// second time.
					if (isShowing()) {
						dismiss();
						if (listener != null)
							listener.onClose();
					}
					break;
				case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_ok:
					// Unlike the close branch, onConfirm below is not gated on isShowing.
					if (isShowing())
						dismiss();
					if (type == TYPE_1 || type == TYPE_2 || type == TYPE_4 || type == TYPE_5) {
						if (listener != null)
							listener.onConfirm();
					}
					break;

			}
		}

	};

	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public interface ButtonListener {

		public void onConfirm();

		public void onClose();
	}

}
