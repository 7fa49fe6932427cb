// Stand-in for iFlytek com.iflytek.ui.RecognizerDialogListener (not served).
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {
	void onResults(ArrayList results, boolean last);

	void onEnd(SpeechError error);
}
