/*
 * Shows a vertical list of purchasable filter groups, one row per FilterGroup, filling an icon,
 * title, description and price label. The owner hands in the whole list through setGoods, which
 * replaces the stored reference and redraws every row. Item count and binding both read that same
 * list, so a list that was never set gives an empty view. Each row's views are looked up once in
 * GoodsViewHolder and reused each time the row is bound again.
 */
package com.telriren.transition.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressTextView;
import com.zenralor.sweetphoto.bean.FilterGroup;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FilterGroup> goods;

    public GoodsAdapter(Context ctx) {
        context = ctx;
    }

    public void setGoods(List<FilterGroup> dataList) {
        goods = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty instead of throwing.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Guards against binding before a list is set, or at a position past the end of a list
        // that has since shrunk.
        if (goods == null || position >= goods.size()) {
            return;
        }

        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        FilterGroup goodsEntity = goods.get(position);
        // Only three group ids pick an icon; 10000 is the id the view model gives its built-in
        // first entry, and any other id keeps whatever image the view already shows.
        switch (goodsEntity.getGroupId()) {
            case 6009:
                viewHolder.iconView.setImageResource(R.drawable.iap_pulse_ic);
                break;
            case 6002:
                viewHolder.iconView.setImageResource(R.drawable.iap_element_ic);
                break;
            case 10000:
                viewHolder.iconView.setImageResource(R.drawable.iap_reshape_ic);
                break;
        }

        viewHolder.titleView.setText(goodsEntity.getGroupName());
        viewHolder.contentView.setText(goodsEntity.getGroupDesc());
        // An empty price leaves the label as it is, so a row shows a price only after the billing
        // query has written one into its group.
        if (!TextUtils.isEmpty(goodsEntity.getPrice())) {
            viewHolder.priceView.setText(goodsEntity.getPrice());
        }
        // Paid state 2 replaces any price with the purchased text; it is the same value
        // markFilterGroupsPurchased writes.
        if (goodsEntity.getPaidState() == 2) {
            viewHolder.priceView.setText(context.getString(R.string.purchased));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_item, null);
        return new GoodsViewHolder(itemView);
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        private PressTextView priceView;
        private ImageView iconView;
        private TextView titleView;
        private TextView contentView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_goods_header);
            titleView = itemView.findViewById(R.id.tv_goods_title);
            contentView = itemView.findViewById(R.id.tv_goods_content);
            priceView = itemView.findViewById(R.id.piv_goods_price);
        }
    }
}
