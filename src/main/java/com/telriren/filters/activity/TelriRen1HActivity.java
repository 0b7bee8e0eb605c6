/*
 * Shows a scrolling help screen for beauty features: one header row, then one card per feature
 * with a picture, a title and a tip. onCreate reads the requested help type, builds the list and
 * scrolls to that feature, then fills featurePictures from a cached JSON map or a remote load,
 * depending on network state. Only entries whose version rules match the installed version name
 * are kept. The adapter reads the activity's parallel feature arrays by position, and the
 * dialogPending flag limits the error dialog to one showing per instance.
 */
package com.telriren.filters.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.BeautyHelpItemBinding;
import com.elrovio.util.ViewUtils2;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.AppTools;
import com.elrovio.widget.CompatShadowToolBar;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.google.gson.reflect.TypeToken;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.data.BeautyHelpInfo;
import com.telriren.filters.utils.HelpInfoLoader;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TelriRen1HActivity extends BaseActivity {
    /**
     * Intent extra read in onCreate; its value becomes helpType and is used directly as an adapter
     * position.
     */
    public static final String KEY_HELP_TYPE = "EXTRA_KEY_HELP_TYPE";

    /**
     * Binary literals for 1 through 14. Because position 0 is the header, type n lands on feature
     * index n - 1, whose id is n; for example HELP_TYPE_2 = 2 scrolls to the card with id 2,
     * titled from "beauty_main_smooth".
     */
    public static final int HELP_TYPE_1 = 0B1;
    public static final int HELP_TYPE_2 = 0B10;
    public static final int HELP_TYPE_3 = 0B11;
    public static final int HELP_TYPE_4 = 0B100;
    public static final int HELP_TYPE_5 = 0B101;
    public static final int HELP_TYPE_6 = 0B110;
    public static final int HELP_TYPE_7 = 0B111;
    public static final int HELP_TYPE_8 = 0B1000;
    public static final int HELP_TYPE_9 = 0B1001;
    public static final int HELP_TYPE_10 = 0B1010;
    public static final int HELP_TYPE_11 = 0B1011;
    public static final int HELP_TYPE_12 = 0B1100;
    public static final int HELP_TYPE_13 = 0B1101;
    public static final int HELP_TYPE_14 = 0B1110;

    private RecyclerView recyclerView;
    private ImageView backImage;
    private TextView tipsText;

    private HelpAdapter adapter;

    /**
     * Replaced in onCreate, whose fallback HELP_TYPE_2 is this same value 2.
     */
    private int helpType = 2;
    /**
     * Cleared after the first error dialog so that later failures from the local, remote or
     * connectivity checks add no second dialog.
     */
    private boolean dialogPending = true;

    /**
     * featureIds, featureTitleKeys, featureTipKeys and featurePictures are parallel: index i
     * describes feature id i + 1, so all four must keep the same length and order.
     */
    private int[] featureIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    private String[] featureTitleKeys = new String[]{"beauty_help_scale", "beauty_main_smooth", "beauty_main_tones", "beauty_main_remold", "beauty_main_acne", "beauty_main_remove_wrinkle", "beauty_main_slim", "beauty_main_countouring", "beauty_main_taller", "beauty_main_eyes_enlarge", "beauty_main_narrow_nose", "beauty_main_eyes_brighten", "beauty_main_dark_circles", "beauty_main_beauty_teeth"};
    private String[] featureTipKeys = new String[]{"beauty_submodule_scale_help_tip", "beauty_submodule_smooth_help_tip", "beauty_submodule_tones_help_tip", "beauty_submodule_remold_help_tip", "beauty_submodule_acne_help_tip", "beauty_submodule_remove_wrinkle_help_tip", "beauty_submodule_slim_help_tip", "beauty_submodule_countouring_help_tip", "beauty_submodule_taller_help_tip", "beauty_submodule_eyes_enlarge_help_tip", "beauty_submodule_narrow_nose_help_tip", "beauty_submodule_eyes_brighten_help_tip", "beauty_submodule_dark_circles_help_tip", "beauty_submodule_teeth_whiten_help_tip"};
    /**
     * Starts as all null and is filled by loaded entries at index feature - 1; a slot stays null
     * if no matching entry arrives.
     */
    private String[] featurePictures = new String[featureIds.length];


    /**
     * Looks up a string resource by name at runtime. An unknown name yields id 0, which makes
     * getString throw NotFoundException; that is logged and null is returned.
     */
    private String getStringByName(String key) {
        String result = null;
        int id = getResources().getIdentifier(key, "string", getPackageName());
        try {
            result = getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            Debug.debug(e);
        }
        return result;
    }

    /**
     * Shows the dialog only when none has been shown yet and the activity is not finishing, so a
     * late callback after finish() shows nothing.
     */
    private void showErrorDialog(String message) {
        if (dialogPending && !isFinishing()) {

            ConfirmDialog.showNetworkErrorDialog(this);

            dialogPending = false;
        }
    }

    /**
     * Returns null when the package lookup fails, and that null is then passed to the
     * version-matching checks.
     */
    private String getVersionName() {
        String version = null;
        PackageManager pManager = null;
        PackageInfo pInfo = null;
        pManager = this.getPackageManager();
        try {
            pInfo = pManager.getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;

        } catch (Exception e) {
            Debug.error(e);
        }
        return version;
    }


    /**
     * Must run after setContentView, since every view is looked up by id in the inflated layout.
     */
    private void initViews() {
        backImage = findViewById(R.id.beauty_help_back_iv);
        tipsText = findViewById(R.id.tv_tips);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // A zero enter animation with a fade-out exit gives the same closing effect as
                // onBackPressed.
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
        recyclerView = findViewById(R.id.beauty_help_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HelpAdapter(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollY accumulates every dy as a fallback offset; isNeedAnim remembers whether the
            // last ratio was above 1, meaning the tips text was faded out.
            private int scrollY;
            private boolean isNeedAnim = false;

            // Estimates the scroll offset from the first visible item, falling back to the accumulated delta
            private int getScrollY(RecyclerView recyclerView) {
                {
                    if (recyclerView == null || recyclerView.getLayoutManager() == null
                            || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                        return scrollY;
                    }
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position0 = manager.findFirstVisibleItemPosition();
                    View firstVisibleChild = manager.findViewByPosition(position0);
                    int itemHeight = 0;
                    if (firstVisibleChild != null) {
                        itemHeight = firstVisibleChild.getHeight();
                        // Treats every item above as the height of the first visible one; for
                        // example position 2 with height 500 and top -120 gives 2 * 500 + 120 =
                        // 1120 px.
                        return (position0) * itemHeight - firstVisibleChild.getTop();
                    }
                    return scrollY;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                // Scroll offset measured in top-bar heights; the shadow below grows in proportion
                // and is capped at 2 dp once the offset reaches one bar height.
                float ratio = getScrollY(recyclerView) / com.renvozo.library.k.d.ResourceUtils.getDimension(R.dimen.top_bar_height);
                CompatShadowToolBar bar = findViewById(R.id.topbar);
                bar.setShadowHeight((ratio > 1 ? 1 : ratio) * DeviceUtils.dipToPxFloat(2.0F));
                // Fades the tips back in only when moving below one bar height after having been
                // above it, and fades them out only on the crossing upward, so each crossing
                // animates once.
                if (ratio < 1) {
                    if (isNeedAnim) {
                        ViewUtils2.fadeIn(tipsText, 200L);
                    }
                } else {
                    if (!isNeedAnim) {
                        ViewUtils2.fadeOut(tipsText, 200L, null);
                    }
                }
                isNeedAnim = ratio > 1;
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs before the first layout, when the layout manager reports no visible positions, so
        // in that case scrollToFeature takes its scrollToPosition branch.
        scrollToFeature(layoutManager, recyclerView, helpType);
    }

    /**
     * Uses the cached JSON instead of the network; an empty or null cache counts as a failure and
     * shows the error dialog.
     */
    public void loadHelpInfoLocal() {
        String data = HelpInfoLoader.getCachedHelpInfo();
        if (TextUtils.isEmpty(data)) {
            showErrorDialog(getString(R.string.error_network));
        } else {
            Type type = new TypeToken<HashMap<String, BeautyHelpInfo>>() {
            }.getType();
            Map<String, BeautyHelpInfo> map = GsonUtils.getGson().fromJson(data, type);
            String clientVersion = getVersionName();
            // Feature numbers outside 1..14 are skipped to keep the index in range. When two
            // matching entries share a feature, the one later in map iteration order wins.
            // notifyDataSetChanged then rebinds the cards with the new pictures.
            for (BeautyHelpInfo info : map.values()) {
                if (AppTools.isVersionMatch(info.getVersionControl(), clientVersion, info.getMaxVersion(), info.getMinVersion())) {
                    int feature = info.getFeature();
                    if (feature < 1 || feature > featurePictures.length) {
                        continue;
                    }
                    featurePictures[feature - 1] = info.getPicture();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the exit transition before super finishes the activity, matching the back button in
        // initViews.
        overridePendingTransition(0, android.R.anim.fade_out);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_beauty_help);

        // Defaults to HELP_TYPE_2 when the caller passes no type.
        helpType = getIntent().getIntExtra(KEY_HELP_TYPE, HELP_TYPE_2);

        initViews();

        // A network state of 1 selects the remote load; any other state reads the local cache.
        if (1 != com.renvozo.library.k.h.NetworkUtils.getNetworkState(this)) {
            loadHelpInfoLocal();
        } else {
            loadHelpInfoRemote();
        }

        // Separate from the choice above; if the local path already showed the dialog,
        // dialogPending stops a second one here.
        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable((Context) this)) {
            showErrorDialog(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancels any pending help-info load when the screen stops being visible.
        HelpInfoLoader.cancelHelpInfo();
    }

    /**
     * Picks the URL from the debug and pre-release switches; only the non-debug, non-pre-release
     * case prefixes the HTTP client's base URL to the string resource.
     */
    public void loadHelpInfoRemote() {
        String beautyHelpUrl;
        if (AppTools.isDebug()) {
            if (PreReleaseConfig.isPreReleaseValid()) {
                beautyHelpUrl = getString(R.string.beauty_help_url_debug_pre);
            } else {
                beautyHelpUrl = getString(R.string.beauty_help_url_debug);
            }
        } else {
            if (PreReleaseConfig.isPreReleaseValid()) {
                beautyHelpUrl = getString(R.string.beauty_help_url_not_debug_pre);
            } else {
                String baseUrl = app.http.HttpClientManager.getBaseUrl();
                beautyHelpUrl = baseUrl + getString(R.string.beauty_help_url_not_debug);
            }
        }
        Debug.debug("Domain: " + beautyHelpUrl);

        HelpInfoLoader.loadHelpInfo(beautyHelpUrl, new HelpInfoLoader.HelpInfoCallback() {
            @Override
            public void onError(int code, String msg) {
                // Both callbacks post to the UI thread because they touch dialogs and the adapter.
                TelriRen1HActivity.this.runOnUiThread(() -> {
                    showErrorDialog(getString(R.string.error_network));
                });
            }

            @Override
            public void onSuccess(Map<String, BeautyHelpInfo> map) {
                // Applies the same version filter and index rules as loadHelpInfoLocal, so both
                // sources fill featurePictures the same way.
                TelriRen1HActivity.this.runOnUiThread(() -> {
                    String clientVersion = getVersionName();
                    for (BeautyHelpInfo info : map.values()) {
                        if (AppTools.isVersionMatch(info.getVersionControl(), clientVersion, info.getMaxVersion(), info.getMinVersion())) {
                            int feature = info.getFeature();
                            if (feature < 1 || feature > featurePictures.length) {
                                continue;
                            }
                            featurePictures[feature - 1] = info.getPicture();
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Only stores the value; the scroll to helpType happens once in initViews, so a later call
     * does not move the list.
     */
    public void setHelpType(int helpType) {
        this.helpType = helpType;
    }

    /**
     * Scrolls so the item at adapter position type becomes visible. If it lies before the visible
     * range or after it, scrollToPosition handles it. If it is already on screen, scrollBy moves
     * its top edge to the top; for example with first 3, last 6 and type 5 it scrolls by the top
     * of child 2.
     */
    public static void scrollToFeature(LinearLayoutManager layoutManager, RecyclerView recyclerView, int type) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (type <= firstItem) {
            recyclerView.scrollToPosition(type);
        } else if (type <= lastItem) {
            int top = recyclerView.getChildAt(type - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(type);
        }
    }

    /**
     * Inner class so holders read the activity's feature arrays and getStringByName directly.
     */
    public class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        public HelpAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One header item precedes the feature items
            return featureIds.length + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Subtracting 1 skips the header, turning adapter position 1..14 into array index
            // 0..13.
            if (holder instanceof HelpViewHolder) {
                ((HelpViewHolder) holder).bind(holder.getAdapterPosition() - 1);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 is a feature card and anything else is the header, matching
            // getItemViewType.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.beauty_help_item, parent, false);
                BeautyHelpItemBinding binding = BeautyHelpItemBinding.bind(view);
                binding.executePendingBindings();
                return new HelpViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_beauty_help_header, parent, false);
                return new EmptyViewHolder(view);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Binds again on every attach, so a recycled card shows pictures loaded after it was
            // first bound.
            if (holder instanceof HelpViewHolder) {
                ((HelpViewHolder) holder).bind(holder.getAdapterPosition() - 1);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class HelpViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView title;
            private TextView text;

            public HelpViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.beauty_help_iv);
                title = itemView.findViewById(R.id.beauty_help_title_tv);
                text = itemView.findViewById(R.id.beauty_help_text_tv);

                // The height equals the image load size used in bind: the screen's shorter side
                // minus 40 dp.
                int imgHeight = DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(40.0F);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = imgHeight;
            }

            /**
             * position is the feature index 0..13. Ids 14 and 9 take fixed title resources, and id
             * 9 also a fixed tip; every other id resolves both strings by key name.
             */
            public void bind(int position) {
                GlideProxy.with((Activity) context).url(featurePictures[position]).placeholder(R.drawable.ic_studio_help_default)
                        .size(DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(40.0F)).corner(10).into(image);
                if (featureIds[position] == 14) {
                    title.setText(R.string.whiten);
                    text.setText(getStringByName(featureTipKeys[position]));
                } else if (featureIds[position] == 9) {
                    title.setText(R.string.reshape);
                    text.setText(R.string.drag_the_slider_to_reshape);
                } else {
                    title.setText(getStringByName(featureTitleKeys[position]));
                    text.setText(getStringByName(featureTipKeys[position]));
                }
            }
        }
    }
}
