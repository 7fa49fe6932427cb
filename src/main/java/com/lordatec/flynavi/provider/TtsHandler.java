/*
 * Handler that runs TTSProvider's init, stop and speak steps on the given Looper's thread, chosen
 * by message.what. Speak takes its text from the play_word bundle entry, and any other what value
 * is ignored.
 */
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
		case TTSProvider.MSG_INIT:
			TTSProvider.initTts(holder);
			break;
		case TTSProvider.MSG_DESTORY:
			TTSProvider.stopTts();
			break;
		case TTSProvider.MSG_SPEAK:
			TTSProvider.playWord(message.getData().getString("play_word"));
			break;
		}
	}
}
