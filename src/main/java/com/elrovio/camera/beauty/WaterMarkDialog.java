/*
 * Dialog that lists the available watermarks with the saved one preselected, and reports a click
 * through the listener passed in. setListener and setHighlighted can be called before onCreate:
 * both store their value, which onCreate then applies to the views it creates. Tapping the root
 * view dismisses the dialog.
 */
package com.elrovio.camera.beauty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.library.application.BaseApplication;

import app.beauty.prefs.CameraConfig2;

/**
 * 水印弹窗控件
 */

public class WaterMarkDialog extends ListenerDialog {
	private WaterRecyclerView waterRecyclerView;
	private WaterRecyclerView.OnWaterClickListener listener;
	private View backgroundView;
	private boolean highlighted=false;
	public WaterMarkDialog(Context context) {
		this(context, R.style.waterMarkDialog);

	}
	public WaterMarkDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	/**
	 * Before onCreate the view is still null, so the listener is only stored and attached later in
	 * onCreate.
	 */
	public void setListener(WaterRecyclerView.OnWaterClickListener listener) {
		this.listener = listener;
		if (waterRecyclerView!=null){
			waterRecyclerView.setOnWaterClickListener(listener);
		}
	}

	/**
	 * Highlighted makes the background transparent (0); otherwise it is opaque white. Repeating
	 * the current value does nothing.
	 */
	public void setHighlighted(boolean isHighlighted) {
		if (highlighted==isHighlighted){
			return;
		}
		highlighted = isHighlighted;
		if (backgroundView!=null){
			backgroundView.setBackgroundColor(highlighted?0:0xFFFFFFFF);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.water_mark_dialog);
		waterRecyclerView = (WaterRecyclerView) findViewById(R.id.rv_water_mark_list);
		waterRecyclerView.setOnWaterClickListener(listener);
		waterRecyclerView.setData(WatermarkUtils.loadEntities());
		// Preselects the entry whose id is saved in CameraConfig2, if WatermarkUtils finds it
		// enabled.
		waterRecyclerView
				.setCurrentSelectEntity(WatermarkUtils.findEntityIfEnabled(
						CameraConfig2.getWaterMarkId(BaseApplication.getApplication())));
		findViewById(R.id.rl_root).setOnClickListener(view -> {
			dismiss();
		});
		backgroundView = findViewById(R.id.v_bg);
		// Applies a highlight value that setHighlighted stored before the view existed.
		backgroundView.setBackgroundColor(highlighted?0:0xFFFFFFFF);
	}
}
