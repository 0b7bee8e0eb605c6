package com.telriren.iconsticker.patchedworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.iconsticker.patchedworld.template.PuzzleItem;

import java.util.List;

/**
 * The collage's ratio list (first entry selected); a tap on another ratio goes to the listener.
 */
public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHolder> {

    public interface ProportionListener {
        void onProportionSelected(PuzzleItem item);
    }

    private final Context context;
    private final List<PuzzleItem> data;
    private ProportionListener listener;
    private int selected = 0;

    public SizeAdapter(Context context, List<PuzzleItem> data) {
        this.context = context;
        this.data = data;
    }

    public void setProportionListener(ProportionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_puzzle_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(data.get(position).getName());
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos == selected) {
                return;
            }
            int old = selected;
            selected = pos;
            notifyItemChanged(old);
            notifyItemChanged(pos);
            if (listener != null) {
                listener.onProportionSelected(data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_puzzle_option);
        }
    }
}
