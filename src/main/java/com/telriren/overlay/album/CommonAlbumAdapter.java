/*
 * Backs a photo album grid. A RecyclerView adapter shows image cells, a photo-count row and date
 * headers from an ImageGroupAdapter model held in data, and that model also holds the selection
 * map keyed by image path and the per-image edit lists. In pick mode 1, taps toggle selection up
 * to maxSelection, and selection changes are posted as a SelectionState through LiveData together
 * with the selectable total; in mode 0, taps go to the click listener as preview requests. Most
 * updates go through string payloads, so a change rebinds only the checkbox, the thumbnail or the
 * effect label instead of the whole cell. In batch edit mode, newly selected images take on the
 * current effect list, and cells with effective edits load a preview and show a label for the
 * chosen effect. setImages swaps in a fresh model, reusing one prepared by switchPickMode when it
 * was called with now false; the grid layout manager exists only after onAttachedToRecyclerView
 * has run.
 */
package com.telriren.overlay.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.GlideUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AlbumItemBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemPhotoCountBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemPhotoDateBinding;
import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.DeviceTier;
import com.elrovio.util.PerfTimer;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.overlay.AlbumPrefs;
import com.telriren.overlay.batchedit.BatchEditUtils;
import com.telriren.overlay.beauty.ModuleRecord;
import app.beauty.prefs.AppSettings;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 相册DataBinding adapter
 */
public class CommonAlbumAdapter extends RecyclerView.Adapter<CommonAlbumAdapter.AlbumViewHolder> {
    /**
     * Payload tags for partial rebinds. onBindViewHolder matches them with contains, so several
     * tags can be joined into one string, as clearSelection does.
     */
    private static final String PAYLOAD_BIND_POSITION = "BIND_POSITION";
    private static final String PAYLOAD_SELECT_CHANGE = "SELECT_CHANGE";
    private static final String PAYLOAD_THUMB_EFFECT = "THUMB_EFFECT";
    private static final String PAYLOAD_EFFECT_LABEL = "EFFECT_LABEL";
    public final static int DEFAULT_SPAN_COUNT = 3;
    /**
     * Name of the effect module whose value the batch-edit label shows; bindEffectLabel reacts
     * only to "FILTER" and "ONE_KEY".
     */
    private String effectLabel;
    /**
     * Run when a selection would go past maxSelection, either from a single tap or from
     * select-all.
     */
    private Runnable limitCallback;
    private List<FilterGroup> filters;

    private OnItemClickListener itemClickListener;
    private ItemFilter itemFilter;

    /**
     * Model prepared for the next swap. switchPickMode with now false fills it with the target
     * mode, and setImages or setDisplayMode set it back to null once it has replaced data.
     */
    private ImageGroupAdapter pendingData;

    private RecyclerView recyclerView;
    private ScaleItemAnimator itemAnimator;

    /**
     * 可选图片的数量
     */
    private int selectedCount = 0;

    /**
     * Receives a new SelectionState on selection changes; its value stays null until the first
     * post, a case toggleSelectAll checks for.
     */
    private MutableLiveData<SelectionState> selectionLiveData = new MutableLiveData<>();
    /**
     * Upper bound on the number of selected images; the default means no limit.
     */
    private int maxSelection = Integer.MAX_VALUE;

    private Activity activity;

    private GridLayoutManager layoutManager;
    /**
     * Current model behind every adapter position. It is replaced as a whole by setImages and
     * setDisplayMode, and the view holder's lambdas read this field when they run, so they see the
     * model current at that moment.
     */
    ImageGroupAdapter data;
    /**
     * One shared placeholder drawn in every plain cell while its thumbnail loads.
     */
    private Drawable loadingDrawable;

    /**
     * View types reported by the model; the grid gives any type other than TYPE_IMAGE the full row
     * width.
     */
    public final static int TYPE_IMAGE = 0;
    public final static int TYPE_COUNT = 1;
    public final static int TYPE_DATE = 2;

    public @interface PickMode {
    }

    /**
     * Effect list last passed to setImageEffects; in batch edit mode it is applied to each image
     * that a tap newly selects.
     */
    private List<ModuleRecord> effects;

    /**
     * Batch edit mode turns on effect labels and the effect-aware thumbnail path; turning it off
     * drops all per-image edits.
     */
    private boolean batchEditMode;
    /**
     * In mode 0, turns taps on non-GIF images into action 2 and shows the preview shortcut icon.
     */
    private boolean showPreview;
    /**
     * When set, setImages carries the selection map into the new model and recountSelected does
     * not post a reset to zero.
     */
    private boolean keepSelection;

