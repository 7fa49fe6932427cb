/*
 * Checked-change listener for the favorite screen's radio buttons that forwards the id of a newly
 * checked button to the activity's selection helper.
 */
package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

final class POIFavoriteCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final POIFavoriteActivity activity;

  POIFavoriteCheckedListener(POIFavoriteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Unchecked events are ignored, so only the button being turned on is reported.
    if (isChecked)
      POIFavoriteActivity.selectRadioButton(this.activity, button.getId());
  }
}
