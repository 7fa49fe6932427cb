/*
 * Unpacks the bundled raw zip resource into the app's config directory on a background thread,
 * then tells the splash screen's handler what to do next. unzipConfig reads the zip entries in
 * stream order. It creates folders for directory entries and rewrites a file only when its
 * timestamp differs from the entry's. It returns the elapsed milliseconds. onPostExecute subtracts
 * that duration from the target splash wait, so the time before the message fires is at least the
 * target whenever unzipping was faster.
 */
package com.lordatec.flynavi.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ConfigUnzipTask
        extends AsyncTask {
    final LogoActivity activity;

    ConfigUnzipTask(LogoActivity logoActivity) {
        activity = logoActivity;
    }

    /**
     * The elapsed time is still returned when extraction throws, because the catch only prints the
     * trace and timing continues after it.
     */
    private Long unzipConfig() {
        long startTime = System.currentTimeMillis();
        String configDir = RTApplication.getConfigDir(activity);
        InputStream assets = activity.getResources().openRawResource(R.raw.config);
        try {

            File dataFolder = new File(configDir);
            if (!dataFolder.exists())
                dataFolder.mkdirs();


            ZipInputStream zipIn = new ZipInputStream(assets);
            ZipEntry zipEntry = null;

            while ((zipEntry = zipIn.getNextEntry()) != null) {

                if (zipEntry.isDirectory()) {
                    String dirName = zipEntry.getName();
                    // Directory entry names end with a slash, and dropping the last character
                    // leaves the relative folder path, so "maps/" becomes "maps".
                    dirName = dirName.substring(0, dirName.length() - 1);
                    File dir = new File(dataFolder.getPath() + File.separator
                            + dirName);
                    if (!dir.exists()) dir.mkdirs();
                } else {
                    //比较Lastmodified时间，若一致不用解压了
                    File zipFile = ZipUtils.ensureFile(dataFolder.getPath()
                            + File.separator + zipEntry.getName());
                    if (zipFile.lastModified() != zipEntry.getTime()) {
                        FileOutputStream fos = new FileOutputStream(zipFile);
                        byte[] b = new byte[1024];
                        int pos;
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so this loop copies exactly one file.
                        while ((pos = zipIn.read(b)) != -1) {
                            fos.write(b, 0, pos);
                            fos.flush();
                        }
                        fos.close();
                        // Stamping the written file with the entry time is what lets the timestamp
                        // comparison above skip it on a later run.
                        zipFile.setLastModified(zipEntry.getTime());
                    }
                }
            }
            zipIn.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();

        return Long.valueOf(endTime - startTime);
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        return unzipConfig();
    }

    @Override
    protected final void onPostExecute(Object result) {
        long spendTime = ((Long) result).longValue();
        long totalDelay = 0;

        Message msg = Message.obtain();
        // A clickable logo fixes the target wait at 3000 ms and sends 1 (flip the logo) if
        // hasDynamicLogo is set, or 2 (go to main) if not. Otherwise the wait is splashDelay and
        // the message is always 2.
        if (activity.logoClickable) {
            if (activity.hasDynamicLogo) {
                msg.what = 1;
            } else {
                msg.what = 2;
            }
            totalDelay = 3000;
        } else {
            msg.what = 2;
            totalDelay = activity.splashDelay;
        }

        //wait spend time
        long loadingDelay = 0;
        // Example: with a 3000 ms target and 800 ms spent unzipping, the message is delayed 2200
        // ms. With 3500 ms spent, the delay stays 0 and the message is sent at once.
        if (spendTime < totalDelay) {
            loadingDelay = totalDelay - spendTime;
        }
        activity.handler.sendMessageDelayed(msg, loadingDelay);

    }
}