    /**
     * Starts with an empty model; the grid and the thumbnail sizes are set up later, when the
     * adapter is attached.
     */
    public CommonAlbumAdapter(Activity activity) {
        data = new ImageGroupAdapter();
        this.activity = activity;

        this.loadingDrawable = activity.getResources().getDrawable(R.drawable.ic_showpic_loading);
    }

    @Override
    public int getItemCount() {
        return data.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing model reads as TYPE_IMAGE.
        return data != null ? data.getItemViewType(position) : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The column count comes from the saved preference, and the same value sizes the Glide
        // requests below, so thumbnails match the cell width.
        layoutManager = new GridLayoutManager(activity, AlbumPrefs.getColumnCount(activity));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers and the count row take the whole row: with 3 columns they span 3, while
                // each image spans 1.
                if (data != null && data.getItemViewType(position) != TYPE_IMAGE) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        resizeThumbnails(AlbumPrefs.getColumnCount(activity));
        this.recyclerView = recyclerView;
        itemAnimator = new ScaleItemAnimator();
        // Change animations are off so the frequent payload rebinds update cells in place instead
        // of crossfading.
        itemAnimator.setSupportsChangeAnimations(false);
        this.recyclerView.setItemAnimator(itemAnimator);
    }



    /**
     * 设置列表分组模式
     *
     * @param groupMode 分组模式
     */
    public void setDisplayMode(@AlbumImageUtils.DateMode int groupMode) {
        // The same grouping means there is nothing to rebuild.
        if (groupMode == this.data.groupMode) {
            return;
        }
        this.pendingData = new ImageGroupAdapter();
        pendingData.displayMode = data.displayMode;
        pendingData.groupMode = groupMode;

        // The selection map is shared by reference, so selected images stay selected under the new
        // grouping.
        pendingData.imagesByPath = data.imagesByPath;
        pendingData.setImages(data.getImages());
        data = pendingData;
        pendingData = null;
    }

    public void setSpanCount(int spanCount) {
        // Before attach there is no layout manager and the call does nothing; an unchanged count
        // also skips the relayout.
        if (this.layoutManager != null && this.layoutManager.getSpanCount() != spanCount) {
            // Asks for simple animations so cells move to their new columns during the next
            // layout.
            this.layoutManager.requestSimpleAnimationsInNextLayout();
            this.layoutManager.setSpanCount(spanCount);
            // Cells change size with the column count, so the Glide target size is recomputed as
            // well.
            resizeThumbnails(spanCount);
        }
    }

    /**
     * Takes effect on the next tap or select-all; a selection already larger than the new limit is
     * left as it is.
     */
    public void setMaxSelection(int max) {
        this.maxSelection = max;
    }

    /**
     * Switches at once; switchPickMode with now false is the deferred form.
     */
    public void setPickMode(@PickMode int mode) {
        switchPickMode(mode, true);
    }

    public void clearSelection() {
        // Drops every selected path, posts a zero count and rebinds all rows; the joined payload
        // makes each image row refresh both its checkbox and its effect label.
        data.imagesByPath.clear();
        postSelectionState(0);
        int start = 0;
        notifyItemRangeChanged(start, data.getItemCount(), PAYLOAD_SELECT_CHANGE + PAYLOAD_EFFECT_LABEL);
    }

