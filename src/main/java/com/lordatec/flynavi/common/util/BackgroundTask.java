package com.lordatec.flynavi.common.util;

import android.os.AsyncTask;

/**
 * 参数、进度与结果都是 Object 的后台任务。
 */
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {

	/** 取消任务，运行中的线程被中断 */
	public final boolean cancel() {
		return cancel(true);
	}
}
