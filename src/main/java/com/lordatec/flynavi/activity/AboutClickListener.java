/*
 * Routes clicks from the About screen to the AboutActivity it was built with. It can calls
 * openWebsite, openWeibo or sendEmail, opens the feedback, disclaimer or license screens, or
 * passes the activity or tel view to ViewUtils.triggerClickSpans. One instance can serve every one
 * of these views because onClick switches on the view id. A view whose id has no case does
 * nothing.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ViewUtils;

final class AboutClickListener implements View.OnClickListener {
    
    final AboutActivity aboutActivity;
    
    AboutClickListener (AboutActivity act) {
        aboutActivity = act;
    }
    
    AboutClickListener (AboutActivity act, byte unused) {
        this(act);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.tvFlyLayout:
                aboutActivity.openWebsite();
                break;
            case R.id.tvActivityLayout:
            	// Forwards the row click to ViewUtils.triggerClickSpans with the activity's
            	// activityView, so that field must be set before any click arrives; the tel row
            	// below does the same with telView.
            	ViewUtils.triggerClickSpans(aboutActivity.activityView);
                break;
            case R.id.tvWeiboLayout:
                AboutActivity.openWeibo(aboutActivity);
                break;
            case R.id.tvEmailLayout:
                AboutActivity.sendEmail(aboutActivity);
                break;
            case R.id.tvTelLayout:
            	ViewUtils.triggerClickSpans(aboutActivity.telView);
                break;
            case R.id.suggestImageButton:
                FeedBackActivity.start(aboutActivity);
                break;
            case R.id.disclaimerView:
                DisclaimerActivity.start(aboutActivity);
                break;
            case R.id.serviceClauseView:
            	LicenseActivity.startLicense(aboutActivity);
                break;
        }
    }
    
}
