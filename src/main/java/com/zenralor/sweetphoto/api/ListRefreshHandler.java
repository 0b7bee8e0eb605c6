/*
 * Applies paged-list results to a pull-to-refresh list on the thread of the given Looper.
 * PagedCallback posts messages here: finish refreshing, new full item list, restrict pull modes,
 * and no more data. It reads getItems and isRefresh to build each next list. The handler keeps the
 * current items and finds the list's ListDataAdapter, unwrapping a header wrapper when present.
 * Every message is ignored until a list view is set.
 */
package com.zenralor.sweetphoto.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.widget.pulltorefresh.PullToRefreshBase;
import com.zenralor.sweetphoto.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class ListRefreshHandler<T> extends Handler {
    private String TAG = ListRefreshHandler.class.getName();
    /**
     * The list last shown. PagedCallback copies it before appending a page, so the handler thread
     * replaces it with the copy instead of having it changed in place.
     */
    private ArrayList<T> items = new ArrayList();
    /**
     * Set by the caller before a load; when true, PagedCallback drops the old items instead of
     * appending the page.
     */
    private boolean refresh;
    public static final int MSG_TYPE_1 = 1;
    public static final int MSG_TYPE_2 = 2;
    public static final int MSG_TYPE_3 = 3;
    public static final int MSG_TYPE_4 = 4;
    public static final int MSG_TYPE_5 = 5;
    public static final int MSG_TYPE_6 = 6;
    public static final int MSG_TYPE_7 = 7;
    public static final int MSG_TYPE_8 = 8;
    public static final int MSG_TYPE_9 = 9;
    public static final int MSG_TYPE_10 = 10;
    public static final int MSG_TYPE_11 = 11;
    public static final int MSG_TYPE_21 = 21;
    public static final int MSG_TYPE_22 = 22;
    public static final int MSG_TYPE_23 = 23;
    private ListDataAdapter adapter;
    private PullToRefreshListView listView;

    /**
     * Takes the adapter from the list view, unwrapping a header-wrapped adapter as setListView
     * does.
     */
    public ListRefreshHandler(Looper looper, PullToRefreshListView listView) {
        this(looper);
        this.listView = listView;
        if (this.listView != null && this.listView.getRefreshableView() != null) {
            ListAdapter listAdapter = this.listView.getRefreshableView()
                .getAdapter();
            // The adapter must be a ListDataAdapter, or this cast throws ClassCastException.
            this.adapter = (ListDataAdapter) (listAdapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : listAdapter);
        }
    }

    public ListRefreshHandler(Looper looper) {
        super(looper);
    }

    /**
     * Returns the live list and not a copy.
     */
    public ArrayList<T> getItems() {
        return items;
    }

    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Without a list view, no message takes effect, including type 1, so items are not updated
        // either.
        if (listView == null)
            return;
        Debug.debug(TAG, "msg.what=" + msg.what);
        switch (msg.what) {
            // Replaces items with the list carried in obj, pushes it to the adapter when one was
            // found, and then tells the view the load finished.
            case MSG_TYPE_1: {
                items = (ArrayList) (msg.obj);
                if (adapter != null)
                    adapter.setData(items);
                listView.onDataLoaded();
            }
            break;
            case MSG_TYPE_22: {
                listView.showNoMoreData();
            }
            break;
            // Stops pulling from the end: BOTH becomes PULL_FROM_START, PULL_FROM_START stays, and
            // any other mode, PULL_FROM_END included, becomes DISABLED.
            case MSG_TYPE_21: {
                if (listView.getMode() == PullToRefreshBase.Mode.BOTH) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (listView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
            break;
            case MSG_TYPE_7: {
                listView.finishRefreshing();
            }
            break;
            // Sets the current mode before starting, so the refresh that starts here runs as a
            // pull from the start.
            case MSG_TYPE_10: {
                listView.setCurMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.startRefreshing();
            }
            break;
            // Any message type without a case here, such as 6, does nothing.
            default:
                break;
        }
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Unlike the constructor, this also clears a previously found adapter when the new view, or
     * its inner list, is null.
     */
    public void setListView(PullToRefreshListView listView) {
        this.listView = listView;
        if (this.listView != null && this.listView.getRefreshableView() != null) {
            ListAdapter listAdapter = this.listView.getRefreshableView()
                .getAdapter();
            if (listAdapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter header = (HeaderViewListAdapter) listAdapter;
                this.adapter = (ListDataAdapter<T>) header.getWrappedAdapter();
            } else {
                this.adapter = (ListDataAdapter) listAdapter;
            }
        } else {
            this.adapter = null;
        }
    }

}
