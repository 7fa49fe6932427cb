/*
 * A deprecated container that inflates the quicken layout into itself and keeps references to its
 * quicken image and help-tip image. It offers no further behaviour.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;

@Deprecated
public class NaviQuickenView extends LinearLayout {
	
	private View quickenImageView = null;
	private boolean quickenFlag = false;
	private View helpTipImageView = null;


	public NaviQuickenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true, so both images are found among this view's own children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_navi_quicken, this, true);
		this.quickenImageView = findViewById(R.id.naviQuickenImageView);
		this.helpTipImageView = findViewById(R.id.naviHelpTipQuickenImageView);
	}

}
