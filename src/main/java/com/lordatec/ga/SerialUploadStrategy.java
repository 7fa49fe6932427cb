/*
 * Upload strategy bound to one session token: for each request bundle it builds a fresh handler
 * chosen by the bundle's type code and calls it with the token and callback. The single-thread
 * executor created with the strategy is shared by the five data-collection handlers, while the
 * three query handlers get only the context. GAManager replaces the whole strategy, executor
 * included, whenever the token changes.
 */
package com.lordatec.ga;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GAConstants.EventLocationCodeQuery;
import com.lordatec.ga.GAConstants.EventMainRouteForecast;
import com.lordatec.ga.GAConstants.EventNaviRecordCollect;
import com.lordatec.ga.GAConstants.EventNaviTraceCollect;
import com.lordatec.ga.GAConstants.EventPOICollect;
import com.lordatec.ga.GAConstants.EventRouteForecast;
import com.lordatec.ga.GAConstants.EventRoutePlanCollect;
import com.lordatec.ga.GAConstants.PostEventCollect;
import com.lordatec.ga.handler.EventHandler;
import com.lordatec.ga.handler.callback.LocationCodeQueryHandler;
import com.lordatec.ga.handler.callback.MainRouteForecastHandler;
import com.lordatec.ga.handler.callback.RouteForecastHandler;
import com.lordatec.ga.handler.serial.NaviRecordCollectHandler;
import com.lordatec.ga.handler.serial.NaviTraceCollectHandler;
import com.lordatec.ga.handler.serial.POICollectHandler;
import com.lordatec.ga.handler.serial.PostEventHandler;
import com.lordatec.ga.handler.serial.RoutePlanCollectHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SerialUploadStrategy implements UploadStrategy {

	private String mToken;
	private Executor pool;
	private Context mContext = null;

	public SerialUploadStrategy(Context context, String token) {
		mToken = token;
		// One executor per strategy instance; GAManager builds a new strategy, and so a new
		// executor, for each new non-empty token.
		pool = Executors.newSingleThreadExecutor();
		mContext = context;
	}

	@Override
	public void handleEvent(Bundle bundle, GACallBack<?> callBack) {
		EventHandler handler = getHandler(bundle);
		// Runs on the thread GAManager started for this event.
		handler.handle(bundle, mToken, callBack);
	}

	private EventHandler getHandler(Bundle bundle) {
		EventHandler handler = null;
		// A bundle without TYPE_KEY yields -1, which matches no case.
		int type = bundle.getInt(GAConstants.TYPE_KEY, -1);
		switch (type) {
		case PostEventCollect.TYPE_POST:
			handler = new PostEventHandler(mContext, pool);
			break;
		case EventPOICollect.TYPE_POST:
			handler = new POICollectHandler(mContext, pool);
			break;
		case EventRoutePlanCollect.TYPE_POST:
			handler = new RoutePlanCollectHandler(mContext, pool);
			break;
		case EventNaviTraceCollect.TYPE_POST:
			handler = new NaviTraceCollectHandler(mContext, pool);
			break;
		case EventNaviRecordCollect.TYPE_POST:
			handler = new NaviRecordCollectHandler(mContext, pool);
			break;
		case EventRouteForecast.TYPE_POST:
			// Types 6 to 8 are built without the executor; they still receive the callback through
			// handle.
			handler = new RouteForecastHandler(mContext);
			break;
		case EventMainRouteForecast.TYPE_POST:
			handler = new MainRouteForecastHandler(mContext);
			break;
		case EventLocationCodeQuery.TYPE_POST:
			handler = new LocationCodeQueryHandler(mContext);
			break;

		// Any other code leaves handler null.
		default:
			break;
		}
		return handler;
	}

}
