/*
 * Callback RefreshList invokes when a released header pull enters the refreshing state.
 */
package com.lordatec.flynavi.view.refreshView;

public interface OnRefreshListener {
    public void onRefresh();
}
