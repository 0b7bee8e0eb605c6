/*
 * Drives the bottom panels of a photo editor screen: a list of general edit effects, a horizontal
 * filter strip, and a per-face list that shows either face-shaping effects or makeup items for one
 * category. Item taps, layout-manager selection callbacks, one shared seek bar, two on/off buttons
 * and a swipe gesture are all turned into view-model calls, and an EffectViewAnimator swaps which
 * panel is visible. The fields faceEffects and makeupItems record which face list is active, and
 * updateEffectList and clearLists leave at most one of them non-null. Per-face maps remember the
 * last chosen item and the last mode for each category, so reopening a face and category restores
 * them. Construction reads the binding, view model and gesture controller from the activity and
 * wires every panel at once.
 */
package com.telriren.fotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.galdarix.GaldaRixView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.EasyEditorActivityBinding;
import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.makeup.MakeupRepository;
import com.elrovio.camera.makeup.MakeupUtils;
import com.elrovio.camera.montage.CustomSeekbar;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.VibratorHelper;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.renvozo.library.k.h.NetworkUtils;
import com.telriren.filters.widget.gesturewidget.GestureTouchDispatcher;
import com.telriren.fotoeditor.easyeditor.EasyEditorConfig;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.telriren.fotoeditor.easyeditor.EffectViewAnimator;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;
import com.telriren.fotoeditor.entity.EditRequest;
import com.telriren.fotoeditor.entity.EffectCategory;
import com.telriren.fotoeditor.entity.FaceEffectEnum;
import com.telriren.fotoeditor.entity.FaceEffectItem;
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager;
import com.telriren.fotoeditor.widget.EasyEditorGestureController;
import com.telriren.fotoeditor.widget.FilterViewHolder;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.LinkedList;
import java.util.List;

public class EffectPanelController {

    private TelriRen13Activity activity;
    private EasyEditorActivityBinding binding;
    private EasyEditorGestureController gestureController;
    private PhotoEditViewModel viewModel;

    /**
     * True when the face panel is in makeup mode; updateEffectList shows makeup items only while
     * it is true, or when the category has no face effects.
     */
    private boolean faceMode;
    /**
     * Face effect kinds keyed by category id, built once in the constructor;
     * removeSmileIfUnsupported edits category 4's list in place.
     */
    private SparseArray<List<FaceEffectEnum>> effectsByType;
    /**
     * Replaced whole by each emission of the view model's makeup groups, and empty before the
     * first one, so no category has makeup items until then.
     */
    private SparseArray<List<MakeupEntity>> makeupItemsByType = new SparseArray<>();
    private List<MakeupEntity> makeupItems;
    /**
     * Exactly the items shown in the face recycler when non-null; onEffectSelected indexes into it
     * with the selected position.
     */
    private List<FaceEffectItem> faceEffects;
    private BaseRecyclerViewAdapter filterAdapter;
    /**
     * Last filter list from the view model; while it is null, swipes on the bottom view do
     * nothing.
     */
    private List<Filter> filters;
    private EffectViewAnimator panelSwitcher = new EffectViewAnimator();
    /**
     * Face index to category to the last face effect item chosen there, used to restore the
     * selection when that face and category are shown again.
     */
    private SparseArray<SparseArray<FaceEffectItem>> effectItemsByType = new SparseArray<>();
    /**
     * Face index to category to whether makeup mode was last active; a pair with no entry reads as
     * false, so face-effect mode is the default.
     */
    private SparseArray<SparseBooleanArray> effectEnabledByType = new SparseArray<>();

    public EffectPanelController(TelriRen13Activity activity) {
        this.activity = activity;
        binding = activity.getBinding();
        viewModel = activity.getViewModel();
        gestureController = activity.getGestureController();

        effectsByType = EditEffectHelper.buildEffectCategories();

        // The seek bar is shared by all panels, and SeekbarListener sends its value to applyEffect
        // on the view model, whichever effect that currently holds.
        binding.seekBar.setOnProgressChangeListener(new SeekbarListener());

        initEffectPanel();
        initFilterPanel();
    }


