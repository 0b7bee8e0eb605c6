/*
 * Holds the camera screen's bottom-panel state in LiveData: the function shown, its layout
 * geometry, tab visibility, key events and drag state. The constructor sizes the panel width and
 * top offset for the device's screen class, then layoutForHeight derives the rest of the geometry
 * from the screen's long side. That geometry is published as one shared item plus its baseY
 * offset, and a few results are written into static CameraConstants fields. setFunction records
 * the previous function, remembers the last AR-type choice for restoreFunction, and delivers the
 * new value at once on the main thread or posts it from other threads. reportFunction sends
 * page-entry events to PageTracker for the AR and effect panels.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.util.MainThreadHelper;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.resource.ResourceUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunction;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.fentelio.camera.R;

public class BottomFunctionViewModel extends AndroidViewModel {
    private MutableLiveData<Integer> heightLiveData = new MutableLiveData<>();
    private MutableLiveData<BottomFunction> functionLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> offsetLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();


    private MutableLiveData<KeyEvent> keyEventLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> showLiveData = new MutableLiveData<>();
    /** The AR panel's drag state (1 expanded, 2 dragging, 3 collapsed), for the panels that follow it. */
    private MutableLiveData<Integer> dragStateLiveData = new MutableLiveData<>();

    private MutableLiveData<BottomFunctionItem> itemLiveData = new MutableLiveData<>();

    /**
     * Last AR-type function chosen (AR, AR_SEARCH or AR_GIPHY). Other functions never overwrite
     * it, so restoreFunction can return to the AR panel last used.
     */
    private BottomFunction currentFunction = BottomFunction.AR;

    /**
     * Value functionLiveData held before the latest setFunction call; it is null before any
     * function was shown or after a null function.
     */
    public BottomFunction lastFunction = null;

    private boolean tabVisible = false;

    /** True while setFunction hands the new function to the panel observers on the main thread. */
    private boolean switching = false;

    /**
     * One mutable geometry object: layoutForHeight rewrites its fields in place and republishes
     * the same reference, so observers holding it see later changes.
     */
    private BottomFunctionItem item = new BottomFunctionItem();

    public static class BottomFunctionItem {
        public int screenMax;
        public int contentHeight;
        public int bottomHeight;
        public int bottomWidth;
        public int topOffset;
        public int contentTop;
        /**
         * These static finals are read once, at class initialization, and do not follow later
         * resource or screen changes.
         */
        public static final int CENTER_VERTICAL = (int) ResourceUtils.getDimension(R.dimen.center_vertical);
        public static final int CENTER_HORIZONTAL = (int) ResourceUtils.getDimension(R.dimen.center_horizontal);
        public static final int SCREEN_MIN_SIDE = DeviceUtils.getScreenMinSide();
        public int ySpan;
        public int centerX;
        public int baseY;
        public int rowGap;
        public int lowerY;
        public int leftMargin;

    }

    public BottomFunctionViewModel(@NonNull Application application) {
        super(application);
        // Width and top offset must be set first, because layoutForHeight reads item.bottomWidth
        // and item.topOffset to place contentTop.
        computeBottomWidth();
        computeBottomOffset();
        layoutForHeight(DeviceUtils.getScreenMaxSide());

    }

    private void computeBottomOffset() {
        int shortSide = DeviceUtils.getScreenMinSide();
        if (DeviceUtils.isTallScreen()) {
            //全面屏
            int padding = DeviceUtils.dipToPx(40);
            item.topOffset = padding;
        } else {
            // Without a tall screen, half of the space left under a 4:3 area of the short side,
            // less 84dp, is used. For example, 1080 px at 3 px per dp gives 1440 - 1080 - 132 -
            // 120 = 108, so topOffset = 54 + 120 = 174.
            int tempSide = shortSide * 4 / 3 - shortSide - DeviceUtils.dipToPx(44) - DeviceUtils.dipToPx(40);
            item.topOffset = (tempSide) / 2 + DeviceUtils.dipToPx(40);
        }
    }

    private void computeBottomWidth() {
        // The ultra-wide check comes first, so a screen that is both ultra-wide and tall gets
        // 110dp.
        if (DeviceUtils.isUltraWideScreen()) {
            item.bottomWidth = DeviceUtils.dipToPx(110);
        } else if (DeviceUtils.isTallScreen()) {
            //全面屏
            item.bottomWidth = DeviceUtils.dipToPx(97);
        } else {
            item.bottomWidth = DeviceUtils.dipToPx(62.5f);
        }
    }

    public boolean isCurrent(BottomFunction function) {
        // Reads the LiveData value rather than currentFunction, so it covers non-AR functions too.
        // A value posted from a background thread counts only once it has been delivered.
        return getFunctionLiveData().getValue() == function;
    }

    public void setTabVisible(boolean visible) {
        tabVisible = visible;
        // LiveData.setValue requires the main thread, so this must be called there.
        getShowLiveData().setValue(visible);
    }

    public int getBottomHeight() {
        // The item is null only after setItem(null); 0 is returned then.
        if (item != null) {
            return item.bottomHeight;
        }
        return 0;
    }

    public MutableLiveData<BottomFunction> getFunctionLiveData() {
        return functionLiveData;
    }

    public void layoutForHeight(int screenMax) {
        CameraConstants.setCurrentMode(screenMax);
        item.screenMax = screenMax;
        float shortHeight = DeviceUtils.getScreenMinSide();
        // Height is what the long side leaves below a 4:3 area of the short side, floored at
        // CENTER_VERTICAL. For example, 2340 and 1080 give 2340 - 1440 = 900.
        int height = (int) Math.max(screenMax - shortHeight * 4 / 3f, BottomFunctionItem.CENTER_VERTICAL);
        if (DeviceUtils.isUltraWideScreen()) {
            int exHeight = (int) ResourceUtils.getDimension(R.dimen.collapseActionView);
            height -= exHeight;
        }
        item.bottomHeight = height;
        // DEFAULT_WIDTH is static, so the most recent layout call wins for every reader.
        CameraConstants.DEFAULT_WIDTH = height;
        //通用参数
        int divider = DeviceUtils.dipToPx(17);
        int lifeCircleTop = DeviceUtils.dipToPx(70);
        // With height 900 at 3 px per dp, divider is 51 and lifeCircleTop is 210, so (900 - 210 -
        // 51) / 2 = 319 after integer division.
        int lifeCircleHeight = (height - lifeCircleTop - divider) / 2;
        // Panels at least CENTER_HORIZONTAL tall place content from the screen sides. Shorter ones
        // use a fixed 190dp plus topOffset.
        if (height >= BottomFunctionItem.CENTER_HORIZONTAL) {
            if (DeviceUtils.isUltraWideScreen()) {
                item.contentTop = (screenMax - DeviceUtils.getScreenMinSide()) - item.bottomWidth + item.topOffset;
            } else if (DeviceUtils.isTallScreen()) {
                // For example, 2340 - 1080 - 291 (97dp) + 120 gives contentTop 1089. One device
                // model gets 13dp more.
                item.contentTop = (screenMax - DeviceUtils.getScreenMinSide()) - item.bottomWidth + item.topOffset;
                if ("Redmi 6A".contentEquals(Build.MODEL)) {
                    //部分机型需要加上调整控制于的高度
                    item.contentTop += DeviceUtils.dipToPx(13);
                }
            } else {
                item.contentTop = DeviceUtils.dipToPx(40) + height + item.topOffset;
            }
            // All three branches give height - lifeCircleHeight - lifeCircleTop, for example 900 -
            // 319 - 210 = 371.
            if (DeviceUtils.isUltraWideScreen()) {
                item.leftMargin = height - lifeCircleHeight - lifeCircleTop;
            } else if (DeviceUtils.isTallScreen()) {
                item.leftMargin = height - lifeCircleHeight - lifeCircleTop;
            } else {
                item.leftMargin = height - lifeCircleHeight - lifeCircleTop;
            }
            // Continuing the example: 1089 - 315 - 210 - 120 = 444. centerX = 900 - 222 - 120 -
            // 367 = 191, and lastSelectedIndex = (444 + 120) / 2 - 36 = 246.
            int lastBottom = item.contentTop - DeviceUtils.dipToPx(105) - lifeCircleTop - DeviceUtils.dipToPx(40);
            item.centerX = height - lastBottom / 2 - DeviceUtils.dipToPx(40) - (lifeCircleHeight + DeviceUtils.dipToPx(16));
            CameraConstants.lastSelectedIndex = ((lastBottom + DeviceUtils.dipToPx(40)) / 2) - DeviceUtils.dipToPx(12);
        } else {
            item.contentTop = DeviceUtils.dipToPx(190) + item.topOffset;
            item.leftMargin = height - lifeCircleHeight - lifeCircleTop;
            // This branch subtracts a fixed 72dp where the taller branch subtracts lifeCircleTop
            // (70dp).
            int lastBottom = item.contentTop - DeviceUtils.dipToPx(105) - DeviceUtils.dipToPx(72) - DeviceUtils.dipToPx(40);
            item.centerX = height - lastBottom / 2 - DeviceUtils.dipToPx(40) - (lifeCircleHeight + DeviceUtils.dipToPx(16));
            CameraConstants.lastSelectedIndex = ((lastBottom + DeviceUtils.dipToPx(40)) / 2) - DeviceUtils.dipToPx(12);
        }
        item.ySpan = screenMax - DeviceUtils.getScreenMinSide() - item.bottomWidth;
        item.contentHeight = height;
        item.baseY = item.contentTop - DeviceUtils.dipToPx(40);
        // With baseY 969 (1089 - 120): (900 + 51) / 2 = 475, then 475 - 191 + 60 = 344, so rowGap
        // = 969 - 150 - 344 = 475 and lowerY = 969 - 270 - 475 = 224.
        item.rowGap = item.baseY - DeviceUtils.dipToPx(50) - ((item.bottomHeight + DeviceUtils.dipToPx(17)) / 2 - item.centerX + DeviceUtils.dipToPx(20));
        item.lowerY = item.baseY - DeviceUtils.dipToPx(90) - item.rowGap;
        // setValue requires the main thread, so this method, including its call from the
        // constructor, must run there.
        getItemLiveData().setValue(item);
        getOffsetLiveData().setValue(item.baseY);
    }

    public MutableLiveData<BottomFunctionItem> getItemLiveData() {
        return itemLiveData;
    }

    public MutableLiveData<Integer> getOffsetLiveData() {
        return offsetLiveData;
    }

    public MutableLiveData<Boolean> getShowLiveData() {
        return showLiveData;
    }

    public MutableLiveData<KeyEvent> getKeyEventLiveData() {
        return keyEventLiveData;
    }

    public MutableLiveData<Integer> getHeightLiveData() {
        return heightLiveData;
    }

    public MutableLiveData<Integer> getDragStateLive() {
        return dragStateLiveData;
    }

    public MutableLiveData<Boolean> getVisibleLiveData() {
        return visibleLiveData;
    }

    /**
     * False after setFunction(null), which clears the panel without touching currentFunction.
     */
    public boolean hasFunction() {
        return getFunctionLiveData().getValue() != null;
    }

    public boolean isGiphy() {
        return isCurrent(BottomFunction.AR_GIPHY);
    }

    public boolean isAnyAr() {
        // Covers the same three constants that setFunction stores in currentFunction.
        return isAr() || isSearch() || isGiphy();
    }

    public boolean isSearch() {
        return isCurrent(BottomFunction.AR_SEARCH);
    }

    public boolean isTabVisible() {
        return tabVisible;
    }

    public boolean isAr() {
        return isCurrent(BottomFunction.AR);
    }

    public boolean isMontage() {
        return isCurrent(BottomFunction.MONTAGE_ADJUST) || isCurrent(BottomFunction.MONTAGE_DRESS);
    }

    /**
     * Only AR-type functions are restored. currentFunction starts as AR and setFunction never sets
     * it to null.
     */
    public void restoreFunction() {
        if (currentFunction == null) {
            currentFunction = BottomFunction.AR;
        }
        setFunction(currentFunction);
    }

    /**
     * Replaces the geometry object without publishing it. The next layoutForHeight call fills in
     * the new object and publishes it.
     */
    public void setItem(BottomFunctionItem item) {
        this.item = item;
    }

    /**
     * 当底部功能切换时通知统计当前的位点信息
     * @param fragment 当前显示的 fragment
     * @param function  首页底部的功能
     */
    public void reportFunction(Object fragment,BottomFunction function){
        // For AR, no entry is sent if the tracker's top page already has the AR page ID, which
        // avoids repeated entries for the same panel.
        if(function.getTag().equals(BottomFunction.AR.getTag())){
            PositionModel model = PageTracker.getInstance().getTopModel();
            if(model!=null &&!TextUtils.isEmpty(model.getPage()) &&"1001_00_05".equals(model.getPage())){
                return;
            }
            PositionModel positionModel = new PositionModel();
            positionModel.setPageId(fragment.getClass().getSimpleName());
            positionModel.setRef(fragment);
            positionModel.setPage("1001_00_05");
            PageTracker.getInstance().onPageEnter(positionModel);
            return;
        }
        if(function.getTag().equals(BottomFunction.EFFECT.getTag())){
            // The effect branch reports only for an EffectFragment with a current effect function.
            // If the effect matches none of the four tags, the entry is sent with no page set.
            if(fragment instanceof EffectFragment){
                EffectFunction  effectFunction= ((EffectFragment) fragment).getCurrentEffectFunction();
                if(effectFunction==null){
                    return;
                }
                PositionModel positionModel = new PositionModel();
                positionModel.setPageId(fragment.getClass().getSimpleName());
                positionModel.setRef(fragment);
                if(EffectFunction.Beauty.getTag().equals(effectFunction.getTag())){
                    positionModel.setPage("1001_00_02");
                }else if(EffectFunction.Makeup.getTag().equals(effectFunction.getTag())){
                    positionModel.setPage("1001_00_03");
                }else if(EffectFunction.Filter.getTag().equals(effectFunction.getTag())){
                    positionModel.setPage("1001_00_04");
                }else if(EffectFunction.Look.getTag().equals(effectFunction.getTag())){
                    positionModel.setPage("1001_00_01");
                }
                PageTracker.getInstance().onPageEnter(positionModel);
            }
        }
    }

    /**
     * A null function clears the shown panel. Only AR-type functions update currentFunction.
     */
    public void setFunction(BottomFunction function) {
        if (function != null) {
            switch (function) {
                case AR_SEARCH:
                case AR:
                case AR_GIPHY:
                    currentFunction = function;
                    break;
            }
        }
        // This is captured before the update, so from a background thread it reads the value as it
        // was before the post is delivered.
        lastFunction = getFunctionLiveData().getValue();
        if (MainThreadHelper.isMainThread()) {
            // Observers run during this synchronous setValue, so they see isSwitching() as true. A
            // posted value arrives later, with switching already false.
            switching = true;
            getFunctionLiveData().setValue(function);
            switching = false;
        } else {
            // LiveData.postValue keeps only the last value posted before the main thread delivers
            // it, so rapid calls from background threads can skip functions.
            getFunctionLiveData().postValue(function);
        }
    }

    public boolean isSwitching() {
        return switching;
    }

    public BottomFunctionItem getItem() {
        return item;
    }
}
