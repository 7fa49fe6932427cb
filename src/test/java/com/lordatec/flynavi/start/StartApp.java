package com.lordatec.flynavi.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * 启动应用（README 的 Start）：在 Robolectric 中从 LogoActivity 走到主界面，打印每个界面并存为 target/screens/ 下的 PNG。
 */
public final class StartApp {
	private StartApp() {
	}

	public static void main(String[] args) {
		Result result = new JUnitCore().run(StartWalk.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
