package com.telriren.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Save button of the AI editor result page. Status 3: ready to save; 2: saving (taps are
 * ignored by the page); 1: saved, which plays a short confirmation and then tells the listener.
 */
public class AiEditorSaveView extends TextView {
    public static final int STATUS_SAVED = 1;
    public static final int STATUS_SAVING = 2;
    public static final int STATUS_READY = 3;

    private int saveStatus = STATUS_READY;
    private OnSaveAniEndListener onSaveAniEndListener;

    public AiEditorSaveView(Context context) {
        this(context, null);
    }

    public AiEditorSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.confirm_save);
    }

    public int getSaveStatus() {
        return saveStatus;
    }

    public void setSaveStatus(int status) {
        saveStatus = status;
        switch (status) {
            case STATUS_SAVED:
                setText(R.string.ai_editor_saved);
                animate().cancel();
                setAlpha(0.5f);
                animate().alpha(1f).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (onSaveAniEndListener != null) {
                            onSaveAniEndListener.onSaveAniEnd();
                        }
                    }
                }).start();
                break;
            case STATUS_SAVING:
                setText(R.string.sh_saving);
                break;
            default:
                setText(R.string.confirm_save);
                break;
        }
    }

    public void setOnSaveAniEndListener(OnSaveAniEndListener listener) {
        this.onSaveAniEndListener = listener;
    }

    public interface OnSaveAniEndListener {
        void onSaveAniEnd();
    }
}
