/*
 * Manages on-device files for downloadable navigation items. Downloads land in a tmp directory
 * under the item's file name; unpackItem then copies or unzips them into a directory chosen by the
 * item type, and the delete and presence checks use the same layout. Type "lane" maps to the lane
 * config directory and "map" to the vmap directory, while other types resolve to null. The class
 * also reports file sizes and free space, and picks the DataSource that matches the type.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lordatec.flynavi.model.NavInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class NaviFileUtils{

	/**
	 * These paths are computed once, at class load, from the external storage directory.
	 */
	public static final String baseDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "lordatec/flynavi";
	private static final String vmapDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "amap/mini_mapv3/vmap";
	private static final String laneConfigDir = baseDir + File.separator + "config/400_400";
	private static final String tmpDir = baseDir + File.separator + "tmp";
	
	/**
	 * Creates the directory on demand so callers can write into it straight away.
	 */
	public static String getTypeDir(final String type) {
		if ("lane".equals(type)) {
			final File file = new File(laneConfigDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			return laneConfigDir;
		} else if ("map".equals(type)) {
			final File file = new File(vmapDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			return vmapDir;
		}
		return null;
	}
	
	public static String getTmpDirPath() {
		final File file = new File(tmpDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}
	
	public static String[] unpackItem(final NavInfo item) {
		// An unknown type gives null here, and the method then returns null.
		final String type = getTypeDir(item.getType());
		final File tmpDir = new File(getTmpDirPath());
		final String fileName = tmpDir.getAbsolutePath() + File.separator + item.getFileName();
		List list = null;
		if (type != null && fileName != null) {
			// Items not marked for unzip are copied as they are and reported by their single file
			// name. Zipped items report the extracted entry names, or null if there are none or
			// extraction failed.
			if (!item.isNeedUnzip()) {
				ZipUtils.copyFile(fileName, type);
				return new String[]{item.getFileName()};
			}
			list = extractZipEntries(fileName, type);
			if (list != null && !list.isEmpty()) {
				final String[] result = new String[list.size()];
				list.toArray(result);
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Returns null when the source file is missing or unzipping fails.
	 */
	private static List extractZipEntries(final String source, final String target) {
		List list = null;
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(source);
			list = ZipUtils.unzip(inputStream, target);
			return list;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {
					
				}
			}
		}
		return list;
	}
	
	public static boolean isItemPresent(final NavInfo item) {
		final File file = new File(getTypeDir(item.getType()) + File.separator + item.getFileName());
		return file.exists() && file.isFile();
	}
	
	public static boolean createTmpFile(final NavInfo item) {
		boolean rel = false;
		final File dir = new File(getTmpDirPath());
		final File file = new File(dir.getAbsolutePath() + File.separator + item.getFileName());
		try {
			if (!file.exists()) {
				// Returns true when the file was created or already exists as a regular file; a
				// directory of that name, or an exception, gives false.
				rel = file.createNewFile();
			}else{
				rel = file.isFile();
			}
		} catch (Exception e) {
		}
		return rel;
	}
	
	public static void deleteItem(final NavInfo item) {
		if (item != null) {
			final String type = item.getType();
			deleteTmpFile(item);
			if ("lane".equals(type)) {
				final File file = new File(getTypeDir("lane") + File.separator + item.getFileName());
				if (file.exists()) {
					file.delete();
				}
			} else if ("map".equals(type)) {
				// 城市地图解压在 vmap/<城市编码>/ 下
				final File dir = new File(getTypeDir("map") + File.separator + item.getItemKey());
				// Only direct children are deleted before the directory itself; a missing
				// directory lists as null and the loop is skipped.
				final File[] files = dir.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
				dir.delete();
			}
		}
	}
	
	public static void deleteTmpFile(final NavInfo item) {
		File file = new File(getTmpDirPath() + File.separator + item.getFileName());
		if (file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * file size in bytes, -1 for a directory, 0 if missing
	 */
	public static long getFileSize(final String path) {
		if (!StringUtils.isBlank(path)) {
			final File file = new File(path);
			if (file.exists()) {
				// path is a directory
				if (file.isDirectory()) {
					return -1;
				} else {
					return file.length();
				}
			}
		}
		return 0;
	}
	
	public static boolean hasFreeSpace(final long size) {
		boolean exSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (exSD) {
			File path = Environment.getExternalStorageDirectory();
			StatFs statfs = new StatFs(path.getPath());
			long blockSize = statfs.getBlockSize();
			// Free bytes are available blocks times block size; for example, 1000 blocks of 4096
			// bytes give 4,096,000. The requested size must be strictly smaller.
			long freeSize = statfs.getAvailableBlocks() * blockSize;
			return freeSize > size ? true : false;
		}
		return false;
	}

	public static DataSource createDataSource(final NavInfo item, final Context context) {
		final String type = item.getType();
		// Only "lane" and "map" get a source; any other type returns null.
		if ("lane".equals(type)) {
			return new LaneDataSource(context, item);
		} else if ("map".equals(type)) {
			return new MapDataSource(context, item);
		}
		return null;
	}
	
}
