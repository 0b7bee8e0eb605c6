/*
 * Shows the photo folders (buckets) as a list, opens one when it is tapped, and slides the whole
 * panel in or out. setBuckets copies the caller's list into the fragment's own buckets list, which
 * BucketAdapter reads row by row when the ListView asks for rows. A tap on a row goes to the host
 * activity through OnBucketListener. That listener is taken from the context given to
 * bindActivity, so bindActivity must run before any row is tapped.
 */
package com.elrovio.album;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.elrovio.album.provider.BucketInfo;
import com.elrovio.util.GlideProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BucketFragment extends ActivityFragment implements AdapterView.OnItemClickListener {
    public final static String TAG = "BucketFragment";

    private BucketAdapter adapter;
    private OnBucketListener listener;
    /**
     * The fragment keeps this list for its whole life; setBuckets only clears and refills it, so
     * the adapter and getBuckets callers always see the same instance.
     */
    private List<BucketInfo> buckets = new ArrayList<>();

    public static BucketFragment newInstance() {
        return new BucketFragment();
    }

    public interface OnBucketListener {
        /**
         * 点击回调
         *
         * @param pos  当前位置
         * @param info 文件夹信息 {@link BucketInfo}
         */
        void onBucketClick(int pos, BucketInfo info);
    }

    public List<BucketInfo> getBuckets() {
        return buckets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before the view exists, so setBuckets called after onCreate but
        // before onCreateView still notifies it, and the ListView shows the stored rows once it is
        // attached.
        adapter = new BucketAdapter();
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.fragment_album_bucket, container, false);
        ListView lvAlbum = (ListView) rootView.findViewById(R.id.album_list);
        lvAlbum.setAdapter(adapter);
        lvAlbum.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void bindActivity(Context activity) {
        super.bindActivity(activity);
        try {
            // Any context that does not implement OnBucketListener fails here with a
            // ClassCastException that carries a clearer message.
            listener = (OnBucketListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("onAttach Activity must implement OnBucketListener");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes buckets directly, so tapping the third row sends position 2 and
        // buckets.get(2).
        listener.onBucketClick(i, buckets.get(i));
    }

    public void hide() {
        // Nothing is animated or toggled if there is no activity or it is finishing, because
        // loadAnimation needs a live context.
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.up_300_1);
        if (rootView != null) {
            rootView.startAnimation(animation);
        }
        // The hidden state is reported after the animation starts, even when rootView is still
        // null and nothing was animated.
        onHiddenChanged(true);
    }

    public void show() {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.down_300_1);
        if (rootView != null) {
            rootView.startAnimation(animation);
        }
        onHiddenChanged(false);
    }

    //设置文件夹列表
    public void setBuckets(List<BucketInfo> buckets) {
        this.buckets.clear();
        if (buckets != null && !buckets.isEmpty()) {
            this.buckets.addAll(buckets);
        }
        // The adapter is notified whenever it exists, so an attached list refreshes its rows
        // even while the fragment is paused.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //适配器
    private class BucketAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return buckets != null ? buckets.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return buckets.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_album_bucket, null);
                holder = new ViewHolder();
                holder.thumb = (ImageView) convertView.findViewById(R.id.album_dir_thumb);
                holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.name = (TextView) convertView.findViewById(R.id.album_dir_name);
                holder.itemNum = (TextView) convertView.findViewById(R.id.album_dir_item_num);
                holder.path = (TextView) convertView.findViewById(R.id.album_dir_path);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row count label shows getDirItemNum as plain text.
            holder.name.setText(buckets.get(i).getDirName());
            holder.itemNum.setText(String.valueOf(buckets.get(i).getDirItemNum()));
            // A bucket with no folder path gets one from its picture file: a picPath of
            // /sdcard/DCIM/Camera/a.jpg gives the dirPath /sdcard/DCIM/Camera, and the file's
            // modified time is stored as well. Both are written back into the BucketInfo, so this
            // work runs only once for each bucket.
            if (TextUtils.isEmpty(buckets.get(i).getDirPath())) {
                File file = new File(buckets.get(i).getPicPath());
                buckets.get(i).setDirPath(file.getParent());
                buckets.get(i).setLastModified(file.lastModified());
            }
            // getParent can return null for a path with no parent, so the label is set only when a
            // path was actually found.
            if (!TextUtils.isEmpty(buckets.get(i).getDirPath())) {
                holder.path.setText(buckets.get(i).getDirPath());
            }
            // The bucket's own picture is the thumbnail, and empty_photo shows while it loads.
            GlideProxy.with(activity)
                    .load(buckets.get(i).getPicPath())
                    .placeholder(R.drawable.empty_photo)
                    .into(holder.thumb);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    //view holder
    private class ViewHolder {
        ImageView thumb;
        TextView name;
        TextView itemNum;
        TextView path;
    }
}
