/*
 * Puts a title and content text into a container, makes it visible, and later hides it with a
 * fade-out that clears both texts when the fade ends; showHintTemporarily chains the two, posting
 * the hide to the main thread 100 ms after showing.
 */
package com.telriren.iconsticker.patchedworld.puzzle;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrovio.util.MainThreadHelper;

public class HintPanel {

	private RelativeLayout container;
	private TextView titleView;
	private TextView contentView;

	public HintPanel(RelativeLayout container, TextView titleView, TextView contentView) {
		this.container = container;
		this.titleView = titleView;
		this.contentView = contentView;
	}

	public void showHint(Context context, String site, String path) {
		// Does nothing if any of the three views is null.
		if (container != null && titleView != null && contentView != null) {
			titleView.setText(site);
			// String.valueOf turns a null path into the text "null" instead of failing.
			contentView.setText(String.valueOf(path));
			container.setVisibility(View.VISIBLE);
		}
	}

	public void showHintTemporarily(final Context context, String site, String path) {
		showHint(context, site, path);
		MainThreadHelper.postDelayedToMain(new Runnable() {
			@Override
			public void run() {
				hideHint(context);
			}
		}, 100L);
	}

	public void hideHint(Context context) {
		// The context is needed to load the fade animation, so with a null context the container
		// simply stays visible.
		if (container != null && titleView != null && contentView != null && context != null) {
			Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hiding and clearing wait for the fade to finish, so the text stays readable
					// while it fades.
					container.setVisibility(View.GONE);
					titleView.setText("");
					contentView.setText("");
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			container.startAnimation(animation);
		}
	}
}
