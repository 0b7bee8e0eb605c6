package com.elrovio.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.renvozo.library.device.DeviceUtils;

import java.util.List;

/**
 * A row of share platforms (those SharePlatformProvider picks for the user's country); a tap
 * sends the share URL as text to that platform's app, or to the system chooser for "More".
 */
public class SharePlatformRecycleView extends RecyclerView {

    private String shareUrl;

    public SharePlatformRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public SharePlatformRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePlatformRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new PlatformAdapter(SharePlatformProvider.getSharePlatforms(context, false, SharePlatformProvider.TYPE_DEFAULT)));
    }

    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    private void share(BaseShareFragment.SharePlatform platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        if (!TextUtils.isEmpty(platform.getPackageName())) {
            intent.setPackage(platform.getPackageName());
        } else {
            intent = Intent.createChooser(intent, null);
        }
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The platform's app is not installed: nothing is shared.
        }
    }

    private class PlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<BaseShareFragment.SharePlatform> platforms;

        PlatformAdapter(List<BaseShareFragment.SharePlatform> platforms) {
            this.platforms = platforms;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView icon = new ImageView(parent.getContext());
            int size = DeviceUtils.dipToPx(48f);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            icon.setLayoutParams(params);
            return new RecyclerView.ViewHolder(icon) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseShareFragment.SharePlatform platform = platforms.get(position);
            ((ImageView) holder.itemView).setImageResource(platform.getIconRes());
            holder.itemView.setOnClickListener(v -> share(platform));
        }

        @Override
        public int getItemCount() {
            return platforms == null ? 0 : platforms.size();
        }
    }
}
