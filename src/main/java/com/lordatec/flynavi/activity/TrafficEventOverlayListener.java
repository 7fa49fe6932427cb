/*
 * Overlay listener that, when a traffic overlay is bound, plays the content of its traffic event
 * marker as sound right away. Other overlay types and onDismiss do nothing.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;
import com.lordatec.flynavi.adapter.map.core.overlay.TrafficOverlay;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.TrafficEventPOI;

final class TrafficEventOverlayListener implements OverlayListener {

    final NaviActivity activity;

    TrafficEventOverlayListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void bind(final PoiOverlayManager overlayManager) {
        if (!(overlayManager instanceof TrafficOverlay))
            return;
        // A traffic overlay with no marker returns here without playing anything.
        MapMarker marker = ((TrafficOverlay) overlayManager).getBounds();
        if (marker == null)
            return;
        // The marker's position object is cast to TrafficEventPOI, so traffic overlays must carry
        // that type there.
        String content = ((TrafficEventPOI) marker.getPosition()).getContent();
        // Blank content is skipped, so nothing empty is played.
        if (!StringUtils.isBlank(content))
            this.activity.naviProcessor.playSoundStrNow(content);
    }

    @Override
    public final void onDismiss() {
    }
}
