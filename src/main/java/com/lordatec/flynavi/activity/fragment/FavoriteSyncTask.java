/*
 * Runs a favorites download or upload through the fragment's favoriteManager as a LoadingTask.
 * doInBackground passes its Integer arguments to syncFavorites, which stores the mode and any
 * error text in fields. doStuffWithResult reads that stored mode to choose the success toast and
 * then refreshes the fragment's list. doError shows the stored error text.
 */
package com.lordatec.flynavi.activity.fragment;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.LoginErrorActivity;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.exception.TokenExpiredException;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FavoriteSyncTask extends LoadingTask {

    private Integer mode = 0;

    private String errorMessage = null;

    final MyFavoritePOIFragment fragment;

    public FavoriteSyncTask(MyFavoritePOIFragment myFavoritePOIFragment, Activity activity, String s) {
        super(activity, s);
        this.fragment = myFavoritePOIFragment;
    }

    /**
     * @param integers
     *     mode=0 下载收藏<br>
     *     mode=1 上传收藏<br />
     */
    private Boolean syncFavorites(final Integer... integers) {
        Boolean b = null;
        // Only the first argument is read, so at least one is required; an empty array throws. A
        // mode other than 0 or 1 leaves the result null.
        mode = integers[0];
        try {
            if (mode == 0) {
                b = fragment.favoriteManager.downloadFavors();
            } else if (mode == 1) {
                b = fragment.favoriteManager.uploadFavors();
            }
        } catch (LoginRequiredException le) {
            // For the login-required and token-expired cases the task opens LoginErrorActivity
            // with type 1 or 2, leaves errorMessage null so doError shows nothing, and returns
            // null.
            LoginErrorActivity.startWithType(fragment.getActivity(), 1);
            le.printStackTrace();
        } catch (TokenExpiredException g) {
            LoginErrorActivity.startWithType(fragment.getActivity(), 2);
            g.printStackTrace();
        } catch (NetworkException b2) {
            // 网络错误
            errorMessage = fragment.getString(R.string.net_error_net);
            b2.printStackTrace();
        } catch (ServiceException f) {
            // A service failure picks its message from the mode: 0 reports a download failure, and
            // any other value reports an upload failure.
            f.printStackTrace();
            if (mode == 0) {
                errorMessage = fragment.getString(R.string.favorite_download_failed);
            } else {
                errorMessage = fragment.getString(R.string.favorite_upload_failed);
            }
        }
        return b;
    }

    @Override
    public final void doError() {
        if (errorMessage != null) {
            ToastUtils.showToastText(fragment.getActivity(), errorMessage);
        }
    }

    @Override
    public final Object doInBackground(final Object... params) {
        // The cast succeeds only if the varargs array is actually an Integer[] at runtime, not
        // just an Object[] that holds Integers.
        return syncFavorites((Integer[]) params);
    }

    @Override
    public final void doStuffWithResult(final Object o) {
        final Boolean b = (Boolean) o;
        // A null or false result shows no toast and skips the refresh.
        if (null != b && b.booleanValue()) {
            ToastUtils.showToast(fragment.getActivity(), mode == 0 ? R.string.favorite_download_success
                    : R.string.favorite_upload_success);
            fragment.refreshFavoriteList();
        }
    }
}