    /**
     * Wires the general edit-effect list and the filter strip, including the tap and swipe
     * handlers that change the selected filter.
     */
    private void initFilterPanel() {
        // init effect panel
        binding.effectsRecycler.getEffectLayoutManager().setOnSelectedListener(this::onEffectIndexSelected);
        binding.effectsRecycler.setEffects(viewModel.getEditSession().getEffects());
        binding.effectsRecycler.getEffectAdapter().addItemListener(
                (index, effect) -> {
                    // Tapping the already-centered item is ignored, except CropRotate, which is
                    // selected again so it can be reopened.
                    if (binding.effectsRecycler.getEffectLayoutManager().getCurrentPosition() == index &&
                            effect.getType() != EditEffectEnum.CropRotate) return false;
                    binding.effectsRecycler.getEffectLayoutManager().selectPosition(index, true);
                    return false;
                }, EditEffect.class);

        BaseActivity context = (BaseActivity) binding.getRoot().getContext();
        filterAdapter = new BaseRecyclerViewAdapter(context);
        // Each emission replaces both the cached list used by swipes and the adapter's items.
        viewModel.getFiltersLive().observe(context, filterList -> {
            this.filters = filterList;
            filterAdapter.setItems(filterList, FilterViewHolder.class, true);
        });
        binding.recyclerView.setLayoutManager(new CenterScrollLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(filterAdapter);

        filterAdapter.addItemListener((index, filter) -> {
            // A tap on the filter that is already selected does nothing; any other tap scrolls to
            // it and applies it with reporting on.
            if (filterAdapter.getSelectedItem() == filter) return false;
            binding.recyclerView.smoothScrollToPosition(index);
            applyFilter(filter, true);
            return false;
        }, Filter.class);

        binding.pressImageBottom.setOnClickListener(view -> {
            // A null effect makes showEditPanel center the item at index 2.
            showEditPanel(null);
        });

        // Flings on the bottom view step through filters, wrapping at both ends; see
        // FilterSwipeListener.
        binding.bottomView.setOnTouchListener(new FilterSwipeListener(context));
    }

    /**
     * Wires the face panel: the mode titles, taps on face effects and makeup items, the two on/off
     * buttons and the face-processing view whose result applies full strength.
     */
    private void initEffectPanel() {
        // init effect panel
        binding.faceEffectsRecycler.getEffectLayoutManager().setOnSelectedListener(this::onEffectSelected);
        // The subtitle switches to makeup mode and the title switches back to face-effect mode.
        binding.subtitleText.setOnClickListener(view -> onModeChanged(true));
        binding.titleText.setOnClickListener(view -> onModeChanged(false));
        // Starts in face-effect mode and records false for the view model's current face index and
        // category.
        updateModeButtons(false);

        binding.faceEffectsRecycler.getEffectAdapter().addItemListener((index, item) -> {
            if (binding.faceEffectsRecycler.getEffectLayoutManager().getCurrentPosition() == index) return false;
            binding.faceEffectsRecycler.getEffectLayoutManager().selectPosition(index, true);
            return false;
        }, FaceEffectItem.class);

        binding.faceEffectsRecycler.getEffectAdapter().addItemListener((index, makeup) -> {
            if (binding.faceEffectsRecycler.getEffectLayoutManager().getCurrentPosition() == index) return false;

            Activity context = (Activity) binding.getRoot().getContext();

            // The conflict check runs first. A static item is never selected here: depending on
            // NetworkUtils.isNetworkAvailable, it either starts a download or shows the network error dialog.
            if (!MakeupUtils.checkAndShowConflict(context, makeup)) {
                return false;
            }

            if (MakeupUtils.isStaticItem(makeup)) {
                if (!NetworkUtils.isNetworkAvailable((Context) context)) {
                    ConfirmDialog.showNetworkErrorDialog(context);
                } else {
                    MakeupRepository.getInstance().startDownload(makeup);
                }
                return false;
            }
            binding.faceEffectsRecycler.getEffectLayoutManager().selectPosition(index, true);
            return false;
        }, MakeupEntity.class);

        BaseActivity context = (BaseActivity) binding.getRoot().getContext();
        viewModel.getMakeupGroupsLive().observe(context, groups -> this.makeupItemsByType = groups);
        viewModel.getMakeupLive().observe(context, makeup -> {
            // The selection is mirrored only while the makeup list is the one shown.
            if (makeupItems != null && makeup != null) {
                binding.faceEffectsRecycler.setSelected(makeup);
            }
        });

        GaldaRixView galdaRixView;
        // The view model uses this view as its processor, and its result live data is observed
        // further down.
        galdaRixView = new GaldaRixView(context, context, (ViewGroup) binding.getRoot(), 2);
        viewModel.setProcessor(galdaRixView);

        // The first button sets the current face effect to 0 and does nothing when no face effect
        // is selected.
        binding.textOne.setOnClickListener(view -> {
            if (viewModel.getFaceEffect() == null) return;
            VibratorHelper.vibrate(15);
            viewModel.applyEffect(0, true);
            updateIntensityButtons(viewModel.getFaceEffect());
            binding.facePointTips.hide();
        });
        binding.textTwo.setOnClickListener(view -> {
            if (viewModel.getFaceEffect() == null) return;
            VibratorHelper.vibrate(15);
            // On GaldaRix, the second button reprocesses faces unless processing is already
            // running. The result arrives through getResultLiveData below, which applies 100. Any
            // other effect applies 100 directly.
            if (viewModel.getFaceEffect().getEffectType() == FaceEffectEnum.GaldaRix && !viewModel.isFaceProcessing()) {
                viewModel.reprocessFaces();
            } else {
                viewModel.applyEffect(100, true);
                updateIntensityButtons(viewModel.getFaceEffect());
            }
            binding.facePointTips.hide();
        });

        galdaRixView.getResultLiveData().observe(context, galdaRixResult -> {
            if (galdaRixResult == null) {
                return;
            }
            // Only state 0 is handled, and other states are ignored; after a 150 ms delay full
            // strength, 100, is applied and the buttons are redrawn for the current face effect.
            if (galdaRixResult.getState() == 0) {
                binding.facePointTips.hide();
                MainThreadHelper.postDelayedToMain(() -> {
                    viewModel.applyEffect(100, true);
                    updateIntensityButtons(viewModel.getFaceEffect());
                }, 150L);
            }
        });
    }

    /**
     * Category 6 reuses category 4's list in updateEffectList, so removing Smile here hides it
     * from both; lists built before this call keep it until they are rebuilt.
     */
    public void removeSmileIfUnsupported() {
        if (!EasyEditorConfig.isSmileEffectSupported()) {
            List<FaceEffectEnum> effects = effectsByType.get(4);
            if (effects != null) {
                effects.remove(FaceEffectEnum.Smile);
            }
        }
    }

    /**
     * With both lists null, onEffectSelected ignores selection callbacks and seek bar changes
     * refresh the edit-effect list instead.
     */
    private void clearLists() {
        makeupItems = null;
        faceEffects = null;
    }

    private boolean isEffectEnabled(int faceIndex, @EffectCategory int type) {
        SparseBooleanArray booleanArray = effectEnabledByType.get(faceIndex);
        if (booleanArray == null) return false;
        return booleanArray.get(type);
    }

    private FaceEffectItem getEffectItem(int faceIndex, @EffectCategory int type) {
        SparseArray<FaceEffectItem> itemArray = effectItemsByType.get(faceIndex);
        if (itemArray == null) return null;
        return itemArray.get(type);
    }

    /**
     * Either rebuilds the makeup list and jumps to the position, or keeps the current adapter and
     * centers in place; either way the shown items are saved to the view model.
     */
    private void showMakeupItems(int currentPosition, boolean updateList, @NonNull List<MakeupEntity> items) {
        binding.faceEffectsRecycler.stopScroll();
        if (updateList) {
            binding.faceEffectsRecycler.setMakeupItems(items);
            binding.faceEffectsRecycler.getEffectLayoutManager().scrollToPosition(currentPosition);
        } else {
            // center in place
            binding.faceEffectsRecycler.getEffectLayoutManager().centerOn(currentPosition);
        }
        viewModel.saveMakeups(items);
    }

    /**
     * Besides setting the title alphas, this records the mode under the view model's current face
     * index and category, so setFaceIndex must already point at the intended face.
     */
    private void updateModeButtons(boolean faceMode) {
        if (faceMode) {
            binding.titleText.setAlpha(0.5f);
            binding.subtitleText.setAlpha(1f);
        } else {
            binding.titleText.setAlpha(1f);
            binding.subtitleText.setAlpha(0.5f);
        }
        putEffectEnabled(viewModel.getFaceIndex(), viewModel.getFaceMode(), faceMode);
    }

    /**
     * Switches the seek bar between a signed (-100 ~ 100) and an unsigned (0 ~ 100) range.
     *
     * @param signedValue true for the signed range
     */
    private void setSeekbarRange(boolean signedValue) {
        if (signedValue) {
            binding.seekBar.setRange(-100, 100);
            binding.seekBar.setAdsorbProgress(5);
        } else {
            binding.seekBar.setRange(0, 100);
            binding.seekBar.setAdsorbProgress(0);
        }
    }

    @SuppressLint("SetTextI18n")
    private void onEffectSelected(int currentPosition, boolean selected) {
        if (faceEffects != null || makeupItems != null) {
            if (faceEffects != null) {
                FaceEffectItem effectItem = faceEffects.get(currentPosition);
                viewModel.selectFaceEffect(effectItem, binding.connectLineView.isChecked());
                putEffectItem(viewModel.getFaceIndex(), viewModel.getFaceMode(), effectItem);
            } else {
                MakeupEntity entity = makeupItems.get(currentPosition);
                viewModel.selectMakeup(entity);
            }

            binding.strokeText.setText(EditEffectHelper.getCategoryName(viewModel.getFaceMode())
                    + "-"
                    + ResourceUtils.getString(viewModel.getFaceEffect().getEffectType().getNameRes()));
            binding.facePointTips.hide();
            applyFaceEffect(viewModel.getFaceEffect());
            if (selected) {
                EditReporter.reportFaceFeatureClick(viewModel.getFaceMode(), viewModel.getFaceEffect());
            }
        }
    }

    /**
     * Trace for makeup: onModeChanged(true) records true for the current face and category, then
     * selectEffect reruns updateEffectList, which reads that true back through isEffectEnabled and
     * takes the makeup branch if the category has makeup items.
     */
    private void onModeChanged(boolean faceMode) {
        VibratorHelper.vibrate(15);
        this.faceMode = faceMode;
        updateModeButtons(faceMode);
        selectEffect(viewModel.getFaceIndex(), viewModel.getFaceMode());
    }

    /**
     * Dispatches on the first non-null part of the request, in the order face effect, edit effect,
     * crop state; the face effect path passes rollback true, so nothing is reported.
     */
    public void applyEffectAction(@NonNull EditRequest action) {
        if (action.getFaceEffect() != null) {
            selectEffectWithItem(action.getWidth(), action.getHeight(), action.getFaceEffect(), true);
        } else if (action.getEffect() != null) {
            if (action.getEffect().getType() == EditEffectEnum.Filter) {
                Filter filter = viewModel.getEditSession().getSelectedFilter();
                if (filter != null) {
                    // Restores the filter's default alpha from the session's filter value as a
                    // percentage; for example 0.75 becomes 75. It then opens the filter panel
                    // without reporting.
                    filter.setFilterDefaultAlpha(Math.round(viewModel.getEditSession().getFilterEffect().getValue() * 100f));
                }
                showFilterPanel(true);
            } else {
                showEditPanel(action.getEffect());
            }
        } else if (action.getCropState() != null) {
            EditEffect effect = viewModel.getEditSession().getEffect(EditEffectEnum.CropRotate);
            showEditPanel(effect);
            binding.effectsRecycler.getEffectAdapter().notifyItemChanged(effect);
        }
    }

    /**
     * Makeup effects use the 0 to 100 range and hide the seek bar for the default makeup item;
     * other effects use the signed range when their floor is -1. The bar shows the value as a
     * percentage from faceValueToPercent.
     */
    private void applyFaceEffect(FaceEffectItem effectItem) {
        // Acne and GaldaRix use the two on/off buttons instead of the seek bar.
        if (effectItem.getEffectType() == FaceEffectEnum.Acne || effectItem.getEffectType() == FaceEffectEnum.GaldaRix) {
            updateIntensityButtons(effectItem);
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.seekBar.setVisibility(View.GONE);
        } else {
            if (EditEffectHelper.isMakeupEffect(effectItem.getEffectType())) {
                setSeekbarRange(false);
                if (effectItem.getMaterialId() == MakeupUtils.getDefaultItem().getMaterialId()) {
                    binding.seekBar.setVisibility(View.GONE);
                } else {
                    binding.seekBar.setVisibility(View.VISIBLE);
                }
            } else {
                setSeekbarRange(effectItem.getEffectType().getFloor() == -1f);
                binding.seekBar.setVisibility(View.VISIBLE);
                binding.faceEffectsRecycler.getEffectAdapter().notifyItemChanged(effectItem);
            }
            binding.layoutBottom.setVisibility(View.GONE);
            binding.seekBar.setProgress(EditEffectHelper.faceValueToPercent(effectItem.getValue(), effectItem.getEffectType()));
        }
    }

    /**
     * The two arguments are passed on as a face index and a category; see selectEffectWithItem.
     */
    public void selectEffect(int width, int height) {
        selectEffectWithItem(width, height, null, false);
    }

    /**
     * Width carries the face index and height the category, and category -1 closes the face panel
     * and clears both lists.
     */
    public void selectEffectWithItem(int width, int height, FaceEffectItem selectItem, boolean rollback) {
        binding.bottomView.setVisibility(View.GONE);

        @EffectCategory int type = height;
        if (type == -1) {
            clearLists();
            viewModel.setFaceIndex(width, -1);
            binding.strokeText.setVisibility(View.GONE);
            panelSwitcher.showOrHideView(false, null, () -> binding.ratioLayout.setVisibility(View.GONE));
            return;
        }

        // The list is rebuilt and the panel animated in when setFaceIndex returns true or when the
        // face panel is not the one showing.
        boolean switchType = viewModel.setFaceIndex(width, type) || panelSwitcher.getCurrentView() != binding.frameOverlay;

        updateEffectList(switchType, width, type, selectItem, rollback);

        binding.ratioLayout.setVisibility(View.VISIBLE);
        binding.strokeText.setVisibility(View.VISIBLE);

        binding.guideView.refresh();

        if (switchType) {
            panelSwitcher.showOrHideView(true, binding.frameOverlay, null);
        }
    }

    public View getPanelView() {
        return panelSwitcher.getCurrentView();
    }

    /**
     * A null effect selects index 2 and reports it only when the panel is newly shown. A newly
     * shown panel gets a full refresh and a jump, while an open one just centers the item.
     * Clearing the face lists at the end makes seek bar changes refresh this list.
     */
    public void showEditPanel(EditEffect selectEffect) {
        binding.ratioLayout.setVisibility(View.VISIBLE);
        binding.strokeText.setVisibility(View.VISIBLE);
        binding.bottomView.setVisibility(View.GONE);

        binding.facePointTips.show();

        boolean shouldAnimate = panelSwitcher.getCurrentView() != binding.effectsRecycler;
        if (shouldAnimate) {
            panelSwitcher.showOrHideView(true, binding.effectsRecycler, null);
        }

        binding.guideView.refresh();

        int index;
        if (selectEffect != null) {
            index = viewModel.getEditSession().getEffects().indexOf(selectEffect);
        } else {
            index = 2;
            if (shouldAnimate) {
                EditReporter.reportEditFeatureClick((EditEffect) viewModel.getEditSession().getEffects().get(2));
            }
        }

        if (shouldAnimate) {
            binding.effectsRecycler.getEffectAdapter().notifyDataSetChanged();
            binding.effectsRecycler.getEffectLayoutManager().scrollToPosition(index);
        } else {
            binding.effectsRecycler.getEffectLayoutManager().centerOn(index);
        }

        clearLists();
    }

    /**
     * Clears the gesture controller's finish callback and the face lists, shows the filter strip,
     * and selects the session's filter. fromPop true skips reporting the selection.
     */
    public void showFilterPanel(boolean fromPop) {
        clearLists();
        gestureController.setOnFinished((Runnable) null);

        binding.facePointTips.clear();
        binding.ratioLayout.setVisibility(View.VISIBLE);
        binding.strokeText.setVisibility(View.VISIBLE);
        binding.bottomView.setVisibility(View.VISIBLE);

        boolean shouldAnimate = panelSwitcher.getCurrentView() != binding.frameEffects;
        if (shouldAnimate) {
            panelSwitcher.showOrHideView(true, binding.frameEffects, null);
        }

        binding.guideView.refresh();

        Filter filter = viewModel.getEditSession().getSelectedFilter();
        EditEffect editEffect = viewModel.getEditSession().getFilterEffect();

        // A disabled filter effect is enabled and the last saved filter id is looked up instead of
        // the session's selection; when no filter is found the panel stays open with nothing
        // selected.
        if (!editEffect.isEnabled()) {
            editEffect.setEnabled(true);
            filter = viewModel.getEditSession().getFilterById(EasyEditorConfig.getLastSaveFilterId());
        }

        if (filter == null) {
            return;
        }

        if (!fromPop) {
            EditReporter.reportFilterClick(filter);
        }
        filterAdapter.setCurrentSelectEntity(filter);

        int position = filterAdapter.getPosition(filter);
        binding.recyclerView.smoothScrollToPosition(position);
        applyFilter(filter, false);
    }

    /**
     * Updates the face effect or makeup list for the given face and category.
     *
     * @param listChanged forces the list to be rebuilt
     * @param width       the index of detected faces
     * @param type        effect category
     * @param selectItem  item to select, or null to restore the last selected one
     * @param rollback    true to skip reporting the selection
     */
    private void updateEffectList(boolean listChanged, int width, int type, FaceEffectItem selectItem, boolean rollback) {
        // Category 6 shares category 4's effect list, the same mapping mapEffectType applies.
        List<FaceEffectEnum> effects = effectsByType.get(type);
        if (type == 6) {
            effects = effectsByType.get(4);
        }

        List<MakeupEntity> entities = makeupItemsByType.get(type);

        // With no item given, the mode last stored for this face and category is used; with an
        // item, makeup mode follows from the item's kind.
        if (selectItem == null) {
            faceMode = isEffectEnabled(width, type);
        } else {
            faceMode = EditEffectHelper.isMakeupEffect(selectItem.getEffectType());
        }
        updateModeButtons(faceMode);

        boolean updateList = false;

        // Makeup items are shown in makeup mode, or whenever the category has no face effects; if
        // the category has neither, no list is updated.
        if ((entities != null && faceMode) || effects == null) {
            // showing makeup items
            if (entities != null) {
                FaceEffectItem enabledMakeup = viewModel.getEditSession().getFaceEffect(width, EditEffectHelper.getFaceEffectForType(type));
                int currentPosition = 0;
                // A disabled makeup effect is enabled and position 1 is selected; otherwise the
                // list is searched for an entity built from its material id, and a miss (-1)
                // becomes 0.
                if (!enabledMakeup.isEnabled()) {
                    enabledMakeup.setEnabled(true);
                    currentPosition = 1;
                } else {
                    // will find current makeup item
                    currentPosition = Math.max(0, entities.indexOf(new MakeupEntity(enabledMakeup.getMaterialId())));
                }

                // The adapter is reused only when makeup items are already shown and the caller
                // did not force a rebuild.
                updateList = faceEffects == null && !listChanged && makeupItems != null ? false : true;

                // clear face items
                makeupItems = entities;
                faceEffects = null;

                showMakeupItems(currentPosition, updateList, entities);
                if (!rollback) {
                    EditReporter.reportFaceFeatureClick(type, enabledMakeup);
                }
            }
        } else if (effects != null) {
            SparseArray<FaceEffectItem> effectItems = viewModel.getEditSession().getFaceEffectsAt(width);

            // Likewise, the face effect list is kept only when face effects are already shown and
            // no rebuild is forced; otherwise it is rebuilt from the session's items for this
            // face.
            updateList = makeupItems == null && !listChanged && faceEffects != null ? false : true;

            if (updateList) {
                faceEffects = new LinkedList<>();
                for (FaceEffectEnum effect : effects) {
                    // forbidden teeth whiten in strange face
                    if (effect == FaceEffectEnum.TeethWhiten && !viewModel.isFaceShapeValid(width)) {
                        continue;
                    }
                    // Kinds with no item in the session for this face are left out of the list.
                    FaceEffectItem effectItem = effectItems.get(effect.getId());
                    if (effectItem == null) {
                        continue;
                    }
                    faceEffects.add(effectItem);
                }
            }

            int currentPosition = -1;

            // A given item is remembered for this face and category; otherwise the last remembered
            // one is restored. Either is matched by effect type, and no match gives -1, so the
            // first entry is selected.
            if (selectItem != null) {
                currentPosition = indexOfShownEffect(selectItem, faceEffects);
                putEffectItem(width, type, selectItem);
            } else {
                selectItem = getEffectItem(width, type);
                currentPosition = indexOfShownEffect(selectItem, faceEffects);
            }

            currentPosition = Math.max(0, currentPosition);

            // clear makeup items
            makeupItems = null;

            showFaceEffects(currentPosition, updateList, faceEffects);
            if (!rollback) {
                EditReporter.reportFaceFeatureClick(type, faceEffects.get(currentPosition));
            }
        }

        binding.layoutRight.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the inner map for a face on first use, and a later item for the same category
     * replaces the earlier one.
     */
    private void putEffectItem(int index, @EffectCategory int type, FaceEffectItem selectItem) {
        SparseArray<FaceEffectItem> faceItems = effectItemsByType.get(index);
        if (faceItems == null) {
            faceItems = new SparseArray<>();
            effectItemsByType.put(index, faceItems);
        }
        faceItems.put(type, selectItem);
    }

    private void putEffectEnabled(int index, @EffectCategory int type, boolean faceMode) {
        SparseBooleanArray booleanArray = effectEnabledByType.get(index);
        if (booleanArray == null) {
            booleanArray = new SparseBooleanArray();
            effectEnabledByType.put(index, booleanArray);
        }
        booleanArray.put(type, faceMode);
    }

    /**
     * Matches by effect type, not identity, so an item from another list or session still finds
     * its slot; the first match wins.
     */
    private static int indexOfShownEffect(FaceEffectItem item, List<FaceEffectItem> items) {
        if (item == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getEffectType() == item.getEffectType()) return i;
        }
        return -1;
    }

    /**
     * Same rebuild-or-center choice as showMakeupItems, without saving anything to the view model.
     */
    private void showFaceEffects(int currentPosition, boolean updateList, @NonNull List<FaceEffectItem> items) {
        binding.faceEffectsRecycler.stopScroll();
        if (updateList) {
            binding.faceEffectsRecycler.setFaceItems(items);
            binding.faceEffectsRecycler.getEffectLayoutManager().scrollToPosition(currentPosition);
        } else {
            // center in place
            binding.faceEffectsRecycler.getEffectLayoutManager().centerOn(currentPosition);
        }
    }

    /**
     * When the second argument is true, CropRotate closes the panel and opens the edit fragment
     * after the animation, and every type reports the click; the selected effect is always stored
     * in the view model.
     */
    private void onEffectIndexSelected(int index, boolean rollback) {
        binding.layoutBottom.setVisibility(View.GONE);

        EditEffect effect = (EditEffect) viewModel.getEditSession().getEffects().get(index);
        if (effect.getType() == EditEffectEnum.CropRotate) {
            if (rollback) {
                panelSwitcher.showOrHideView(false, null, () -> {
                    binding.strokeText.setVisibility(View.GONE);
                    binding.seekBar.setVisibility(View.GONE);
                    activity.showEditFragment();
                });
            } else {
                binding.strokeText.setText(effect.getType().getNameRes());
                binding.seekBar.setVisibility(View.GONE);
            }
        } else if (effect.getType() == EditEffectEnum.Filter) {
            showFilterPanel(false);
        } else {
            binding.strokeText.setText(effect.getType().getNameRes());
            binding.seekBar.setVisibility(View.VISIBLE);
            int progress = EditEffectHelper.editValueToPercent(effect.getValue(), effect.getType());
            binding.seekBar.setProgress(progress);
            setSeekbarRange(effect.getType().getFloor() == -1);
        }
        if (rollback) {
            EditReporter.reportEditFeatureClick(effect);
        }
        viewModel.setEditEffect(effect);
    }

    /**
     * The seek bar is set to the 0 to 100 range even when the filter is null. Filter id 0 hides
     * the bar and clears its label; any other filter shows its default alpha. rollback true
     * reports the click.
     */
    private void applyFilter(Filter filter, boolean rollback) {
        binding.layoutBottom.setVisibility(View.GONE);
        setSeekbarRange(false);

        if (filter == null) {
            return;
        }

        if (filter.getFilterId() == 0) {
            binding.seekBar.setVisibility(View.GONE);
            binding.textThree.setText("");
        } else {
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.seekBar.setProgress(filter.getFilterDefaultAlpha());
            binding.textThree.setText(filter.getFilterName(true));
        }
        binding.strokeText.setText(filter.getFilterName(true));

        panelSwitcher.shakeView(binding.frameFilter);
        viewModel.applyFilter(filter);
        if (rollback) {
            EditReporter.reportFilterClick(filter);
        }
    }

    /**
     * Value 0 highlights the first button, and any other value highlights the second in pink; the
     * view model's current face effect item is redrawn, not necessarily the item passed in.
     */
    private void updateIntensityButtons(FaceEffectItem item) {
        if (item.getValue() == 0) {
            binding.textTwo.setBackgroundResource(R.drawable.easy_editor_black_circle_bg);
            binding.textOne.setBackgroundResource(R.drawable.easy_editor_white_circle_bg);
            binding.textOne.setTextColor(Color.BLACK);
        } else {
            binding.textTwo.setBackgroundResource(R.drawable.easy_editor_pink_circle_bg);
            binding.textOne.setBackgroundResource(R.drawable.easy_editor_black_circle_bg);
            binding.textOne.setTextColor(Color.WHITE);
        }
        binding.faceEffectsRecycler.getEffectAdapter().notifyItemChanged(viewModel.getFaceEffect());
    }

    /**
     * Folds category 6 into 4 and leaves every other value unchanged; for example, 6 gives 4 and 3
     * gives 3.
     */
    public int mapEffectType(int type) {
        return type == 6 ? 4 : type;
    }

    /**
     * While dragging, values are applied with false; on release, the final value is applied with
     * true and the render is updated.
     */
    class SeekbarListener implements CustomSeekbar.OnProgressChangeListener {

        @Override
        public void onStartTrackingTouch(int progress) {
            VibratorHelper.vibrate(10);
            binding.facePointTips.hide();
        }

        @Override
        public void onStopTrackingTouch(int progress, boolean touchByUser) {
            VibratorHelper.vibrate(10);
            viewModel.applyEffect(progress, true);
            viewModel.updateRender(true);
            binding.textFour.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChanged(int progress, boolean touchByUser) {
            // Only user drags apply a value and show the floating label, but programmatic changes
            // still redraw the active list's current item.
            if (touchByUser) {
                viewModel.applyEffect(progress, false);
                binding.facePointTips.hide();
                updateSeekbarLabel(progress);
                binding.textFour.setVisibility(View.VISIBLE);
            }
            // update seekbar of effect list
            if (faceEffects != null) {
                binding.faceEffectsRecycler.getEffectAdapter().notifyItemChanged(viewModel.getFaceEffect());
            } else if (viewModel.getEditEffect() != null) {
                binding.effectsRecycler.getEffectAdapter().notifyItemChanged(viewModel.getEditEffect());
            }
        }

        @SuppressLint("SetTextI18n")
        private void updateSeekbarLabel(int progress) {
            // A plus sign is added only on a signed range; for example, with the range -100 to
            // 100, 30 shows as "+30" and 0 as "0".
            if (binding.seekBar.getProgressStart() < 0 && progress > 0) {
                binding.textFour.setText("+" + progress);
            } else {
                binding.textFour.setText("" + progress);
            }
            Point realRange = binding.seekBar.getProgressRange();
            // Places the label over the thumb: (progress minus min) times bar size divided by the
            // span. For example, -100 to 100 with progress 0 on a 400-pixel bar gives 100 * 400 /
            // 200 = 200. The multiply comes before the integer divide.
            int translation = (binding.seekBar.getProgress() - realRange.x) * binding.seekBar.getProgressBarSize() / (realRange.y - realRange.x);
            binding.textFour.setTranslationX(translation);
        }
    }

    /**
     * A fling from left to right moves to the previous filter and a fling from right to left moves
     * to the next.
     */
    class FilterSwipeListener extends GestureTouchDispatcher.GestureCallbacks implements View.OnTouchListener {

        private GestureTouchDispatcher gestureDetector;

        @Override
        public boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            stepFilter(-1);
            return true;
        }

        @Override
        public boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            stepFilter(1);
            return true;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Every touch is consumed so the gesture dispatcher sees the whole sequence.
            return true;
        }

        private void stepFilter(int step) {
            if (filters == null) return;
            int index = filters.indexOf(viewModel.getEditSession().getSelectedFilter());
            // Nothing happens when the session's selected filter is not in the cached list.
            if (index == -1) return;
            // Adding the size keeps the index non-negative before the modulo; with 5 filters,
            // index 0 and step -1 give (0 - 1 + 5) % 5 = 4, and index 4 with step 1 gives 0.
            index = (index + step + filters.size()) % filters.size();
            Filter filter = filters.get(index);
            filterAdapter.setCurrentSelectEntity(filter);
            binding.recyclerView.smoothScrollToPosition(index);
            applyFilter(filter, true);
        }

        private FilterSwipeListener(Context context) {
            // The listener passes itself as the callbacks, so flings arrive at the two overrides
            // above.
            gestureDetector = new GestureTouchDispatcher(context, this);
        }
    }
}
