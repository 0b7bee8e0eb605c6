package com.elrovio.widget.dialog;

import android.content.Context;

/**
 * Dialog that offers a list of options; its callers answer it through {@link OptionListener}.
 */
public class OptionDialog {

    /** Answers of the option dialog: an option was chosen (0-based index), it was cancelled, it closed. */
    public interface OptionListener {
        void onOptionClick(Context context, int index);

        void onCancel();

        void onDismiss();
    }
}
