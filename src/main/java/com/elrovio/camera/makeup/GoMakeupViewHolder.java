/*
 * Renders the single trailing row that MakeupAdapter appends after all category groups. On each
 * bind it tints the label and swaps the icon to match the adapter's light or dark theme.
 */
package com.elrovio.camera.makeup;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import com.renvozo.puckerrecyclerview.BaseItem;
import com.renvozo.puckerrecyclerview.BaseViewHolder;
import com.renvozo.puckerrecyclerview.PuckerAdapter;

import java.util.List;

public class GoMakeupViewHolder extends BaseViewHolder<GoMakeupViewHolder.GoMakeupItem> {


    public GoMakeupViewHolder(PuckerAdapter adapter, ViewGroup parent, View itemView) {
        // The itemView argument is not used. The row's view is always inflated from
        // item_makeup_go, so a caller cannot supply its own layout.
        super(adapter, parent, BaseViewHolder.inflate(adapter.getContext(), parent, R.layout.item_makeup_go));
    }

    @Override
    public void onBind(int position, GoMakeupItem item, List<Object> payloads) {
        super.onBind(position, item, payloads);
        // The manager is cast to MakeupAdapter, so this holder only works inside that adapter. The
        // theme flag decides both looks: light gives white text and the normal icon, and dark
        // gives 0xFFCCCCCC text and the disabled icon.
        MakeupAdapter adapter = (MakeupAdapter) getAdapter().getManager();
        ((TextView) itemView.findViewById(R.id.id_tv_text)).setTextColor(adapter.isLightTheme() ? Color.WHITE : 0xFFCCCCCC);
        ((ImageView) itemView.findViewById(com.renvozo.shortcut.R.id.iv_icon)).setImageResource(adapter.isLightTheme()?
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_go_makeup_ic
                : com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.makeup_go_makeup_disable_ic);
    }

    public static class GoMakeupItem extends BaseItem<GoMakeupViewHolder> {

        @Override
        public int getItemType() {
            return 3;
        }

        @Override
        public List<Object> getPayloads(BaseItem preItem) {
            return null;
        }
    }
}
