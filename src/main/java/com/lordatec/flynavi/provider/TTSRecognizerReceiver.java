/*
 * Sets and clears TTSProvider.recognizing from local recognizer broadcasts, so speak is skipped
 * while speech recognition runs.
 */
package com.lordatec.flynavi.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 处理语音识别器状态广播
 * 
 */
public class TTSRecognizerReceiver extends BroadcastReceiver {

	final TTSProvider provider;

	public TTSRecognizerReceiver(final TTSProvider ttsProvider) {
		provider = ttsProvider;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if ("com.lordatec.start.recognize".equals(action)) {
			// 语音识别中
			provider.recognizing = true;
			// Besides blocking new speech, this cuts off any speech already queued or playing.
			provider.interrupt();
		} else if ("com.lordatec.end.recognize".equals(action)) {
			// 语音识别完成，服务可用
			provider.recognizing = false;
		}
	}

}
