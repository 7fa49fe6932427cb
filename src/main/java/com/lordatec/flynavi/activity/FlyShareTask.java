/*
 * Builds a share link for the activity's sharePoi through its shareProvider and hands it to SMS or
 * WeChat sharing. The share type in params (1 or 2) selects the builder and is kept in shareType,
 * so doStuffWithResult can dispatch to sendSms or shareByWeChat. errorResId starts as the generic
 * create-share error and is switched to the network message on NetworkException. doError toasts
 * whichever message is set.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FlyShareTask extends LoadingTask
{

    final FlyShareActivity activity;
    private int errorResId;
    private int shareType;

    public FlyShareTask(FlyShareActivity flyShareActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = flyShareActivity;
        errorResId = R.string.req_create_fly_share_error;
    }

    private String loadShareUrl(Integer shareTypes[])
    {
        // shareType is stored before the try, so the result hook can see it even when building
        // fails. Example: params {2} calls buildWeixinShare, then shareByWeChat.
        shareType = shareTypes[0].intValue();
        String shareUrl = null;
        try
        {
            if (shareType == 1)
                shareUrl = activity.shareProvider.buildSmsShare(activity.sharePoi);
            else if (shareType == 2)
                shareUrl = activity.shareProvider.buildWeixinShare(activity.sharePoi);
            else
                shareUrl = null;
            // A blank URL is turned into null, so an empty link and a failed build give the same
            // result.
            if (StringUtils.isBlank(shareUrl))
                shareUrl = null;
        }
        catch (NetworkException e)
        {
            errorResId = R.string.net_error_net;
        }
        catch (ServiceException e)
        {
            // A ServiceException is only logged, so errorResId keeps the generic create-share
            // message.
            e.printStackTrace();
        }
        return shareUrl;
    }

    @Override
    public final void doCancelled()
    {
    }

    @Override
    public final void doError()
    {
        ToastUtils.showToast(activity.getApplicationContext(), errorResId);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        return loadShareUrl(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        String shareUrl = (String)result;
        // Any type other than 1 or 2 ignores the result.
        switch (shareType)
        {
        case 1:
            activity.sendSms(shareUrl);
            break;

        case 2:
            activity.shareByWeChat(shareUrl);
            break;

        default:
            break;
        }
    }
}
