/*
 * A popup menu of up to four text options, shown at a corner of the anchor's window. Callers set
 * the labels, which also decide how many options show, can disable or re-enable single options,
 * and register a selection listener and a dismiss callback. A click on an option reports its
 * number, 1 to 4, and marks the next dismissal as caused by a click, so the dismiss callback runs
 * only when the popup is closed some other way.
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class OptionPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView option1;
    private TextView option2;
    private TextView option3;
    private TextView option4;

    private View contentView;
    private Context context;

    /**
     * The layout must contain textview1 to textview4; a missing one gives a null view and the
     * setOnClickListener call fails.
     */
    public OptionPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_option, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(com.quarerio.cameraselfie.telriren.sweetcamera.R.style.setting_pop_anim);
        // A fully transparent background, with outside touch and focus enabled, lets a touch
        // outside the popup close it through dismiss.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        option1 = contentView.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview1);
        option1.setOnClickListener(this);

        option2 = contentView.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview2);
        option2.setOnClickListener(this);

        option3 = contentView.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview3);
        option3.setOnClickListener(this);


        option4 = contentView.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview4);
        option4.setOnClickListener(this);
    }

    /**
     * Runs only for dismissals not caused by an option click.
     */
    private Runnable dismissListener;
    /**
     * Set by an option click and cleared by the next dismiss, so it affects exactly one dismissal.
     */
    private boolean dismissedByClick = false;

    public void setDismissCallback(Runnable runnable) {
        dismissListener = runnable;
    }

    /**
     * option 取值 1 2 3 4
     */
    public void setOptionEnabled(int option) {
        // Restores full opacity and clicks, undoing setOptionDisabled; numbers outside 1 to 4 are
        // ignored.
        switch (option) {
            case 1:
                option1.setEnabled(true);
                option1.setAlpha(1f);
                break;
            case 2:
                option2.setEnabled(true);
                option2.setAlpha(1f);
                break;
            case 3:
                option3.setEnabled(true);
                option3.setAlpha(1f);
                break;
            case 4:
                option4.setEnabled(true);
                option4.setAlpha(1f);
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // The popup is already closed when the callback runs; the flag is reset either way so a
        // later outside close is reported again.
        super.dismiss();
        //只有不是点击选项导致的关闭才回调dismissListener
        if (!dismissedByClick) {
            if (dismissListener != null) {
                dismissListener.run();
            }
        }
        dismissedByClick = false;
    }

    @Override
    public void onClick(View v) {
        // The flag is set even without a listener, so the next dismissal stays silent; the popup
        // itself is not closed here.
        switch (v.getId()) {
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview1:
                dismissedByClick = true;
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview2:
                dismissedByClick = true;
                if (listener != null) {
                    listener.onOptionSelected(2);
                }
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview3:
                dismissedByClick = true;
                if (listener != null) {
                    listener.onOptionSelected(3);
                }
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.textview4:
                dismissedByClick = true;
                if (listener != null) {
                    listener.onOptionSelected(4);
                }
                break;

        }
    }

    private OptionSelectListener listener;

    public void setOnOptionSelectedListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    public void setOptionTextRes(int... textRes) {
        // The number of ids decides how many options show, starting from the first: two ids fill
        // options 1 and 2 and hide 3 and 4. Null, empty or more than four ids change nothing.
        if (textRes == null || textRes.length == 0) {
            return;
        }
        if (textRes.length == 1) {
            option1.setText(textRes[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
            option4.setVisibility(View.GONE);

        }
        if (textRes.length == 2) {
            option1.setText(textRes[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setText(textRes[1]);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.GONE);
            option4.setVisibility(View.GONE);
        }
        if (textRes.length == 3) {
            option1.setText(textRes[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setText(textRes[1]);
            option2.setVisibility(View.VISIBLE);
            option3.setText(textRes[2]);
            option3.setVisibility(View.VISIBLE);
            option4.setVisibility(View.GONE);
        }
        if (textRes.length == 4) {
            option1.setText(textRes[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setText(textRes[1]);
            option2.setVisibility(View.VISIBLE);
            option3.setText(textRes[2]);
            option3.setVisibility(View.VISIBLE);
            option4.setText(textRes[3]);
            option4.setVisibility(View.VISIBLE);
        }
    }

    public interface OptionSelectListener {
        void onOptionSelected(int option);
    }

    public void showAtBottomRight(View anchor) {
        // The popup sits in the bottom-right corner of the anchor's window with no offset; the
        // anchor supplies only the window.
        this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void showAtTopRight(View anchor) {
        this.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    public void setOptionTexts(String... texts) {
        // Same rules as setOptionTextRes, but with literal strings; a hidden option keeps its old
        // text.
        if (texts == null || texts.length == 0) {
            return;
        }
        if (texts.length == 1) {
            option1.setText(texts[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
            option4.setVisibility(View.GONE);

        }
        if (texts.length == 2) {
            option1.setText(texts[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setText(texts[1]);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.GONE);
            option4.setVisibility(View.GONE);
        }
        if (texts.length == 3) {
            option1.setText(texts[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setText(texts[1]);
            option2.setVisibility(View.VISIBLE);
            option3.setText(texts[2]);
            option3.setVisibility(View.VISIBLE);
            option4.setVisibility(View.GONE);
        }
        if (texts.length == 4) {
            option1.setText(texts[0]);
            option1.setVisibility(View.VISIBLE);
            option2.setText(texts[1]);
            option2.setVisibility(View.VISIBLE);
            option3.setText(texts[2]);
            option3.setVisibility(View.VISIBLE);
            option4.setText(texts[3]);
            option4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Half opacity marks the option as unavailable, and a disabled view no longer delivers clicks;
     * numbers outside 1 to 4 are ignored.
     */
    public void setOptionDisabled(int option) {
        switch (option) {
            case 1:
                option1.setEnabled(false);
                option1.setAlpha(0.5f);
                break;
            case 2:
                option2.setEnabled(false);
                option2.setAlpha(0.5f);
                break;
            case 3:
                option3.setEnabled(false);
                option3.setAlpha(0.5f);
                break;
            case 4:
                option4.setEnabled(false);
                option4.setAlpha(0.5f);
                break;
            default:
                break;
        }
    }

}
