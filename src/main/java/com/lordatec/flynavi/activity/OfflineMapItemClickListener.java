/*
 * Item click handler for the offline map list that records the tapped NavInfo as the activity's
 * selected item, which the menu actions and start tasks later read.
 */
package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flynavi.model.NavInfo;

final class OfflineMapItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OfflineMapActivity activity;

  OfflineMapItemClickListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectedItem = ((NavInfo)parent.getItemAtPosition(position));
    // A lane item with status -1 resumes downloads and logs the action at once; any other item
    // only updates the menu state.
    if ((this.activity.selectedItem.getStatus() == -1) && ("lane".equals(this.activity.selectedItem.getType())))
    {
      this.activity.resumeDownloads();
      this.activity.logDownloadLaneAction();
    }
    else
    {
      this.activity.updateMenuState();
    }
  }
}
