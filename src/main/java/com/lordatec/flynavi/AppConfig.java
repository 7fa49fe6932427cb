package com.lordatec.flynavi;

import com.lordatec.flynavi.common.config.BuildType;

/**
 * 编译配置
 */
public final class AppConfig {

	/** 本包的类型：应用市场上的应用程序 */
	public static final BuildType BUILD_TYPE = BuildType.APP;

	private AppConfig() {
	}
}
