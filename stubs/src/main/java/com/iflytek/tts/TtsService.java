// Stand-in for iFlytek TTS com.iflytek.tts.TtsService (native speech engine, not served). There is no audio device here:
// Tts keeps the texts it is asked to speak.
package com.iflytek.tts;

import java.util.ArrayList;
import java.util.List;

public class TtsService {
	public static class Tts {
		private static boolean created;
		private static final List<String> spoken = new ArrayList<String>();

		public static synchronized boolean JniIsCreated() {
			return created;
		}

		public static synchronized int JniCreate(String resourcePath) {
			created = true;
			return 0;
		}

		public static int JniSetParam(int id, int value) {
			return 0;
		}

		public static synchronized int JniSpeak(String text) {
			spoken.add(text);
			return 0;
		}

		public static int JniStop() {
			return 0;
		}

		/** The texts spoken so far, oldest first. */
		public static synchronized List<String> getSpoken() {
			return new ArrayList<String>(spoken);
		}
	}
}
