/*
 * List-item handler for the result dialog. It dismisses the dialog, then passes the phrase at the
 * tapped position to the manager's callback if one is set. The position indexes the same results
 * list the adapter shows, and each element must be a String.
 */
package com.lordatec.flynavi.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceSearchManager manager;
    final MessageDialog dialog;
    final ArrayList results;

    ResultItemClickListener(VoiceSearchManager manager, MessageDialog dialog, ArrayList results) {
        this.manager = manager;
        this.dialog = dialog;
        this.results = results;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        if (manager.callback != null) {
            manager.callback.onResult((String) results.get(position));
        }
    }
}
