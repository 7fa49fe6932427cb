/*
 * Installs a process-wide default handler for uncaught exceptions. Outside the APP build type it
 * writes the throwable's stack trace and cause chain to a timestamped log file on external
 * storage, then passes the exception to whatever default handler existed before install. In the
 * APP build type it kills its own process at once. getInstance hands out one shared instance, and
 * install must be called on it before anything is caught.
 */
package com.lordatec.flynavi.common.util.crash;

import android.os.Environment;
import android.util.Log;

import com.lordatec.flynavi.AppConfig;
import com.lordatec.flynavi.common.config.BuildType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = CrashHandler.class.getName();
	
	/**
	 * Default handler captured by install. If it is null, uncaughtException only writes the log
	 * and forwards nothing.
	 */
	private Thread.UncaughtExceptionHandler previousHandler = null;
	
	private static CrashHandler instance = null;
	
	private CrashHandler() {
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		
		return instance;
	}
	
	/**
	 * Records the current default handler before replacing it, so that crashes can still be
	 * chained to it afterwards.
	 */
	public final void install() {
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	
	/**
	 * Built once when the class is initialised. It ends with a slash so a file name can be
	 * appended directly.
	 */
	private static final String crashDir = Environment
			.getExternalStorageDirectory().getPath() + "/examplenavi/naviCrash/";
	
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Only non-APP builds keep a log and fall through to the previous handler. A null
		// throwable skips the log but is still forwarded.
		if (AppConfig.BUILD_TYPE != BuildType.APP) {
			if (ex != null) {
				// Time of day with seconds, for example "140509". saveCrashLog appends it after
				// its own minute-resolution date.
				final String time = new SimpleDateFormat("HHmmss", Locale.getDefault())
						.format(new Date());
				saveCrashLog(ex, time);
			}
			if (null != previousHandler) {
				previousHandler.uncaughtException(thread, ex);
			}
	    } else {
	    	//直接退出APP
	    	android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	/**
	 * 保存错误报告，返回文件名；存储卡未挂载或写入失败时返回null
	 * 
	 * @param ex
	 * @param time
	 * @return
	 */
	
	private static String saveCrashLog(Throwable ex, String time) {
		String saveName = null;
		
		// When external storage is not mounted, nothing is written and null is returned.
		final boolean sdCardExist = Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		
		if (sdCardExist) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			
			// Prints each cause's trace after the main one, following getCause until it yields
			// null.
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			
			final String result = writer.toString();
			printWriter.close();
			
			StringBuffer sb = new StringBuffer();
			sb.append(result);
			
			// 保存文件
			final String dateFormat = "yyyyMMdd-HHmm";
			final String date = new SimpleDateFormat(dateFormat,
					Locale.getDefault()).format(new Date());
			// Gives names such as crash-<yyyyMMdd-HHmm>-<HHmmss>.log. The date and the time are
			// read at separate moments.
			final String fileName = "crash" + "-" + date + "-" + time + ".log";
			try {
				final File crashDirFile = new File(crashDir);
				// The mkdirs result is ignored. If the directory is still missing, the
				// FileOutputStream constructor throws and the catch below handles it.
				if (!crashDirFile.exists())
					crashDirFile.mkdirs();
				FileOutputStream fos = new FileOutputStream(crashDir + fileName);
				// The text is encoded with the platform's default charset.
				fos.write(sb.toString().getBytes());
				fos.close();
				saveName = fileName;
			} catch (Exception e) {
				Log.e(TAG,
						"an error occured while writing file...", e);
			}
		}
		
		return saveName;
	}
}
