// Stand-in for iFlytek com.iflytek.speech.RecognizerResult (not served): one recognised text.
package com.iflytek.speech;

public class RecognizerResult {
	public String text;

	public RecognizerResult(String text) {
		this.text = text;
	}
}
