/*
 * Date picker callback that writes the chosen date into the birthday field as year-month-day.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.view.widget.DateSetListener;

final class PersonalDatePickListener
  implements DateSetListener
{
  final PersonalDetailActivity activity;

  PersonalDatePickListener(PersonalDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDateSet(int year, int month, int day)
  {
    // The numbers are joined as given, without zero padding, e.g. 1990, 5, 3 gives 1990-5-3.
    this.activity.birthdayText.setText(year + "-" + month + "-" + day);
  }
}
