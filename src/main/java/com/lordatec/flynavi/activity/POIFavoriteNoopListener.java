package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class POIFavoriteNoopListener
  implements DialogInterface.OnClickListener
{
  final POIFavoriteActivity activity;

  POIFavoriteNoopListener(POIFavoriteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
