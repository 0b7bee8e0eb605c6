/*
 * Dialog that shows the A/B test options passed in its "data" argument as one clickable text row
 * each. Rows whose code already appears in the locally stored config are greyed out. Choices are
 * reported through OnItemSelectListener before the dialog dismisses, and tapping the label
 * dismisses without reporting. A callback fires only if setListener was called before a row is
 * tapped.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogAbtestChooseTestBinding;
import com.renvozo.library.device.DeviceUtils;

import dialog.BaseBindingDialog;
import app.beauty.prefs.AbTestConfig;
import com.renvozo.global.billing.util.AppContext;

import java.util.List;

public class ListDialogFragment extends BaseBindingDialog {

    private OnItemSelectListener listener;

    @Override
    protected void initViews() {
        DialogAbtestChooseTestBinding binding = (DialogAbtestChooseTestBinding) this.binding;
        binding.label.setOnClickListener(view -> dismiss());
        List<ABTestDataEnum> items = (List<ABTestDataEnum>) getArguments().getSerializable("data");

        String localConfig = AbTestConfig.getLocalConfig(AppContext.getContext());
        // Walks the list from the end, so rows are added in reverse list order; a divider follows
        // every row except the one for index 0, which is added last.
        for (int i = items.size() - 1; i >= 0; i--) {
            ABTestDataEnum abTestDataEnum = items.get(i);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPx(40f)));
            textView.setTextColor(Color.BLACK);
            textView.setText(abTestDataEnum.getName());
            textView.setTextSize(14f);

            // Matches by substring of the stored config string, so the code's decimal text only
            // has to appear somewhere in it.
            if (localConfig.contains(String.valueOf(abTestDataEnum.getCode()))) {
                textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_c4c4c4));
                // An already configured row just reports its own code with true.
                textView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemSelected(abTestDataEnum.getCode(), true);
                    }
                    dismiss();
                });
            } else {
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_item_bg));
                textView.setOnClickListener(view -> {
                    if (listener != null) {
                        // Before reporting the tapped code with false, reports true for each
                        // listed item whose code the config contains at click time, read again
                        // rather than taken from localConfig.
                        for (ABTestDataEnum abTestData : items) {
                            if (AbTestConfig.getLocalConfig(AppContext.getContext()).contains(String.valueOf(abTestData.getCode()))) {
                                listener.onItemSelected(abTestData.getCode(), true);
                            }
                        }
                        listener.onItemSelected(abTestDataEnum.getCode(), false);
                    }
                    dismiss();
                });
            }
            binding.container.addView(textView);

            // 添加分割线
            if (i > 0) {
                View view = new View(getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtils.dipToPx(0.5f)
                ));
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_e6e5e8));
                binding.container.addView(view);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_abtest_choose_test;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int code, boolean isSelected);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
