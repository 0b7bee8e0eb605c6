/*
 * Mutable holder for one tracking position: page, block, position slot and content id, plus page
 * id, index, label, a tag, string extras and a weak reference to an owning object. Page, block,
 * position and content default to "0", and PositionUtils builds request parameters and comparisons
 * from these getters.
 */
package com.zenralor.arrayone.serviceone.spm.model;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PositionModel {

    // 页面的引用
    private WeakReference<Object> mRef = null;

    // 页面Id
    private String mPageId;

    // 页面
    private String mPage = "0";

    // 板块
    private String mBlock = "0";

    // 位
    private String mPosition = "0";

    // 内容ID
    private String mContent = "0";

    /**
     * fillParams appends this after an underscore in the position value.
     */
    private int mIndex;

    private Object mTag;

    private String mLabel;

    // 扩展参数
    private Map<String, String> mExtras = new HashMap<>();

    public String getBlock() {
        return mBlock;
    }

    public String getContent() {
        return mContent;
    }

    public void setPage(String mPage) {
        this.mPage = mPage;
    }

    public void setPageId(String mPageId) {
        this.mPageId = mPageId;
    }

    public String getPage() {
        return mPage;
    }

    public String getPageId() {
        return mPageId;
    }

    /**
     * Null when setRef was never called or the referent has been garbage-collected, since a weak
     * reference does not keep it alive.
     */
    public Object getRef() {
        if (mRef != null) {
            return mRef.get();
        } else {
            return null;
        }
    }

    public String getPosition() {
        return mPosition;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * "0.0.0" with the defaults; e.g. page "home", block "2", position "5" give "home.2.5".
     */
    public String getKey() {
        return mPage + "." + mBlock + "." + mPosition;
    }

    public Object getTag() {
        return mTag;
    }

    @Override
    public String toString() {
        return "PositionModel{" +
                "mPageId='" + mPageId + '\'' +
                ", mPage='" + mPage + '\'' +
                ", mBlock='" + mBlock + '\'' +
                ", mPosition='" + mPosition + '\'' +
                ", mContent='" + mContent + '\'' +
                '}';
    }

    public void setBlock(String mBlock) {
        this.mBlock = mBlock;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * Returns the live map, so changes through it alter this model.
     */
    public Map<String, String> getExtras() {
        return mExtras;
    }

    @Override
    public PositionModel clone() {
        // Extras are copied into the new map, so later puts stay separate, while tag and the
        // WeakReference object are shared; mIndex and mLabel are not copied, leaving 0 and null.
        PositionModel model = new PositionModel();
        model.mPageId = mPageId;
        model.mPage = mPage;
        model.mBlock = mBlock;
        model.mPosition = mPosition;
        model.mContent = mContent;
        model.mTag = mTag;
        model.mRef = mRef;
        model.mExtras.putAll(mExtras);
        return model;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setPosition(String mPosition) {
        this.mPosition = mPosition;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    /**
     * Passing null makes getRef return null.
     */
    public void setRef(Object ref) {
        this.mRef = new WeakReference<Object>(ref);
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public void putExtra(String key, String val) {
        mExtras.put(key, val);
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
}
