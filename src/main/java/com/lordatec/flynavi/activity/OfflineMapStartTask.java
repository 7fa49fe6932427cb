/*
 * Runnable that asks the offline map service to start the activity's selected item, read at run
 * time, with no toast unlike the restart task.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.service.OfflineMapService;

final class OfflineMapStartTask
  implements Runnable
{
  final OfflineMapActivity activity;

  OfflineMapStartTask(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    OfflineMapService.startActionWithItem(this.activity, this.activity.selectedItem, "com.lordatec.offlinemap.start");
  }
}
