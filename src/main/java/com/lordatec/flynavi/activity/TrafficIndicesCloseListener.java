/*
 * Click handler that closes the traffic-indices screen by finishing its activity, whichever view
 * was clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class TrafficIndicesCloseListener implements View.OnClickListener {
    final TrafficIndicesDefineActivity activity;

    TrafficIndicesCloseListener(final TrafficIndicesDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
