package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.POIFavor;

final class POIFavoriteReplaceListener
  implements DialogInterface.OnClickListener
{
  final POIFavoriteActivity activity;
  final POIFavor favorite;
  final boolean update;

  POIFavoriteReplaceListener(POIFavoriteActivity activity, boolean update, POIFavor favorite)
  {
    this.activity = activity;
    this.update = update;
    this.favorite = favorite;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.update)
    {
      if (this.activity.favorStore.updateFavor(this.favorite))
      {
        ToastUtils.showToast(this.activity.getApplicationContext(), R.string.save_success);
        this.activity.finish();
      }
    }
    else if (this.activity.favorStore.saveFavor(this.favorite))
    {
      ToastUtils.showToast(this.activity.getApplicationContext(), R.string.save_success);
      this.activity.finish();
    }
  }
}
