/*
 * Sends the suggestion and contact text from FeedBackActivity through VerifyProvider behind a
 * loading dialog, and reports the result with toasts. sendFeedBack returns the provider's Boolean,
 * or null after any caught exception, leaving errorMessage for doError to show. doStuffWithResult
 * shows a success toast and closes the activity, or shows a failure toast.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.provider.VerifyProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FeedBackSendTask extends LoadingTask
{
    private String errorMessage;
    final FeedBackActivity activity;

    public FeedBackSendTask(FeedBackActivity feedBackActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        errorMessage = null;
        activity = feedBackActivity;
    }

    private Boolean sendFeedBack()
    {
        String content = activity.suggestionEdit.getText().toString();
        String contact = activity.contactEdit.getText().toString();
        try {
            return (new VerifyProvider(activity)).sendFeedback(content, contact);
        } catch (LoginRequiredException e) {
            // A login-required failure opens the login error screen instead of showing a toast.
            // errorMessage stays null, so doError shows nothing.
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
            return null;
        } catch (NetworkException e) {
            errorMessage = activity.getString(R.string.net_error_net);
        } catch (ServiceException e) {
            // -1 means the exception carries no message resource; in that case the generic
            // send-failed string is used.
            if (e.getErrorResId() != -1)
                errorMessage = activity.getString(e.getErrorResId());
            else
                errorMessage = activity.getString(R.string.feed_back_send_failed);
        }
        return null;
    }

    @Override
    public final void doError()
    {
        if (errorMessage != null)
            ToastUtils.showToastText(activity, errorMessage);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        return sendFeedBack();
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        // Unboxing needs a non-null Boolean; a null result reaching this line would throw
        // NullPointerException.
        if ((Boolean) result)
        {
            ToastUtils.showToast(activity, R.string.feed_back_send_success);
            activity.finish();
        } else
        {
            ToastUtils.showToast(activity, R.string.feed_back_send_failed);
        }
    }

}
