// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): the view
// shown at the bottom while more data loads.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
