/*
 * A horizontal strip of watermark thumbnails with a single selection. setData supplies the list,
 * and the adapter loads each thumbnail from the water_mark assets folder and marks the item that
 * matches currentEntity. Taps go from each item view to onClick, which updates the selection,
 * notifies the listener, rebinds the affected items and scrolls to the tapped one.
 * setCurrentSelectEntity selects an item from code without notifying the listener.
 */
package com.elrovio.camera.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.RecyclerScrollHelper;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.filters.utils.FastLinearLayoutManager;

import java.util.List;

public class WaterRecyclerView extends RecyclerView implements View.OnClickListener{

    private Context context;
    private OnWaterClickListener waterClickListener;
    private List<WaterEntity> entities;
    private WaterAdapter adapter;
    private WaterEntity currentEntity; // 当前选中实体

    public interface OnWaterClickListener{
        void onWaterClick(WaterEntity entity);
    }

    public WaterRecyclerView(Context context) {
        this(context,null);
    }

    public WaterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * The item's tag holds the adapter position written in onBindViewHolder; a tap on an untagged
     * view, or while there is no list, is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() == null || entities == null){
            return;
        }
        int position = (int) view.getTag();
        WaterEntity oldEntity = currentEntity;
        WaterEntity newEntity = entities.get(position);
        currentEntity = newEntity;
        // A null list entry still becomes the current selection but is not reported to the
        // listener.
        if (waterClickListener != null && newEntity != null){
            waterClickListener.onWaterClick(newEntity);
        }

        // Only the new and previous positions are rebound, which is enough to move the selection
        // mark.
        adapter.notifyItemChanged(position);
        if (oldEntity != null){
            int oldIndex = entities.indexOf(oldEntity);
            adapter.notifyItemChanged(oldIndex);
        }
        RecyclerScrollHelper.smoothScrollToItem((LinearLayoutManager)getLayoutManager(),
                this,position);

    }

    /**
     * 将当前选中的自己保存为选中实体
     * @param currentSelectEntity
     */
    public void setCurrentSelectEntity(WaterEntity currentSelectEntity){
        // A selection set from code does not call the click listener.
        currentEntity = currentSelectEntity;
        adapter.notifyDataSetChanged();
        // The scroll is posted so it runs after the data-set change has been handled rather than
        // immediately. Because indexOfEntity falls back to 0, an unknown or null entity scrolls to
        // the start.
        post(()->{
            scrollToPosition(indexOfEntity(currentSelectEntity));
        });
    }

    public void setData(List<WaterEntity> entities) {
       this.entities = entities;
       adapter.notifyDataSetChanged();
    }

    /**
     * 点击事件相应的接口
     * @param listener
     */
    public void setOnWaterClickListener(OnWaterClickListener listener) {
        waterClickListener = listener;
    }

    /**
     * 获取对应的index
     * @param entity
     * @return
     */
    private int indexOfEntity(WaterEntity entity){
        // Matches with WaterEntity.isSame rather than by reference and returns the first match. It
        // returns 0 when the entity or the list is null or nothing matches, which callers cannot
        // tell apart from a real first item.
        if (entity != null && entities != null){
            for (int index = 0; index < entities.size(); index++) {
                if (WaterEntity.isSame(entities.get(index), entity)) {
                return index;
                }
            }
        }
        return 0;
    }

    private void setup(Context context) {
        this.context = context;
        setAdapter(adapter = new WaterAdapter());
        // With no item animator, notifyItemChanged swaps the selection mark without the default
        // change animation.
        setItemAnimator(null);
        setLayoutManager(new FastLinearLayoutManager(context,HORIZONTAL,false));

    }

    class WaterAdapter extends RecyclerView.Adapter<WaterViewHolder>{

        /**
         * Keeps the memory cache on and stores the decoded resource in the disk cache.
         */
        private RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        @Override
        public void onBindViewHolder(WaterViewHolder holder, int position) {

            //滑动不做glide 加载重复的icon
            if (holder.itemView.getTag() == null || (int) (holder.itemView.getTag())
                    != position || holder.boundEntities != entities) {
                // The reload is skipped when this holder already shows the same position from the
                // same list instance, which avoids repeated Glide loads while scrolling. setData
                // with a new list instance forces a reload because the reference changes.
                holder.itemView.setTag(position);
                holder.boundEntities = entities;
                WaterEntity entity = entities.get(position);
                if (entity != null){
                    GlideProxy.with(context)
                            .load("file:///android_asset/water_mark/" + entity.getThumb())
                            .apply(requestOptions)
                            .into(holder.icon);
                }
            }

            // Compared with isSame, so an entity passed to setCurrentSelectEntity shows as selected
            // even if it is not the same instance as in the list.
            if (entities.get(position) != null && currentEntity != null
                    && WaterEntity.isSame(entities.get(position), currentEntity)){
                holder.selectedIcon.setVisibility(VISIBLE);
            }else {
                holder.selectedIcon.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return entities == null?0:entities.size();
        }

        @Override
        public WaterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.water_mark_item, parent, false);
            //第一个的width
            if (viewType == 0){
                v.getLayoutParams().width = DeviceUtils.dipToPx(95f);
            }else {
                v.getLayoutParams().width = DeviceUtils.dipToPx(115f);
            }
            WaterViewHolder viewHolder = new WaterViewHolder(v);
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
           return position == 0?0:1;
        }
    }

    class WaterViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private ImageView selectedIcon;
        /**
         * The list this holder was last bound from, compared by reference in onBindViewHolder.
         */
        private List<WaterEntity> boundEntities;

        public WaterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.renvozo.shortcut.R.id.iv_icon);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            // Clicks go to the enclosing view's onClick, which reads the position from the tag.
            itemView.setOnClickListener(WaterRecyclerView.this::onClick);
        }
    }
}
