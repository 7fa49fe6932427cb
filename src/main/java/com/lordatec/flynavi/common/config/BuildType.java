package com.lordatec.flynavi.common.config;

/**
 * 编译包的类型
 */
public enum BuildType {

    APP, /* 应用市场上的应用程序 */
    VERIFY, /* 验证测试版本 */
    RELEASE, /* 候选发布版本 */
    DEVELOP, /* 开发调试版本 */

}
