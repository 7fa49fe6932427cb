/*
 * Speaks text through the native Tts engine on a dedicated TTSThread. start sets up the thread, a
 * TtsHandler, call-state listening and a local receiver for recognizer start and end, then queues
 * MSG_INIT. speak queues MSG_SPEAK messages that carry the word, interrupt drops queued ones and
 * stops current speech, and shutdown tears it all down. The started flag makes repeated start or
 * shutdown calls do nothing, and the public methods synchronize on the instance.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.tts.TtsService.Tts;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.StringUtils;

import java.io.File;

/**
 * 语音服务提供者
 * <p>
 * 通过Looper处理异步请求，亦可从非UI线程调用；接收并处理语音识别器的状态广播。
 * </p>
 */
public final class TTSProvider {

	// 消息类型
	static final int MSG_INIT = 0;
	/**
	 * Message codes sent to the TtsHandler; interrupt removes only the MSG_SPEAK ones.
	 */
	static final int MSG_DESTORY = 1;
	static final int MSG_SPEAK = 2;

	private static TTSProvider instance = null;

	private static final Object LOCK = new Object();

	private HandlerThread recognizerThread = null;
	private Handler handler = null;
	Context context = null;
	private TelephonyManager telephonyManager = null;
	private boolean started = false;

	/**
	 * 为true时不播报语音
	 */
	boolean ttsDisabled = false;
	/**
	 * 语音识别进行中
	 */
	boolean recognizing = false;

	private TTSRecognizerReceiver recognizerReceiver = null;

	/**
	 * 监听通话状态
	 */
	private PhoneStateListener phoneStateListener = new TtsCallStateListener(this);

	private TTSProvider(final Context context) {
		this.context = context;
	}

	public static TTSProvider getInstance(final Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new TTSProvider(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 语音引擎尚未创建时加载资源并创建
	 */
	static void initTts(final TTSProvider provider) {
		// Creation happens once per process; later calls find the engine already created and skip
		// loading Resource.irf and setting the parameters.
		if (!Tts.JniIsCreated()) {
			Tts.JniCreate(RTApplication.getResourcePath(provider.context) + File.separator + "Resource.irf");
			Tts.JniSetParam(256, 1);
			Tts.JniSetParam(1280, 22);
		}
	}

	static void playWord(final String word) {
		if (word != null && word != "") {
			Tts.JniSpeak(word);
		}
	}

	static void stopTts() {
		Tts.JniStop();
	}

	public synchronized void start() {
		if (!started) {
			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);

			recognizerReceiver = new TTSRecognizerReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.lordatec.start.recognize");
			intentFilter.addAction("com.lordatec.end.recognize");
			LocalBroadcastManager.getInstance(context).registerReceiver(recognizerReceiver, intentFilter);

			recognizerThread = new HandlerThread("TTSThread");
			recognizerThread.start();

			handler = new TtsHandler(this, recognizerThread.getLooper());
			// Engine setup is queued as the first message, so it runs on TTSThread before any
			// queued speech.
			handler.sendEmptyMessage(MSG_INIT);

			started = true;
		}
	}

	public synchronized void speak(final String word) {
		if (!started || ttsDisabled || recognizing) {
			return;
		}

		// Blank text and any text containing 失败 are dropped without being queued.
		if (StringUtils.isBlank(word) || word.contains("失败")) {
			return;
		}

		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The word travels in the message data under the key play_word.
		bundle.putString("play_word", word);
		msg.what = MSG_SPEAK;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	public synchronized void shutdown() {
		if (started) {
			handler.sendEmptyMessage(MSG_DESTORY);
			recognizerThread.quit();
			// Handler and thread are cleared, so a later start builds new ones.
			recognizerThread = null;
			handler = null;

			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);

			if (recognizerReceiver != null) {
				LocalBroadcastManager.getInstance(context).unregisterReceiver(recognizerReceiver);
			}

			started = false;
		}
	}

	public synchronized void interrupt() {
		if (started) {
			// Pending speech is removed from the queue before the current utterance is stopped, so
			// nothing queued plays after the stop.
			handler.removeMessages(MSG_SPEAK);
			Tts.JniStop();
		}

	}

}
