/*
 * Cancel button listener for the favorite screen's dialogs that does no work of its own and
 * ignores its stored activity.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class POIFavoriteCancelListener
  implements DialogInterface.OnClickListener
{
  final POIFavoriteActivity activity;

  POIFavoriteCancelListener(POIFavoriteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
