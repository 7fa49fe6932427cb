package com.lordatec.flynavi.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TtsHandler extends
		Handler {

	final TTSProvider holder;

	TtsHandler(TTSProvider ttsProvider, Looper looper) {
		super(looper);
		holder = ttsProvider;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			holder.shutdown();
			break;
		case 1:
			holder.start();
			break;
		case 2:
			holder.speak(message.getData().getString("play_word"));
			break;
		}
	}
}
