/*
 * Runnable that sends the selected item to the offline map service with the start action and, for
 * lane items, shows a restart notice toast.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.service.OfflineMapService;

final class OfflineMapRestartTask
  implements Runnable
{
  final OfflineMapActivity activity;

  OfflineMapRestartTask(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // The selected item is read when the task runs, not when it was built, so it reflects the
    // latest list tap; the null check guards only the toast.
    OfflineMapService.startActionWithItem(this.activity, this.activity.selectedItem, "com.lordatec.offlinemap.start");
    if ((this.activity.selectedItem != null) && ("lane".equals(this.activity.selectedItem.getType())))
    {
      ToastUtils.showToast(this.activity.context, R.string.offline_map_restart_notify);
    }
  }
}
