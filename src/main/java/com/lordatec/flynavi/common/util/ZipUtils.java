/*
 * File helpers for extracting zip streams into a directory, copying a file into a directory,
 * creating empty files and deleting directory trees. unzip keeps every entry within the target
 * directory by comparing canonical paths, and it reports the names of the files it extracted.
 */
package com.lordatec.flynavi.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

	public static List unzip(final InputStream inputStream, final String targetDir) {
		List list = null;
		try {
			final File targetFile = new File(targetDir);
			if (!targetFile.exists()) {
				targetFile.mkdirs();
			}
			// Closing this stream at the end also closes the caller's stream. On any exception the
			// list becomes null, and files already written stay on disk.
			ZipInputStream zinput = new ZipInputStream(inputStream);
			ZipEntry entry;
			list = new ArrayList();
			while((entry=zinput.getNextEntry())!=null){
				if(entry.isDirectory()){
					String name = entry.getName();
					// Directory entries end with a slash, which is cut off before the folder path
					// is built.
					name = name.substring(0, name.length()-1);
					File folder = new File(targetFile.getPath()+File.separator+name);
					if (!isInside(targetFile, folder)) {
						continue;
					}
					folder.mkdirs();
				}else{
					// Entries whose canonical path leaves the target directory, such as ones that
					// climb out with "..", are skipped and not listed.
					if (!isInside(targetFile, new File(targetFile.getPath()+File.separator+entry.getName()))) {
						continue;
					}
					new File(targetFile.getPath()+File.separator+entry.getName()).getParentFile().mkdirs();
					File file = ensureFile(targetFile.getPath()+File.separator+entry.getName());
					// Only file entries are recorded, by their name inside the archive.
					list.add(entry.getName());
					FileOutputStream foutput = new FileOutputStream(file);
					int b = 0;
					byte[] by = new byte[1024];
					while((b=zinput.read(by))!=-1){
						foutput.write(by,0,b);
						foutput.flush();
					}
					foutput.close();
				}
			}
			zinput.close();
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	private static boolean isInside(final File base, final File file) throws IOException {
		final String basePath = base.getCanonicalPath();
		final String filePath = file.getCanonicalPath();
		// The separator is appended so that base /a/b does not accept /a/bc; the base itself also
		// counts as inside.
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}
	
	public static File ensureFile(final String path){
		File file = new File(path);
		// Creation errors are only printed; the File is returned whether or not it exists.
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	public static boolean copyFile(final String fromPath, final String toPath) {
		final File fromFile = new File(fromPath);
		final File toFile = new File(toPath);
		// The source must be an existing non-directory. It is copied into the toPath directory
		// under its own name, replacing any file already there; IO errors give false.
		if (fromFile.exists() && !fromFile.isDirectory()) {
			if (!toFile.exists()) {
				toFile.mkdirs();
			}
		} else {
			return false;
		}
		FileInputStream fi = null;
		FileOutputStream fo = null;
		try {
			fi = new FileInputStream(fromFile);
			final File file = new File(toPath + File.separator
					+ fromFile.getName());
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			}
			fo = new FileOutputStream(file);
			int b = 0;
			final byte[] by = new byte[1024];
			while ((b = fi.read(by)) != -1) {
				fo.write(by, 0, b);
			}
			fo.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (fi != null) {
					fi.close();
				}
				if (fo != null) {
					fo.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	public static boolean deleteRecursively(final String fromPath){  
		boolean result = true;
		File file = new File(fromPath);
        // Children are deleted depth first, and the first child that fails stops the walk and
        // returns false. Otherwise the result is whether the path itself was deleted, so a missing
        // path gives false.
        if (file.isDirectory()) {  
            String[] child = file.list();  
            for (int i=0; i<child.length; i++) {  
            	result = deleteRecursively(fromPath + "/" + child[i]);
            	if (!result) {
            		return result;
				}
            }  
        }  
        return file.delete();  
    } 
	
}
