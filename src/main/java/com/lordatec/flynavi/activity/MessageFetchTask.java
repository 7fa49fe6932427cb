/*
 * Loads the detail text of one push message behind a loading dialog for MessageDetailActivity.
 * doInBackground copies the parameters into a String array. fetchMessage then sends a type-3
 * RTMessage carrying the first id through PushMessageManager. A null response or a result code
 * other than 1 becomes null. doStuffWithResult shows the message's detail text, and doError shows
 * whichever string errorStringId holds.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.RtMessageResponse;
import com.lordatec.flynavi.model.RTMessage;
import com.lordatec.flynavi.provider.PushMessageManager;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class MessageFetchTask
        extends LoadingTask {

    final MessageDetailActivity ctx;
    /**
     * This starts as the generic loading-error string. It changes to the network-error string only
     * when a NetworkException is caught, so a service failure or a bad result code keeps the
     * generic one.
     */
    int errorStringId;
    Context context;

    public MessageFetchTask(MessageDetailActivity ctx1, Activity activity, String tipText) {
        super(activity, tipText);
        errorStringId = R.string.message_loading_error;
        context = null;
        ctx = ctx1;
        context = activity.getApplicationContext();
    }

    private RtMessageResponse fetchMessage(String... msgIds) {
        RtMessageResponse rtMessageResponse;
        try {
            RTMessage msg = new RTMessage();
            msg.setType(3);
            // Only the first id is sent. Callers must pass at least one, since an empty array
            // throws here and neither catch clause covers that.
            msg.setMsgId(msgIds[0]);
            PushMessageManager pushMessageManager = new PushMessageManager(context);
            rtMessageResponse = pushMessageManager.sendMessage(msg);
            if (rtMessageResponse == null || rtMessageResponse.getResultCode() != 1)
                rtMessageResponse = null;
        } catch (ServiceException e) {
            rtMessageResponse = null;
            e.printStackTrace();
        } catch (NetworkException e) {
            rtMessageResponse = null;
            errorStringId = R.string.net_error_net;
            e.printStackTrace();
        }
        return rtMessageResponse;
    }

    @Override
    public final void doError() {
        ctx.showError(errorStringId);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Arrays.copyOf with String[].class throws ArrayStoreException if any parameter is not a
        // String.
        return fetchMessage(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object result) {
        RtMessageResponse response = (RtMessageResponse) result;
        String txt = response.getMessage().getDetail();
        ctx.showContent(txt);
    }

}
