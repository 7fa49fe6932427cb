/*
 * Wraps a CicleProgressView and a help-tip image. The progress methods forward to the progress
 * view. showTip, hide and isHelpTipShown move only the tip between VISIBLE and GONE. copyStateTo
 * copies progress, clickability, tag and tip visibility onto another instance.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;

public class NaviQuickenViewNew extends LinearLayout {
	
	private View helpTipImageView = null;
	private CicleProgressView progressView = null;


	public NaviQuickenViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.view_navi_quicken_new, this, true);
		this.progressView = (CicleProgressView) findViewById(R.id.cicleProgressView);
		this.helpTipImageView = findViewById(R.id.naviHelpTipQuickenImageView);
	}
	
	public final LoadState getState() {
		return this.progressView.getState();
	}
	
	public final void setProgress(float curr) {
		this.progressView.setProgress(curr);
	}
	
	/**
	 * target must be non-null. Its private fields are reachable because it is the same class. A
	 * source tip that is INVISIBLE counts as not shown and becomes GONE on the target.
	 */
	public final void copyStateTo(NaviQuickenViewNew target) {
		this.progressView.copyTo(target.progressView);
		target.setClickable(this.isClickable());
		target.setTag(this.getTag());
		boolean curShow = this.helpTipImageView.getVisibility() == View.VISIBLE;
		if (curShow) {
			// Visibility is set only when it differs, so repeated copies do not re-set an
			// unchanged view.
			if (target.helpTipImageView.getVisibility() != View.VISIBLE) {
				target.helpTipImageView.setVisibility(View.VISIBLE);
			}
		} else {
			if (target.helpTipImageView.getVisibility() != View.GONE) {
				target.helpTipImageView.setVisibility(View.GONE);
			}
		}
	}
	
	public final void showTip() {
		if (this.helpTipImageView.getVisibility() != View.VISIBLE) {
			this.helpTipImageView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Forwards to startLoad, not setProgress, so it sets the goal the progress view loads toward
	 * rather than the current value.
	 */
	public final void setTargetProgress(float target) {
		this.progressView.startLoad(target);
	}
	
	/**
	 * Hides only the help tip; the view itself stays visible.
	 */
	public final void hide() {
		if (this.helpTipImageView.getVisibility() != View.GONE) {
			this.helpTipImageView.setVisibility(View.GONE);
		}
	}
	
	public final boolean isHelpTipShown() {
		return this.helpTipImageView.getVisibility() == View.VISIBLE;
	}
	
	public final void reset() {
		this.progressView.reset();
	}

}
