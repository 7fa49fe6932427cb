/*
 * Click handler shared by the favorite screen's delete and save buttons, told apart by comparing
 * the clicked view. Save builds a favorite from the POI, checks the name length, then either
 * stores it directly or asks before replacing.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.POIFavor;

final class POIFavoriteClickListener
  implements View.OnClickListener
{
  final POIFavoriteActivity activity;

  POIFavoriteClickListener(POIFavoriteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (view.equals(this.activity.deleteButton))
    {
      // Delete casts the screen's poi to POIFavor and hands it to the confirmation dialog.
      this.activity.showDeleteConfirm((POIFavor)this.activity.poi);
    }
    else if (view.equals(this.activity.saveButton))
    {
      POIFavor favor = POIFavoriteActivity.createFavor(this.activity, this.activity.poi);
      // The favorite is built before the name check; when that check fails, nothing is saved.
      if (InputValidator.checkLength(this.activity.nameEdit, 1, 100, this.activity.getString(R.string.name)))
      {
        // Only a new favorite whose type is not taken is saved directly; an existing favorite or a
        // taken type goes to the replace dialog, which is told which case applies.
        if ((!this.activity.isFavorite) && (!POIFavoriteActivity.isTypeTaken(this.activity, favor)))
        {
          // If saving fails, the screen stays open with no message.
          if (this.activity.favorStore.saveFavor(favor))
          {
            ToastUtils.showToast(this.activity.getApplicationContext(), R.string.save_success);
            this.activity.finish();
          }
        }
        else
        {
          POIFavoriteActivity.showReplaceConfirm(this.activity, favor, this.activity.isFavorite);
        }
      }
    }
  }
}
