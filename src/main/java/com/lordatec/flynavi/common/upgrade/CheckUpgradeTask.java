/*
 * Runs one upgrade check as a loading task. doInBackground fetches the server reply,
 * doStuffWithResult turns it into a dialog or a toast, and doError toasts the message chosen
 * during the fetch. The cancel, error and result paths each clear UpgradeManager.upgrading, the
 * flag checkUpgrade sets before starting this task, so a later check can run.
 */
package com.lordatec.flynavi.common.upgrade;

import android.app.Activity;
import android.app.Dialog;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.protocol.response.UpgradeRepMessage;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UpgradeInfo;
import com.lordatec.flynavi.provider.NetRequestProvider2;
import com.lordatec.flynavi.view.dialog.LoadingTask;

/**
 * 查询升级数据
 * 
 * 
 */
final class CheckUpgradeTask extends LoadingTask {

	private Activity activity = null;
	/**
	 * The toast doError shows; it starts as the generic upgrade error, and fetchUpgradeInfo
	 * switches it to the network error string when the request throws a NetworkException.
	 */
	private int errorMessageId = R.string.check_upgrade_error;

    final UpgradeManager owner;
    
	public CheckUpgradeTask(UpgradeManager manager, Activity activity, String message) {
		super(activity, message);
        owner = manager;
		this.activity = activity;
	}

	/**
	 * Returns the server reply, or null when either exception is caught; errorMessageId then
	 * records which kind of failure happened.
	 */
	private UpgradeRepMessage fetchUpgradeInfo() {
		UpgradeRepMessage repMessage = null;
		try {
			NetRequestProvider2 netRequestProvider = new NetRequestProvider2(activity.getApplicationContext());
			repMessage = netRequestProvider.checkUpgrade();

		} catch (NetworkException e) {
			errorMessageId = R.string.net_error_net;
			e.printStackTrace();
		} catch (ServiceException e) {
			errorMessageId = R.string.check_upgrade_error;
			e.printStackTrace();
		}

		return repMessage;
	}

	@Override
	public void doCancelled() {
		UpgradeManager.upgrading = false;
	}

	@Override
	public void doError() {

		ToastUtils.showToast(activity, errorMessageId);
        UpgradeManager.upgrading = false;

	}

	@Override
	public Object doInBackground(Object[] params) {

		return fetchUpgradeInfo();
	}

	@Override
	public void doStuffWithResult(Object result) {

		// Upgrade info is read only when both resultCode and result are 1; any other value in
		// either gets the generic error toast.
		UpgradeRepMessage upgradeRepMessage = (UpgradeRepMessage) result;
		// 处理升级逻辑
		if (1 == upgradeRepMessage.getResultCode()) {
			if (1 == upgradeRepMessage.getResult()) {
				UpgradeInfo upgradeInfo = upgradeRepMessage.getUpgradeInfo();
				// A missing upgrade info gets the same no-upgrade toast as type 3.
				if (upgradeInfo != null) {
					// A type other than 1, 2 or 3 matches no case and shows nothing, though the
					// flag is still cleared below.
					switch (upgradeInfo.getType()) {
					case 1:// 非强制升级
						Dialog optionalUpgradeDilaog = UpgradeManager.createOptionalUpgradeDialog(upgradeInfo, activity);
						optionalUpgradeDilaog.show();
						break;

					case 2:// 强制升级
						Dialog forceUpgradeDilaog = UpgradeManager.createForceUpgradeDialog(upgradeInfo, activity);
						forceUpgradeDilaog.show();
						break;

					case 3:// 无需升级
						ToastUtils.showToast(activity, R.string.no_upgrade_var);
						break;
					}
				} else {
                    ToastUtils.showToast(activity, R.string.no_upgrade_var);
				}

			} else {
				ToastUtils.showToast(activity, R.string.check_upgrade_error);
			}
		} else {
			ToastUtils.showToast(activity, R.string.check_upgrade_error);
		}
        UpgradeManager.upgrading = false;
	}

}
