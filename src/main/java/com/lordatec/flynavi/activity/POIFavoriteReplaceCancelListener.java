package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class POIFavoriteReplaceCancelListener
  implements DialogInterface.OnClickListener
{
  final POIFavoriteActivity activity;

  POIFavoriteReplaceCancelListener(POIFavoriteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
