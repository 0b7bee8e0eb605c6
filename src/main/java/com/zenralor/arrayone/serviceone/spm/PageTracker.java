/*
 * Keeps a process-wide stack of visited pages and sends a page event to the listener whenever the
 * current page is covered, left or flushed. currentModel mirrors the stack top after every push,
 * pop or truncation. Events for valid pages carry spm data for the current, previous and
 * one-before-previous valid pages, plus a session counter from the SessionTracker that init
 * creates. init must therefore run first.
 */
package com.zenralor.arrayone.serviceone.spm;

import android.app.Application;
import android.text.TextUtils;

import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.arrayone.serviceone.spm.util.LogUtil;
import com.zenralor.arrayone.serviceone.spm.util.PositionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageTracker {

    private List<PositionModel> pageStack = new ArrayList<>();
    private static PageTracker instance;
    /**
     * The page the next event describes; it is null when the stack is empty.
     */
    private PositionModel currentModel;
    private PageEventListener listener;
    private SessionTracker sessionTracker;

    private PageTracker() {
    }

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from each creating a tracker.
     */
    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }

        return instance;
    }

    public void setLogEnabled(boolean enable) {
        LogUtil.setEnabled(enable);
    }

    public String getSessionId() {
        return sessionTracker.getSessionId();
    }

    /**
     * The outgoing page is reported first, while currentModel still points at it. A new page
     * sharing its prefix replaces the top entry instead of stacking on it.
     */
    public void onPageEnter(PositionModel positionModel) {
        sendPageEvent();
        if (PositionUtils.isSamePrefix(currentModel, positionModel)) {
            removeTopModel();
        }
        pushPageModel(positionModel);
    }

    /**
     * On a changed ref, the stack is cut back to the nearest matching entry, searched from the
     * top, and the new model takes its place. For example, [A, B, C] with B matching becomes [A,
     * new]. Nothing changes if the refs are equal, either ref is null, or nothing matches.
     */
    public void updatePageSpm(PositionModel positionModel) {
        if (currentModel == null) {
            return;
        }
        Object newRef = positionModel.getRef();
        Object currentRef = currentModel.getRef();
        if (currentModel == null || currentRef == null || newRef == null) {
            return;
        }
        if (currentRef.equals(newRef)) {
            // ref相同就直接return
            return;
        }

        // 如果ref不相同，那么从后向前遍历找到同源的位置，截断后push一个新的positionModel
        int index = -1;
        for (int i = pageStack.size() - 1; i >= 0; i--) {
            PositionModel model = pageStack.get(i);
            if (PositionUtils.isSameSource(model, positionModel)) {
                index = i;
                LogUtil.log("updateSpm, find PositionModel : " + model);
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // Drops the matched page and everything above it from the list itself.
        pageStack.subList(index, pageStack.size()).clear();
        pushPageModel(positionModel);
    }

    /**
     * 栈顶元素，栈为空时返回null
     */
    public PositionModel getTopModel() {
        int top = pageStack.size() - 1;
        if (top >= 0) {
            return pageStack.get(top);
        }
        return null;
    }

    /**
     * The event is sent before popping, so it still describes the page being left.
     */
    public void onPageLeave() {
        sendPageEvent();
        removeTopModel();
    }

    /**
     * 队列pop
     */
    public void removeTopModel() {
        // Popping an empty stack only leaves currentModel null.
        int top = pageStack.size() - 1;
        if (top >= 0) {
            pageStack.remove(top);
            LogUtil.log("removeTopModel");
        }
        currentModel = getTopModel();
    }

    public void flushPageEvent() {
        sendPageEvent();
    }

    /**
     * From here on, session timing follows the app's activity lifecycle.
     */
    public void init(Application application, String appKey, PageEventListener listener) {
        sessionTracker = new SessionTracker(appKey);
        application.registerActivityLifecycleCallbacks(sessionTracker);
        this.listener = listener;
    }

    /**
     * Invalid pages stay on the stack but get no spm parameters and are skipped when choosing
     * previous pages.
     */
    private boolean isValidPageModel(PositionModel model) {
        return model != null && !TextUtils.isEmpty(model.getPage()) && !SpmKeys.VALUE_ZERO.equals
                (model.getPage());
    }

    /**
     * Counts valid entries down from the top and returns the second, or null if there are fewer
     * than two. For example, [A, "0", B] returns A, because the "0" entry is skipped.
     */
    private PositionModel getSecondValidModel() {
        // 往前找到第二个有效的对象
        int second = 2;
        for (int i = pageStack.size() - 1; i >= 0; i--) {
            PositionModel model = pageStack.get(i);
            if (!isValidPageModel(model)) {
                continue;
            }
            second--;
            if (second == 0) {
                return model;
            }
        }
        return null;
    }

    /**
     * Same walk as getSecondValidModel, but it stops at the third valid entry.
     */
    private PositionModel getThirdValidModel() {
        // 往前找到第三个有效的对象
        int third = 3;
        for (int i = pageStack.size() - 1; i >= 0; i--) {
            PositionModel model = pageStack.get(i);
            if (!isValidPageModel(model)) {
                continue;
            }
            third--;
            if (third == 0) {
                return model;
            }
        }
        return null;
    }

    public void pushPageModel(PositionModel model) {
        currentModel = model;
        pageStack.add(model);
    }

    /**
     * Spm parameters are added last, so they overwrite same-named extras. The session index is
     * bumped only after buildSpmParams has stamped it, so the first valid page of a session gets 1
     * and the next gets 2.
     */
    private void sendPageEvent() {
        if (currentModel == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<String, String>(16);
        eventMap.put(SpmKeys.PAGE_ID_KEY, currentModel.getPageId());
        String label = currentModel.getLabel();
        if (!TextUtils.isEmpty(label)) {
            eventMap.put(SpmKeys.SESSION_ID_KEY, label);
        }
        Map<String, String> tempMap = currentModel.getExtras();
        if (tempMap != null && tempMap.size() > 0) {
            eventMap.putAll(tempMap);
        }
        if (isValidPageModel(currentModel)) {
            eventMap.putAll(buildSpmParams());
            sessionTracker.incrementSessionIndex();
        }
        if (listener != null) {
            listener.onPageEvent(SpmKeys.PAGE_EVENT_NAME, eventMap);
        }
    }

    /**
     * Also writes the session index and session id into the current model before its cur entries
     * are filled. A null or invalid current page gives an empty map.
     */
    public Map<String, String> buildSpmParams() {
        HashMap<String, String> spmParams = new HashMap<>(16);
        if (isValidPageModel(currentModel)) {
            // 当前层级
            int currentIndex = sessionTracker.getSessionIndex();
            currentModel.setIndex(currentIndex);
            currentModel.setLabel(getSessionId());
            // 上级页面
            PositionModel preModel = getSecondValidModel();
            // 上上级页面
            PositionModel dpreModel = getThirdValidModel();
            PositionUtils.fillParams(spmParams, SpmKeys.CUR_SPM_KEY,
                    SpmKeys.CUR_PAGE_CONTENT_KEY, currentModel);
            PositionUtils.fillParams(spmParams, SpmKeys.PRE_SPM_KEY,
                    SpmKeys.PRE_PAGE_CONTENT_KEY, preModel);
            PositionUtils.fillParams(spmParams, SpmKeys.DPRE_SPM_KEY,
                    SpmKeys.DPRE_PAGE_CONTENT_KEY, dpreModel);
        }
        return spmParams;
    }

    /**
     * Finds the lowest page whose name starts with pageName and drops it and everything above it.
     * For example, "order" on [home, order_list, order_detail] leaves [home].
     */
    public void removePagesFrom(String pageName) {
        int index = -1;
        for (int i = 0; i < pageStack.size(); i++) {
            PositionModel model = pageStack.get(i);
            String page = model.getPage();
            if (!TextUtils.isEmpty(page) && page.startsWith(pageName)) {
                index = i;
                LogUtil.log("removeTopModel, find page :" + model.getPage());
                break;
            }
        }
        if (index == -1) {
            return;
        }
        pageStack.subList(index, pageStack.size()).clear();
        currentModel = getTopModel();
    }

    public void clearAll() {
        currentModel = null;
        pageStack.clear();
    }

}
