package com.lordatec.flynavi.common.config;

/**
 * 地图缩放表
 * 
 */
public final class ScaleTable {
	/**
     * 获取指定级别的地图缩放大小
     * 
     * @param level
     *            级别
     * @return 缩放大小，未知级别返回0
     */
    public static int scaleOf(int level) {
		int scale = 0;
		switch (level) {
		case 1:
			scale = 1310720;
			break;
		case 2:
			scale = 655360;
			break;
		case 3:
			scale = 327680;
			break;
		case 4:
			scale = 163840;
			break;
		case 5:
			scale = 81920;
			break;
		case 6:
			scale = 40960;
			break;
		case 7:
			scale = 20480;
			break;
		case 8:
			scale = 10240;
			break;
		case 9:
			scale = 5120;
			break;
		case 10:
			scale = 2560;
			break;
		case 11:
			scale = 1280;
			break;
		case 12:
			scale = 512;
			break;
		case 13:
			scale = 256;
			break;
		case 14:
			scale = 128;
			break;
		case 15:
			scale = 64;
			break;
		case 16:
			scale = 32;
			break;
		case 17:
			scale = 16;
			break;
		case 18:
			scale = 8;
			break;
		case 19:
			scale = 4;
			break;
		case 20:
			scale = 2;
			break;
		case 21:
			scale = 1;
			break;
		default:
			break;
		}
		return scale;
	}
}
