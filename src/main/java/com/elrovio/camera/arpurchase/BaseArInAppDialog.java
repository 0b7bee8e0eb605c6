/*
 * Base for the full-screen dialog that unlocks a paid AR material, either by an in-app purchase
 * through GmsManager or by a rewarded video handled in AdListener2. The constructor parses the
 * material's paid info into inAppEntities, one for each bundled AR found in ArMaterialManager.
 * onCreate then builds the view through the subclass, wires the back key, registers a billing
 * listener and queries the product price. A successful purchase or restore marks the paid info and
 * flags bundled ARs for auto-download before refreshState. Subclasses supply the view, ad slot,
 * loading and close-button behaviour.
 */
package com.elrovio.camera.arpurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.materialmanager.ArRewardManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.CustomRecyclerView;
import com.elrovio.widget.InfiniteViewPager;
import com.elrovio.widget.ProgressDialog2;
import com.elrovio.widget.dialog.BaseDialogFragment;
import com.elrovio.widget.dialog.ListenerDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.global.billing.product.data.Product;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.telriren.transition.BillingEventManager;
import com.telriren.transition.pro.GmsManager;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArAndInApp;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialInAppEntity;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import app.toast.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class BaseArInAppDialog extends ListenerDialog {
  public static final String TAG = "BaseArInAppDialog";
  /**
   * Number of pages kept alive on each side of the current sample page.
   */
  private static final int OFFSCREEN_PAGE_LIMIT = 2;

  protected Activity activity;

  String source;

  /**
   * Source-retained annotation used only to hold string constants; the values travel as source,
   * and openVipPage compares source with SOURCE_SELFIE.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SourceKeys {

    String SOURCE_KEY = "Source";
    String SOURCE_SELFIE = "自拍";
    String SOURCE_PORTRAIT = "人像美颜";
    String SOURCE_OTHER = "其他";
  }

  public interface ArSelectListener {
    void onSelect(ArMaterial arMaterial, int groupId);
  }

  /**
   * Set in initInAppEntities from the material's group; AdListener2 uses it to choose how a reward
   * is recorded.
   */
  boolean isIpMaterial;

  public interface CloseListener {
    void onClose();
  }

  /**
   * Subclass hook; AdListener2 calls onVideoClosed with whether the reward completed.
   */
  protected interface VideoCallback {
    void onVideoClosed(boolean isRewardedCompleted);
    void onVideoShowed(boolean isRewarded);
  }

  /**
   * Billing product results: code 0 calls onLoaded, code 1 calls showPrice with the matching
   * product's price, and a billing onComplete calls onLoadFailed.
   */
  protected interface PurchaseCallback {
    void onLoaded();
    void showPrice(String price);
    void onLoadFailed();
  }

  protected InfiniteViewPager viewPager;
  private PointIndicatorAdapter pointAdapter;
  ArRewardManager rewardManager;
  ArMaterialPaidInfo paidInfo;
  ArMaterial arMaterial;
  protected List<ArMaterialInAppEntity> inAppEntities;
  String adPlatform;
  /**
   * AdListener2.onFailed reads this to decide whether to show a failure notice; false unless a
   * subclass sets it.
   */
  boolean showFailDialog = false;
  /**
   * Cleared by the billing listener's onComplete and never set back; after that, buy and ad taps
   * show a setup-failure toast.
   */
  private boolean billingAvailable = true;
  private Dialog loadingDialog;
  /**
   * Set by AdListener2 on reward completion and by downloadInAppMaterials; handed to
   * VideoCallback.onVideoClosed.
   */
  boolean rewarded = false;

  private GmsManager gmsManager;
  private BillingEventManager.BillingListener billingListener;

  private PurchaseCallback purchaseCallback;
  VideoCallback videoCallback;
  /**
   * Number of the AR the dialog was opened for; paidNumber stays 0 when the material has no paid
   * info.
   */
  int arNumber;
  protected int paidNumber;

  protected RecyclerView pointRecycler;

  private CloseListener closeListener;

  private ArSelectListener selectListener;

  /**
   * ArGroupViewModel代为处理选中AR的逻辑
   */
  private ArGroupViewModel viewModel;

  private boolean buyClicked;

  /**
   * When true, the next onResumed clears it and skips the detail-show report; set before an ad
   * selection or the VIP page.
   */
  protected boolean suppressShowStats;


  public BaseArInAppDialog(Context context, ArGroupViewModel viewModel, @NonNull ArMaterial arMaterial, String source) {
    this(context, R.style.fullScreenAppCompatTranset);
    // The context is cast without a check, so it must be an Activity.
    this.activity = (Activity) context;
    this.viewModel = viewModel;
    this.source = source;
    this.rewardManager = ArRewardManager.getInstance();
    this.paidInfo = arMaterial.getArMaterialPaidInfo();
    this.arMaterial = arMaterial;


    this.arNumber = arMaterial.getNumber();

    if (paidInfo != null) {
      paidNumber = paidInfo.getNumber();
    }

    this.paidInfo = arMaterial.getArMaterialPaidInfo();
    // Runs after arMaterial, arNumber and paidNumber are set, because it reads all three.
    initInAppEntities();

    // A cancel, such as back or an outside touch, notifies the close listener; closeDialog does
    // the same for an explicit close.
    setOnCancelListener(dialog -> {
      if (closeListener != null) {
        closeListener.onClose();
      }
    });
  }

  private BaseArInAppDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * Decodes the items JSON into ArAndInApp.Item entries. For each item whose number resolves to a
   * known material, it adds an entity with the paid number, category, AR number, the item's sample
   * picture as the big image and the material's thumbnail as the small one.
   */
  private void initInAppEntities() {
    ArAnalyAgent.onArSelected(paidNumber);

    inAppEntities = new ArrayList<>();
    isIpMaterial = ArMaterialHelper.isIpGroupMaterial(arMaterial);
    // No paid info or an empty items string leaves inAppEntities empty.
    if (paidInfo != null && !TextUtils.isEmpty(paidInfo.getItems())) {
      List<ArAndInApp.Item> items = new Gson().fromJson(paidInfo.getItems(),
              new TypeToken<List<ArAndInApp.Item>>() {
              }.getType());
      if (items != null) {
        for (ArAndInApp.Item item : items) {
          // Integer.parseInt throws on a non-numeric item number. Items with no matching material
          // are skipped, and entities are added in the order the lookup callbacks run.
          ArMaterialManager.getInstance().findMaterialByNumber(Integer.parseInt(item.getNumber()), arActionEntity -> {
            if (arActionEntity == null) {
              return;
            }
            ArMaterialInAppEntity entity = new ArMaterialInAppEntity();
            entity.setNumber(paidNumber);
            entity.setGroupNumber(paidInfo.getCategoryNumber());
            entity.setArNumber(arActionEntity.getNumber());
            entity.setBigImgPath(item.getSamplePicture());
            entity.setSmallImgPath(arActionEntity.getThumbnail());
            inAppEntities.add(entity);
          });
        }
      }
    }
  }

  /**
   * Creates the subclass PurchaseCallback, then registers one listener with the GmsManager
   * singleton that maps billing codes to UI reactions. It must run before queryPaidProducts,
   * buyMaterial, restore or ad taps, because all of them use gmsManager.
   */
  private void initBilling() {
    purchaseCallback = createPurchaseListener();
    gmsManager = GmsManager.Companion.getInstance();
    gmsManager.registerGmsManagerListener(billingListener = new BillingEventManager.BillingListener() {
      @Override
      public void onProductsLoaded(int code, Map<String, Product> productMap) {
        // Results that arrive with no callback are dropped.
        if (purchaseCallback == null) {
          return;
        }
        switch (code) {
          case 0:
            purchaseCallback.onLoaded();
            break;
          case 1:
            // A price is shown only for the entry whose key equals the paid info's goods id; all
            // other products in the map are ignored.
            if (paidInfo != null && !TextUtils.isEmpty(paidInfo.getGoodsId())) {
              for (Map.Entry<String, Product> entry : productMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && paidInfo.getGoodsId().equals(entry.getKey())) {
                  purchaseCallback.showPrice(entry.getValue().a());
                }
              }
            }
            break;
          default:
            break;
        }
      }

      @Override
      public void onComplete() {
        // onComplete means billing is unavailable: the flag is cleared, the subclass is told
        // loading failed, and the spinner is dismissed.
        billingAvailable = false;
        ToastUtils.showShortRes2(R.string.google_play_setup_failure);
        if (purchaseCallback != null) {
          purchaseCallback.onLoadFailed();
        }
        dismissLoading();
      }

      @Override
      public void onFailed2(int code) {
        dismissLoading();
        // Restore failure codes: 0 shows the restore-failed dialog, 4 says there is no
        // subscription to restore, 1 restores only when the paid info is already marked paid
        // (isPaid 2), and 5 and 6 show toasts.
        switch (code) {
          case 0:
            showRestoreFailed();
            return;
          case 4:
            /*恢复的时候 检测到并非是订阅用户*/
            showMessage(ResourceUtils.getString(R.string.not_subs_no_restore));
            return;
          /*恢复的时候 检测到指定订阅*/
          case 1:
            if (paidInfo.getIsPaid() == 2) {
              downloadInAppMaterials(inAppEntities);
              showMessage(ResourceUtils.getString(R.string.restored));
            } else {
              showRestoreFailed();
            }
            return;
          case 5:
            ToastUtils.showShortRes2(R.string.wait);
            return;
          case 6:
            ToastUtils.showShortRes2(R.string.web_net_error);
            return;
          default:
        }
      }

      @Override
      public void onResult(int code, int purchaseModel) {
        // Purchase result codes: 0 is a failure, 1 is a new purchase (forced paid write plus
        // reports), 2 marks the item paid without forcing the write, and 6 is a network error; any
        // other code is ignored.
        switch (code) {
          case 0:
            ToastUtils.showShortRes2(R.string.purchasing_failure);
            break;
          case 1:
            markPaid(true);
            ArAnalyAgent.reportArBuySuccess(arNumber, source);
            // IP categories also get an AppsFlyer event and a Facebook value event with a fixed
            // value of 0.99.
            if (ArMaterialHelper.isIpGroupNumber(paidInfo.getCategoryNumber())) {
              Map<String, Object> map = new HashMap<>(8);
              map.put("ARID", arMaterial.getNumber());
              AppsFlyerController.reportEventWithParams(activity, ArMaterialHelper.getPurchaseTag(paidInfo.getCategoryNumber()), map);
                      /* Facebook统计购买成功*/
              Bundle fb = new Bundle();
              fb.putString("CONTENT", ArMaterialHelper.getBrandName(paidInfo.getCategoryNumber()));
              fb.putString("currency", "0.99");
              FacebookAgent.logValueEvent(activity, "EVENT_NAME_PURCHASED", 0.99, fb);
            }
            reportBuyAd();
            break;
          case 2:
            markPaid(false);
                      /* 自动下载材料*/
            AnalyticsAgent2.logArPurchase(arMaterial.getGroupNumber(), false, viewModel.getAnalyTag());
            break;
          case 6:
            ToastUtils.showShortRes2(R.string.web_net_error);
            break;

        }
      }

      @Override
      public void onIdsLoaded(int code, List<String> columns) {
        dismissLoading();
        // Restore by ids: code 1 loads all paid infos and marks paid each one whose goods id
        // appears in columns, 4 means nothing to restore, and 0 shows the restore failure.
        switch (code) {
          case 1:
            ArMaterialManager.getInstance().getPaidInfosAsync(infoEntities -> {
              if (infoEntities == null) {
                return;
              }
              // The toast shows whenever any id came back, even if none of them matches a local
              // paid info.
              if (columns != null && columns.size() > 0) {
                ToastUtils.showShortRes2(R.string.purchases_restored);
              }
              if (columns != null) {
                for (String goodsId : columns) {
                  for (ArMaterialPaidInfo infoEntity : infoEntities) {
                    if (infoEntity.getGoodsId().equals(goodsId)) {
                      infoEntity.setIsPaid(2);
                      ArMaterialManager.getInstance().updatePaidInfo(infoEntity);
                      // Each match queues this dialog's inAppEntities and refreshes state again,
                      // so two matching ids run the download step twice.
                      downloadInAppMaterials(inAppEntities);
                    }
                  }
                }
              }
            });
            break;
          case 4:
            ToastUtils.showShortRes2(R.string.restore_purchases_null_tip);
            break;
          case 0:
            showRestoreFailed();
            break;
        }
      }
    });
  }

  private void dismissLoading() {
    // The field is nulled after dismissing, so showLoading builds a fresh dialog next time.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  private void initBackKey() {
    // Returning true consumes the back-key release while the close control is hidden, so back
    // cannot dismiss the dialog then; when the control is visible the key goes on to normal cancel
    // handling.
    setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
        && !isCloseVisible());
  }

  private void reportDetailShow() {
    HashMap<String, String> map = new HashMap<>(8);
    map.put("类型", ArMaterialHelper.isIpGroupMaterial(arMaterial) ? "IPAR" : "非IP付费AR");
    map.put("ID", "AR" + arNumber);
    // The subscription field has three values: not yet fetched, subscribed, or not subscribed.
    map.put("是否订阅", SubscribePrefs.isSubscriptionFetched() ? (SubscribePrefs.isSubscribed() ? "是" : "否") : "未拉到订阅");
    map.put("来源", source);
    AnalyticsAgent2.logEvent("ad_ar_detail_show", map);
    StatisticsReporter.logEvent(activity, "ad_ar_detail_show");
  }

  private void buyMaterial() {
    if (billingAvailable) {
      // Launches a purchase of the paid info's goods id, so paidInfo must be non-null here.
      gmsManager.purchase(activity, paidInfo.getGoodsId(), "ar", "Selfie", paidInfo.getNumber());
    } else {
      ToastUtils.showShortRes2(R.string.google_play_setup_failure);
    }
  }

  /**
   * Queries only the paid info's goods id; with no paid info nothing is queried and no price
   * callback arrives.
   */
  private void queryPaidProducts() {
    List<String> names = new ArrayList<>();
    if (paidInfo != null) {
      names.add(paidInfo.getGoodsId());
    }
    if (names.size() > 0) {
      gmsManager.queryPurchaseProducts(names);
    }
  }

  private void initGmsManager() {
    gmsManager.init();
  }

  private void showLoading() {
    if (activity == null) {
      return;
    }
    // Reuses one non-cancelable progress dialog and skips show if it is already visible, so
    // repeated calls open only one dialog.
    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog2.Builder(activity)
          .setCancelable(false)
          .setCanceledOnTouchOutside(false).create();
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  private void showRestoreFailed() {
    // Shown only while this dialog is visible and the host is a live BaseActivity.
    if (isShowing() && activity instanceof BaseActivity && ((BaseActivity) activity).isAlive()) {
      ConfirmDialog.show3(activity.getString(R.string.purchase_restore_failed),
          activity.getString(R.string.solve_now), baseDialogFragment -> {

        // 点击“解决购买问题”，跳转到指定页面
        ActivityNavigator.openRestoreFailureFeedback(activity, "AR");
        // 统计点击该按钮的次数
        StatisticsReporter.logEvent(activity, "iap_fail_solve_click");
        baseDialogFragment.dismiss();
      }, true);
    }
  }

  public void onResumed() {
    // Consumes suppressShowStats: after an ad selection or the VIP page one report is skipped; any
    // other call reports a detail show.
    if (suppressShowStats) {
      suppressShowStats = false;
    } else {
      reportDetailShow();
    }

  }

  /**
   * Hot materials (isHot 1) select group 1 rather than their own group. In TelriRen14Activity,
   * viewModel must be non-null. Elsewhere selection goes through selectListener only if one is
   * set.
   */
  public void confirmSelect() {

    if (arMaterial == null) {
      return;
    }
    // The flag is set before the material is applied, so the selection is recorded as coming from
    // this dialog.
    CameraConfig2.setArSelectedByDialog(true);
    if (activity instanceof TelriRen14Activity) {
      viewModel.applyMaterialByNumber(arNumber, true);
      viewModel.selectGroup(arMaterial.getIsHot() != 1 ? arMaterial.getGroupNumber() : 1);
    } else if (selectListener != null) {
      selectListener.onSelect(arMaterial, arMaterial.getIsHot() != 1 ? arMaterial.getGroupNumber() : 1);
    }
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initView runs first so the subclass views exist; initBilling must come before
    // queryPaidProducts, which uses gmsManager.
    initView();
    initBackKey();
    initBilling();
    queryPaidProducts();
    initExtra();
  }

  protected void onRestoreClick() {
    // The loading dialog stays until a restore callback, onFailed2 or onIdsLoaded, dismisses it.
    showLoading();
    gmsManager.restorePurchases(activity);
  }

  protected void onAdClick() {
    // Online with billing available, this shows loading and initialises GmsManager; if billing is
    // unavailable it shows a toast, and offline it opens a network-error dialog.
    buyClicked = false;
    if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(activity)) {
      if (billingAvailable) {
        showLoading();
        initGmsManager();
      } else {
        ToastUtils.showShortRes2(R.string.google_play_setup_failure);
      }
    } else {
      ConfirmDialog.showNetworkError(activity, null);
    }
  }

  @Override
  public void show() {
    // Skips showing while the host context is finishing; each show that goes ahead reports a
    // detail view.
    if (AppTools.isContextFinishing(getContext())) {
      return;
    }
    super.show();
    reportDetailShow();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  protected void openVipPage() {
    // The id is a selfie or edit prefix chosen by source, followed by AR and the number, so AR 12
    // ends in AR12. A deep-link source pair whose first value equals arNumber replaces the whole
    // id.
    String analyticsId = SourceKeys.SOURCE_SELFIE.equals(source) ? "自拍_" : "编辑_";
    suppressShowStats = true;
    AnalyticsAgent2.logEventSimple("ad_vip_purchase_click");
    analyticsId += "AR" + arNumber;
    Pair<Integer, String> pair = HomeDeepLinkAnalyze.Companion.getInstance().getSourcePair();
    if (pair != null && pair.getFirst() == arNumber) {
      analyticsId = pair.getSecond();
    }
    ActivityNavigator.openCamera2Page(activity, analyticsId);
  }

  protected void setupViewPager() {
    if (viewPager == null) {
      return;
    }
    int currentPosition = 0;
    // The pager starts on the page for this dialog's own AR, or on page 0 when none matches.
    for (int i = 0; i < inAppEntities.size(); i++) {
      if (inAppEntities.get(i).getArNumber() == arNumber) {
        currentPosition = i;
        break;
      }
    }
    viewPager.setAdapter(new InfiniteViewPager.LoopPagerAdapter(inAppEntities));
    viewPager.setCurrentItem(currentPosition);
    viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    // The margin is 4% of the shorter screen side, truncated to int; a 1080 side gives 43 pixels
    // (43.2).
    viewPager.setPageMargin((int) (com.renvozo.library.device.DeviceUtils.getScreenMinSide() * 0.04f));
    viewPager.setPageTransformer(false, new InfiniteViewPager.ScalePageTransformer());
    int finalCurrentPosition = currentPosition;
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (pointAdapter != null) {
          // The modulo maps a pager position to a dot index; for example, position 7 with 3
          // entities selects dot 1.
          pointAdapter.setSelectedIndex(position % inAppEntities.size());
        }
      }
    });

    // Dots and auto-play appear only with more than one entity; otherwise pointAdapter stays null
    // and the page listener does nothing.
    if (inAppEntities.size() > 1 && pointRecycler != null) {
      pointAdapter = new PointIndicatorAdapter();
      pointAdapter.setCount(inAppEntities.size());
      pointRecycler.setVisibility(View.VISIBLE);
      pointRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
      pointRecycler.setAdapter(pointAdapter);
      pointAdapter.setSelectedIndex(finalCurrentPosition);
      viewPager.setEnableAutoPlay(true);
    }
  }

  private void showMessage(String message) {
    // Skipped when the host is not a live BaseActivity.
    if (activity instanceof BaseActivity && ((BaseActivity) activity).isAlive()) {
      ConfirmDialog.show3(message, ResourceUtils.getString(R.string.dialog_confirm),
          BaseDialogFragment::dismiss, true);
    }
  }

  /**
   * isReport true forces the paid write; false writes only if isPaid is not already 2. Either way,
   * downloads are queued and state is refreshed.
   */
  private void markPaid(boolean isReport) {
    if (paidInfo != null && (isReport || paidInfo.getIsPaid() != 2)) {
      paidInfo.setIsPaid(2);
      ArMaterialManager.getInstance().updatePaidInfo(paidInfo);
    }

    downloadInAppMaterials(inAppEntities);
  }

  /**
   * dismiss does not fire the cancel listener, so the close listener is called here directly.
   */
  protected void closeDialog() {
    dismiss();
    if (closeListener != null) {
      closeListener.onClose();
    }
  }

  protected int getArNumber() {
    return arNumber;
  }

  public int getNumber() {
    return arNumber;
  }

  protected abstract PurchaseCallback createPurchaseListener();

  protected abstract VideoCallback createAdListener();

  /**
   * Slot that AdListener2 uses to preload the next rewarded video.
   */
  protected abstract String getAdSlotName();

  /**
   * AdListener2.onFailed calls this with true.
   */
  protected abstract void setLoading(boolean isLoading);

  /**
   * Called after the download flags are set, so the subclass can redraw the purchase state.
   */
  protected abstract void refreshState();

  /**
   * While this returns false, back-key releases are consumed.
   */
  protected abstract boolean isCloseVisible();

  protected abstract void initView();

  private void initExtra() {

  }

  /**
   * Hook run after a successful purchase's reports; it does nothing here.
   */
  protected void reportBuyAd() {
  }

  protected void onBuyClick() {
    buyClicked = true;
    // Reads paidInfo's number, so paidInfo must be non-null; the purchase is launched before the
    // click analytics are sent.
    ArAnalyAgent.onArDeselected(paidInfo.getNumber());
    buyMaterial();
    StatisticsReporter.logEventWithParam(activity,
        "ad_selfie_ar_buy_click", "ID", String.valueOf(arNumber));
    HashMap<String, String> map = new HashMap<>(8);
    map.put("ID", "AR" + arNumber);
    map.put("来源", source);
    map.put("类型", ArMaterialHelper.isIpGroupMaterial(arMaterial) ? "IPAR" : "非IP付费AR");
    AnalyticsAgent2.logEvent("ad_selfie_ar_buy_click", map);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }


  protected void onLoadingChanged(boolean isLoading) {
  }

  public void onRefresh() {
  }

  /**
   * Dot indicator with count items: the dot at selectedIndex shows white and the rest show gray,
   * and each selection change rebinds every dot.
   */
  class PointIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int count;
    private int selectedIndex;

    private void setSelectedIndex(int index) {
      this.selectedIndex = index;
      notifyDataSetChanged();
    }

    public void setCount(int count) {
      this.count = count;
    }

    @Override
    public int getItemCount() {
      return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Positions at or beyond count are left unbound.
      if (holder == null || position >= count) {
        return;
      }
      PointViewHolder h = (PointViewHolder) holder;
      if (position == selectedIndex) {
        h.grayPoint.setVisibility(View.GONE);
        h.whitePoint.setVisibility(View.VISIBLE);
      } else {
        h.grayPoint.setVisibility(View.VISIBLE);
        h.whitePoint.setVisibility(View.GONE);
      }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(activity).inflate(R.layout.item_ar_in_app_point, parent, false);
      return new PointViewHolder(view);
    }

    private class PointViewHolder extends RecyclerView.ViewHolder {

      ImageView whitePoint;
      ImageView grayPoint;

      PointViewHolder(@NonNull View itemView) {
        super(itemView);
        whitePoint = itemView.findViewById(R.id.iv_white_point);
        grayPoint = itemView.findViewById(R.id.iv_gray_point);
      }
    }
  }

  public void setCloseListener(CloseListener listener) {
    this.closeListener = listener;
  }

  protected boolean trySelectMaterial(boolean trySelect) {
    if (arMaterial == null) {
      return false;
    }
    // With trySelect false, the material is applied only on Wi-Fi and false is returned otherwise;
    // with trySelect true it is applied on any network.
    boolean isLoadSuccess = !trySelect && !com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil.isWifiConnected(activity);
    if (isLoadSuccess) {
      return false;
    }

    if (viewModel != null) {
      viewModel.applyMaterial(arMaterial);
    }
    // Returns true once the checks pass, even when there is no view model to apply through.
    return true;
  }

  private void downloadInAppMaterials(List<ArMaterialInAppEntity> materialEntities) {
    // Sets rewarded, then flags each bundled material that is neither downloaded nor downloading
    // for auto-download and saves it.
    rewarded = true;
    if (materialEntities != null && materialEntities.size() > 0) {
      for (ArMaterialInAppEntity entity : materialEntities) {
        ArMaterialManager.getInstance().findMaterialByNumber(entity.getArNumber(), arMaterial -> {
          if (arMaterial == null) {
            return;
          }

          if (!arMaterial.isDownload() && !arMaterial.isDownload() && !arMaterial.isDownLoading()) {
            arMaterial.setAutoDownload(1);
            ArMaterialManager.getInstance().updateMaterial(arMaterial);
          }
        });
      }
    }

    // refreshState runs even when the list is null or empty.
    refreshState();
  }

  public void setSelectListener(ArSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  /**
   * Handler() binds to the looper of the thread that constructs the dialog.
   */
  protected Handler handler = new Handler();
  private boolean autoScroll = true;
  /**
   * Advances the carousel one item every 2000 ms while autoScroll is true and reposts only while
   * the dialog is showing; removing it before posting leaves one pending copy.
   */
  private final Runnable autoScrollRunnable = new Runnable() {
    @Override
    public void run() {
      if (autoScroll) {
        carousel.smoothScrollToPosition(carousel.getCurrentSelectIndex() + 1);
      }
      handler.removeCallbacks(autoScrollRunnable);
      if (isShowing()) {
        handler.postDelayed(autoScrollRunnable, 2000);
      }
    }
  };
  /**
   * Assigned by subclasses; the auto-scroll runnable dereferences it.
   */
  protected CustomRecyclerView carousel;
}
