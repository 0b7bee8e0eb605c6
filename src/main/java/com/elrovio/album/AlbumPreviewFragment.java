/*
 * Shows the images of one album in a swipeable full-screen pager, with toolbar buttons for back,
 * edit, share, camera and delete. The host supplies the album through setAlbum and a callback
 * through setCallback. onViewCreated gets an ImageListViewModel, observes its LiveData and, once
 * an album is known, asks it to load the current image. Image lists flow from the view model into
 * bindImages and PreviewPagerAdapter, and position changes from either the view model or user
 * swipes update currentIndex and the "n/total" indicator. Button actions hand currentIndex to the
 * view model or to the callback, and share paths the view model returns open a share dialog.
 */
package com.elrovio.album;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAlbumPreviewBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.elrovio.album.provider.ImageInfo;
import com.elrovio.album.viewmodel.ImageListViewModel;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.ShareDialog2;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.telriren.filters.widget.gesturewidget.GestureImageView;

import app.beauty.prefs.PictureQualityConfig;

import java.util.LinkedList;
import java.util.List;

public class AlbumPreviewFragment extends ActivityFragment implements LifecycleOwner, View.OnClickListener {
    public static final String TAG = "AlbumPreviewFragment";

    /**
     * Values held in viewMode: 1 while the top and bottom bars are hidden, 2 while they are shown.
     * The single-tap handler switches between them.
     */
    private static final int MODE_BARS_HIDDEN = 1;
    private static final int MODE_BARS_VISIBLE = 2;
    ActivityAlbumPreviewBinding binding;
    private AlbumPreviewCallback callback;
    private PreviewPagerAdapter adapter;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Starts at 2, so the first tap on an image hides the bars.
     */
    private int viewMode = 2;
    /**
     * Origin code supplied by the host. Only the value 3 enables the analytics events sent from
     * trackEvent, onResume and onHiddenChanged, so the default -1 sends none of them.
     */
    private int fromPage = -1;
    /**
     * The album identity is kept so the view model can be initialized later if setAlbum runs
     * before the view exists. The delete and refresh calls also reuse it.
     */
    private String albumId;
    private String albumSource;
    private ImageListViewModel viewModel;
    /**
     * Zero-based index of the page being shown. Both the view model's position data and the
     * pager's page listener write it, and every toolbar action reads it.
     */
    private int currentIndex = 0;
    /**
     * Size of the latest image list, used only for the indicator text.
     */
    private int totalCount = 0;

