package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class NicknameCancelPlaceholder
  implements DialogInterface.OnClickListener
{
  final PersonalDetailActivity activity;

  NicknameCancelPlaceholder(PersonalDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
