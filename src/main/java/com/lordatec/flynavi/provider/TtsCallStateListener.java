package com.lordatec.flynavi.provider;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class TtsCallStateListener extends
		PhoneStateListener {

	final TTSProvider holder;

	TtsCallStateListener(TTSProvider ttsProvider) {
		holder = ttsProvider;
	}

	@Override
	public final void onCallStateChanged(int callState, String incomingNumber) {
		super.onCallStateChanged(callState, incomingNumber);

		switch (callState) {
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			holder.ttsDisabled = true;
			holder.interrupt();
			break;

		case TelephonyManager.CALL_STATE_IDLE:
			holder.ttsDisabled = false;
			break;
		}
	}
}
