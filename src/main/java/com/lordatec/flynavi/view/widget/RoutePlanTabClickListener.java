/*
 * Handles clicks on the route plan contrast view's tab frames and buttons. It writes the view's
 * shared currentMode and visibility state and forwards each action to the view's listener. The two
 * tab frames toggle each other: the clicked one shows its selected image and holder background and
 * gets the opaque rounded background, while the other gets the transparent one. Button clicks pass
 * the current mode along.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;

import com.lordatec.flynavi.R;

final class RoutePlanTabClickListener implements View.OnClickListener {
	private final RoutePlanContrastView view;
	
	RoutePlanTabClickListener(RoutePlanContrastView view) {
        this.view = view;
	}

	@Override
	public final void onClick(View v) {
        // Without a listener nothing happens at all, and not even the tab highlight changes.
        if(this.view.listener != null) {
            switch(v.getId()) {
            case R.id.tmcInfoFrameLayout:
               // The tmc frame sets mode 4; the best frame sets mode 0.
               this.view.currentMode = 4;
                this.view.tmcSelectedImage.setVisibility(View.VISIBLE);
                this.view.bestSelectedImage.setVisibility(View.GONE);
                this.view.holderLeftBg.setVisibility(View.VISIBLE);
                this.view.holderRightBg.setVisibility(View.INVISIBLE);
                this.view.tmcInfoFrame.setBackgroundResource(R.drawable.global_circle_corners_white);
                this.view.bestInfoFrame.setBackgroundResource(R.drawable.global_circle_corners_white_transparent);
                this.view.listener.onTabChanged(this.view.currentMode);
                break;
            case R.id.saveTimeLinearLayout:
                // Save time is reported only while mode is 4. Otherwise the tmcInfoFrame is
                // clicked programmatically, which runs that frame's own click handling instead of
                // reporting the save.
                if(this.view.currentMode == 4)
                    this.view.listener.onSaveTimeClick();
                else
                    this.view.tmcInfoFrame.performClick();
                break;
            case R.id.bestInfoFrameLayout:
               this.view.currentMode = 0;
                this.view.tmcSelectedImage.setVisibility(View.GONE);
                this.view.bestSelectedImage.setVisibility(View.VISIBLE);
                this.view.holderLeftBg.setVisibility(View.INVISIBLE);
                this.view.holderRightBg.setVisibility(View.VISIBLE);
                this.view.tmcInfoFrame.setBackgroundResource(R.drawable.global_circle_corners_white_transparent);
                this.view.bestInfoFrame.setBackgroundResource(R.drawable.global_circle_corners_white);
                this.view.listener.onTabChanged(this.view.currentMode);
                break;
            case R.id.roadGuideImageButton:
                this.view.listener.onRoadGuideClick(this.view.currentMode);
                break;
            case R.id.roadAnalyzeImageButton:
                // The analysis is reset before the tip is updated, so the tip reflects the reset
                // state before the listener is told.
                this.view.dataProvider.resetRoadAnalysis();
				RoutePlanContrastView.updateRoadAnalyzeTip(this.view);
                this.view.listener.onRoadAnalyzeClick(this.view.currentMode);
                break;
            case R.id.naviImageButton:
                this.view.listener.onNaviClick(this.view.currentMode);
                break;
            }
        }
	}

}
