/*
 * Selects a tapped map point at once, then looks up the POI there in the background and moves the
 * selection onto it. onPreExecute writes a provisional marker into the owning SinglePoiOverlay and
 * notifies its listener. onPostExecute updates the same marker and info view if the task was not
 * cancelled and a marker still exists.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.common.util.BackgroundTask;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;

final class LocatePointTask extends BackgroundTask {
	final SinglePoiOverlay owner;
	private RTGeoPoint point;

	LocatePointTask(SinglePoiOverlay singlePOIOverlayManager, RTGeoPoint point) {
		this.owner = singlePOIOverlayManager;
		this.point = point;
	}

	@Override
	protected final Object doInBackground(Object[] p) {
		return this.owner.provider.findPoiAt(this.point, 2);
	}

	@Override
	protected final void onPreExecute() {
		// The provisional POI has only coordinates, so it gets a default title.
		POI coupon = new POI(point.getLongitude(), point.getLatitude());
		if (coupon.getTitle() == null) {
			coupon.setTitle("地图选点");
		}

		// 选中该点
		this.owner.selectedItem = new MapMarker(3);
		this.owner.selectedItem.setPosition(coupon);
		this.owner.selectedItem.setAnchorY(R.drawable.map_point);
		this.owner.selectedItem.setAnchorX(R.drawable.map_point);
		if (this.owner.listener != null) {
			if (this.owner.infoView != null) {
				this.owner.infoView.onMapItem(this.owner.selectedItem);
			}
			this.owner.listener.onSelectionChanged();
		}
		this.owner.currentMarker = this.owner.markerFactory.createOverlay(this.owner.selectedItem);
	}

	@Override
	protected final void onPostExecute(Object result) {
		POI coupon = (POI) result;

		// 查询信息
		if (!isCancelled()) {
			// clearSelection nulls currentMarker, so a selection cleared in the meantime is left
			// alone.
			if (this.owner.currentMarker != null) {
				this.owner.currentMarker.setPosition(coupon);
				this.owner.selectedItem.reset();
				this.owner.selectedItem.setPosition(coupon);
				this.owner.selectedItem.setAnchorY(R.drawable.map_point);
				this.owner.selectedItem.setAnchorX(R.drawable.map_point);

				// onSelectionChanged is not called again here; only the info view is refreshed.
				if (this.owner.listener != null) {
					if (this.owner.infoView != null) {
						this.owner.infoView.onMapItem(this.owner.selectedItem);
					}
				}
			}
		}
	}
}
