/*
 * Background loading task that saves the edited profile. If there is a new photo, it is first
 * written to a file and uploaded; then the user info, with any returned picture id and head image
 * URLs, is submitted to the server and cached locally on success. saveUserInfo either stores an
 * error string resource in errorCode or opens the login error screen. doError shows that error as
 * a toast, and doStuffWithResult reports success to the activity.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.response.ModifyUserResponse;
import com.lordatec.flynavi.common.net.response.RegionResponse;
import com.lordatec.flynavi.common.util.ImageFileUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.HeadImageUploader;
import com.lordatec.flynavi.provider.UserProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

import java.io.File;

final class UserInfoSaveTask extends LoadingTask
{
  final PersonalDetailActivity activity;
  /**
   * String resource id of the failure message; -1 means no toast, which is the case after login or
   * account errors and when nothing failed.
   */
  private int errorCode = -1;
  private UserInfo userInfo;

  public UserInfoSaveTask(PersonalDetailActivity activity, Activity owner, String message)
  {
    super(owner, message);
    this.activity = activity;
  }

  /**
   * Only the first element is used, so the array must hold at least one UserInfo.
   */
  private ModifyUserResponse saveUserInfo(UserInfo[] infos)
  {
    this.userInfo = infos[0];
    try
    {
      if (this.activity.newPhoto != null)
      {
        String dir = RTApplication.getStorageDir(this.activity.getApplicationContext()) + File.separator + this.activity.getString(R.string.global_screen_shot);
        // The file name is the current time in milliseconds, so each save writes a new file in the
        // storage directory's folder named by global_screen_shot.
        String fileName = String.valueOf(System.currentTimeMillis());
        File file = new File(ImageFileUtils.saveBitmap(dir, fileName, this.activity.newPhoto));
        RegionResponse uploadResponse = new HeadImageUploader(this.activity.getApplicationContext()).uploadHeadImage(file);
        // The uploader's RegionResponse carries the picture fields in its province, city and
        // district slots: province is the picture id, city the big and district the small head
        // image URL. With no response or no id, the info is submitted without new picture fields.
        if ((uploadResponse != null) && (uploadResponse.getProvince() != null))
        {
          String picId = uploadResponse.getProvince();
          this.userInfo.setPicId(picId);
          this.userInfo.setBigHeadImgUrl(uploadResponse.getCity());
          this.userInfo.setSmallHeadImgUrl(uploadResponse.getDistrict());
        }
      }
      ModifyUserResponse response = new UserProvider(this.activity.getApplicationContext()).submitUserInfo(this.userInfo);
      // Only a successful submit updates the cached account info, so a failure leaves the cached
      // profile as it was.
      if (response.isSuccess())
      {
        AccountHelper.getInstance(this.activity.getApplicationContext()).updateUserInfo(this.userInfo);
        return response;
      }
      // Otherwise the response supplies the error message resource, with 100 passed along, and the
      // task result is null.
      this.errorCode = response.getErrorMessageRes(100);
      return null;
    }
    catch (LoginRequiredException e)
    {
      // Login-required and account errors open the login error screen (types 1 and 2) and leave
      // errorCode at -1, so no toast follows.
      LoginErrorActivity.startWithType(this.activity.getApplicationContext(), 1);
      e.printStackTrace();
    }
    catch (AccountException e)
    {
      LoginErrorActivity.startWithType(this.activity.getApplicationContext(), 2);
      e.printStackTrace();
    }
    catch (NetworkException e)
    {
      // Network and service failures map to fixed messages that doError shows.
      this.errorCode = R.string.net_error_net;
      e.printStackTrace();
    }
    catch (ServiceException e)
    {
      this.errorCode = R.string.modify_user_req_other_error;
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public final void doError()
  {
    if (this.errorCode != -1)
      PersonalDetailActivity.showToast(this.activity, this.errorCode);
  }

  @Override
  public final Object doInBackground(Object[] params)
  {
    // The task's Object array is copied into a UserInfo array; an element of another type would
    // fail with ArrayStoreException.
    return saveUserInfo(java.util.Arrays.copyOf(params, params.length, UserInfo[].class));
  }

  @Override
  public final void doStuffWithResult(Object result)
  {
    PersonalDetailActivity.onModifySuccess(this.activity);
  }
}
