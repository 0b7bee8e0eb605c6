/*
 * Dialog that lists the user's downloaded AR materials so that several can be selected and
 * deleted. From onCreate until dismiss it observes the manager's "my group" LiveData, filters each
 * group into the materials list and feeds that list to the recycler. Changes in the selection
 * count drive the select-all icon and the delete button. A delete asks for confirmation, then
 * removes the materials on a background task behind a blocking progress dialog. When the AR tip
 * setting allows, it also clears the stored montage values of deleted materials, then refreshes
 * the list and reports each deletion. Callers must set the ArGroupViewModel, and optionally the
 * camera view model, before showing the dialog.
 */
package com.elrovio.camera;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.camera.montage.MontageItemFilter;
import com.elrovio.camera.widget.ArMaterialRecyclerView;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ProgressDialog2;
import com.elrovio.widget.dialog.ListenerDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.telriren.twocamera.onefoto.BpCameraViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArDeleteDialog extends ListenerDialog implements ArMaterialRecyclerView.OnCountChangeListener, View.OnClickListener {
    public static final String TAG = "ArDeleteDialog";
    private RelativeLayout bottomLayout;
    private ArMaterialRecyclerView arMaterialRecyclerView;
    private ImageView selectAllIcon;
    private TextView deleteText;
    private LinearLayout downloadTipsLayout;
    private TextView contentText;
    /**
     * Sent with every deletion report in analyzeMaterials.
     */
    private boolean fromPreview = false;
    private BpCameraViewModel cameraViewModel;
    private FragmentActivity activity;
    /**
     * Filtered copy of the group's materials. It stays null until the first group arrives, and it
     * is the list that the recycler, the count logic and the empty-state logic read.
     */
    private List<ArMaterial> materials;
    private ArGroupViewModel arGroupViewModel;

    /**
     * Null emissions are ignored, so a cleared LiveData leaves the last loaded list in place.
     */
    private Observer<ArMaterialGroup> groupObserver = arMaterialGroup -> {
        if(arMaterialGroup == null) {
            return;
        }
        loadGroup(arMaterialGroup);
    };

    /**
     * Only this constructor sets activity. onCreate uses it as the LiveData owner, and
     * deleteMaterials uses it for dialogs and strings; the two-argument form leaves it null.
     */
    public ArDeleteDialog(FragmentActivity activity, boolean fromPreview) {
        this(activity, R.style.PopwindowAnimTheme);
        this.fromPreview = fromPreview;
        this.activity = activity;
    }

    public ArDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCameraViewModel(BpCameraViewModel cameraViewModel) {
        this.cameraViewModel = cameraViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ar_material_delete);
        initViews();
        // Observation starts after initViews so that loadGroup can push into an existing recycler.
        // A group the LiveData already holds is delivered once the owner is active, and dismiss
        // removes this observer.
        ArMaterialManager.getInstance().getMyGroupLiveData().observe(activity, groupObserver);
    }

    private void initViews() {
        arMaterialRecyclerView = findViewById(R.id.rv_material);
        arMaterialRecyclerView.setOnItemClickListener(this);

        selectAllIcon = findViewById(R.id.iv_check_all);
        selectAllIcon.setOnClickListener(this);

        deleteText = findViewById(R.id.tv_delete);
        bottomLayout = findViewById(R.id.rl_bottom);
        bottomLayout.setOnClickListener(this);
        // Delete stays disabled until onCountChanged sees at least one selected item.
        bottomLayout.setEnabled(false);

        downloadTipsLayout = findViewById(R.id.ll_download_tips);
        contentText = findViewById(R.id.tv_content);

        findViewById(com.renvozo.shortcut.R.id.iv_close).setOnClickListener(this);

        // Camera input is paused while the dialog is open when the AR tip setting is on.
        // cameraViewModel must be set before the dialog is created for this to apply.
        if (cameraViewModel != null && CameraConfig2.isShowArTip(AppContext.getContext())) {
            cameraViewModel.setCameraInteractive(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (arMaterialRecyclerView != null) {
            // Each start scrolls back to the top and redraws the items, then syncs the empty-state
            // views with the current list.
            arMaterialRecyclerView.scrollToPosition(0);
            arMaterialRecyclerView.refreshAll();
        }
        updateEmptyState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (arMaterialRecyclerView != null) {
            // On stop, the recycler is given the current list again and the empty-state views are
            // re-synced.
            arMaterialRecyclerView.setMaterials(materials);
            updateEmptyState();
        }
    }

    @Override
    public void onCountChanged(int count) {
        // The icon shows the select-all image unless every listed material is selected. With 4
        // materials, a count of 3 shows ic_ar_material_selete_all and a count of 4 shows
        // ic_ar_material_selete_not; a null or empty list always shows the first.
        if (materials == null
                || count < materials.size()
                || materials.size() == 0) {
            selectAllIcon.setImageResource(R.drawable.ic_ar_material_selete_all);
        } else {
            selectAllIcon.setImageResource(R.drawable.ic_ar_material_selete_not);
        }
        // A positive count is formatted into the label and enables the bottom bar; for example, 2
        // gives ar_delete_btn with "2". Zero restores the plain delete label and disables the bar.
        if (count > 0) {
            deleteText.setText(getContext().getString(R.string.ar_delete_btn, "" + count));
            bottomLayout.setEnabled(true);
        } else {
            deleteText.setText(R.string.album_preview_dialog_delete);
            bottomLayout.setEnabled(false);
        }
    }

    private void updateEmptyState() {
        // Null and empty are treated alike: the download tips are shown, the content text is
        // hidden and select-all is disabled.
        if (materials == null || materials.size() == 0) {
            downloadTipsLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            selectAllIcon.setEnabled(false);
        } else {
            downloadTipsLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            selectAllIcon.setEnabled(true);
        }
    }

    @Override
    public void onClick(final View v) {
        // Rapid repeat taps are dropped before any branch runs, so one burst cannot toggle
        // select-all twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_check_all) {
            arMaterialRecyclerView.toggleSelectAll();
        } else if (v.getId() == com.renvozo.shortcut.R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.rl_bottom) {
            showDeleteConfirm();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Requires arGroupViewModel to be set. Camera input is re-enabled only if the current
        // material is still downloaded, so after the current material is deleted (which marks it
        // not downloaded) input stays off.
        ArMaterial arMaterial = arGroupViewModel.getCurrentMaterialLive().getValue();
        if (cameraViewModel != null && CameraConfig2.isShowArTip(AppContext.getContext()) && arMaterial!=null && arMaterial.isDownload()) {
            cameraViewModel.setCameraInteractive(true);
        }
        // Stops list updates and pairs with the observe call in onCreate.
        ArMaterialManager.getInstance().getMyGroupLiveData().removeObserver(groupObserver);

    }

    private void showDeleteConfirm() {
        final List<ArMaterial> checkItem = arMaterialRecyclerView.getCheckItem();
        // With nothing selected, no confirmation is shown.
        if (checkItem == null || checkItem.size() <= 0) {
            return;
        }

        // The selection is captured before the confirmation, so the items deleted are those
        // checked when the button was tapped.
        ConfirmDialog.show8(activity.getString(R.string.ar_delete_dialog_content), activity.getString(R.string.album_preview_dialog_delete), dialog -> {
            deleteMaterials(checkItem);
            dialog.dismiss();
        }, activity.getString(com.renvozo.shortcut.R.string.cancel));
    }

    private void deleteMaterials(final List<ArMaterial> toDelete) {
        // This progress dialog is not cancelable, so it blocks the list while the delete runs;
        // both completion paths below dismiss it.
        final ProgressDialog2 dialog = new ProgressDialog2.Builder(activity)
                .setTheme(R.style.waitingDialog)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
        dialog.show();
        TaskExecutor.submitFast(new TimedTask("DeleteArTask") {
            @Override
            public void execute() {
                // Removes the materials from the manager off the main thread.
                ArMaterialManager.getInstance().removeMaterials(toDelete);
                // When the AR tip setting is off, montage cleanup and the current-material update
                // are skipped, and only the list is refreshed.
                if (!ArMaterialConfig.isArTipAllowed()) {
                    MainThreadHelper.runOnMain(() -> {
                        dialog.dismiss();
                        materials.removeAll(toDelete);
                        arMaterialRecyclerView.clearSelection();
                        arMaterialRecyclerView.setMaterials(materials);

                        updateEmptyState();
                        analyzeMaterials(toDelete);
                    });
                    return;
                }
                // 清除已删除的素材效果,如有必要
                ArMaterial currentMaterial = arGroupViewModel.getCurrentMaterialLive().getValue();
                for (ArMaterial deletedMaterial : toDelete) {
                    // Only ids with a non-empty stored montage value are touched. The value is
                    // nulled, the extra dropped, and the value then set to -1 through the other
                    // overload.
                    if (!TextUtils.isEmpty(MontageItemFilter.getMaterialValue(String.valueOf(deletedMaterial.getId())))) {
                        MontageItemFilter.setMaterialValue(String.valueOf(deletedMaterial.getId()), null);
                        MontageItemFilter.setMaterialExtra(deletedMaterial.getId(), null);
                        MontageItemFilter.setMaterialValue(String.valueOf(deletedMaterial.getId()), -1);
                    }
                    // Matches on number rather than identity, so the live current material is
                    // marked not downloaded even when it is a different object.
                    if (currentMaterial != null && currentMaterial.getNumber() == deletedMaterial.getNumber()) {
                        currentMaterial.setIsDownload(0);
                    }
                }
                // List and view changes run on the main thread. The selection is cleared before
                // the shrunk list is set, so checks on removed items do not carry over.
                MainThreadHelper.runOnMain(() -> {
                    dialog.dismiss();
                    materials.removeAll(toDelete);
                    arMaterialRecyclerView.clearSelection();
                    arMaterialRecyclerView.setMaterials(materials);
                    updateEmptyState();
                    analyzeMaterials(toDelete);
                });
            }
        });
    }

    /**
     * Reports one deletion for each non-null material, together with the fromPreview flag.
     */
    private void analyzeMaterials(List<ArMaterial> materials) {
        for (ArMaterial material : materials) {
            if (material != null) {
                ArAnalyAgent.reportArStickerDelete(material.getNumber(), fromPreview);
            }
        }
    }

    public void loadGroup(ArMaterialGroup arMaterialGroup) {
        if (arMaterialGroup == null) {
            return;
        }
        // Copies the group's list so that the filtering below does not change the group itself.
        // getMaterials must not return null, or the ArrayList constructor throws.
        materials = new ArrayList<>(arMaterialGroup.getMaterials());
        Iterator<ArMaterial> it = materials.iterator();
        while (it.hasNext()) {
            ArMaterial material = it.next();
            // Special materials are dropped only in portrait mode, and material 500016 is dropped
            // in every mode. arGroupViewModel must already be set.
            if ((arGroupViewModel.isPortraitMode() && ArMaterialUtils.isSpecialMaterial(material)) || material.getNumber() == 500016) {
                it.remove();
            }
        }
        // The filtered list is kept even when the recycler does not exist yet.
        if (arMaterialRecyclerView != null) {
            arMaterialRecyclerView.setMaterials(materials);
        }
    }

    public void clearState() {

    }

    public void setArGroupViewModel(ArGroupViewModel arGroupViewModel) {
        this.arGroupViewModel = arGroupViewModel;
    }
}
