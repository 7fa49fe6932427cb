/*
 * Routes clicks on the More screen's rows by view id to history cleanup, traffic statistics,
 * course, tutorial, web help, about, upgrade check, market rating and two share actions. Ids with
 * no matching case reach default and do nothing.
 */
package com.lordatec.flynavi.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.WeChatShare;

final class MoreClickListener
        implements android.view.View.OnClickListener {

    final MoreActivity activity;

    MoreClickListener(MoreActivity moreActivity) {
        activity = moreActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        switch (i) {
            // Placing default first does not change matching, because the switch still jumps
            // straight to the case whose id matches.
            default:
                break;
            case R.id.cleanSearchLayout:
                CleanHistoryActivity.start(activity);
                break;
            case R.id.lytTrafficStatistics:
                MoreActivity.showTrafficStatistics(activity);
                break;
            case R.id.lytSoftwareCourse:
                activity.startActivity(new android.content.Intent(activity, CourseActivity.class));
                break;
            case R.id.lytUseHelp:
                TutorialActivity.startTutorial(activity);
                break;
            case R.id.helpLayout:
                WebHelpActivity.start(activity);
                break;
            case R.id.lytAbout:
                AboutActivity.launch(activity);
                break;
            case R.id.lytCheckUpgrade:
                activity.appConfig.checkUpgrade(activity);
                break;
            case R.id.lytGradeChangfly:
                MoreActivity.openMarket(activity);
                break;
            // Both share rows pass the same title, description, page link and icon, and differ
            // only in calling shareWebpageToTimeline or shareWebpage. The icon bitmap is decoded
            // from resources again on each click.
            case R.id.shareToWeiChatLayout:
                WeChatShare weChatShare = new WeChatShare(activity);
                weChatShare.shareWebpageToTimeline(activity.getString(R.string.app_name),
                        activity.getString(R.string.more_share_to_friends), "http://www.app-site.example",
                        BitmapFactory.decodeResource(activity.getResources(), R.drawable.global_share_icon));
                break;
            case R.id.shareToWeiChatFriendLayout:
                WeChatShare weChatShare1 = new WeChatShare(activity);
                weChatShare1.shareWebpage(activity.getString(R.string.app_name),
                        activity.getString(R.string.more_share_to_friends), "http://www.app-site.example",
                        BitmapFactory.decodeResource(activity.getResources(), R.drawable.global_share_icon));
                break;
        }
    }

}
