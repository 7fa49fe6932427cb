/*
 * Drives route planning for the route plan screen. requestRoute shows a cancellable loading dialog
 * and passes a start point and pass points to the route provider. The provider's callbacks post
 * messages to a handler, which runs them on the thread that built this processor. On success both
 * routes are stored on the activity, and the handler then re-posts itself every 500 ms, up to six
 * times, unless a traffic update arrives first; after that it refreshes the comparison if no
 * update came and starts navigation. Failures are shown after a two-second delay. The isTmcUpdate
 * flag links the traffic-update path and the success loop.
 */
package com.lordatec.flynavi.processor;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.RoutePlanActivity;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteRequest;
import com.lordatec.flynavi.provider.RouteCallback;
import com.lordatec.flynavi.provider.RouteGuidanceProvider;
import com.lordatec.flynavi.provider.RouteUpdateListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class RoutePlanProcessor extends BaseProcessor {
	protected RoutePlanActivity mActivity = null;
	RouteGuidanceProvider mRequestRouteProvider = null;
	RequestRouteHandler mRequestRouteHandler = null;
	
	/**
	 * Set when a traffic update message is handled. It is cleared at each new request so the
	 * success loop waits again.
	 */
	boolean isTmcUpdate = false;

	public RoutePlanProcessor(RoutePlanActivity activity) {
		super(activity);
		mActivity = activity;
		mRequestRouteProvider = new RouteGuidanceProvider(mActivity.getApplicationContext());
		mRequestRouteProvider.setCallback(new OnRequestRouteListenerImpl(this));
		mRequestRouteProvider.setUpdateListener(new OnTrafficInfoUpdateListenerImpl(this));
		mRequestRouteHandler = new RequestRouteHandler(this);
	}
	
	/**
	 * Shows the error only after FAILED_DELAY_TIME (2000 ms). The reason is a string resource id,
	 * which the handler passes to showRouteError.
	 */
	final void sendRequestRouteFailed(final int reason) {
		Message msg = mRequestRouteHandler.obtainMessage();
		msg.what = RequestRouteHandler.WHAT_REQUEST_FAILED;
		msg.obj = reason;
		mRequestRouteHandler.sendMessageDelayed(msg, RequestRouteHandler.FAILED_DELAY_TIME);
	}
	
	/**
	 * Releases the route provider when the screen stops. The dialog cancel path does the same
	 * before it closes the activity.
	 */
	public void onStop() {
		mRequestRouteProvider.release();
	}
	
	public void requestRoute(final POI startPoint, final POI[] passPoint) {
		mActivity.showLoading(
				mActivity.getString(R.string.rp_loading), true,
				new OnCancelListenerImpl(this));
		// Reset before the request so that a flag left over from an earlier request does not skip
		// the wait for a traffic update.
		isTmcUpdate = false;
		RouteRequest _RouteRequest = new RouteRequest(startPoint, passPoint);
		mRequestRouteProvider.requestRoute(_RouteRequest);
	}
	
	/**
	 * Static and holding only a weak reference to the processor, so queued delayed messages do not
	 * keep it alive. Messages that arrive after the processor is collected are dropped.
	 */
	public static class RequestRouteHandler extends Handler {
		
		public static final int WHAT_REQUEST_FAILED = 1;
		public static final int WHAT_REQUEST_SUCCEED = 2;
		public static final int WHAT_ROUTE_FINISH = 4;	
		public static final int WHAT_TMC_UPDATE = 5;
		
		public static final int FAILED_DELAY_TIME = 2000;
		
		public static final int NET_ERROR = R.string.net_error_net;
		public static final int REQUEST_ERROR = R.string.rp_failed;

		private WeakReference mProcessor;
		
		/**
		 * The number of 500 ms waits left for a traffic update before navigation starts; with 6,
		 * navigation starts after about 3 seconds at most.
		 */
		private int numberRuns = 6;
		public RequestRouteHandler(RoutePlanProcessor processor) {
			mProcessor = new WeakReference(processor);
		}
		
		@Override
		public void handleMessage(Message msg) {
			RoutePlanProcessor processor = (RoutePlanProcessor) mProcessor.get();
			super.handleMessage(msg);
			if (processor == null) {
				return;
			}
			switch (msg.what) {
				case WHAT_REQUEST_FAILED:
					processor.mActivity.showRouteError((Integer) msg.obj);
					break;
				case WHAT_REQUEST_SUCCEED:
					// Example: on success with no traffic update, the message re-posts itself six
					// times (numberRuns 6 to 0, about 3 s), then the else branch refreshes the
					// comparison and starts navigation. If WHAT_TMC_UPDATE is handled in between,
					// the next success message starts navigation at once, without a second
					// refresh, because the update already refreshed it.
					if(0 < numberRuns && !processor.isTmcUpdate ) {
						processor.mRequestRouteHandler.sendEmptyMessageDelayed(WHAT_REQUEST_SUCCEED, 500);
						numberRuns--;
					} else {
						if (!processor.isTmcUpdate) {
							processor.mActivity.updateContrast();
						}
						processor.mActivity.startNavigation();
					}
					break;
				// Enters the same success loop, so it follows the same wait-then-navigate rules.
				case WHAT_ROUTE_FINISH:
					processor.mRequestRouteHandler.sendEmptyMessage(WHAT_REQUEST_SUCCEED);
					break;
				case WHAT_TMC_UPDATE:
					processor.isTmcUpdate = true;
					processor.mActivity.updateContrast();
					break;
			}
		}
	}
	
	/**
	 * Cancelling the loading dialog abandons planning: it releases the provider and closes the
	 * activity.
	 */
	static class OnCancelListenerImpl implements DialogInterface.OnCancelListener {
		final RoutePlanProcessor processor;
		
		OnCancelListenerImpl(RoutePlanProcessor mProcessor) {
			processor = mProcessor;
		}
		
		@Override
		public void onCancel(final DialogInterface dialog) {
			dialog.dismiss();
			
			processor.mRequestRouteProvider.release();
			processor.mActivity.finish();
		}
	}
	
	static class OnRequestRouteListenerImpl implements RouteCallback {
		final RoutePlanProcessor processor;
		
		OnRequestRouteListenerImpl(RoutePlanProcessor mProcessor) {
			processor = mProcessor;
		}
		
		@Override
		public void onFailed(int reason) {
			// Reason 1 maps to the network error message. Any other code, including the 0 sent
			// from onSuccess, maps to the generic route failure message.
			if (reason == 1) {
				processor.sendRequestRouteFailed(RequestRouteHandler.NET_ERROR);
			} else {
				processor.sendRequestRouteFailed(RequestRouteHandler.REQUEST_ERROR);
			}
		}

		@Override
		public void onSuccess(Route r1, Route r2) {
			// Both routes are required; if either is missing, the result is treated as a generic
			// failure instead of being stored.
			if (r1 == null || r2 == null) {
				onFailed(0);
			} else {
				processor.mActivity.setRoutes(r1,r2);
				processor.mRequestRouteHandler.sendEmptyMessage(RequestRouteHandler.WHAT_REQUEST_SUCCEED);
			}
		}
	}
	
	static class OnTrafficInfoUpdateListenerImpl implements RouteUpdateListener {
		final RoutePlanProcessor processor;

		OnTrafficInfoUpdateListenerImpl(RoutePlanProcessor mProcessor) {
			processor = mProcessor;
		}

		@Override
		public void onUpdate(final int mode, final Map result) {
			// The mode and result are ignored. Any update only sets the flag and refreshes the
			// comparison, and it goes through the handler so the activity is touched on the
			// handler's thread.
			processor.mRequestRouteHandler.sendEmptyMessage(RequestRouteHandler.WHAT_TMC_UPDATE);
		}
	}

}
