package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.service.OfflineMapService;
import com.lordatec.flynavi.view.dialog.DismissCallback;

import java.util.ArrayList;
import java.util.List;

final class CityDownloadTask
  implements Runnable
{
  final OfflineMapActivity activity;
  final List items;
  final DismissCallback callback;

  CityDownloadTask(OfflineMapActivity activity, List items, DismissCallback callback)
  {
    this.activity = activity;
    this.items = items;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    ArrayList<NavInfo> list = new ArrayList<>();
    for (LabeledItem item : (List<LabeledItem>) this.items)
    {
      if (!OfflineMapActivity.isCityDownloaded(this.activity, item))
      {
        NavInfo info = new NavInfo();
        info.setItemKey(item.getCode());
        info.setDownloadedSize(0L);
        info.setTotalSize(0L);
        info.setNeedUnzip(true);
        info.setStatus(-1);
        info.setType("map");
        info.setDisplayName(item.getText());
        list.add(info);
        this.activity.logDownloadMapAction();
      }
    }
    this.activity.downloadedMapItems.addAll(list);
    OfflineMapService.startActionWithList(this.activity, list, "com.lordatec.offlinemap.start");
    this.activity.selectedMapAdapter.setList(this.activity.downloadedMapItems);
    ToastUtils.showToast(this.activity, R.string.offline_map_add_success);
    this.callback.onDismiss();
  }
}
