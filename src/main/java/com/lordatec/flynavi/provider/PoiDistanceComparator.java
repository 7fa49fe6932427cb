/*
 * Orders POI objects by ascending integer distance for PoiSearcher.searchPage.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.POI;

import java.util.Comparator;

final class PoiDistanceComparator implements Comparator {
	final PoiSearcher owner;

	PoiDistanceComparator(PoiSearcher ref) {
		this.owner = ref;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		POI poi1 = (POI) o1;
		POI poi2 = (POI) o2;
		// Negative when poi1 is nearer: e.g. 120 and 450 give -330.
		return poi1.getDistance() - poi2.getDistance();
	}
}
