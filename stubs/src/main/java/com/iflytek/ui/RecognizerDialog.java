// Stand-in for iFlytek com.iflytek.ui.RecognizerDialog (speech recogniser UI, not served; no microphone here): a dialog
// where the user types what would be said; OK hands the text to the listener as the recogniser's last result.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
	private RecognizerDialogListener listener;
	private final EditText input;

	public RecognizerDialog(Context context, String params) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(context);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deliver(input.getText().toString());
			}
		});
		layout.addView(input);
		layout.addView(ok);
		setContentView(layout);
	}

	public void setEngine(String engine, String params, String grammar) {
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	private void deliver(String text) {
		if (listener != null) {
			ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
			results.add(new RecognizerResult(text));
			listener.onResults(results, true);
			listener.onEnd(null);
		}
		dismiss();
	}
}