    @Override
    public CommonAlbumAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COUNT) {
            ItemPhotoCountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_photo_count, parent, false);
            return new AlbumViewHolder(binding);
        } else if (viewType == TYPE_DATE) {
            ItemPhotoDateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.item_photo_date, parent, false);
            return new AlbumViewHolder(binding);
        }

        AlbumItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_my_page_album, parent, false);
        return new AlbumViewHolder(binding);
    }

    /**
     * 设置是否展示预览
     */
    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public void toggleSelectAll() {
        // Ignores a tap that follows too quickly on the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Compares the selection against selectedCount, the number of selectable images: when
        // every selectable image is chosen, or the selection limit is reached, the tap clears all,
        // otherwise it selects them all up to the limit. With 10 selectable images, 10 selected
        // clears to 0 and 7 selected fills to 10.
        if (this.getSelectionLiveData().getValue()
                != null && (this.getSelectionLiveData().getValue().getSelected() == selectedCount
                || this.getSelectionLiveData().getValue().getSelected() >= maxSelection)) {
            // Clearing branch: nothing stays selected, and every row rebinds its checkbox.
            this.data.imagesByPath.clear();
            postSelectionState(0);
            int start = 0;
            notifyItemRangeChanged(start, data.getItemCount(), PAYLOAD_SELECT_CHANGE);
        } else {
            // 选中所有可选图片
            boolean limited = false;
            if (this.data.getImages() != null) {
                for (CAImageInfo img :
                        this.data.getImages()) {
                    if (isSelectable(img)) {
                        // A new image that would exceed the limit stops the loop, while images
                        // already in the map are put again without growing it. With a limit of 5,
                        // 3 chosen and 10 selectable, two more are added, the next new one sets
                        // limited, and 5 is posted.
                        if (data.imagesByPath.size() >= maxSelection
                                && data.imagesByPath.get(img.getImagePath()) == null) {
                            limited = true;
                            break;
                        }
                        data.imagesByPath.put(img.getImagePath(), img);
                    }
                }
            }
            // The callback runs once after the loop, not once per skipped image.
            if (limited && limitCallback != null) {
                limitCallback.run();
            }
            // Unless the limit stopped it, the map now holds every selectable image, so
            // selectedCount is posted as the selection size.
            postSelectionState(limited ? data.imagesByPath.size() : selectedCount);
            int start = 0;
            notifyItemRangeChanged(start, data.getItemCount(), PAYLOAD_SELECT_CHANGE);
        }
    }


    /**
     * Each listed image gets this same list instance as its edits and reloads its thumbnail
     * through the THUMB_EFFECT payload. The list also becomes the current effects that later taps
     * apply; a null key list updates only the current effects.
     */
    public void setImageEffects(List<CAImageInfo> keys, List<ModuleRecord> effects) {
        if (keys != null) {
            for (CAImageInfo image : keys) {
                this.data.editsByImage.put(image, effects);
                notifyItemChanged(this.data.positionOf(image), PAYLOAD_THUMB_EFFECT);
            }
        }

        this.effects = effects;
    }

    /**
     * Unselects by path and posts the new count; a null list changes nothing.
     */
    public void deselectImages(List<CAImageInfo> images) {
        if (images != null) {
            for (CAImageInfo image : images) {
                data.imagesByPath.remove(image.getImagePath());
            }
            postSelectionState(data.imagesByPath.size());
        }
    }

    /**
     * Snapshot posted to selectionLiveData: selected is the number of chosen images, and count is
     * the number of selectable ones when it was posted.
     */
    public class SelectionState {
        private int selected;
        private int count;

        public int getSelected() {
            return selected;
        }

        public int getCount() {
            return count;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Request options for the plain thumbnail and for the batch-edit preview; resizeThumbnails
     * changes their target size.
     */
    private RequestOptions thumbOptions;
    private RequestOptions previewOptions;

    {
        // Low and mid tier devices skip Glide's memory cache, and decoded results are cached on
        // disk either way. The 120 dp size holds only until the adapter is attached and
        // resizeThumbnails runs.
        thumbOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(DeviceTier.isLowEnd() || DeviceTier.isMidEnd())
                .centerCrop()
                .placeholder(R.drawable.ic_showpic_small)
                .error(R.drawable.ic_showpic_small)
                .fallback(R.drawable.ic_showpic_small)
                .override(com.renvozo.library.device.DeviceUtils.dipToPx(120.0F));

        previewOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(DeviceTier.isLowEnd() || DeviceTier.isMidEnd())
                .centerCrop()
                .override(com.renvozo.library.device.DeviceUtils.dipToPx(120.0F));
    }

    @SuppressLint("CheckResult")
    public void resizeThumbnails(int spanCount) {
        if (thumbOptions != null) {
            thumbOptions.override(com.renvozo.library.device.DeviceUtils.getScreenMinSide() / spanCount);
        }
        if (previewOptions != null) {
            previewOptions.override(com.renvozo.library.device.DeviceUtils.getScreenMinSide() / spanCount);
        }
    }

    /**
     * Returns false and changes nothing when CAImageInfo.isSame reports the new list equal to the
     * current one. A non-empty model is replaced by a fresh one with a full refresh, while the
     * first load fills the existing model and animates all rows in.
     */
    public boolean setImages(List<CAImageInfo> images) {
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            if (CAImageInfo.isSame(data.getImages(), images)) {
                return false;
            }

            // Reuses a model that switchPickMode prepared with now false, which already holds the
            // target mode; otherwise the current mode is copied.
            if (pendingData == null) {
                pendingData = new ImageGroupAdapter();
                pendingData.displayMode = data.displayMode;
            }

            pendingData.setGroupMode(data.groupMode);
            pendingData.setImages(images);

            // Only with keepSelection does the old selection map move to the new model.
            if (keepSelection) {
                pendingData.imagesByPath = data.imagesByPath;
            }

            notifyDataSetChanged();
            this.data = pendingData;
            pendingData = null;
        } else {
            data.setImages(images);
            // The first load takes its grouping from the saved preference rather than from the
            // model.
            data.setGroupMode(AlbumPrefs.getLayoutDate(activity));

            notifyItemRangeInserted(0, data.getItemCount());
        }
        // In selection mode, the selectable total is recounted for the new list.
        if (data.displayMode == 1) {
            recountSelected(images);
        }
        return true;
    }

    /**
     * Pairs the given selected count with selectedCount, so the total posted is whatever
     * recountSelected last computed.
     */
    private void postSelectionState(int selected) {
        SelectionState selectionState = new SelectionState();

        selectionState.setSelected(selected);
        selectionState.setCount(selectedCount);
        this.getSelectionLiveData().setValue(selectionState);
    }

    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    /**
     * Returns the model's own map, so changes made through it show up in the cells on their next
     * rebind.
     */
    public Map<CAImageInfo, List<ModuleRecord>> getEffectMap() {
        if (data != null) {
            return data.editsByImage;
        }
        return null;
    }

    /**
     * Counts the images that pass the item filter, for example 12 of 15 when three are rejected;
     * unless keepSelection is set, it then posts 0 selected with the new total.
     */
    private void recountSelected(List<CAImageInfo> images) {
        selectedCount = 0;
        if (images != null) {
            for (CAImageInfo img : images) {
                // 统计可选图片
                if (isSelectable(img)) {
                    selectedCount++;
                }
            }
        }
        if (!keepSelection) {
            postSelectionState(0);
        }
    }

    public void setLimitCallback(Runnable callback) {
        this.limitCallback = callback;
    }

    /**
     * With no filter, every image is selectable.
     */
    private boolean isSelectable(CAImageInfo info) {
        return itemFilter == null || itemFilter.accept(info);
    }

    /**
     * The index is into the image list, and positionOf maps it to an adapter position, which
     * differs because headers and the count row take positions too. A negative position is not
     * scrolled to, and the layout manager used here is created on attach.
     */
    public void scrollToImage(int index) {
        if (data.getImages() != null && index < data.getImages().size()) {
            CAImageInfo img = data.getImages().get(index);
            int pos = data.positionOf(img);
            if (pos >= 0) {
                layoutManager.scrollToPosition(pos);
            }
        }
    }

    /**
     * 切换展示模式
     *
     * @param mode 目标模式
     * @param now  是否立即更新数据
     */
    public void switchPickMode(@PickMode int mode, boolean now) {
        // Asking for the current mode does nothing.
        if (mode == this.data.displayMode) {
            return;
        }
        // Leaving selection for mode 0 drops every selected path.
        if (mode == 0) {
            this.data.imagesByPath.clear();
        }
        // Recounted before the mode changes, which posts 0 selected unless keepSelection is set.
        recountSelected(this.data.getImages());
        if (now) {
            this.data.displayMode = mode;
            if (this.data.getImages() != null) {
                // Immediate switch: every row rebinds its checkbox for the new mode.
                notifyItemRangeChanged(0, data.getItemCount(), PAYLOAD_SELECT_CHANGE);
            }
        } else {
            // Deferred switch: the mode is stored in pendingData and reaches the view only when
            // setImages swaps that model in.
            if (this.pendingData == null) {
                pendingData = new ImageGroupAdapter();
            }
            pendingData.setImages(this.data.getImages());
            pendingData.displayMode = mode;
        }
    }

    public void setFilters(List<FilterGroup> filters) {
        this.filters = filters;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MutableLiveData<SelectionState> getSelectionLiveData() {
        return selectionLiveData;
    }

    public void setItemFilter(ItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    /**
     * Mode values passed: 1 for a tap in selection mode, 2 for a preview tap when showPreview is
     * on and the image is not a GIF, and 0 for other preview taps and for the selected icon.
     */
    public interface OnItemClickListener {
        /**
         * 点击了条目
         *
         * @param mode     点击时的模式
         * @param position 图片在列表中的坐标
         * @param item     点击的图片数据
         * @param view     当前点击的view
         */
        void onItemClick(@PickMode int mode, int position, CAImageInfo item, View view);
    }

    /**
     * Detects a GIF by path suffix only, and endsWith is case sensitive, so ".GIF" does not match.
     */
    private boolean isGif(CAImageInfo info) {
        return info != null && !TextUtils.isEmpty(info.getImagePath()) && info.getImagePath().endsWith(".gif");
    }

    /**
     * Returns null, not an empty list, when nothing is selected. With sort, images come newest
     * first by image date, so dates 100, 300 and 200 come back as 300, 200, 100; unsorted order
     * follows the map's iteration order.
     */
    public List<CAImageInfo> getSelectedImages(boolean sort) {
        if (data.imagesByPath != null && !data.imagesByPath.isEmpty()) {
            List<CAImageInfo> images = new ArrayList<>();
            for (Map.Entry<String, CAImageInfo> entry :
                    data.imagesByPath.entrySet()) {
                images.add(entry.getValue());
            }
            if (sort && images.size() > 0) {
                Collections.sort(images, (o1, o2) -> Long.compare(o2.getImageDate(), o1.getImageDate()));
            }
            return images;
        }
        return null;
    }

    /**
     * Turning batch mode off rebinds each edited image's thumbnail and then empties the edit map.
     * Positions come from the map keys, so the notifications have to come before clear, and when
     * the rows rebind later they find no edits.
     */
    public void setBatchEditMode(boolean batchEditMode) {
        this.batchEditMode = batchEditMode;
        if (!batchEditMode && !data.editsByImage.isEmpty()) {
            for (Map.Entry<CAImageInfo, List<ModuleRecord>> entry : data.editsByImage.entrySet()) {
                notifyItemChanged(data.positionOf(entry.getKey()), PAYLOAD_THUMB_EFFECT);
            }
            data.editsByImage.clear();
        }
    }

    public List<CAImageInfo> getImages() {
        if (data != null) {
            return data.getImages();
        }
        return null;
    }

    @PickMode
    public int getPickMode() {
        return data.displayMode;
    }

    public void onIdle() {

    }

    /**
     * Stores which effect the labels show and rebinds the label of every selected or edited image;
     * an image in both sets is notified once.
     */
    public void setEffectLabel(String label) {
        this.effectLabel = label;
        List<CAImageInfo> selectImages = getSelectedImages(false);
        if (selectImages != null && !selectImages.isEmpty()) {
            for (CAImageInfo info : selectImages) {
                notifyItemChanged(data.positionOf(info), PAYLOAD_EFFECT_LABEL);
            }
        }
        if (!data.editsByImage.isEmpty()) {
            for (Map.Entry<CAImageInfo, List<ModuleRecord>> entry : data.editsByImage.entrySet()) {
                if (selectImages == null || !selectImages.contains(entry.getKey())) {
                    notifyItemChanged(data.positionOf(entry.getKey()), PAYLOAD_EFFECT_LABEL);
                }
            }
        }
    }

    /**
     * One holder class serves all three layouts: only the binding for its view type is set, and
     * the image methods return early when binding is null. For image rows, itemView's tag holds
     * the image index, which the payload-aware onBindViewHolder sets on every bind.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        final CommonAlbumAdapter adapter = CommonAlbumAdapter.this;
        AlbumItemBinding binding;
        ItemPhotoCountBinding countBinding;
        ItemPhotoDateBinding dateBinding;
        /**
         * Bound to the looper of the thread that creates the holder; it defers thumbnail loads and
         * cancels one still queued when the holder is rebound.
         */
        private Handler handler = new Handler();

        private void onItemClicked(View v) {
            if (binding == null) {
                return;
            }
            // The tag is the image index, not the adapter position, and the bounds check guards
            // against a list that has changed since binding.
            int pos = (int) v.getTag();
            if (data.getImages() != null && pos >= 0 && pos < data.getImages().size()) {
                CAImageInfo item = data.getImages().get(pos);
                if (data.displayMode == 1) {
                    // 选择模式
                    if (!isSelectable(item)) {
                        return;
                    }
                    boolean select;
                    if (data.imagesByPath.get(item.getImagePath()) == null) {
                        // Adding past the limit runs the callback and leaves the selection and the
                        // cell unchanged.
                        if (data.imagesByPath.size() >= maxSelection) {
                            // 达到上限
                            if (limitCallback != null) {
                                limitCallback.run();
                            }
                            return;
                        }
                        select = true;
                        data.imagesByPath.put(item.getImagePath(), item);
                    } else {
                        select = false;
                        data.imagesByPath.remove(item.getImagePath());
                    }

                    // Only this cell's checkbox is redrawn here.
                    bindSelectMode(item, 1);

                    // In batch mode, a newly selected image takes on the current effects unless it
                    // already has the same edits; the rebind passes now as false, so only the
                    // preview load starts.
                    if (batchEditMode && select && !BatchEditUtils.isSameEdits(data.editsByImage.get(item), CommonAlbumAdapter.this.effects)) {
                        bindImage(item, CommonAlbumAdapter.this.effects, false);
                        data.editsByImage.put(item, CommonAlbumAdapter.this.effects);
                    }
                    // The label is drawn from the current effects, and the new count is posted
                    // before the listener hears of the tap.
                    bindEffectLabel(CommonAlbumAdapter.this.effects, effectLabel);
                    postSelectionState(data.imagesByPath.size());
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(1, pos, item, v);
                    }
                } else if (itemClickListener != null) {
                    // 预览模式
                    boolean isGif = !TextUtils.isEmpty(item.getImagePath())
                            && item.getImagePath().endsWith(".gif");
                    // Action 2 asks for a preview only when previews are on and the image is not a
                    // GIF; every other case reports 0.
                    int action = showPreview && !isGif ? 2 : 0;
                    itemClickListener.onItemClick(action, pos, item, v);
                }
            }
        }

        public AlbumViewHolder(AlbumItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this::onItemClicked);
            // The selected icon always reports mode 0, asking for the large image whatever the
            // current mode.
            binding.selectedIcon.setOnClickListener(v -> {
                // 展示大图
                if (itemClickListener != null) {
                    int pos = (int) itemView.getTag();
                    if (data.getImages() != null && pos < data.getImages().size()) {
                        CAImageInfo item = data.getImages().get(pos);
                        itemClickListener.onItemClick(0, pos, item, itemView);
                    }
                }
            });
        }

        /**
         * Outside batch mode, the label is hidden. In batch mode it shows when the effects are
         * effective or the checkbox is ticked, then takes its text and colour from the first
         * module whose name equals effectLabel; no matching module gives the none text on the grey
         * background.
         */
        private void bindEffectLabel(List<ModuleRecord> effects, String effectLabel) {
            if (!batchEditMode) {
                binding.countText.setVisibility(View.GONE);
            } else {
                // 设置效果标签
                if (BatchEditUtils.hasEffectiveEdits(effects) || binding.checkBox.isChecked()) {
                    binding.countText.setVisibility(View.VISIBLE);
                } else {
                    binding.countText.setVisibility(View.GONE);
                }
                if (effects != null && !effects.isEmpty()) {
                    for (ModuleRecord module : effects) {
                        // FILTER label: the module's feature id selects the filter, falling back
                        // to filter 0 when the id is unknown.
                        if ("FILTER".equals(effectLabel) && effectLabel.equals(module.getName())) {
                            // 滤镜
                            Filter filter = NewBeautyFilterManager.Companion.getInstance().getFilter(module.getFeatureId());
                            if (filter == null) {
                                filter = NewBeautyFilterManager.Companion.getInstance().getFilter(0);
                            }

                            // By Java precedence this reads as (filter found and its id is not 0)
                            // or the module has sub records, so a module with sub records counts
                            // as an effect even on filter 0.
                            boolean hasEffect = filter != null
                                    && filter.getFilterId() != 0 || module.getSubModuleRecords() != null;

                            if (hasEffect) {
                                binding.countText.setBackgroundResource(R.drawable.r3_fd7073);
                                if (filter != null) {
                                    binding.countText.setText(filter.getFilterName(true));
                                } else {
                                    binding.countText.setText(R.string.none_effect);
                                }
                            } else {
                                binding.countText.setBackgroundResource(R.drawable.r3_bbb);
                                binding.countText.setText(R.string.none_effect);
                            }
                            return;
                        }
                        // ONE_KEY label shows strength as a percentage: an alpha of 0.456 rounds
                        // to 46 and reads "46%", while zero or less reads as no effect.
                        if ("ONE_KEY".equals(effectLabel) && effectLabel.equals(module.getName())) {
                            if (module.getAlpha() > 0) {
                                binding.countText.setBackgroundResource(R.drawable.r3_fd7073);
                                binding.countText.setText(Math.round(module.getAlpha() * 100) + "%");
                            } else {
                                binding.countText.setBackgroundResource(R.drawable.r3_bbb);
                                binding.countText.setText(R.string.none_effect);
                            }
                            return;
                        }
                    }
                    binding.countText.setBackgroundResource(R.drawable.r3_bbb);
                    binding.countText.setText(R.string.none_effect);
                } else {
                    binding.countText.setBackgroundResource(R.drawable.r3_bbb);
                    binding.countText.setText(R.string.none_effect);
                }
            }
        }


        /**
         * Holders for the count row and the date headers set only their own binding.
         */
        public AlbumViewHolder(ItemPhotoCountBinding countBinding) {
            super(countBinding.getRoot());
            this.countBinding = countBinding;
        }

        public AlbumViewHolder(ItemPhotoDateBinding dateBinding) {
            super(dateBinding.getRoot());
            this.dateBinding = dateBinding;
        }

        @SuppressLint("CheckResult")
        private void bindImage(CAImageInfo info, @Nullable List<ModuleRecord> effects, boolean now) {
            if (binding == null) {
                return;
            }

            // 显示gif图标
            binding.badgeIcon.setVisibility(isGif(info) ? View.VISIBLE : View.GONE);
            // Also records the GIF flag on the image object itself.
            info.setGif(isGif(info));
            // Batch path, for images whose edits are effective: a loading overlay covers the cell
            // and the checkbox stays hidden until the preview arrives.
            if (batchEditMode && BatchEditUtils.hasEffectiveEdits(effects)) {
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.checkBox.setVisibility(View.GONE);
                if (now) {
                    binding.coverImage.setImageResource(R.drawable.ic_showpic_loading);
                    GlideUtils.getRequestManager((Activity) activity).asBitmap().load(info.getImagePath())
                            .apply(thumbOptions).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            // Holders are recycled, so the bitmap is shown only if this holder
                            // still shows the same image and is still loading.
                            int pos = (int) itemView.getTag();
                            if (data.getImages() != null && pos < data.getImages().size() && info.equals(data.getImages().get(pos))
                                    && binding.loadingView.getVisibility() == View.VISIBLE) {
                                binding.coverImage.setImageBitmap(resource);
                            }
                        }
                    });
                }
                GlideUtils.getRequestManager((Activity) activity).load(info.getImagePath())
                        .apply(previewOptions).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        int pos = (int) itemView.getTag();
                        // The same recycling check as above, before the preview replaces the
                        // cover.
                        if (data.getImages() != null && pos < data.getImages().size() && info.equals(data.getImages().get(pos))) {
                            binding.checkBox.setVisibility(View.VISIBLE);
                            binding.coverImage.setImageDrawable(resource);
                            List<ModuleRecord> effectList = data.editsByImage.get(info);
                            // The overlay and the label update only if the image's stored edits
                            // still equal the ones this load began with, so a load for older
                            // effects leaves the overlay up for the newer one.
                            if (BatchEditUtils.isSameEdits(effectList, effects)) {
                                binding.loadingView.setVisibility(View.GONE);
                                bindEffectLabel(effectList, effectLabel);
                            }
                        }
                    }
                });
                bindEffectLabel(effects, effectLabel);
            } else {
                // 加载缩略图
                binding.coverImage.setImageDrawable(loadingDrawable);
                // Cancels a load still queued from an earlier bind of this recycled holder, then
                // posts the new one so it starts after the current bind pass; nothing loads once
                // the activity is finishing.
                handler.removeCallbacksAndMessages(null);
                handler.post(() -> {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    try {
                        GlideUtils.getRequestManager((Activity) activity).asBitmap().load(info.getImagePath())
                                .apply(thumbOptions).into(new ThumbnailTarget(this, info));
                    } catch (Exception e) {
                        Debug.error(e);
                    }
                });
                // Plain cells get the label for no effects, which is hidden outside batch mode.
                bindEffectLabel(null, effectLabel);
                binding.loadingView.setVisibility(View.GONE);
            }
        }

        /**
         * The checkbox shows only in mode 1 for selectable images, ticked when the path is in the
         * selection; rejected images show the lock icon instead.
         */
        private void bindSelectMode(CAImageInfo info, @PickMode int mode) {
            if (binding == null) {
                return;
            }

            if (mode == 1 && isSelectable(info)) {
                boolean select = data.imagesByPath.get(info.getImagePath()) != null;
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.checkBox.setChecked(select);
            } else {
                binding.checkBox.setVisibility(View.GONE);
            }
            // 不可选的图片显示遮罩
            binding.lockIcon.setVisibility(mode == 1 && !isSelectable(info) ? View.VISIBLE : View.GONE);

            if (!batchEditMode) {
                binding.countText.setVisibility(View.GONE);
            }

            // The preview shortcut icon appears in mode 0 when previews are on and
            // AppSettings.isAuxFlag() is false.
            binding.selectedIcon.setVisibility(mode == 0 && showPreview
                    && !AppSettings.isAuxFlag() ? View.VISIBLE : View.GONE);
        }
    }

    private void dispatchDiff(@NonNull final ImageGroupAdapter oldData, @NonNull final ImageGroupAdapter newData) {
        androidx.recyclerview.widget.DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                int oldType = oldData.getItemViewType(oldItemPosition);
                int newType = newData.getItemViewType(newItemPosition);
                if (oldType != newType) {
                    return false;
                }
                if (oldType != TYPE_IMAGE) {
                    return false;
                }

                if (newData.displayMode != oldData.displayMode) {
                    return false;
                }

                if (!oldData.editsByImage.isEmpty() && newData.editsByImage != oldData.editsByImage) {
                    CAImageInfo newImage = oldData.getImage(oldItemPosition);
                    return oldData.editsByImage.get(newImage) == null;
                }

                return true;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                int oldType = oldData.getItemViewType(oldItemPosition);
                int newType = newData.getItemViewType(newItemPosition);
                if (oldType != newType) {
                    return false;
                }
                if (oldType != TYPE_IMAGE) {
                    return false;
                }
                CAImageInfo oldImage = oldData.getImage(oldItemPosition);
                CAImageInfo newImage = newData.getImage(newItemPosition);
                if (oldImage == null) {
                    return false;
                }
                return oldImage.equals(newImage);
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                int oldType = oldData.getItemViewType(oldItemPosition);
                int newType = newData.getItemViewType(newItemPosition);
                if (oldType != newType) {
                    return null;
                }
                if (oldType != TYPE_IMAGE) {
                    return null;
                }

                String payloads = "";
                if (newData.displayMode != oldData.displayMode) {
                    payloads += PAYLOAD_SELECT_CHANGE;
                }

                if (!oldData.editsByImage.isEmpty() && newData.editsByImage != oldData.editsByImage) {
                    CAImageInfo newImage = oldData.getImage(oldItemPosition);
                    if (oldData.editsByImage.get(newImage) != null) {
                        payloads += PAYLOAD_THUMB_EFFECT;
                    }
                }

                return payloads;
            }

            @Override
            public int getNewListSize() {
                return newData.getItemCount();
            }

            @Override
            public int getOldListSize() {
                return oldData.getItemCount();
            }
        }, true).dispatchUpdatesTo(this);
        int start = 0;
        if (newData.getItemCount() > 0)
            notifyItemRangeChanged(start, newData.getItemCount(), PAYLOAD_BIND_POSITION);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        PerfTimer timer = PerfTimer.start();
        if (getItemViewType(position) == TYPE_COUNT) {
            holder.countBinding.label.setText(activity.getString(R.string.x_photos, data.getImages().size() + ""));
        } else if (getItemViewType(position) == TYPE_DATE) {
            ImageGroupAdapter.SectionHeader header = data.getHeader(position);
            if (header != null) {
                // Year headers fill only the month view with the year number; other headers fill
                // only the day view.
                if (header.yearHeader) {
                    holder.dateBinding.dateDay.setVisibility(View.GONE);
                    holder.dateBinding.dateMonth.setVisibility(View.VISIBLE);
                    holder.dateBinding.dateMonth.setText(header.year + "");
                } else {
                    holder.dateBinding.dateDay.setVisibility(View.VISIBLE);
                    holder.dateBinding.dateMonth.setVisibility(View.GONE);
                    holder.dateBinding.dateDay.setText(AlbumImageUtils.formatImageDate(activity, data.groupMode, header.timeMillis));
                }
            }
        } else {
            CAImageInfo info = data.getImage(position);
            if (info != null) {
                holder.bindSelectMode(info, data.displayMode);
                holder.bindImage(info, data.editsByImage.get(info), true);
            }
        }
        Debug.verbose("CommonAlbumAdapter", "onBindViewHolder:" + timer.elapsed());
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            // Every image bind, partial or full, refreshes the tag with the image index that the
            // click handlers read.
            holder.itemView.setTag(data.getImageIndex(position));
            if (payloads != null && !payloads.isEmpty()) {
                for (Object payload : payloads) {
                    // Payload strings are matched with contains, so a joined string such as
                    // SELECT_CHANGE plus EFFECT_LABEL runs both steps.
                    if (payload instanceof String) {
                        String tag = (String) payload;
                        CAImageInfo info = data.getImage(position);
                        if (info == null) {
                            // A position without an image ends the partial bind without falling
                            // back to a full bind.
                            return;
                        }
                        if (tag.contains(PAYLOAD_SELECT_CHANGE)) {
                            holder.bindSelectMode(info, data.displayMode);
                        }
                        if (tag.contains(PAYLOAD_THUMB_EFFECT)) {
                            holder.bindImage(info, data.editsByImage.get(info), false);
                        }

                        if (tag.contains(PAYLOAD_EFFECT_LABEL)) {
                            holder.bindEffectLabel(data.editsByImage.get(info), effectLabel);
                        }
                    }
                }
                // All payloads handled; the full bind is skipped.
                return;
            }
        }
        // Header rows, and image rows bound without payloads, get the full bind.
        onBindViewHolder(holder, position);
    }

    public void removeImage(CAImageInfo remove) {
        // Removes the image from the selection only, not from the image list, and redraws every
        // row; an image that is not selected causes nothing.
        if (remove != null && data.imagesByPath.get(remove.getImagePath()) != null) {
            data.imagesByPath.remove(remove.getImagePath());
            notifyDataSetChanged();
        }
    }


    /**
     * Decides which images can be selected; its answer drives the selectable total, select-all,
     * taps and the lock icon.
     */
    public interface ItemFilter {
        /**
         * 是否可选
         */
        boolean accept(CAImageInfo info);
    }
}
