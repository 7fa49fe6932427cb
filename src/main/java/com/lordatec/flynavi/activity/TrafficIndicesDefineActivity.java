/*
 * Lists the traffic index definitions and opens on the one passed in. The launcher sends an int
 * under "indices" and a string under "time"; onCreate loads the definition strings, hands the
 * index and time to a TrafficIndicesAdapter and scrolls the list to that index. indicesIcons holds
 * eleven drawables, with position i holding traffic_indices_i.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.NavigationHelper;

public class TrafficIndicesDefineActivity extends AbsActivity {
    /**
     * Eleven entries, so an index from 0 to 10 maps straight to its icon.
     */
    final int[] indicesIcons = new int[] {
        R.drawable.traffic_indices_0, R.drawable.traffic_indices_1, R.drawable.traffic_indices_2, R.drawable.traffic_indices_3, R.drawable.traffic_indices_4, R.drawable.traffic_indices_5, R.drawable.traffic_indices_6, R.drawable.traffic_indices_7, R.drawable.traffic_indices_8, R.drawable.traffic_indices_9, R.drawable.traffic_indices_10 };

    private ImageButton backButton = null;
    /**
     * Loaded in onCreate and cleared in releaseResources.
     */
    String[] indicesDefines = null;
    NavigationHelper trafficIndicesProvider = null;

    public static void start(Activity ac, int indices, String time) {
        Intent i = new Intent(ac, TrafficIndicesDefineActivity.class);
        i.putExtra("indices", indices);
        i.putExtra("time", time);
        ac.startActivity(i);
    }

    @Override
    protected final void releaseResources() {
        indicesDefines = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_indices_define);
        trafficIndicesProvider = new NavigationHelper(getApplicationContext());
        indicesDefines = getResources().getStringArray(R.array.traffic_indices_define);
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.traffic_indices));

        Intent it = getIntent();
        // The index defaults to 0 when absent, and time is null if the extra was not sent.
        int indices = it.getIntExtra("indices", 0);
        String time = it.getStringExtra("time");

        ListView view = (ListView) findViewById(R.id.trafficIndicesListView);
        view.setAdapter(new TrafficIndicesAdapter(this, this, indices, time));
        // The index doubles as the list position to scroll to.
        view.smoothScrollToPosition(indices);

        backButton = (ImageButton) findViewById(R.id.ibTitleBack);
        backButton.setOnClickListener(new TrafficIndicesCloseListener(this));
    }
}
