/*
 * Holds a root directory path under external storage, ending with a separator, computed once at
 * class load.
 */
package com.lordatec.flynavi.common.util;

import android.os.Environment;

import java.io.File;

public final class PathConfig {
	
	private static String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "lordatec" + File.separator;
	
	public static synchronized void release(){
		
	}
	
	public static void init() {
		
	}

}
