package com.lordatec.flynavi.view.widget;

/**
 * 按地图旋转角和倾斜角转动指南针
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
		tools.compassView.setRotation(-rotation);
		tools.compassView.setRotationX(pan);
	}
}
