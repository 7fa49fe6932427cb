/*
 * Menu handler for the offline map screen that maps each menu item id to a download action on the
 * activity: pause or restart the selected item, start or pause all, or confirm deletion.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.widget.menu.MenuItem;
import com.lordatec.flynavi.view.widget.menu.OnMenuItemClickListener;

final class OfflineMapMenuListener
  implements OnMenuItemClickListener
{
  final OfflineMapActivity activity;

  OfflineMapMenuListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onMenuItemClick(MenuItem item)
  {
    int id = item.getId();
    // The menu is dismissed before dispatch, so it also closes for ids the switch does not handle.
    OfflineMapActivity.dismissMenu(this.activity);
    switch (id)
    {
    case R.id.offlineMapStop:
      this.activity.pauseSelected();
      break;
    case R.id.offlineMapContinue:
      this.activity.restartDownloads();
      break;
    case R.id.offlineMapContinueAll:
      this.activity.startDownloads();
      break;
    case R.id.offlineMapStopAll:
      this.activity.pauseAll();
      break;
    case R.id.offlineMapDelete:
      // Delete goes through a confirmation step instead of removing the item directly.
      OfflineMapActivity.confirmDeleteSelected(this.activity);
      break;
    default:
      break;
    }
  }
}
