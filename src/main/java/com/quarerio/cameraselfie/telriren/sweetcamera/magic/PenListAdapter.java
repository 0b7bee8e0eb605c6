/*
 * Binds a list of PenMaterial items to square RecyclerView cells, each holding a MyPaintImageView
 * tagged with the pen's id, array type and position, plus a hot badge. One outside click listener
 * is shared by every cell. The adapter only keeps selectedPosition for highlighting, so callers
 * must call setSelectedPosition and then refresh the items themselves. itemSize is read when a
 * holder is created, so setItemSize affects only cells created afterwards.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.magic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import java.util.ArrayList;

public class PenListAdapter extends RecyclerView.Adapter {

    private Context context;
    private View.OnClickListener itemClickListener;
    private ArrayList<PenMaterial> pens;
    /**
     * Cell width and height, written directly into the layout params, so the value is in pixels.
     */
    private int itemSize = 58;
    private int selectedPosition;


    public PenListAdapter(Context context,
                          View.OnClickListener itemClickListener,
                          ArrayList<PenMaterial> pens,
                          int defaultPenPos) {
        super();
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.pens = pens;
        this.selectedPosition = defaultPenPos;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scrawl_pen_list_adapter_layout, viewGroup, false);
        return new PenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PenViewHolder penViewHolder = (PenViewHolder) viewHolder;

        int penPos = position;
        if (penPos < pens.size()) {
            penViewHolder.paintImage.setPenId(pens.get(position).getId());
            penViewHolder.paintImage.setImageResource(pens.get(position).getResId());
            penViewHolder.paintImage.setImageArrayType(pens.get(position).getArrayType());
            penViewHolder.paintImage.setImageResPosition(position);
            penViewHolder.paintImage.setVisibility(View.VISIBLE);
        } else {
            penViewHolder.paintImage.setVisibility(View.GONE);
        }

        // The highlight depends on the array type just stored on the view: type 2 gets one
        // selection background and any other type the other. Unselected cells get a transparent
        // background, so reused holders lose an old highlight.
        if (selectedPosition == position) {
            if (penViewHolder.paintImage.getImageArrayType() == 2) {
                penViewHolder.paintImage.setBackgroundResource(R.drawable.scrawl_paint_color_selcet_bg);
            } else {
                penViewHolder.paintImage.setBackgroundResource(R.drawable.scrawl_paint_fantasy_selcet_bg);
            }
        } else {
            penViewHolder.paintImage.setBackgroundResource(R.drawable.transparent);
        }
        penViewHolder.hotImage.setVisibility(isHotPen(position) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the badge only for a fixed set of pen ids; a null list or an out-of-range position
     * counts as not hot.
     */
    private boolean isHotPen(int position) {
        return pens != null && position < pens.size() && ("1040".equals(pens.get(position).getId())
                || "4005".equals(pens.get(position).getId())
                || "4011".equals(pens.get(position).getId())
                || "4003".equals(pens.get(position).getId())
                || "4012".equals(pens.get(position).getId())
        );
    }

    @Override
    public int getItemCount() {
        return pens.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class PenViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        MyPaintImageView paintImage;
        ImageView hotImage;

        public PenViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_scrawl_paint);
            this.paintImage = (MyPaintImageView) itemView.findViewById(R.id.scrawl_paint_image);
            this.hotImage = (ImageView) itemView.findViewById(R.id.scrawl_paint_hot);

            // The cast requires the container's params to be RelativeLayout.LayoutParams, so the
            // container must sit inside a RelativeLayout in the item layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            container.setLayoutParams(params);
            paintImage.setOnClickListener(itemClickListener);
        }
    }
}
