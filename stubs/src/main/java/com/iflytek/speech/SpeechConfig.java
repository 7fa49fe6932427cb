// Stand-in for iFlytek com.iflytek.speech.SpeechConfig (not served).
package com.iflytek.speech;

public class SpeechConfig {
	public enum RATE {
		rate8k, rate16k
	}
}
