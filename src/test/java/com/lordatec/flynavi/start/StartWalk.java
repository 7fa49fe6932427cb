package com.lordatec.flynavi.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.HomeActivity;
import com.lordatec.flynavi.activity.LicenseActivity;
import com.lordatec.flynavi.activity.LogoActivity;
import com.lordatec.flynavi.activity.TutorialActivity;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.StartPicProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动应用两次（StartApp 运行它）。首次：标志、使用引导（用户划过各页）、许可协议（用户同意）、主界面；
 * 第二次：标志（显示首次同步来的开机图片）、主界面。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {

	@Test
	public void startToHome() throws Exception {
		AndroidHost host = new AndroidHost();
		host.locate(116.397163, 39.91669);
		System.out.println("First start:");
		int n = walk(host, 0);
		StartPicProvider startPic = new StartPicProvider(host.app);
		for (int i = 0; i < 100 && !startPic.isInDisplayPeriod(); i++) {
			host.run(100);
		}
		System.out.println("Startup sync: start picture " + (startPic.isInDisplayPeriod() ? "cached" : "not cached")
				+ "; push city " + new AppSettings(host.app).getLastPushCityCode());
		System.out.println("Second start:");
		walk(host, n);
		host.shutdown();
	}

	/** 从桌面图标走到主界面，用户的部分：划过引导、同意许可协议；开机图片显示时停一下再拍 */
	private static int walk(AndroidHost host, int n) throws Exception {
		Activity screen = host.launch();
		while (!(screen instanceof HomeActivity)) {
			if (screen == null) {
				throw new AssertionError("the app ended before HomeActivity");
			}
			host.run(500);
			if (screen instanceof LogoActivity && new StartPicProvider(host.app).isInDisplayPeriod()) {
				host.run(3000);
			}
			show(screen, ++n);
			if (screen instanceof TutorialActivity) {
				swipeThrough(screen.findViewById(R.id.viewGerstureScroller));
			} else if (screen instanceof LicenseActivity) {
				screen.findViewById(R.id.btnAccept).performClick();
			}
			screen = host.next();
		}
		host.run(500);
		show(screen, ++n);
		return n;
	}

	/** 用户向左划过每一页，最后一页再划一次 */
	public static void swipeThrough(View pages) {
		for (int i = 0; i < ((ViewGroup) pages).getChildCount(); i++) {
			long t = SystemClock.uptimeMillis();
			int w = pages.getWidth();
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, 100, 0));
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, 100, 0));
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.2f, 100, 0));
		}
	}

	/** 打印界面名和可见的文字，并把界面画到 target/screens/NN-Name.png */
	static void show(Activity screen, int n) throws Exception {
		String name = screen.getClass().getSimpleName();
		System.out.println("== " + name);
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("flynavi.screens", "target/screens"), String.format("%02d-%s.png", n, name));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   (" + file.getPath() + ")");
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
