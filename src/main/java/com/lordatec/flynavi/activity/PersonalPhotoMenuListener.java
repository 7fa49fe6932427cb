/*
 * Menu handler for choosing a profile photo from the gallery or the camera. After dismissing the
 * menu, it asks the package manager whether any app handles the intent and, if so, launches it for
 * a result. The gallery uses request code 1002 and the camera 1001, so the activity's result
 * handler can tell them apart. For the camera it first stores a fresh output URI on the activity,
 * where the captured image is written.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.widget.menu.MenuItem;
import com.lordatec.flynavi.view.widget.menu.OnMenuItemClickListener;

import java.util.List;

final class PersonalPhotoMenuListener
  implements OnMenuItemClickListener
{
  final PersonalDetailActivity activity;

  PersonalPhotoMenuListener(PersonalDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onMenuItemClick(MenuItem item)
  {
    int id = item.getId();
    // Dismissed before the switch so the menu closes whichever item was chosen.
    PersonalDetailActivity.dismissHeadMenu(this.activity);
    switch (id)
    {
    case R.id.item_select_from_gallery:
    {
      Context context = this.activity.getApplicationContext();
      Intent queryIntent = new Intent(Intent.ACTION_PICK, null);
      queryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      // Querying first avoids ActivityNotFoundException when no app can handle the intent; an
      // empty result shows a toast and launches nothing.
      List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(queryIntent, 0);
      if ((handlers == null) || (handlers.size() <= 0))
      {
        ToastUtils.showToast(this.activity, R.string.global_no_gallery);
        break;
      }
      Intent intent = new Intent(Intent.ACTION_PICK, null);
      intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      this.activity.startActivityForResult(intent, 1002);
      break;
    }
    case R.id.item_photograph:
    {
      Context context = this.activity.getApplicationContext();
      Intent queryIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(queryIntent, 0);
      if ((handlers == null) || (handlers.size() <= 0))
      {
        ToastUtils.showToast(this.activity, R.string.global_no_camera);
        break;
      }
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The URI is kept in a field because with EXTRA_OUTPUT set the camera writes the image to
      // that location instead of returning it, so the result handler has to read it from there.
      this.activity.newImageUri = this.activity.createCropOutputUri();
      intent.putExtra(MediaStore.EXTRA_OUTPUT, this.activity.newImageUri);
      this.activity.startActivityForResult(intent, 1001);
      break;
    }
    default:
      break;
    }
  }
}
