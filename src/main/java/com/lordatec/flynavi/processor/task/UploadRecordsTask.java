/*
 * Uploads a list of saved POI records one at a time in the background and counts those the server
 * accepts. Each accepted record is marked uploaded, given a fuel-cost estimate as its points, and
 * saved locally. The listener receives onBegin with the total, onUploading with each index, and
 * onFinish with either the success count or a negative error code. The success and total fields
 * are shared between the background loop and the UI-thread callbacks.
 */
package com.lordatec.flynavi.processor.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lordatec.flynavi.common.protocol.response.ToggleRepMessage;
import com.lordatec.flynavi.exception.LoginExpiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.NoPermissionException;
import com.lordatec.flynavi.exception.RequestException;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.provider.RouteFacade;

import java.util.List;

public class UploadRecordsTask extends AsyncTask<List, Integer, Integer> {
	
	/**
	 * Progress value meaning "started", kept apart from record indexes, which begin at 0.
	 */
	private static final int MARK = -1;
	
	private int success = 0;
	private int total = 0;
	
	private RouteFacade naviRecordProvider = null;
	
	private OnUploadRecordsListener listener = null;
	
	public UploadRecordsTask(Context context) {
		naviRecordProvider = new RouteFacade(context);
	}

	@Override
	protected Integer doInBackground(List... poiSearchResults) {
		// Only the first list argument is used; a null or empty list skips straight to result 0.
		List<POISearchResult> list = poiSearchResults[0];
		
		boolean isEmpty = list == null || list.isEmpty();
		if (!isEmpty) {	
			total = list.size();
			
			publishProgress(MARK);
			for (int i = 0; i < total; ++i) {
				publishProgress(i);
			
				POISearchResult poiSearchResult = list.get(i);
				// After cancellation the loop keeps running but skips uploads, so the remaining
				// indexes are still published as progress.
				if (isCancelled()) {
					continue;
				} else {
					try {
						doUploadFavorite(poiSearchResult);
					} catch (LoginExpiredException e1) {
						// Error codes: -4 login expired, -1 network, -3 request error, -2 no
						// permission. The first exception ends the whole upload.
						return -4;
					} catch (NetworkException e) {
						// 网络错误
						e.printStackTrace();
						return -1;
					} catch (RequestException e) {
						e.printStackTrace();
						return -3;
					} catch (NoPermissionException e) {
						return -2;
					}
				}
			}
		}
		
		return 0;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		if (listener != null) {
			listener.onFinish(success);
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		
		if (listener != null) {
			// Example: with 5 records, if 3 are accepted and the fourth throws RequestException,
			// the result is -3 with success 3, so onFinish(3). The same error on the first record
			// gives onFinish(-3). Other negative codes are passed on even after partial success.
			if (result == 0 || (result == -3 && success > 0)) {
				listener.onFinish(success);
			} else {
				listener.onFinish(result);
			}
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		
		if (listener != null && progress != null && progress.length > 0) {
			if (progress[0] == MARK) {
				listener.onBegin(total);
			} else {
				listener.onUploading(progress[0]);
			}
		}
	}
	
	public void setOnUploadRecordsListener(OnUploadRecordsListener listener) {
		this.listener = listener;
	}
	
	public interface OnUploadRecordsListener {
		public abstract void onBegin(int count);
		public abstract void onUploading(int current);
		public abstract void onFinish(int success);
	}
	
	// Counts the record as uploaded before updating and saving it locally.
	private void doUploadFavorite(POISearchResult poiSearchResult) throws NetworkException, RequestException, NoPermissionException, LoginExpiredException {
		// A null or not-enabled response leaves the record unchanged and uncounted, without
		// raising an error.
		ToggleRepMessage repMessage = naviRecordProvider.uploadRecord(poiSearchResult);
		if (repMessage != null && repMessage.isEnabled()) {
			success++;
			
			// Upload state 1 is set only for accepted records. The fuel estimate, from distance
			// and saved seconds, is then stored as points before updateRecord persists both.
			poiSearchResult.setUploadState(1);
			
			int fuelCost = naviRecordProvider.estimateFuelCost(poiSearchResult.getDistance(),
					Integer.valueOf(poiSearchResult.getSaveSeconds()));
			poiSearchResult.setPoints(fuelCost);

			naviRecordProvider.updateRecord(poiSearchResult);
		}
	}
	
}
