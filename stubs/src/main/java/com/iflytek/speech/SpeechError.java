// Stand-in for iFlytek com.iflytek.speech.SpeechError (not served).
package com.iflytek.speech;

public class SpeechError extends Exception {
	public SpeechError(String message) {
		super(message);
	}
}
