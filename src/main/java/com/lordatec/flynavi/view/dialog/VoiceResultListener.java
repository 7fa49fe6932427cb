package com.lordatec.flynavi.view.dialog;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;

import java.util.ArrayList;

/**
 * Collects recognition texts and acts on them when recognition ends. For each batch, onResults
 * keeps the text before the first full stop of the first result, skipping blank text. On a
 * successful end, onEnd passes a copy of the collected texts to
 * VoiceSearchManager.showResultDialog, or shows a no-result toast when nothing usable arrived. The
 * list is cleared in both cases.
 */
final class VoiceResultListener implements RecognizerDialogListener {
    final VoiceSearchManager owner;
    private ArrayList results;

    private VoiceResultListener(VoiceSearchManager voiceSearchManager) {
        this.owner = voiceSearchManager;
        this.results = new ArrayList();
    }

    VoiceResultListener(VoiceSearchManager voiceSearchManager, byte unused) {
        this(voiceSearchManager);
    }

    @Override
    public final void onEnd(SpeechError error) {
        if (error == null) {
            boolean empty = (this.results == null) || (this.results.isEmpty()) ? true : false;

            // Only the first entry is checked for blankness; onResults adds non-blank entries
            // only.
            if ((!empty) && (!StringUtils.isBlank((CharSequence) this.results.get(0)))) {
                // A copy is passed so that the clear below does not empty the list given to the
                // result dialog.
                Object obj = this.results.clone();
                ArrayList results = (ArrayList) obj;
                VoiceSearchManager.showResultDialog(owner, results);
            } else {
                ToastUtils.showToast(owner.activity.getApplicationContext(), R.string.voice_search_no_result);
            }
        }

        // Also runs after an error, so a failed session leaves nothing behind for the next one.
        this.results.clear();
    }

    @Override
    public final void onResults(ArrayList arr, boolean lastResult) {
        boolean hasResults = (arr != null) && (!arr.isEmpty()) ? true : false;

        if (!hasResults) {
            return;
        }

        // For example, text "A。B" keeps "A"; text without a full stop is kept whole.
        String[] split = ((RecognizerResult) arr.get(0)).text.split("。");
        boolean notBlank = !StringUtils.isBlank(split[0]) ? true : false;

        if (notBlank == true) {
            this.results.add(split[0]);
        }
    }
}
