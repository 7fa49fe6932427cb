/*
 * Callback RefreshList invokes when a released footer pull enters the refreshing state.
 */
package com.lordatec.flynavi.view.refreshView;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