    public void setCallback(AlbumPreviewCallback callback) {
        this.callback = callback;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * May be called before or after the view is created. While viewModel is still null the ids are
     * only stored, and onViewCreated performs the initialization instead.
     */
    public void setAlbum(String albumId, String albumSource) {
        this.albumId = albumId;
        this.albumSource = albumSource;
        if (viewModel != null) {
            viewModel.initCurrentImage(albumId, albumSource);
        }
    }

    /**
     * Asks for confirmation first. The image at currentIndex is deleted only from the OK button,
     * and the dialog is dismissed after that request.
     */
    private void showDeleteDialog() {
        ConfirmDialog.show8(activity.getString(R.string.delete_photo),
                activity.getString(R.string.ok), (pagerDialog) -> {
                    if (this.viewModel != null) {
                        viewModel.deleteImage(albumId, currentIndex);
                    }
                    pagerDialog.dismiss();
                }, activity.getString(com.renvozo.shortcut.R.string.cancel));
    }

    private void onBack() {
        if (this.callback != null) {
            this.callback.onBack();
        }
    }

    private void onEdit() {
        if (this.viewModel != null) {
            viewModel.updateCurrentImage(this.currentIndex);
        }
    }

    /**
     * Only requests the path. The share dialog opens later, when getImagePath2 emits the path to
     * showToast.
     */
    private void onShare() {
        viewModel.updateImagePath(this.currentIndex);
    }

    private void onCamera() {
        if (this.callback != null) {
            this.callback.onCamera();
        }
    }

    /**
     * Builds the one-based counter: index 2 of 5 images shows "3/5". The third press button is
     * disabled and dimmed to half alpha while the current image is a GIF.
     */
    private void updateIndicator() {
        this.binding.textView.setText((this.currentIndex + 1) + "/" + this.totalCount);
        boolean isGif = isGif(viewModel.getImageAt(this.currentIndex));
        this.binding.pressImageThree.setEnabled(!isGif);
        this.binding.pressImageThree.setAlpha(isGif ? 0.5f : 1.0f);
    }

    /**
     * Asks the view model to reload the album's images while keeping currentIndex as the position.
     * Does nothing before the view model exists.
     */
    public void saveCurrent() {
        if (this.viewModel != null) {
            this.viewModel.refreshImages(albumId, this.currentIndex);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id, so this one handler serves every toolbar button. The share
        // event goes through trackEvent, while the delete event is logged whatever fromPage is.
        switch (view.getId()) {
            case R.id.pv_shara:
                trackEvent("moviealbum_share_click");
                onShare();
                break;
            case R.id.pv_back:
                onBack();
                break;
            case R.id.pv_edit:
                onEdit();
                break;
            case R.id.pv_camera:
                onCamera();
                break;
            case R.id.pv_delete:
                AnalyticsAgent2.logEventSimple("moviealbum_delete_click");
                showDeleteDialog();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation happens here. Every listener and observer is attached in onViewCreated,
        // after the binding exists.
        this.binding = DataBindingUtil.inflate(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_album_preview, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Together with onResume this covers both ways the page can appear: being shown by a
        // fragment transaction, or resuming while already visible.
        if (!hidden && this.fromPage == 3) {
            AnalyticsAgent2.logEventSimple("moviealbum_appr");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden() && this.fromPage == 3) {
            AnalyticsAgent2.logEventSimple("moviealbum_appr");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The view model is scoped to this fragment, so it survives view recreation. The observers
        // are tied to the view lifecycle and are removed with the view.
        this.viewModel = ViewModelProviders.of(this).get(ImageListViewModel.class);
        this.viewModel.getImageList().observe(this.getViewLifecycleOwner(),
                this::bindImages);
        // Positions chosen by the view model move the pager without animation. The indicator is
        // updated directly because ViewPager reports no selection when the item is unchanged.
        this.viewModel.getPosition().observe(this.getViewLifecycleOwner(), integer -> {
            this.currentIndex = integer;
            binding.albumViewPager.setCurrentItem(this.currentIndex, false);
            updateIndicator();
        });
        // Any emission, whatever its boolean value, closes the preview through the callback's
        // onBack.
        this.viewModel.getEmptyState().observe(this.getViewLifecycleOwner(), aBoolean -> {
            if (this.callback != null) {
                this.callback.onBack();
            }
        });
        // Forwards the boolean to the host as a loading state.
        this.viewModel.getListEmpty().observe(this.getViewLifecycleOwner(), aBoolean -> {
            if (this.callback != null) {
                this.callback.onLoadingChanged(aBoolean);
            }
        });
        this.viewModel.getImagePath2().observe(this.getViewLifecycleOwner(), this::showToast);
        // GIF images are not reported to the host; every other image goes to onImageShown.
        this.viewModel.getCurrentImageInfo().observe(this.getViewLifecycleOwner(), imageInfo -> {
            if (!isGif(imageInfo) && this.callback != null) {
                this.callback.onImageShown(imageInfo);
            }
        });


        // iconFront and the four press buttons all share onClick, and each view's id decides the
        // action.
        binding.iconFront.setOnClickListener(this::onClick);
        binding.pressImageOne.setOnClickListener(this::onClick);
        binding.pressImageTwo.setOnClickListener(this::onClick);
        binding.pressImageThree.setOnClickListener(this);
        binding.pressImageFour.setOnClickListener(this::onClick);
        // Loads only when both ids were given earlier through setAlbum; otherwise the later
        // setAlbum call does it.
        if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(albumSource)) {
            this.viewModel.initCurrentImage(albumId, albumSource);
        }
    }

    /**
     * Opens a share dialog for the given image path rather than a toast.
     */
    private void showToast(String path) {
        ShareDialog2 dialog2 = new ShareDialog2(activity);
        dialog2.setShareContent(0, path);
        dialog2.setSourceType(18);
        dialog2.show();

    }

    /**
     * Decided by a case-sensitive path suffix. "photo.gif" counts; "photo.GIF", a null info and an
     * empty path do not.
     */
    private boolean isGif(ImageInfo imageInfo) {
        return imageInfo != null && (!TextUtils.isEmpty(imageInfo.getImagePath())) && imageInfo.getImagePath().endsWith(".gif");
    }

    /**
     * A null list is ignored. The first list for each pager view creates the adapter and page
     * listener; later lists replace the data and refresh.
     */
    private void bindImages(List<ImageInfo> imageInfoList) {
        if (imageInfoList == null) {
            return;
        }
        totalCount = imageInfoList.size();
        // The adapter is rebuilt when the pager no longer holds it, as after the view is recreated
        // with a new binding while this fragment keeps the old adapter. The page listener is
        // attached to that new pager at the same time.
        if (adapter == null || binding.albumViewPager.getAdapter() != adapter) {
            adapter = new PreviewPagerAdapter();
            adapter.setImages(imageInfoList);
            binding.albumViewPager.setAdapter(adapter);
            binding.albumViewPager.addOnPageChangeListener(new PreviewPageListener());
        } else {
            adapter.setImages(imageInfoList);
            // Because getItemPosition returns POSITION_NONE, this refresh rebuilds every live
            // page, so deleted or changed images do not stay on screen.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to react to navigation, displayed images and loading changes that
     * this fragment reports.
     */
    public interface AlbumPreviewCallback {
        void onBack();

        void onCamera();

        void onImageShown(ImageInfo imageInfo);

        void onLoadingChanged(boolean b);
    }

    /**
     * Keeps currentIndex and the indicator in step with user swipes, and resets zoom on
     * neighbouring pages.
     */
    class PreviewPageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 2 is ViewPager.SCROLL_STATE_SETTLING, so one swipe event is logged each time
            // the pager settles after a release.
            if (state == 2) {
                trackEvent("moviealbum_swipe");
            }
            // Once scrolling stops, the pages on either side of the current one are reset so that
            // swiping back shows them unzoomed. Positions off either end, such as -1, find no view
            // and are skipped.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int currentItem = currentIndex;
                resetPage(currentItem + 1);
                resetPage(currentItem - 1);
            }

        }

        public void resetPage(int position) {
            // Pages are found by the Integer position tag set in instantiateItem.
            View currentLayout = binding.albumViewPager.findViewWithTag(position);
            if (currentLayout != null) {
                GestureImageView imageView = currentLayout.findViewById(R.id.iv_photo);
                imageView.resetMatrix();
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            updateIndicator();
        }
    }

    /**
     * Pages are views tagged with their position. Removed views go to recycledViews and are reused
     * before any new inflation.
     */
    class PreviewPagerAdapter extends PagerAdapter {
        private List<ImageInfo> images;
        private LinkedList<View> recycledViews;

        {
            recycledViews = new LinkedList<>();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return images == null ? 0 : images.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // Reuses the oldest recycled view when one exists. The tap listener and the tag are
            // set again because the view may have held another position.
            if (recycledViews.isEmpty()) {
                view = LayoutInflater.from(activity).inflate(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_album_preview_photo,
                        container, false);

            } else {
                view = recycledViews.remove();
            }
            GestureImageView imageView = view.findViewById(R.id.iv_photo);
            imageView.setOnSingleClickListener(new GestureImageView.OnSingleClickListener() {
                @Override
                public void onSingleClick(GestureImageView imageView, MotionEvent event) {
                    if (viewMode == 2) {
                        hideChrome();
                        viewMode = 1;
                    } else if (viewMode == 1) {
                        showChrome();
                        viewMode = 2;
                    }
                }
            });
            // The tag lets resetPage and AlbumViewPager look up a page's view by its position.
            view.setTag(position);
            container.addView(view);
            if (images != null && !images.isEmpty()) {
                GlideProxy.with(activity)
                        .load(images.get(position).getImagePath())
                        .apply(getRequestOptions())
                        .into(imageView);
            }
            return view;
        }

        /**
         * Built once and cached on the fragment, so every page load shares the same options. These
         * are resource disk caching, memory cache on, one loading drawable for placeholder, error
         * and null model, no transition animation, and a size override set to the configured
         * maximum resolution.
         */
        private com.bumptech.glide.request.RequestOptions getRequestOptions() {
            if (AlbumPreviewFragment.this.requestOptions == null) {
                AlbumPreviewFragment.this.requestOptions = (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).placeholder(R.drawable.ic_showpic_loading).error(R.drawable.ic_showpic_loading).fallback(R.drawable.ic_showpic_loading)).dontAnimate()).override(PictureQualityConfig.getMaxResolution());
            }
            return AlbumPreviewFragment.this.requestOptions;
        }

        /**
         * Full-screen mode: both bars are gone and the background turns black.
         */
        private void hideChrome() {
            AlbumPreviewFragment.this.binding.firstRelativeLayout.setVisibility(View.GONE);
            AlbumPreviewFragment.this.binding.secondRelativeLayout.setVisibility(View.GONE);
            AlbumPreviewFragment.this.binding.getRoot().setBackgroundColor(Color.BLACK);
        }

        private void showChrome() {
            AlbumPreviewFragment.this.binding.firstRelativeLayout.setVisibility(View.VISIBLE);
            AlbumPreviewFragment.this.binding.secondRelativeLayout.setVisibility(View.VISIBLE);
            AlbumPreviewFragment.this.binding.getRoot().setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the view itself, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone on each data change. The pager then destroys and
            // re-creates all of them instead of keeping stale images.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detached views are kept for reuse, with no limit on how many are held.
            if (object instanceof View) {
                container.removeView((View) object);
                recycledViews.add((View) object);
            }
        }

        private void setImages(List<ImageInfo> images) {
            this.images = images;
        }

    }

    /**
     * Analytics for this screen are sent only when fromPage is 3.
     */
    private void trackEvent(String eventId) {
        if (fromPage == 3) {
            AnalyticsAgent2.logEventSimple(eventId);
        }
    }

}
