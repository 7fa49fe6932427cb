package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;

final class OfflineDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;

  OfflineDeleteConfirmListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.deleteSelected();
    ToastUtils.showToast(this.activity, R.string.global_delete_success);
  }
}
