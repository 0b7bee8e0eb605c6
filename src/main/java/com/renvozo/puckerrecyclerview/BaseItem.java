package com.renvozo.puckerrecyclerview;

import java.util.List;

/**
 * A row shown by holder VH; getPayloads compares it with the row it replaces.
 */
public abstract class BaseItem<VH extends ItemViewHolder> extends RecyclerItem<VH> {

    /** The payloads for rebinding preItem's row as this one; null rebinds it whole. */
    public List<Object> getPayloads(BaseItem preItem) {
        return preItem == null ? null : preItem.getChangePayload(this);
    }
}
