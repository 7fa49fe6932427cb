/*
 * Runs a voice search for an activity. startVoiceSearch opens a recognition dialog, and
 * showResultDialog lists recognized phrases in a message dialog whose choices reach the registered
 * ResultCallback. The voice dialog is built once and reused on later calls, including retries from
 * the result dialog. The activity and callback fields are package-visible so the listener classes
 * can read them. A null callback makes selections do nothing, and setResultCallback may replace it
 * at any time.
 */
package com.lordatec.flynavi.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.speech.SpeechConfig;
import com.lordatec.flynavi.R;

import java.util.ArrayList;

public final class VoiceSearchManager {
    private VoiceDialog voiceDialog = null;
    Activity activity = null;
    ResultCallback callback = null;

    public VoiceSearchManager(Activity activity) {
        this.activity = activity;
    }

    // Lists the recognized phrases so the user can pick one or record again
    static void showResultDialog(VoiceSearchManager manager, ArrayList results) {
        // The adapter, the item listener and the confirm listener all get the same results list,
        // so a list position maps straight to the phrase that is passed on. Cancel gets a handler
        // that does nothing.
        MessageDialog dialog = new MessageDialog(manager.activity);
        View contentView = LayoutInflater.from(manager.activity).inflate(R.layout.view_dialog_voice_search, null);
        ListView resultList = (ListView) contentView.findViewById(R.id.lvVoiceSearch);
        ((LinearLayout) contentView.findViewById(R.id.llVoiceSearchRepeat)).setOnClickListener(new RetryClickListener(manager, dialog));
        resultList.setOnItemClickListener(new ResultItemClickListener(manager, dialog, results));
        VoiceResultAdapter adapter = new VoiceResultAdapter(manager, manager.activity);
        resultList.setAdapter(adapter);
        adapter.setList(results);
        dialog.setTitleText(manager.activity.getString(R.string.search_voice_result_title)).setCustomView(contentView)
                .setCancelListener(new EmptyClickListener(manager))
                .setConfirmListener(new FirstResultClickListener(manager, results));
        dialog.show();
    }

    final void showVoiceDialog() {
        // The dialog is built lazily: engine, rate16k sample rate and listener are set only on the
        // first call, and later calls just show it again.
        if (voiceDialog == null) {
            voiceDialog = new VoiceDialog(activity);
            voiceDialog.setEngine("poi", null, null);
            voiceDialog.setSampleRate(SpeechConfig.RATE.rate16k);
            voiceDialog.setListener(new VoiceResultListener(this, (byte) 0));
        }
        voiceDialog.show();
    }

    public final void startVoiceSearch() {
        showVoiceDialog();
    }

    public final void setResultCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
