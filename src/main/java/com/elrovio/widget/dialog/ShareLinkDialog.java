/*
 * Dialog fragment that uploads a list of image paths through a ShareLinkPanel and closes itself
 * when the panel's copy or cancel actions fire. ShareLinkDialogBuilder packs the paths and a
 * caller source id into the arguments. onViewCreated reads them, and the upload starts only when
 * the dialog is shown. Back presses and taps outside the panel first cancel pending uploads;
 * otherwise they dismiss only while the copy-link view is hidden.
 */
package com.elrovio.widget.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import app.sharelink.ShareLinkPanel;

import java.util.ArrayList;

public class ShareLinkDialog extends BaseDialogFragment {

    private ShareLinkPanel processController;
    public static final String IMAGE_LIST_KEY = "KEY_IMAGE_LIST";
    /**
     * Argument keys shared by the builder and onViewCreated; both sides must use the same
     * constants for the values to be found.
     */
    public static final String SOURCE_FROM_KEY = "KEY_DOURCE_FROM";

    public static class ShareLinkDialogBuilder {
        private ArrayList<String> imageList;
        private int sourceFrom;

        public ShareLinkDialogBuilder setImageList(ArrayList<String> imageList) {
            this.imageList = imageList;
            return this;
        }

        public ShareLinkDialogBuilder setSourceFrom(int from) {
            this.sourceFrom = from;
            return this;
        }

        /**
         * A source that was never set is stored as 0, which mapSourceFrom turns into -1.
         */
        public ShareLinkDialog build() {
            ShareLinkDialog shareLinkDialog = new ShareLinkDialog();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(IMAGE_LIST_KEY, imageList);
            bundle.putInt(SOURCE_FROM_KEY, sourceFrom);
            shareLinkDialog.setArguments(bundle);
            return shareLinkDialog;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.share_link_dialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_link, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        processController = new ShareLinkPanel(view.findViewById(R.id.share_link_process_view), false);
        final Bundle arguments = getArguments();
        // The upload waits for the show callback; without arguments there is nothing to upload, so
        // the dialog dismisses itself.
        getDialog().setOnShowListener(di -> {
            if (arguments!=null) {
                processController.showSharePanel(false);
                processController.uploadImages(arguments.getStringArrayList(IMAGE_LIST_KEY));
            } else {
                di.dismiss();
            }
        });

        // Dismisses while allowing state loss, so panel callbacks that arrive after state is saved
        // do not throw.
        processController.setCancelListener(this::dismissAllowingStateLoss);

        if (arguments!=null) {
            int sourceFrom = mapSourceFrom(arguments.getInt(SOURCE_FROM_KEY));

            processController.setPageSource(sourceFrom);
        }

        getDialog().setOnKeyListener((di, i, event) -> {
            if (i == KeyEvent.KEYCODE_BACK ) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (processController.hasPendingImages()) {
                        processController.requestCancel();
                    } else if (!processController.isCopyLinkVisible()){
                        dismissAllowingStateLoss();
                    }
                }
            }
            // Every key event is consumed, back on key up included, so the default back handling
            // never closes the dialog.
            return true;
        });
        // After a copy, the dialog closes. For any of the four known sources the host activity
        // also gets a back press; source 0 or any other id maps to -1 and only closes the dialog.
        processController.setCopyListener(() ->  {
            dismissAllowingStateLoss();
            if (arguments!=null) {
                if (mapSourceFrom(arguments.getInt(SOURCE_FROM_KEY)) != -1 && getActivity()!=null) {
                    getActivity().onBackPressed();
                }
            }
        });
        view.findViewById(R.id.out_side).setOnClickListener(view1 -> {
            if (processController.hasPendingImages()) {
                processController.requestCancel();
            } else if (!processController.isCopyLinkVisible()){
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips a second show while already visible, so repeated calls do not add the fragment
        // twice.
        if (isVisible()) {
            return;
        }
        super.show(manager, tag);
    }

    // Maps the caller's source id to the panel's page source; -1 for unknown sources.
    private int mapSourceFrom(int source) {
        switch (source) {
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return -1;
        }
    }
}
