/*
 * Decides when to show a rating dialog and acts on the user's choice. recordLaunch raises a stored
 * counter up to a limit (2 in legacy mode, 10 otherwise) while the praise flag is set.
 * tryShowDialog shows the dialog only when the network state is 1, the flag and the settings
 * switch are on, and the counter equals the limit. Showing the dialog clears the flag, resets the
 * counter to 0 and stores the time, so the prompt stays off until the flag is set again. A static
 * rated field tells the dismiss listener whether a button was pressed.
 */
package com.telriren.filters.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.widget.PraiseDialog;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.PromptConfig;
import app.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RatingPrompter {

	/**
	 * Static and shared by every listener. It is cleared just before a dialog is shown and set
	 * true by any button press, including the one that only dismisses. It is read when the dialog
	 * is dismissed.
	 */
	private static boolean rated;
	private static RatingPrompter instance;
	public static final int DEFAULT_CODE = 0;

	private DismissListener dismissListener;

	public interface DismissListener {
		void onDismiss(boolean byChoose);
	}

	/**
	 * Holds the activity through a weak reference, so an open dialog's listener does not keep a
	 * closed activity reachable.
	 */
	private final class RatingButtonListener implements PraiseDialog.PraiseListener {

		private WeakReference<Activity> activityRef = null;

		public RatingButtonListener(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		/**
		 * star is zero-based and is logged plus one, so star 4 records "5". Button 1 opens the
		 * rating page, 2 only dismisses and 3 opens help feedback. Any other code leaves the
		 * dialog open.
		 */
		private void handleChoice(DialogInterface dialog, int star, int button) {
			Context activity = activityRef.get();
			rated = true;
			// If the activity is gone, the dialog is only dismissed and nothing is logged.
			if (null == activity) {
				dialog.dismiss();
				return;
			}
			switch (button) {
			// 好 去评分
			case 1:
				Map<String, String> map = new HashMap<String, String>(2);
				map.put("分数", String.valueOf(star + 1));
				AnalyticsAgent2.logEvent("eva_popup_submit", map);
				try {
					Activity mActivity = activityRef.get();
					// If the activity is finishing, this returns without reaching dialog.dismiss()
					// below.
					if (null == mActivity || mActivity.isFinishing()) {
						return;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mActivity.getString(R.string.software_grade_url)));
					mActivity.startActivityForResult(intent, 0);
				} catch (Exception e) {
					Debug.error(e);
					ToastUtils.showShortRes2(R.string.open_failed);
				}
				dialog.dismiss();
				break;

			case 2:
				dialog.dismiss();
				break;
			case 3:
				map = new HashMap<String, String>(2);
				map.put("分数", String.valueOf(star + 1));
				AnalyticsAgent2.logEvent("eva_popup_submit", map);
				Activity mActivity = activityRef.get();
				// In this branch the dialog is dismissed only when the activity exists and is not
				// finishing.
				if (null != mActivity) {
					if (mActivity.isFinishing()) {
						return;
					}
					ActivityNavigator.openHelpFeedback(mActivity);
					dialog.dismiss();
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onResult(DialogInterface dialog, int star, int button) {
			handleChoice(dialog, star, button);

		}

	}

	private void showRatingDialog(Activity activity) {

		// Both instances route to handleChoice. The button code passed by the dialog, not the
		// instance, decides the action.
		RatingButtonListener rightButton = new RatingButtonListener(activity);
		RatingButtonListener leftButton = new RatingButtonListener(activity);

		DialogInterface.OnCancelListener cancelListener = dialog -> dialog.dismiss();
		PraiseDialog.PraiseDialogBuilder builder = new PraiseDialog.PraiseDialogBuilder(activity);
		builder.setLaterListener(leftButton).setSubmitListener(rightButton).setOnCancelListener(cancelListener);
		PraiseDialog praiseDialog = builder.create();
		// Runs after every dismissal, including a cancel, so byChoose is false when the user
		// backed out without pressing a button.
		praiseDialog.setOnDismissListener(dialog -> {
			if (dismissListener != null) {
				dismissListener.onDismiss(rated);
			}
		});
		praiseDialog.show();

		// These values are written as soon as the dialog is shown, whatever the user later picks.
		PromptConfig.setNeedShowPraise(BaseApplication.getApplication(), false);
		PromptConfig.setSaveShareCount(BaseApplication.getApplication(), 0);
		PromptConfig.setPraiseTime(BaseApplication.getApplication(),
				System.currentTimeMillis());

	}

	public static RatingPrompter getInstance() {
		if (instance == null) {
			instance = new RatingPrompter();
		}
		return instance;
	}

	private int getMaxRatingCount() {
		return AppTools.isLegacyMode() ? 2 : 10;
	}

	public void clearDismissListener() {
		dismissListener = null;
	}

	public boolean tryShowDialog(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return false;
		}

		int networkState = com.renvozo.library.k.h.NetworkUtils.getNetworkState(activity);
		if (networkState != 1) {
			return false;
		}
		// The equality test works because recordLaunch stops at the limit. Starting from 0, the
		// tenth recordLaunch call (the second in legacy mode) makes it true.
		if (PromptConfig.isNeedShowPraise(activity)
				&& AppSettings.isPraiseSwitch(activity)
				&& PromptConfig.getSaveShareCount(activity) == getMaxRatingCount()) {
			rated = false;
			showRatingDialog(activity);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs the same tests as tryShowDialog, but shows nothing and changes no stored value.
	 */
	public boolean canShowDialog(Application application) {
		if (application == null) {
			return false;
		}

		int networkState = com.renvozo.library.k.h.NetworkUtils.getNetworkState(application);
		if (networkState != 1) {
			return false;
		}
		else{
			if (PromptConfig.isNeedShowPraise(application) && AppSettings.isPraiseSwitch(application)
					&& PromptConfig.getSaveShareCount(application) == getMaxRatingCount()) {
				return true;
			}
		}

		return false;
	}

	public boolean hasElapsedTwoWeeks(){
		Application application = BaseApplication.getApplication();
		// Elapsed milliseconds divided by 86,400,000 give days. 15 days after the stored praise
		// time gives 15.0 and true, while exactly 14.0 gives false.
		float day = (float)(System.currentTimeMillis()-PromptConfig.getPraiseTime(application))*1.0f/(1000*60*60*24);
		if(day > 14.0f){
			return true;
		}
		return false;
	}

	/**
	 * 只在需要弹出评分框时累计计数
	 */
	public void recordLaunch() {

		Application application = BaseApplication.getApplication();
		int launchCount = PromptConfig.getSaveShareCount(application);

		// While the flag is off nothing is counted, so after a dialog has been shown the counter
		// stays at 0 until the flag is set again.
		if (!PromptConfig.isNeedShowPraise(application)) {
			return;
		}

		//计数达到上限后不再增加
		if (launchCount < getMaxRatingCount()) {

			launchCount++;
			PromptConfig.setSaveShareCount(application, launchCount);
		}

	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

}
