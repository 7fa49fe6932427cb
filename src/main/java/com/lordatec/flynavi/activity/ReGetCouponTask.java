/*
 * Requests a coupon's details in the background and hands the response to ReGetCouponActivity.
 * Login failures open LoginErrorActivity with a type that depends on the exception. Service and
 * network failures set a message, which doError shows as a toast.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.net.response.CouponReceiveResponse;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.provider.CouponProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class ReGetCouponTask extends LoadingTask {
	final ReGetCouponActivity activity;
	
	/**
	 * Stays null for the two login-related failures, so doError shows no toast for them, since the
	 * error screen has already been started.
	 */
	private String errorMessage = null;
	
	public ReGetCouponTask(ReGetCouponActivity activity,
			Activity activityContext, String message) {
		super(activityContext, message);
		this.activity = activity;
	}
	
	@Override
	public final void doStuffWithResult(Object result) {
		CouponReceiveResponse response = (CouponReceiveResponse) result;
		activity.onGetCouponResult(response);
	}

	@Override
	public final void doError() {
		if (null != errorMessage) {
			ToastUtils.showToastText(activity.context, errorMessage);
		}
	}

	@Override
	public final Object doInBackground(Object[] params) {
		// Only the first coupon of the array is used.
		Coupon coupon = ((Coupon[]) params)[0];
		return requestCoupon(coupon);
	}
	
	private CouponReceiveResponse requestCoupon(Coupon coupon) {
		try {
			CouponProvider provider = new CouponProvider(activity.context);
			return provider.queryCouponDetail(coupon.getCouponId());
		} catch (LoginRequiredException e) {
			// Here and in the next catch, the result and errorMessage both stay null.
			LoginErrorActivity.startWithType(activity, LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
			e.printStackTrace();
		} catch (AccountException e) {
			e.printStackTrace();
			LoginErrorActivity.startWithType(activity, LoginErrorActivity.TYPE_INVALID_SESSION);
		} catch (ServiceException e) {
			e.printStackTrace();
			errorMessage = activity.context.getString(R.string.coupon_service_error);
		} catch (NetworkException e) {
			e.printStackTrace();
			errorMessage = activity.context.getString(R.string.net_error_net);
		}
		
		// Reached only after a caught failure. The null result carries no detail; the detail lives
		// in errorMessage or in the started error screen.
		return null;
	}
}
