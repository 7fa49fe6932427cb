/*
 * A Runnable holding one deferred camera move for AMapCamera.moveTo; when run, it hands the
 * owner's AMap, the stored screen offsets and the point to CameraUtils.moveCameraByOffset.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.lordatec.flynavi.common.util.CameraUtils;
import com.lordatec.flynavi.model.RTGeoPoint;

final class DelayedCameraMove implements Runnable {
    final AMapCamera owner;
    final int screenX;
    final int screenY;
    final RTGeoPoint point;

    DelayedCameraMove(AMapCamera owner, int screenX, int screenY, RTGeoPoint point) {
        this.owner = owner;
        this.screenX = screenX;
        this.screenY = screenY;
        this.point = point;
    }

    @Override
    public final void run() {
        // aMap is read when the move runs, not when it was posted.
        CameraUtils.moveCameraByOffset(this.owner.aMap, this.screenX, this.screenY, this.point);
    }
}
