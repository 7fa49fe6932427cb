/*
 * Dialog confirm listener that deletes one favorite by id from the favorite store, then either
 * closes the screen with a success toast or stays open with a failure toast.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.POIFavor;

final class POIFavoriteDeleteListener
  implements DialogInterface.OnClickListener
{
  final POIFavoriteActivity activity;
  final POIFavor favorite;

  POIFavoriteDeleteListener(POIFavoriteActivity activity, POIFavor favorite)
  {
    this.activity = activity;
    this.favorite = favorite;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.activity.favorStore.deleteFavor(this.favorite.getId()))
    {
      // The toast uses the application context, so it does not depend on the activity that
      // finish() is closing.
      this.activity.finish();
      ToastUtils.showToast(this.activity.getApplicationContext(), R.string.favorite_delete_success);
    }
    else
    {
      ToastUtils.showToast(this.activity.getApplicationContext(), R.string.favorite_delete_fail);
    }
  }
}
