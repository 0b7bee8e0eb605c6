/*
 * Shows AR materials in a four-column vertical grid and lets the user select several of them.
 * Selection is stored by material number rather than by position, so it carries across list
 * replacements. onClick toggles one entry using the position stored in the item's tag, while
 * toggleSelectAll and clearSelection change all entries. checkedCount is kept beside checkedMap
 * and reported to the OnCountChangeListener. The adapter and grid manager come from initLayout,
 * which the attribute-set constructor calls.
 */
package com.elrovio.camera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.ArCoreHelper;
import com.renvozo.shortcut.R;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class ArMaterialRecyclerView extends RecyclerView implements View.OnClickListener {

    /**
     * Selection keyed by ArMaterial.getNumber(). Keys that are absent read as false.
     */
    private SparseBooleanArray checkedMap = new SparseBooleanArray();

    private static final int columnCount = 4;

    private GridLayoutManager layoutManager;
    private List<ArMaterial> materials;
    private MaterialAdapter adapter;
    private Context context;
    private OnCountChangeListener selectionListener;
    /**
     * Running count of selected items. It is changed alongside checkedMap and is not recounted
     * from it.
     */
    private int checkedCount;

    public ArMaterialRecyclerView(Context context) {
        super(context);
    }

    /**
     * Returns a new list of the selected materials in the current list order. materials must have
     * been set first.
     */
    public List<ArMaterial> getCheckItem() {
        List<ArMaterial> copy = new ArrayList<>();
        for (int i = 0; i < materials.size(); i++) {
            if (checkedMap.get(materials.get(i).getNumber())) {
                copy.add(materials.get(i));
            }
        }
        return copy;
    }

    @Override
    public void onClick(View v) {
        // Returns early, before any state changes, whenever ClickUtils.isFastClick(100L) reports
        // true.
        if (ClickUtils.isFastClick(100L)) return;
        // The tag holds the adapter position written by onBindViewHolder. A view with no tag
        // becomes -1 and is rejected by the range check.
        int position = v.getTag() == null ? -1 : (Integer) v.getTag();
        if (position > -1 && position < materials.size()) {
            int key = materials.get(position).getNumber();
            boolean check = !checkedMap.get(key);
            checkedMap.put(key, check);
            checkedCount += (check ? +1 : -1);
            // Only this cell is redrawn to show or hide its selection mark, and then the new total
            // is reported.
            adapter.notifyItemChanged(position);
            if (selectionListener != null) {
                selectionListener.onCountChanged(checkedCount);
            }
        }
    }

    class MaterialViewHolder extends ViewHolder {
        ImageView iconView;
        ImageView selectedIconView;

        MaterialViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            selectedIconView = (ImageView) itemView.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_selected);
            itemView.setOnClickListener(ArMaterialRecyclerView.this);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getSelectedIconView() {
            return selectedIconView;
        }
    }

    class MaterialAdapter extends Adapter {

        private RequestOptions requestOptions;

        MaterialAdapter() {
            super();
            // Images are cached on disk with DiskCacheStrategy.ALL, kept in the memory cache and
            // center-cropped.
            requestOptions = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop());
        }

        @Override
        public int getItemCount() {
            if (materials == null) {
                return 0;
            } else {
                return materials.size();
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            if (holder == null) return;
            // Skips binding when the position lies past the current list size.
            if (position >= materials.size()) return;

            MaterialViewHolder materialHolder = (MaterialViewHolder) holder;

            ArMaterial material = materials.get(position);

            boolean useCore;
            // The ARCore icon replaces the normal thumbnail only when it is non-empty and
            // ArCoreHelper.canUseArCore accepts this material.
            if (!TextUtils.isEmpty(material.getArCoreIcon()) && ArCoreHelper.canUseArCore(material)) {
                useCore = true;
            } else {
                useCore = false;
            }

            if (material.isDownload()) {
                // Downloaded materials use a local file under the AR directory; for example,
                // number 12 gives <dir>12/thumb_12.png. The inner GlideProxy chain, built from the
                // ARCore icon or the remote thumbnail, is passed into the outer request.
                String filePath = ArMaterialUtils.getArFileDir(context)
                        + material.getNumber() + File.separator + "thumb_" + material.getNumber() + ".png";
                GlideProxy.with(context)
                        .a(useCore ? material.getArCoreIcon() : filePath)
                        .a(GlideProxy.with(context).a(useCore ? material.getArCoreIcon() : material.getThumbnail())
                                .a(requestOptions))
                        .a(requestOptions)
                        .a(materialHolder.getIconView());
            } else {
                GlideProxy.with(context)
                        .a(useCore ? material.getArCoreIcon() : material.getThumbnail())
                        .a(requestOptions)
                        .a(materialHolder.getIconView());
            }

            if (checkedMap.get(material.getNumber())) {
                materialHolder.getSelectedIconView().setVisibility(VISIBLE);
            } else {
                materialHolder.getSelectedIconView().setVisibility(GONE);
            }
            // onClick reads this position tag back to find the material.
            materialHolder.itemView.setTag(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_ar_material_delete, parent, false);
            MaterialViewHolder holder = new MaterialViewHolder(view);
            return holder;
        }
    }

    public void setOnItemClickListener(OnCountChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void initLayout(Context context) {
        this.context = context;
        layoutManager = new GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        // Item change animations are turned off, so notifyItemChanged in onClick redraws the cell
        // without a cross-fade.
        setItemAnimator(null);
        adapter = new MaterialAdapter();
        setAdapter(adapter);
    }

    /**
     * Resets state only. No redraw and no listener call happen until refreshAll or setMaterials
     * runs.
     */
    public void clearSelection() {
        checkedMap.clear();
        checkedCount = 0;
    }

    public void refreshAll() {
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onCountChanged(checkedCount);
        }
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    public ArMaterialRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Keeps a reference to the given list and leaves the existing selection in place, so a number
     * that was selected before is still checked if it appears again. checkedCount is reported
     * unchanged.
     */
    public void setMaterials(List<ArMaterial> materials) {
        this.materials = materials;
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onCountChanged(checkedCount);
        }
    }

    /**
     * Selects every material unless the count already equals the list size, in which case it
     * clears them all. Example: 5 materials with 3 selected become 5 selected and the method
     * returns true; with 5 selected they become 0 and it returns false. A null or empty list
     * returns false without changes.
     */
    public boolean toggleSelectAll() {
        if (null == materials || materials.size() == 0)
            return false;
        boolean selectAll = checkedCount != materials.size();
        checkedCount = (selectAll ? materials.size() : 0);
        for (int i = 0; i < materials.size(); i++) {
            int materialId = materials.get(i).getNumber();
            checkedMap.put(materialId, selectAll);
        }
        if (selectionListener != null) {
            selectionListener.onCountChanged(checkedCount);
        }
        adapter.notifyDataSetChanged();
        return selectAll;
    }
}
