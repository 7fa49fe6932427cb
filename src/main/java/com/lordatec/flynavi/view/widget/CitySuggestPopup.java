/*
 * Shows city suggestions in a dialog anchored to the bottom of the screen, with a list and a
 * cancel button. The constructor builds and sizes the dialog and wires up
 * CitySuggestCancelListener and CitySuggestItemClickListener, which reach back into the
 * package-private adapter and listener fields. Callers set a listener and the cities and then call
 * show. A tap on a row or on cancel dismisses the dialog.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.lordatec.flynavi.R;

import java.util.List;

public final class CitySuggestPopup {
    private Dialog dialog = null;
    private ListView listView = null;
    CitySuggestAdapter adapter = null;
    CitySelectListener listener = null;
    private Button cancelButton = null;

    public CitySuggestPopup(Activity activity) {
        dialog = new Dialog(activity, R.style.Dialog_Menu);
        dialog.setContentView(R.layout.view_city_suggest_popup);
        listView = (ListView) dialog.getWindow().findViewById(R.id.lvCitySuggest);
        cancelButton = (Button) dialog.getWindow().findViewById(R.id.btnCitySuggestCancel);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.push_Animation);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        DisplayMetrics displayMetrics = dialog.getContext().getResources().getDisplayMetrics();
        // The width is 70% of the screen width, truncated, so a display 1080 pixels wide gives
        // 756.
        window.getAttributes().width = (int) (displayMetrics.widthPixels * 0.7D);
        window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        cancelButton.setOnClickListener(new CitySuggestCancelListener(this));
        listView.setOnItemClickListener(new CitySuggestItemClickListener(this));
        // The adapter gets the application context, so its inflater does not hold on to the
        // activity.
        adapter = new CitySuggestAdapter(activity.getApplicationContext());
        listView.setAdapter(adapter);
    }

    public final void show() {
        dialog.show();
    }

    public final void setCitySelectListener(CitySelectListener citySelectListener) {
        listener = citySelectListener;
    }

    public final void setCities(List list) {
        // The adapter takes the new list, and notifyDataSetChanged makes the ListView redraw its
        // rows.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
