package com.lordatec.flynavi.activity;

import android.os.AsyncTask;

import com.lordatec.flynavi.model.Area;

/**
 * 城市变化后回到界面线程处理：保存城市名，支持实时交通时语音提示
 */
final class AreaUpdateTask extends AsyncTask<Void, Void, Area> {
	final HomeActivity activity;
	private final Area area;

	AreaUpdateTask(HomeActivity activity, Area area) {
		this.activity = activity;
		this.area = area;
	}

	@Override
	protected Area doInBackground(Void... params) {
		return this.area;
	}

	@Override
	protected void onPostExecute(Area result) {
		this.activity.onAreaChanged(result);
	}
}
