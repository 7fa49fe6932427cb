/*
 * Builds the personal hub screen. Its header shows the signed-in user's head image, name, grade,
 * summary and location-sharing switch, or a login prompt when nobody is signed in, above a set of
 * feature buttons. Every button, the head image and the share-location row share one
 * WeiluClickListener, and the checkbox has a WeiluSwitchListener. refreshUserInfo rereads the
 * account on each onResume. A local ReadStatusReceiver listens for the read-status broadcast,
 * updateSystemMsgTips recomputes the unread dot, and releaseResources unregisters the receiver.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.provider.UserProvider;

/**
 * 我的微路
 */
public class WeiluActivity extends AbsActivity {
    
    UserProvider provider;
    
    ImageButton loginButton;
    NetworkImageView headImage;
    private ImageView tipsImage;
    private TextView userNameText;
    private TextView userMsgText;
    private ImageView userLevelImage;
    
    RelativeLayout shareLocationLayout;
    
    ImageButton followButton;
    private FrameLayout followLayout;
    ImageView followTipsImage;
    
    ImageButton offlineMapButton;
    ImageButton naviRecordButton;
    ImageButton poiFavoriteButton;
    ImageButton systemMsgButton;
    ImageButton settingButton;
    ImageButton moreButton;
    private ImageView headTipsImage;
    
    ImageView systemMsgImage;
    CheckBox shareLocationCheckBox;
    
    /**
     * Set by refreshUserInfo; false until the first onResume.
     */
    boolean loggedIn = false;
    
    private ImageLoader imageLoader;
    
    MessageManager systemMsgProvider;
    AppSettings settingProvider;
    
    private View.OnClickListener clickListener = new WeiluClickListener(this);

    private ReadStatusReceiver receiver;
    private LocalBroadcastManager broadcastManager;
    
    // 启动页面
    public static void start (Activity activity){
        Intent intent = new Intent(activity ,WeiluActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    
    /**
     * Both branches set the visibility of each header view, so the header never keeps parts of the
     * other state; logged out uses INVISIBLE so most views keep their space, but GONE for the head
     * tips.
     */
    final void refreshUserInfo() {
        UserInfo info = AccountHelper.getInstance(this).getUserInfo();
        if (info != null){
            loggedIn = true;
            loginButton.setImageResource(R.drawable.weilu_logout_selector);
            tipsImage.setVisibility(View.GONE);
            userNameText.setVisibility(View.VISIBLE);
            userMsgText.setVisibility(View.VISIBLE);
            userLevelImage.setVisibility(View.VISIBLE);
            shareLocationLayout.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.VISIBLE);
            // Setting a null URL first clears the old image, so the same URL is loaded again
            // rather than skipped.
            headImage.setImageUrl(null, imageLoader);
            headImage.setImageUrl(info.getBigHeadImgUrl(), imageLoader);
            userNameText.setText(info.getNickName());
            userLevelImage.setImageDrawable(UserDisplayUtils.getUserLevelDrawable(getApplicationContext(), info.getGrade()));
            shareLocationCheckBox.setChecked(info.isShareLocation());
            userMsgText.setText(UserDisplayUtils.buildUserInfoText(getApplicationContext(), info));
            // The head tip appears only while settingProvider still reports the head-first flag.
            headTipsImage.setVisibility( settingProvider.isWeiluHeadFirst() ? View.VISIBLE : View.GONE);
        }
        else {
            loggedIn = false;
            loginButton.setImageResource(R.drawable.weilu_login_selector);
            headImage.setImageResource(-1);
            tipsImage.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.INVISIBLE);
            userMsgText.setVisibility(View.INVISIBLE);
            userLevelImage.setVisibility(View.INVISIBLE);
            shareLocationLayout.setVisibility(View.INVISIBLE);
            followLayout.setVisibility(View.INVISIBLE);
            headTipsImage.setVisibility(View.GONE);
        }
    }
    
    // 有未读系统消息时显示提示
    static void updateSystemMsgTips(WeiluActivity activity) {
        activity.systemMsgImage.setVisibility(activity.systemMsgProvider.hasUnread() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    protected final void releaseResources() {
        // receiver is set in onCreate, so a call before that skips unregistering.
        if (receiver != null){
            broadcastManager.unregisterReceiver(receiver);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weilu);
        
        provider = new UserProvider(getApplicationContext());
        systemMsgProvider = new MessageManager(getApplicationContext());
        settingProvider = new AppSettings(getApplicationContext());
        receiver = new ReadStatusReceiver(this, (byte) 0);
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        
        loginButton = (ImageButton) findViewById(R.id.ibWeiluLogin);
        headImage = (NetworkImageView) findViewById(R.id.ivWeiluHead);
        tipsImage = (ImageView) findViewById(R.id.ivWeiluTips);
        userNameText = (TextView) findViewById(R.id.tvWeiluUserName);
        userMsgText = (TextView) findViewById(R.id.tvWeiluUserMsg);
        userLevelImage = (ImageView) findViewById(R.id.ivWeiluUserLevel);
        shareLocationLayout = (RelativeLayout) findViewById(R.id.rlWeiluShareLoaction);
        followButton = (ImageButton) findViewById(R.id.ibWeiluFollow);
        followLayout = (FrameLayout) findViewById(R.id.flWeiluFollow);
        followTipsImage = (ImageView) findViewById(R.id.ivWeiluFollowTips);
        // The follow tip depends on the follow-first flag and is decided once here, not on each
        // resume.
        followTipsImage.setVisibility(settingProvider.isWeiluFollowFirst() ? View.VISIBLE : View.GONE);
        
        offlineMapButton = (ImageButton) findViewById(R.id.ibOfflineMap);
        naviRecordButton = (ImageButton) findViewById(R.id.ibNaviRecord);
        poiFavoriteButton = (ImageButton) findViewById(R.id.ibPoiFavorite);
        systemMsgButton = (ImageButton) findViewById(R.id.ibSystemMsg);
        settingButton = (ImageButton) findViewById(R.id.ibSetting);
        moreButton = (ImageButton) findViewById(R.id.ibMore);
        shareLocationCheckBox = (CheckBox) findViewById(R.id.cbWeiluShareLoaction);
        systemMsgImage = (ImageView) findViewById(R.id.ivSystemMsg);
        headTipsImage = (ImageView) findViewById(R.id.ivWeiluHeadTips);
        
        offlineMapButton.setOnClickListener(clickListener);
        naviRecordButton.setOnClickListener(clickListener);
        poiFavoriteButton.setOnClickListener(clickListener);
        systemMsgButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        headImage.setOnClickListener(clickListener);
        shareLocationLayout.setOnClickListener(clickListener);
        // The checkbox has its own change listener, while a tap on the surrounding row goes to the
        // shared click listener.
        shareLocationCheckBox.setOnCheckedChangeListener(new WeiluSwitchListener(this));
        
        String title = getString(R.string.weilu);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        
        // refreshUserInfo, which runs in onResume after onCreate, needs this loader.
        imageLoader = ((RTApplication) getApplicationContext()).getImageLoader();
        
        systemMsgImage.setVisibility(systemMsgProvider.hasUnread() ? View.VISIBLE : View.GONE);
        
        IntentFilter filter = new IntentFilter();
        // Only this action reaches the receiver, and only through the local broadcast manager.
        filter.addAction("com.lordatec.pushMessagDetailReadedStatusChanged");
        broadcastManager.registerReceiver(receiver, filter );
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs on every resume, the first included, so the header picks up sign-in or sign-out
        // done on other screens.
        refreshUserInfo();
    }
}
