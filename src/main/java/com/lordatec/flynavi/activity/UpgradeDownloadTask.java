/*
 * Downloads an upgrade file for UpgradeService in the background, writes it into the app's private
 * files directory, reports percent progress to the service and installs the file when done. The
 * calls follow the AsyncTask order: onPreExecute clears notification 19, and downloadFile streams
 * the response body. onProgressUpdate forwards each percentage. onPostExecute clears notification
 * 18, then either installs the file or reports failure, and stops the service. fileName is set in
 * downloadFile and read again in onPostExecute to find the file.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.http.HttpClientHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

final class UpgradeDownloadTask extends AsyncTask {

    final UpgradeService service;

    /**
     * Time of the last progress publish; 0 means nothing has been published yet, so the first
     * chunk always publishes.
     */
    private long lastPublishTime;
    /**
     * Body length declared by the response; it is the divisor for the percentage.
     */
    private long contentLength;
    /**
     * Running total of bytes written during this task.
     */
    private long downloadedBytes;
    private String fileName = null;

    UpgradeDownloadTask(UpgradeService service) {
        this.service = service;
    }

    private Boolean downloadFile(String... urls) {
        String urlString = urls[0];
        // The local name is the last path segment, so a URL ending in /files/app.apk gives
        // app.apk. With no slash, lastIndexOf returns -1 and the whole string is used.
        fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
        File apkFile = new File(this.service.getFilesDir(), fileName);
        // The old copy has to be removed because the stream below opens in append mode. Without
        // this, new bytes would be added after the old ones.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        int len = 0;
        HttpGet httpRequest = null;
        OutputStream outputStream = null;
        byte[] buffer = new byte[1024];
        boolean result = true;
        HttpClient httpClient = HttpClientHolder.getClient();
        try {
            Context context = this.service.getApplicationContext();
            outputStream = context.openFileOutput(fileName,
                    Context.MODE_APPEND); // MODE_WORLD_READABLE 自 Android 7 起抛出 SecurityException
            httpRequest = new HttpGet(urlString);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            HttpEntity httpEntity = httpResponse.getEntity();
            // Only a 200 response with a body is streamed; any other status marks the download
            // failed.
            if (statusCode == HttpStatus.SC_OK && httpEntity != null) {
                contentLength = httpEntity.getContentLength();
                BufferedInputStream bis = new BufferedInputStream(
                        httpResponse.getEntity().getContent());
                // The loop ends at end of stream, or after the current read as soon as the task is
                // cancelled.
                while ((len = bis.read(buffer, 0, buffer.length)) != -1
                        && !this.isCancelled()) {
                    outputStream.write(buffer, 0, len);
                    downloadedBytes += len;
                    long currentStamp = System.currentTimeMillis();
                    // Publish progress at most once per second.
                    if (lastPublishTime != 0
                            && currentStamp - lastPublishTime < 1000) {
                        continue;
                    }
                    lastPublishTime = currentStamp;
                    // The percent is computed in long arithmetic before narrowing to int. For
                    // example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                    publishProgress(new Integer[]{(int) ((downloadedBytes * 100) / contentLength)});
                }
            } else {
                result = false;
            }

        } catch (Exception e) {
            // Any exception during the request or the copy, including one from the percentage
            // step, turns into a false result.
            result = false;
        } finally {
            // Aborting the request releases the connection after success and failure alike. A
            // failed close is ignored because the result is already decided.
            if (httpRequest != null) {
                httpRequest.abort();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                    outputStream = null;
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return downloadFile(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Clears notification 18, the same one onPostExecute clears, when the download is
        // cancelled.
        this.service.notificationManager.cancel(18);
    }

    @Override
    protected final void onPostExecute(Object downloaded) {
        super.onPostExecute((Boolean) downloaded);

        UpgradeService upgradeService = this.service;
        upgradeService.notificationManager.cancel(18);

        // A null result is handled like false: the service is told and a failure toast is shown.
        if (downloaded == null || !(Boolean) downloaded) {
            UpgradeService.showDownloadFailed(this.service);
            Toast.makeText(
                    this.service,
                    this.service
                            .getString((R.string.download_upgrade_failed)),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Rebuilds the path from fileName. It matches the file written above because
            // openFileOutput writes into getFilesDir().
            File apkFile = new File(this.service.getFilesDir(), fileName);
            this.service.installApk(apkFile);
        }

        // The service is stopped after either outcome.
        this.service.stopSelf();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.service.notificationManager.cancel(19);
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        super.onProgressUpdate((Integer[]) progress);
        UpgradeService service = this.service;
        // Only the first value is used, because each publish passes a single percentage.
        UpgradeService.updateProgress(service, ((Integer[]) progress)[0]);
    }
}
