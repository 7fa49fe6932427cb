package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.POIFavor;

final class CareFreeReplaceConfirmListener implements DialogInterface.OnClickListener {
    final CareFreeActivity activity;
    final POIFavor favor;

    CareFreeReplaceConfirmListener(CareFreeActivity careFreeActivity, POIFavor poiFavor) {
        this.activity = careFreeActivity;
        this.favor = poiFavor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CareFreeActivity.logCareFreeDone(this.activity);
        if (this.activity.favorPoiProvider.updateFavor(this.favor)) {
            ToastUtils.showToast(this.activity.getApplicationContext(), R.string.save_success);
            this.activity.finish();
        }
    }
}
