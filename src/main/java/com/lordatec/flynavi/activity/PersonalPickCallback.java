/*
 * Location picker callback that passes the picked section's name and the picked item's text to the
 * personal detail screen as the two parts of its location.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;
import com.lordatec.flynavi.view.widget.LocationPickCallback;

final class PersonalPickCallback
  implements LocationPickCallback
{
  final PersonalDetailActivity activity;

  PersonalPickCallback(PersonalDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLocationPicked(RankingSection section, LabeledItem item)
  {
    this.activity.setLocation(section.getName(), item.getText());
  }
}
