package com.telriren.iconsticker.patchedworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;

import java.util.List;

/**
 * The collage's template list; a pick (by the user or by selectItem) goes to the listener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    public interface ImageChangeListener {
        /** beautyOpen: the user picked it (not an automatic selection). */
        void onImageChanged(PuzzleTemplate template, int index, boolean beautyOpen);
    }

    private final Context context;
    private final List<PuzzleTemplate> data;
    private ImageChangeListener listener;
    private int selected = -1;

    public FrameAdapter(Context context, List<PuzzleTemplate> data) {
        this.context = context;
        this.data = data;
    }

    public void setImageChangeListener(ImageChangeListener listener) {
        this.listener = listener;
    }

    public void selectItem(int position) {
        select(position, false);
    }

    private void select(int position, boolean byUser) {
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        int old = selected;
        selected = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
        if (listener != null) {
            listener.onImageChanged(data.get(position), position, byUser);
        }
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
            if (pos != RecyclerView.NO_POSITION && pos != selected) {
                select(pos, true);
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
