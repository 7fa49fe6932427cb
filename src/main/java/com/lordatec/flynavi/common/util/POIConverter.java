/*
 * Builds a new POIFavor from a POI's coordinates and descriptive fields, copying each through its
 * getter; poi must be non-null.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;

public final class POIConverter {
	
	public static POIFavor toFavor(POI poi) {
		POIFavor favor = new POIFavor(poi.getLongitude(), poi.getLatitude());
		favor.setId(poi.getId());
		favor.setPoiId(poi.getPoiId());
		favor.setPoiType(poi.getPoiType());
		favor.setTitle(poi.getTitle());
		favor.setTel(poi.getTel());
		favor.setSnippet(poi.getSnippet());
		return favor;
	}

}
