/*
 * Startup screen that inflates the layout named activity_first, looked up by name through MFind,
 * then hands control to a new Center via start.
 */
package com.fentelio.camera;

import android.app.Activity;
import android.os.Bundle;

import com.fentelio.camera.loading.Center;
import com.fentelio.camera.utils.MFind;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MFind.getIdLayout(this, "activity_first"));
		Center center = new Center();
		center.start(this);
	}

}
