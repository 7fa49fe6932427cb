/*
 * Adapter item listener that opens the picture detail screen with the activity's full picture
 * list, the tapped position as the starting index, and the screen title.
 */
package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.AdapterView;

final class PictureItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PictureListActivity activity;

  PictureItemClickListener(PictureListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    PictureDetailActivity.start(this.activity, this.activity.pictures, position, this.activity.title);
  }
}
