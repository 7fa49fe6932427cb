/*
 * Prepares a JPEG location on external storage, either returning it as a Uri or writing a Bitmap
 * to it. Both methods first prune the directory down to its two most recently modified entries,
 * and both return null when storage is not mounted.
 */
package com.lordatec.flynavi.common.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public final class ImageFileUtils {
	
	public static Uri getImageUri(final String dir, final String name) {
		final boolean exSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (exSD) {
			final File parent = new File(dir);
			if (parent.exists()) {
				final File[] files = parent.listFiles();
				if (files != null) {
					if (files.length > 2) {
						// Files are sorted oldest first, so deleting indices 0..length-3 keeps the
						// newest two; for example, five files lose the three oldest. Pruning runs
						// before the new file is written, so three files may exist afterwards.
						Arrays.sort(files, new LastModifiedComparator());
						for (int i = 0; i < files.length - 2; i++) {
							files[i].delete();
						}
					}
				}
			}else {
				parent.mkdirs();
			}
			final Uri imageUri = Uri.fromFile(new File(dir + File.separator
					+ name + ".jpeg"));
			return imageUri;
		}
		return null;
	}
	
	public static String saveBitmap(final String dir, final String name, final Bitmap bmp) {
		final boolean exSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (exSD) {
			final File parent = new File(dir);
			if (parent.exists()) {
				final File[] files = parent.listFiles();
				if (files != null) {
					if (files.length > 2) {
						Arrays.sort(files, new LastModifiedComparator());
						for (int i = 0; i < files.length - 2; i++) {
							files[i].delete();
						}
					}
				}
			}else {
				parent.mkdirs();
			}
			try {
				final String path = new StringBuilder(dir).append("/").append(name).append(".jpeg").toString();
				// Writes at JPEG quality 100; any failure is printed and the method returns null.
				FileOutputStream fps = new FileOutputStream(path);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fps);
				fps.flush();
				fps.close();
				return path;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
