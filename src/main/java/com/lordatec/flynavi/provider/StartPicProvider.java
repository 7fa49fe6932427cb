/*
 * Manages the start-screen picture. Its settings live in StartPicStore, and its image file sits in
 * a startPic folder under the app's files directory, named after the last segment of the image
 * URL. A caller downloads bytes with downloadToStream, writes them with saveToCache and stores the
 * info with setStartPicInfo. The other methods then read the stored info to decide whether the
 * picture is cached, whether it is inside its time window, whether it can be skipped and how long
 * to show it. clearCache drops both the info and the files.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordatec.flynavi.common.storage.StartPicStore;
import com.lordatec.flynavi.common.util.StreamUtils;
import com.lordatec.flynavi.common.util.http.HttpClientHolder;
import com.lordatec.flynavi.model.StartPicInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 开机画面访问接口
 */
public final class StartPicProvider {
    private Context context = null;
    private File cacheDir = null;
    private StartPicStore configStore = null;

    public StartPicProvider(Context applicationContext) {
        context = applicationContext.getApplicationContext();
        configStore = new StartPicStore(context);
        cacheDir = new File(context.getFilesDir(), "startPic");
        if (!cacheDir.exists())
            cacheDir.mkdir();
    }

    /**
     * 下载开机画面图片
     * 
     * @param url
     *            图片地址
     * @return 下载的数据，失败时为null
     */
    public static ByteArrayOutputStream downloadToStream(String url) {
        InputStream instream = null;
        HttpClient httpClient = HttpClientHolder.getClient();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse response = httpClient.execute(httpGet);
            // Only a non-null response with status 200 is read. Any other status returns null, and
            // so does any exception, after it is printed.
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                HttpEntity entity = response.getEntity();
                instream = entity.getContent();
                StreamUtils.copyStream(instream, baos);
                return baos;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpGet.abort();
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 设置开机画面信息
     * 
     * @param startPicInfo
     */
    public void setStartPicInfo(StartPicInfo startPicInfo) {
        configStore.saveStartPicInfo(startPicInfo);
    }

    /**
     * 保存开关画面图片到缓存
     * 
     * @param bao
     *            为通过{@link #downloadToStream(String)}获取
     * @param url
     *            图片地址，最后一段作为文件名称
     */
    public void saveToCache(ByteArrayOutputStream bao, String url) {
        // The file name is the text after the last slash, so img/a/splash.jpg gives splash.jpg.
        // With no slash, lastIndexOf gives -1, so the whole URL becomes the name.
        File img = new File(cacheDir, url.substring(url.lastIndexOf("/") + 1));

        BufferedOutputStream bos = null;
        try {
            FileOutputStream fos = new FileOutputStream(img);
            bos = new BufferedOutputStream(fos);
            // Write failures are printed, not thrown, so the caller gets no signal; isCached
            // checks only that the file exists.
            bao.writeTo(bos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 是否在设置的显示时间内
     * 
     * @return
     */
    public boolean isInDisplayPeriod() {
        StartPicInfo currentPicInfo = configStore.getStartPicInfo();
        Date startTime = currentPicInfo.getStartTime();
        Date endTime = currentPicInfo.getEndTime();
        Long currentTime = System.currentTimeMillis();
        if (startTime != null && endTime != null && currentTime != null) {
            // Both bounds are exclusive, so a time exactly at the start or end counts as outside;
            // a missing start or end date gives false.
            return currentTime > startTime.getTime() && currentTime < endTime.getTime();
        }
        return false;
    }

    /**
     * 获取开机画面显示时长
     * 
     * @return 显示时长
     */
    public long getDisplayDuration() {
        return configStore.getStartPicInfo().getContinueTime();
    }

    /**
     * 开机画面信息与相对应的图片是否都已经缓存
     * 
     * @param startPicInfo
     * @return
     */
    public boolean isCached(StartPicInfo startPicInfo) {
        // True only when the given info has the same URL as the stored one and the file for that
        // URL is present in the cache folder.
        String url = startPicInfo.getUrl();
        StartPicInfo currentPicInfo = configStore.getStartPicInfo();
        String currentUrl = currentPicInfo.getUrl();
        if (currentUrl != null && currentUrl.equals(url)) {
            File img = new File(cacheDir, currentUrl.substring(currentUrl.lastIndexOf("/") + 1));
            return img.exists();
        }
        return false;
    }

    /**
     * 是否允许用户点击开机画面跳过动画
     * 
     * @return
     */
    public boolean isSkipAllowed() {
        StartPicInfo currentPicInfo = configStore.getStartPicInfo();
        // With no stored picture URL, skipping is allowed; otherwise the stored display flag
        // decides.
        if (currentPicInfo.getUrl() != null) {
            return currentPicInfo.isDisplay();
        }
        return true;
    }

    /**
     * 获取缓存的开机画面
     * 
     * @return
     */
    public Bitmap getCachedBitmap() {
        String url = configStore.getStartPicInfo().getUrl();
        Bitmap bmp = null;
        if (url != null) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File img = new File(cacheDir, fileName);
            // decodeFile returns null when the file is absent or cannot be decoded, so null means
            // there is no usable picture.
            bmp = BitmapFactory.decodeFile(img.getAbsolutePath());
        }
        return bmp;
    }

    /**
     * 清空开机画面缓存
     */
    public void clearCache() {
        File[] cacheFiles = cacheDir.listFiles();
        if (cacheFiles != null && cacheFiles.length > 0) {
            for (File f : cacheFiles) {
                // deleteOnExit only registers each file for deletion when the VM terminates;
                // nothing is removed now, and only the stored info below is cleared at once.
                f.deleteOnExit();
            }
        }
        configStore.clearStartPicInfo();
    }
}
