/*
 * Handles clicks on the care-free screen: the search and location views open pickers, and the
 * search button saves the chosen POI as a favorite. Saving checks the title length, asks before
 * replacing a favorite already stored at the same point, and closes the screen after a successful
 * save.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.RTGeoPoint;

final class CareFreeClickListener implements View.OnClickListener {
    final CareFreeActivity activity;

    CareFreeClickListener(CareFreeActivity careFreeActivity) {
        this.activity = careFreeActivity;
    }

    @Override
    public final void onClick(View v) {
        if (v.equals(this.activity.searchView)) {
            SearchTextActivity.start(this.activity, 1002);
            return;
        } else if (v.equals(this.activity.locationView)) {
            SearchPointActivityV2.start(this.activity, CareFreeActivity.getMyLocationPoi(this.activity), 1004, 1002);
            return;
        } else if (v.equals(this.activity.searchButton) && this.activity.poi != null) {
            POIFavor newPoi = CareFreeActivity.createFavor(this.activity, this.activity.poi, this.activity.type);
            // The title must be 1 to 100 characters long, otherwise nothing is saved.
            if (InputValidator.checkLength(this.activity.titleInput, 1, 100, this.activity.getString(R.string.name))) {
                // Looks up an existing favorite by the new favorite's point.
                POIFavor oldFavor = this.activity.favorPoiProvider.findFavor((RTGeoPoint) newPoi);
                if (oldFavor != null) {
                    // Already saved at this point: ask before replacing the old entry
                    newPoi.setId(oldFavor.getId());
                    CareFreeActivity.showReplaceDialog(this.activity, newPoi);
                    return;
                }
                CareFreeActivity.logCareFreeDone(this.activity);
                // If saveFavor returns false, the screen stays open and no toast is shown.
                if (this.activity.favorPoiProvider.saveFavor(newPoi)) {
                    ToastUtils.showToast(this.activity.getApplicationContext(), R.string.save_success);
                    this.activity.finish();
                }
            }
        }
    }
}
