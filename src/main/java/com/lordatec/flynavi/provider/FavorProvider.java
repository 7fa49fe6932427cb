/*
 * Wraps a FavoriteStore of POIFavor records, covering local reads and writes and sync with the
 * server. Local operations pass straight to the store, and getFavors sorts the stored list before
 * returning it. Upload sends that sorted list through NetRequestProvider.requestAuthenticated.
 * Download fetches records, renumbers their favorite types with normalizeFavorOrder and then
 * replaces the whole local store with them.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.api.FavorDownloadRequest;
import com.lordatec.flynavi.common.http.api.FavorUploadRequest;
import com.lordatec.flynavi.common.net.response.RecordListResponse;
import com.lordatec.flynavi.common.net.response.ValueResponse;
import com.lordatec.flynavi.common.storage.FavoriteStore;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavorProvider {
	private Context context;
	private FavoriteStore favorStore;

	public FavorProvider(Context context) {
		this.context = null;
		this.favorStore = null;
		this.context = context.getApplicationContext();
		this.favorStore = new FavoriteStore(this.context);
	}

	/**
	 * Changes each POIFavor in place and returns a new list holding the same objects. Null or
	 * empty input is returned as it is. Carefree entries of type "1" or "2" keep their type and
	 * are not counted. The first other carefree entry becomes "5" and the second becomes "6". Any
	 * later one loses the carefree flag and becomes "6". Non-carefree entries always become "6".
	 * E.g. carefree types [3, 1, 4, 9] give [5, 1, 6, 6], and the last entry is no longer
	 * carefree.
	 */
	public static List normalizeFavorOrder(List favors) {
		List result;

		if (favors == null || favors.isEmpty()) {
			result = favors;
		} else {
			ArrayList newFavors = new ArrayList();
			int count = 1;// seq index

			for (POIFavor favor : (List<POIFavor>) favors) {
				if (favor.isCareFree()) {
					if (!"1".equals(favor.getFavType()) && !"2".equals(favor.getFavType())) {
						if (count == 1) {
							favor.setFavType("5");
						} else if (count == 2) {
							favor.setFavType("6");
						} else {
							favor.setCareFree(false);
							favor.setFavType("6");
						}
						count++;
					}
				} else {
					favor.setFavType("6");
				}
				newFavors.add(favor);
			}

			result = newFavors;
		}

		return result;
	}

	public final POIFavor findFavor(RTGeoPoint point) {
		return favorStore.findFavorite(point);
	}

	public final List getFavors() {
		List result = favorStore.getAllFavorites();

		if (result != null && !result.isEmpty()) {
			// Sorts the store's list in place by POIFavor's natural order. Null or empty results
			// are returned unchanged.
			Collections.sort(result);
		}

		return result;
	}

	public final boolean deleteFavor(int favorId) {
		boolean result = favorStore.deleteFavorite(favorId);
		return result;
	}

	public final boolean saveFavor(POIFavor favor) {
		boolean result = favorStore.insertFavorite(favor);
		return result;
	}

	public final boolean updateFavor(POIFavor favor) {
		boolean result = favorStore.updateFavorite(favor);
		return result;
	}

	public final boolean resetFavorStore() {
		boolean result = favorStore.deleteAllFavorites();
		return result;
	}

	public final boolean isFull() {
		// Counts as full at 30 or more stored favorites.
		return favorStore.countFavorites() >= 30;
	}

	public final boolean uploadFavors() throws ServiceException, AccountException {
		NetRequestProvider requester = new NetRequestProvider(context);

		FavorUploadRequest fur = new FavorUploadRequest();
		fur.setFavors(getFavors());

		ValueResponse favorUpdateResp = (ValueResponse) requester.requestAuthenticated(fur);
		// requestAuthenticated already throws unless the result code is 1. Success here also needs
		// the returned value to be "1".
		return favorUpdateResp.getValue().equals("1");
	}

	public final boolean downloadFavors() throws ServiceException, AccountException {
		NetRequestProvider requester = new NetRequestProvider(context);

		FavorDownloadRequest fdr = new FavorDownloadRequest();

		RecordListResponse favorsResp = (RecordListResponse) requester.requestAuthenticated(fdr);
		boolean result = false;
		// Null records leave the local store untouched and report false. A non-null list, even an
		// empty one, replaces every stored favorite.
		if (favorsResp.getRecords() != null) {
			List favors = normalizeFavorOrder(favorsResp.getRecords());
			result = favorStore.replaceFavorites(favors);
		}

		return result;
	}

	public final List getStoredFavors() {
		return favorStore.getCarefreeFavorites();
	}
}
