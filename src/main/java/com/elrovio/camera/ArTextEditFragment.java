/*
 * Full-screen dialog fragment for editing a short AR text. Before showing it, the caller sets a
 * callback and optionally a length cap. The view is inflated through data binding with the soft
 * keyboard forced visible, and the buttons route to onConfirm with the field's current contents or
 * to onCancel. The last confirmed text is kept in a field and prefilled the next time the view is
 * created, until clearText resets it.
 */
package com.elrovio.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ArTextEditFragmentBinding;
import com.elrovio.widget.dialog.BaseDialogFragment;

public class ArTextEditFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "ArTextEditFragment";
    private ArTextEditFragmentBinding binding;
    private TextEditCallback callback;
    /**
     * Holds the text captured on confirm and survives re-creation of the view for prefill. Null
     * leaves the field empty.
     */
    private String text;
    /**
     * Caps the typed characters through an InputFilter.LengthFilter. It is read only in
     * onViewCreated, so setMaxLength must be called before the view is created to take effect.
     */
    private int maxLength = 5;

    public void setCallback(TextEditCallback callback) {
        this.callback = callback;
    }

    public void clearText() {
        this.text = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pv_cancle:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.pv_complete:
                // Stores the field's current contents in text before looking for a line break, so
                // the next onViewCreated prefills them.
                int index = (text = binding.editText.getText().toString()).indexOf("\n");

                String result = text;
                if (index >= 0) {
                    result.substring(0, index);
                }
                // The callback gets the field contents read afresh. Neither branch dismisses the
                // fragment, so the caller decides when to close it.
                if (callback != null) {
                    callback.onConfirm(binding.editText.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ar_text_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ar_text_edit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, when the dialog window exists, so that the window is stretched to
            // fill the screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is always shown on open, and the window pans instead of resizing so that
        // the field stays visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding.editText.setText(text);
        binding.editText.setSelection(text != null ? text.length() : 0);
        binding.editText.setSelection(0);
        // The filter limits typing to maxLength characters; with the default of 5, a sixth
        // character is rejected.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        // When the edit field reports a cancel, the fragment dismisses while allowing state loss,
        // so it does not throw after its state has been saved.
        binding.editText.setOnCancelDialogImp(() -> dismissAllowingStateLoss());
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public interface TextEditCallback {
        void onConfirm(String text);

        void onCancel();
    }
}
