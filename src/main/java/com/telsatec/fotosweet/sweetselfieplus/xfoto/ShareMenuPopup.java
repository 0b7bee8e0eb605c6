/*
 * Shows a full-width share menu popup whose buttons are filled from
 * ShareHelper.getLocalizedShareApps() and which reports the chosen app through
 * OnItemSelectedListener. The constructor inflates the data-binding layout, fills and wires the
 * buttons in bindItems, then sets up the window, so items is set before any click can arrive.
 * onClick turns the tapped view's id into a fixed index into items and passes that entry's package
 * name and platform to the listener, if there is one. It then dismisses the popup in every case
 * except an ignored fast repeat tap.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogWebShareBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment.SharePlatform;
import com.elrovio.util.ShareHelper;
import com.elrovio.util.common.ClickUtils;

import java.util.ArrayList;

public class ShareMenuPopup extends PopupWindow implements View.OnClickListener {
    private DialogWebShareBinding binding;

    /**
     * Share targets in display order. onClick reads entries from this list by fixed index 0 to 3,
     * so the list read in bindItems is also the one clicks resolve against.
     */
    private ArrayList<SharePlatform> items;

    private Context context;

    /**
     * May be null, in which case a share tap only dismisses the popup.
     */
    private OnItemSelectedListener listener;

    public ShareMenuPopup(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        DialogWebShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_web_share, null, false);
        this.binding = binding;
        bindItems();
        setContentView(binding.getRoot());
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touch, focus and a transparent background are set together so that the window
        // can close on taps outside it.
        setBackgroundDrawable(context.getResources()
                .getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.transparent));
        setOutsideTouchable(true);
        setFocusable(true);
    }


    /**
     * Entries 0 and 1 are read without a size check, so the list must hold at least two items. A
     * third entry fills the fourth slot, and a fourth entry also reveals the second slot. For four
     * apps A, B, C, D: A goes to the first button, B to the third, C to the fourth and D to the
     * second. Any size other than 3 or 4 leaves the fourth and second items at their layout
     * visibility.
     */
    private void bindItems() {
        items = ShareHelper.getLocalizedShareApps();


        binding.firstShareButton.setImageResource(items.get(0).getIconRes());
        binding.firstShareLabel.setText(items.get(0).getDisplayName());
        binding.firstShareButton.setOnClickListener(this::onClick);

        binding.thirdShareButton.setImageResource(items.get(1).getIconRes());
        binding.thirdShareLabel.setText(items.get(1).getDisplayName());
        binding.thirdShareButton.setOnClickListener(this::onClick);

        // With exactly three entries only fourthShareItem is made visible.
        if (items.size() == 3) {
            binding.fourthShareItem.setVisibility(View.VISIBLE);
            binding.fourthShareButton.setImageResource(items.get(2).getIconRes());
            binding.fourthShareLabel.setText(items.get(2).getDisplayName());
            binding.fourthShareButton.setOnClickListener(this::onClick);
        }

        if (items.size() == 4) {
            binding.fourthShareItem.setVisibility(View.VISIBLE);
            binding.fourthShareButton.setImageResource(items.get(2).getIconRes());
            binding.fourthShareLabel.setText(items.get(2).getDisplayName());
            binding.fourthShareButton.setOnClickListener(this::onClick);

            binding.secondShareItem.setVisibility(View.VISIBLE);
            binding.secondShareButton.setImageResource(items.get(3).getIconRes());
            binding.secondShareLabel.setText(items.get(3).getDisplayName());
            binding.secondShareButton.setOnClickListener(this::onClick);
        }

        // The fifth label reaches the same onClick, where any id other than the four share ids
        // just dismisses.
        binding.fifthShareLabel.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick reports as too quick are dropped, and the popup stays
        // open.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The four share ids select items entries 0 to 3 by fixed index. The cancel id and any
        // other id only dismiss.
        switch (v.getId()) {
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_first:
                if (listener != null) {
                    listener.onItemSelected(items.get(0).getPackageName(), items.get(0).getPlatform());
                }
                dismiss();
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_second:
                if (listener != null) {
                    listener.onItemSelected(items.get(1).getPackageName(), items.get(1).getPlatform());
                }
                dismiss();
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_third:
                if (listener != null) {
                    listener.onItemSelected(items.get(2).getPackageName(), items.get(2).getPlatform());
                }
                dismiss();
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_forth:
                if (listener != null) {
                    listener.onItemSelected(items.get(3).getPackageName(), items.get(3).getPlatform());
                }
                dismiss();
                break;
            case com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_web_share_cancel:
                dismiss();
                break;
            default:
                dismiss();
        }
    }


    /**
     * Receives the package name and platform of the chosen share entry, and is called before the
     * popup dismisses.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String packageName, String platform);
    }
}
