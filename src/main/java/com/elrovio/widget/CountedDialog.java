/*
 * Shows the dialog on the first retain and dismisses it once releases bring the count to zero;
 * direct show and dismiss reset the count.
 */
package com.elrovio.widget;

import android.app.Dialog;
import android.content.Context;

public class CountedDialog extends Dialog {

	private int refCount = 0;

	public CountedDialog(Context context, int theme) {
		super(context, theme);
	}

	public CountedDialog(Context context) {
		super(context);
	}

	public void release() {
		refCount -= 1;
		if (refCount <= 0) {
			// Clamps surplus releases so the count never stays below zero.
			refCount = 0;
			super.dismiss();
		}
	}

	public void retain() {
		refCount += 1;
		if (refCount == 1) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
	    refCount = 0;
		super.dismiss();
	}

	@Override
	public void show() {
	    refCount = 1;
		super.show();
	}

}
