/*
 * Shows the tutorial in one of two modes: startTutorial sends mode 2 and startGuide sends mode 1,
 * and the back key is swallowed in mode 1. Upgrade and share-action listening are turned off
 * through overrides, and a TutorialListener built with this activity receives the scroller's
 * events.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.widget.TutorialGestureScroller;

public class TutorialActivity extends AbsActivity {
    /**
     * Starts at 2 and is then read from the "mode" extra with the same default.
     */
    int mode = 2;
    TutorialGestureScroller gestureScroller = null;

    public static void startTutorial(Activity ac) {
        Intent i = new Intent(ac, TutorialActivity.class);
        i.putExtra("mode", 2);
        ac.startActivity(i);
    }

    public static void startGuide(Activity ac) {
        Intent i = new Intent(ac, TutorialActivity.class);
        i.putExtra("mode", 1);
        ac.startActivity(i);
    }

    @Override
    protected final void releaseResources() {
    }

    @Override
    protected final boolean shouldListenUpgrade() {
        // Returning false turns off the base class's upgrade listening for this screen.
        return false;
    }

    @Override
    protected final boolean shouldListenShareActions() {
        // Returning false likewise turns off share-action listening here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tutorial);
        gestureScroller = (TutorialGestureScroller) findViewById(R.id.viewGerstureScroller);
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 2);
        gestureScroller.setScrollListener(new TutorialListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the guide mode cannot be left with the back key
        if (keyCode == KeyEvent.KEYCODE_BACK && mode == 1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
