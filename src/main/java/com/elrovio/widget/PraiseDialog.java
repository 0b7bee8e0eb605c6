/*
 * Builds a five-face rating dialog with submit and later buttons and reports the choice to
 * caller-supplied listeners. The builder inflates the layout and loads one Lottie animation per
 * face. It records the tapped face in its own fields selectedLevel and selectedView, which the
 * submit lambda reads when it maps the level to a result code. Each button calls its listener, if
 * one is set, and then dismisses the dialog. The dialog class itself only logs an impression event
 * when its window gains focus.
 */
package com.elrovio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.library.device.DeviceUtils;

import java.lang.ref.WeakReference;

public class PraiseDialog extends ListenerDialog {


    /**
     * These are the result codes passed to PraiseListener. Submit yields RESULT_SUBMIT or
     * RESULT_FEEDBACK depending on the chosen level, and the later button yields RESULT_LATER.
     */
    public static final int RESULT_SUBMIT = 1;
    public static final int RESULT_LATER = 2;
    public static final int RESULT_FEEDBACK = 3;


    public PraiseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the event is logged again each time the window regains
        // focus.
        if (hasFocus) {
            AnalyticsAgent2.logEventSimple("eva_popup_imp");
        }
    }

    public static class PraiseDialogBuilder {

        /**
         * Held weakly, so create() returns null instead of building a dialog once the context has
         * been collected.
         */
        private WeakReference<Context> contextRef = null;

        private PraiseListener laterListener;
        private PraiseListener submitListener;
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * Zero-based index of the tapped face, from 0 for the first to 4 for the fifth. It starts
         * at 0 and create() does not reset it.
         */
        private int selectedLevel;
        /**
         * The face currently shown as selected; a new tap stops it and rewinds it to frame 0
         * before the new face plays.
         */
        private LottieAnimationView selectedView;

        /**
         * Asset paths in face order. Entry i is loaded into the i-th view, so this order must
         * match the view array in create().
         */
        private String[] faceAnimations = {"lottie/terrible_face.json",
                "lottie/sad_face.json",
                "lottie/soso_face.json",
                "lottie/happy_face.json",
                "lottie/terrific_face.json"};



        public PraiseDialogBuilder(Context context) {
            contextRef = new WeakReference<>(context);
        }

        public PraiseDialogBuilder setLaterListener(PraiseListener laterListener) {
            this.laterListener = laterListener;
            return this;
        }

        public PraiseDialogBuilder setSubmitListener(PraiseListener submitListener) {
            this.submitListener = submitListener;
            return this;
        }

        public PraiseDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public PraiseDialog create() {
            // Without a live context no dialog is built, and callers must handle the null.
            if (contextRef == null || contextRef.get() == null) {
                return null;
            }
            LayoutInflater inflater = (LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PraiseDialog dialog = new PraiseDialog(contextRef.get(), R.style.updateDialog);
            dialog.setCanceledOnTouchOutside(false);

            View layout = inflater.inflate(R.layout.praise_dialog_new, null);

            Button submit = layout.findViewById(R.id.bt_submit);
            TextView ignore = layout.findViewById(R.id.tv_later);
            // Levels below 3 (the first three faces) count as low. Example: tapping the second
            // face sets level 1, so the result is RESULT_FEEDBACK, or -1 when feedback is hidden.
            // Tapping the fourth face sets 3 and gives RESULT_SUBMIT. The dialog is dismissed
            // whether or not a listener is set.
            submit.setOnClickListener((view) -> {
                if (submitListener != null) {
                    if (ArUtils.isFeedbackHidden(contextRef.get())) {
                        //无反馈入口时，低分也不走反馈
                        submitListener.onResult(dialog, selectedLevel, selectedLevel < 3 ? -1 : RESULT_SUBMIT);
                    } else {
                        submitListener.onResult(dialog, selectedLevel, selectedLevel < 3 ? RESULT_FEEDBACK : RESULT_SUBMIT);
                    }
                }
                dialog.dismiss();
            });
            ignore.setOnClickListener((view) -> {
                if (laterListener != null) {
                    laterListener.onResult(dialog, selectedLevel, RESULT_LATER);
                }
                dialog.dismiss();
            });
            // Only a cancel reaches this listener; both button paths call dismiss() instead.
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            // View i shows faceAnimations[i], and its click sets selectedLevel to i.
            LottieAnimationView[] views = new LottieAnimationView[]{
                    layout.findViewById(R.id.lav_priase_level1),
                    layout.findViewById(R.id.lav_priase_level2),
                    layout.findViewById(R.id.lav_priase_level3),
                    layout.findViewById(R.id.lav_priase_level4),
                    layout.findViewById(R.id.lav_priase_level5),
            };
            // Starting at the first face means the first tap always has a view to stop and rewind,
            // even when that view is the one being tapped.
            selectedView = views[0];

            for (int i = 0; i < 5; i++) {
                // A final copy of i, so the lambdas below capture this face's value.
                final int index = i;

                LottieComposition lottieComposition = null;
                // Tries a synchronous asset load first. If that yields no composition, an async
                // load sets the composition later through its listener.
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(contextRef.get(), faceAnimations[index]);
                if (result != null) {
                    lottieComposition = result.getValue();
                }
                if (lottieComposition != null) {
                    views[index].setComposition(lottieComposition);
                } else {
                    LottieCompositionFactory.fromAsset(contextRef.get(), faceAnimations[index])
                            .addListener((composition) -> {
                                views[index].setComposition(composition);
                            });
                }
                // Any tap enables submit, rewinds the previous face and plays only the tapped one.
                views[i].setOnClickListener((view) -> {
                    if (selectedView != null) {
                        selectedView.cancelAnimation();
                        selectedView.setFrame(0);
                    }
                    submit.setEnabled(true);
                    views[index].playAnimation();
                    selectedLevel = index;
                    selectedView = views[index];
                });
            }

            // The width is fixed at 300 dp converted to pixels, and the height wraps the content.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(DeviceUtils.dipToPx(contextRef.get(),
                    300.0F), ViewGroup.LayoutParams.WRAP_CONTENT)));
            return dialog;

        }
    }

    /**
     * which receives the zero-based face index. result can also be -1 from submit when feedback is
     * hidden and the level is below 3.
     */
    public interface PraiseListener {
        /**
         * @param result 最终的点评结果
         *               1：去点赞
         *               2：以后再说
         *               3：提意见
         */
        void onResult(DialogInterface dialog, int which, int result);
    }
}
