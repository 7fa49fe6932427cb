/*
 * A traffic-board panel that inflates its layout and shows a given drawable in its image. Its own
 * visibility switches between VISIBLE and GONE.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lordatec.flynavi.R;

public class NaviTrafficBoardView extends FrameLayout {
	
	private ImageView imageView = null;

	public NaviTrafficBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.view_navi_traffic_board, this, true);
		this.imageView = (ImageView) findViewById(R.id.trafficBoardImageView);
	}
	
	/**
	 * Repeats the two-argument setup so imageView is set whichever constructor the inflater picks.
	 */
	public NaviTrafficBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.view_navi_traffic_board, this, true);
		this.imageView = (ImageView) findViewById(R.id.trafficBoardImageView);
	}
	
	public final void hide() {
		this.setVisibility(View.GONE);
	}
	
	/**
	 * The drawable is set before the panel becomes visible. Per ImageView, a null board clears the
	 * image while still showing the panel.
	 */
	public final void showBoard(Drawable board) {
		this.imageView.setImageDrawable(board);
		this.setVisibility(View.VISIBLE);
	}

}
