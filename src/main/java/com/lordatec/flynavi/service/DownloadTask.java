package com.lordatec.flynavi.service;

import android.os.AsyncTask;

import com.lordatec.flynavi.common.util.DataSource;
import com.lordatec.flynavi.common.util.NaviFileUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.http.HttpClientHolder;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.NavInfo;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载一个离线地图：向服务器查询下载地址，断点续传到临时文件，再解压/复制到地图目录<br/>
 * 进度(0-100)记在 NavInfo.percent；已下载/总字节数记在 downloadedSize/totalSize；状态见 OfflineMapService
 */
final class DownloadTask extends AsyncTask<NavInfo, Integer, Integer> {
	private static final int OK = 0;
	private static final int NET_ERROR = 1;
	private static final int FAILED = 2;

	final OfflineMapService service;
	private NavInfo item;

	DownloadTask(OfflineMapService service) {
		this.service = service;
	}

	@Override
	protected final Integer doInBackground(NavInfo... items) {
		item = items[0];
		HttpGet request = null;
		try {
			DataSource source = NaviFileUtils.createDataSource(item, service);
			String url = source.resolvePath();
			if (!source.isReady() || StringUtils.isBlank(url)) {
				return FAILED;
			}
			if (StringUtils.isBlank(item.getFileName())) {
				item.setFileName(url.substring(url.lastIndexOf('/') + 1));
			}
			File file = new File(OfflineMapService.getMapFilePath(item.getFileName()));
			long done = file.exists() ? file.length() : 0;
			request = new HttpGet(url);
			if (done > 0) {
				request.addHeader("Range", "bytes=" + done + "-");
			}
			HttpResponse response = HttpClientHolder.getClient().execute(request);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if ((status != 200 && status != 206) || entity == null) {
				return FAILED;
			}
			if (status == 200) {
				done = 0;
			}
			long total = done + entity.getContentLength();
			item.setTotalSize(total);
			InputStream in = entity.getContent();
			FileOutputStream out = new FileOutputStream(file, done > 0);
			try {
				byte[] buffer = new byte[8192];
				int lastPercent = -1;
				for (int n; !isCancelled() && (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					done += n;
					service.offlineMapProvider.addDownloadedBytes(n);
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					if (percent != lastPercent) {
						lastPercent = percent;
						item.setDownloadedSize(done);
						publishProgress(percent);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (isCancelled()) {
				return FAILED;
			}
			if (NaviFileUtils.unpackItem(item) == null) {
				return FAILED;
			}
			NaviFileUtils.deleteTmpFile(item);
			return OK;
		} catch (IOException e) {
			return NET_ERROR;
		} catch (NetworkException e) {
			return NET_ERROR;
		} catch (ServiceException e) {
			return FAILED;
		} finally {
			if (request != null) {
				request.abort();
			}
		}
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		item.setPercent(values[0]);
		service.offlineMapProvider.updateMap(item);
		service.updateDownloadNotification();
	}

	@Override
	protected final void onPostExecute(Integer result) {
		service.downloadTasks.remove(item);
		if (result == OK) {
			item.setPercent(100);
			item.setStatus(1);
			service.offlineMapProvider.updateMap(item);
			OfflineMapService.notifyDownloadFinished(service, item);
		} else if (result == NET_ERROR) {
			OfflineMapService.onNetworkError(service);
		} else {
			item.setStatus(3);
			service.offlineMapProvider.updateMap(item);
		}
		service.startNextDownload();
		service.updateDownloadNotification();
	}
}
