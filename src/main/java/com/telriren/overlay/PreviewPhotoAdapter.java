/*
 * Adapter for a strip of preview thumbnails with two modes. In browse mode, tapping a thumbnail
 * scrolls the host list to it. In select mode, a tap toggles the image in a selection keyed by
 * path, capped at ten; the current image is always selected and shows a fixed marker. Lists are
 * sorted so that entries in orderList come first, then by date and path, and the selection count
 * is published through LiveData. setCurrentImage must run before setSelectMode. The adapter must
 * also be attached to a CustomRecyclerView before setSelectMode is called.
 */
package com.telriren.overlay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.DeviceTier;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PreviewPhotoAdapter extends RecyclerView.Adapter<PreviewPhotoAdapter.PhotoViewHolder> {

    /**
     * The cap counts the current image, which setSelectMode puts in the map, so at most nine other
     * images can be picked.
     */
    private static final int MAX_SELECT_COUNT = 10;

    private List<CAImageInfo> imageList;  // 图片列表
    private List<CAImageInfo> orderList;  // 图片有序的列表排列顺序
    /**
     * Keyed by image path, so two infos with the same path count as one selection.
     */
    private Map<String, CAImageInfo> selectedMap = new HashMap<>(16); // 选中的条目
    private boolean selectMode;   // 是否处于选择模式
    private Activity activity;
    private Runnable maxSelectListener;
    private MutableLiveData<Integer> selectedCountLiveData = new MutableLiveData<>();
    private CAImageInfo currentImage;
    private int currentPosition;
    private RequestOptions requestOptions;

    private CustomRecyclerView recyclerView;

    public PreviewPhotoAdapter(Activity activity) {
        this.activity = activity;
        int gap = com.renvozo.library.device.DeviceUtils.dipToPx(59.0F);
        // Thumbnails load at a fixed size: width is 63 dp in pixels times 0.765, cut to an int,
        // minus 2 dp; height is 59 dp.
        int width = (int) (com.renvozo.library.device.DeviceUtils.dipToPx(63.0F) * 0.765f) - com.renvozo.library.device.DeviceUtils.dipToPx(2.0F);
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(DeviceTier.isLowEnd() || DeviceTier.isMidEnd())
                .placeholder(R.drawable.ic_showpic_small)
                .error(R.drawable.ic_showpic_small)
                .fallback(R.drawable.ic_showpic_small)
                .override(width, gap);
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView hostView) {
        super.onAttachedToRecyclerView(hostView);
        // The host must be a CustomRecyclerView; any other RecyclerView fails this cast.
        recyclerView = (CustomRecyclerView) hostView;
    }

    /**
     * Sorts a copy of non-null data by orderList when one is set and returns early, with no
     * rebind, when the result matches the current list. Null data clears the list. In select mode,
     * selections whose image is no longer present are dropped and the count is republished.
     */
    public void updateImages(List<CAImageInfo> data) {
        if (data != null) {
            List<CAImageInfo> list = new ArrayList<>(data);
            if (orderList != null) {
                sortByOrder(list, orderList);
            }
            if (CAImageInfo.isSame(imageList, list)) return;
            data = list;
        }
        imageList = data;
        if (selectMode && data != null) {
            Iterator<Map.Entry<String, CAImageInfo>> iterator = selectedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                // contains matches by the info's equals, while the map itself is keyed by path.
                if (!data.contains(iterator.next().getValue())) {
                    iterator.remove();
                }
            }
            selectedCountLiveData.setValue(selectedMap.size());
        }
        notifyDataSetChanged();
    }

    /**
     * imageList must already be set; currentPosition is recomputed and becomes -1 if the current
     * image is missing.
     */
    public void setOrderList(List<CAImageInfo> orderList) {
        this.orderList = orderList;
        sortByOrder(imageList, orderList);
        currentPosition = imageList.indexOf(currentImage);
        notifyDataSetChanged();
    }

    public MutableLiveData<Integer> getSelectedCountLiveData() {
        return selectedCountLiveData;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The list follows the map's iteration order, not the order shown on screen.
     */
    public List<CAImageInfo> getSelectedImages() {
        List<CAImageInfo> list = new LinkedList<>();
        for (Map.Entry<String, CAImageInfo> entry : selectedMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_preview_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public List<CAImageInfo> getOrderList() {
        return orderList;
    }

    private void sortByOrder(List<CAImageInfo> list, List<CAImageInfo> orderList) {
        // Only whether an item appears in orderList counts, not its index in it. Items in
        // orderList sort before items outside it, and within each group newer dates come first.
        // Example: A in orderList with date 5 sorts before B outside it with date 9. On equal
        // dates, paths sort in reverse, so "b.jpg" comes before "a.jpg".
        Collections.sort(list, (o1, o2) -> {
            int index1 = orderList == null ? -1 : orderList.indexOf(o1);
            int index2 = orderList == null ? -1 : orderList.indexOf(o2);
            // XOR is true exactly when one of the two items is in orderList and the other is not.
            if (index1 == -1 ^ index2 == -1) {
                return index1 == -1 ? 1 : -1;
            }
            if (o1.getImageDate() == o2.getImageDate()) {
                return -o1.getImagePath().compareTo(o2.getImagePath());
            }
            return o1.getImageDate() > o2.getImageDate() ? -1 : 1;
        });
    }

    public List<CAImageInfo> getImageList() {
        return imageList;
    }

    public void setMaxSelectListener(Runnable maxSelectListener) {
        this.maxSelectListener = maxSelectListener;
    }

    public void setCurrentImage(CAImageInfo currentImage) {
        this.currentImage = currentImage;
        // imageList must be set; the position is -1 when the image is not in it.
        currentPosition = imageList.indexOf(currentImage);
        if (selectMode) notifyDataSetChanged();
    }

    /**
     * Clears the selection and seeds it with the current image, even when select mode is being
     * turned off, then scrolls to that image.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedMap.clear();
        selectedMap.put(currentImage.getImagePath(), currentImage);
        recyclerView.scrollToPosition(currentPosition);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        CAImageInfo imageInfo = imageList.get(position);
        // The tag holds the bound position for the click handler; each rebind refreshes it.
        holder.itemView.setTag(position);
        // Glide loading is skipped while the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            GlideProxy
                    .with(activity)
                    .a(imageInfo.getImagePath())
                    .a(requestOptions)
                    .a(holder.thumbView);
        }
        if (selectMode && imageInfo.equals(currentImage)) {  // 选择模式下的当前图片强制选中
            holder.defaultSelectView.setVisibility(View.VISIBLE);
            holder.selectBox.setVisibility(View.GONE);
        } else {
            holder.selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // The checkbox state comes from the path-keyed map.
            holder.selectBox.setChecked(selectedMap.get(imageInfo.getImagePath()) != null);
            holder.defaultSelectView.setVisibility(View.GONE);
        }
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        CheckBox selectBox;
        ImageView defaultSelectView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            selectBox = itemView.findViewById(R.id.cb_select);
            defaultSelectView = itemView.findViewById(R.id.iv_default_select);

            // The tag is read at click time, so a recycled holder uses its latest bound position.
            thumbView.setOnClickListener(v -> toggleSelection((int) itemView.getTag()));
        }

        private void toggleSelection(int position) {
            // Guards against a stale position left behind after the list shrinks.
            if (imageList == null || imageList.size() <= position) return;
            if (selectMode) {
                CAImageInfo meta = imageList.get(position);
                // The current image cannot be toggled off.
                if (meta.equals(currentImage)) return;
                CAImageInfo selected = selectedMap.get(meta.getImagePath());
                if (selected == null) {
                    // At the cap nothing is added; the listener, if one is set, is run instead.
                    if (selectedMap.size() < MAX_SELECT_COUNT) {
                        selectedMap.put(meta.getImagePath(), meta);
                        // The checkbox is updated in place, with no notify.
                        selectBox.setChecked(true);
                    } else if (maxSelectListener != null) {
                        maxSelectListener.run();
                    }
                } else {
                    selectedMap.remove(meta.getImagePath());
                    selectBox.setChecked(false);
                }
                selectedCountLiveData.setValue(selectedMap.size());
            } else if (recyclerView != null) {
                // In browse mode a tap scrolls the host list to that position.
                recyclerView.scrollToItem(position, true);
            }
        }
    }

}
