package com.lordatec.flynavi.view.widget;

/**
 * 按地图旋转角(pan, 即 bearing)和倾斜角(rotation, 即 tilt)转动指南针
 */
final class RotateAnimationRunnable implements Runnable {
	final MapToolsDefault tools;
	final float rotation;
	final float pan;

	RotateAnimationRunnable(MapToolsDefault tools, float rotation, float pan) {
		this.tools = tools;
		this.rotation = rotation;
		this.pan = pan;
	}

	@Override
	public void run() {
		tools.compassView.setRotation(-pan);
		tools.compassView.setRotationX(rotation);
	}
}
