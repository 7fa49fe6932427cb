/*
 * Runnable that gathers the offline map processor's downloaded items with status 3 and passes them
 * to the offline map service with the start action, as one batch.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.service.OfflineMapService;

import java.util.ArrayList;
import java.util.List;

final class LoadDownloadedItemsTask
  implements Runnable
{
  final OfflineMapActivity activity;

  LoadDownloadedItemsTask(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    List downloadedItems = this.activity.processor.getDownloadedItems();
    // A null or empty list sends nothing to the service.
    boolean empty = (downloadedItems == null) || (downloadedItems.isEmpty());
    if (!empty)
    {
      ArrayList<NavInfo> list = new ArrayList<>();
      // Example: items with statuses 3, 1, 3 yield a two-item list; if none has status 3, the
      // service is still called with an empty list.
      for (NavInfo info : (List<NavInfo>) downloadedItems)
      {
        if (info.getStatus() == 3)
          list.add(info);
      }
      OfflineMapService.startActionWithList(this.activity, list, "com.lordatec.offlinemap.start");
    }
  }
}
