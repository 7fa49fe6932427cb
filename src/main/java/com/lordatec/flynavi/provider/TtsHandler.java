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
			TTSProvider.initTts(holder);
			break;
		case 1:
			TTSProvider.stopTts();
			break;
		case 2:
			TTSProvider.playWord(message.getData().getString("play_word"));
			break;
		}
	}
}
