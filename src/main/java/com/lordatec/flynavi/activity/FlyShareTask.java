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

    public FlyShareTask(FlyShareActivity flysharectivity, Activity activity1, String s)
    {
        super(activity1, s);
        activity = flysharectivity;
        errorResId = R.string.req_create_fly_share_error;
    }

    private String loadShareUrl(Integer ainteger[])
    {
        shareType = ainteger[0].intValue();
        String s = null;
        try
        {
            if (shareType == 1)
                s = activity.shareProvider.buildSmsShare(activity.sharePoi);
            else if (shareType == 2)
                s = activity.shareProvider.buildWeixinShare(activity.sharePoi);
            else
                s = null;
            if (StringUtils.isBlank(s))
                s = null;
        }
        catch (NetworkException networkexception)
        {
            errorResId = R.string.net_error_net;
        }
        catch (ServiceException serviceexception)
        {
            serviceexception.printStackTrace();
        }
        return s;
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
    public final Object doInBackground(Object aobj[])
    {
        return loadShareUrl(java.util.Arrays.copyOf(aobj, aobj.length, Integer[].class));
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        String s = (String)obj;
        switch (shareType)
        {
        case 1:
            activity.sendSms(s);
            break;

        case 2:
            activity.shareByWeChat(s);
            break;

        default:
            break;
        }
    }
}
