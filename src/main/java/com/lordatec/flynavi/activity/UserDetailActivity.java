/*
 * Shows another user's profile: name, large head image, grade icon and summary text, plus a button
 * wired to AddFriendClickListener. The user id comes from the RTUid extra set by start, or else
 * from the fid parameter of the intent's data, and with neither the screen finishes. For a link
 * whose user is already a friend it opens FriendDetailActivity and finishes. Otherwise a
 * FetchUserInfoTask loads the data, and showUserInfo is the step that fills the views from a
 * UserInfo.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.UriUtils;
import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.FriendManager;

/*
 * 用户详细信息页面
 */
public class UserDetailActivity extends AbsActivity {
    
    private ImageButton addButton;
    
    TextView nameText;
    
    TextView msgText;
    
    ImageView levelImage;
    
    /**
     * Set in onCreate, from the extra or from the link's fid parameter.
     */
    String userId;
    
    NetworkImageView headImage;
    
    ImageLoader imageLoader;
    
    FriendManager userProvider;
    
    // 启动页面
    public static void start (Activity activity ,int requestCode ,String userId){
        Intent intent = new Intent(activity , UserDetailActivity.class);
        intent.putExtra("RTUid", userId);
        activity.startActivityForResult(intent, requestCode);
    }
    
    // 显示取得的用户信息
    static void showUserInfo(UserDetailActivity activity, UserInfo info) {
        activity.nameText.setText(info.getNickName());
        activity.headImage.setImageUrl(info.getBigHeadImgUrl(), activity.imageLoader);
        activity.levelImage.setVisibility(View.VISIBLE);
        activity.levelImage.setImageDrawable(UserDisplayUtils.getUserLevelDrawable(activity.getApplicationContext(), info.getGrade()));
        activity.msgText.setText(UserDisplayUtils.buildUserInfoText(activity.getApplicationContext(), info));
    }
    
    @Override
    protected final void releaseResources() {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.layout_user_detail);
        
        userProvider = new FriendManager(UserDetailActivity.this);
        nameText     = (TextView) super.findViewById(R.id.tvLUserDetailName);
        levelImage   = (ImageView) super.findViewById(R.id.ivLUserDetailLevel);
        levelImage.setVisibility(View.INVISIBLE);
        msgText      = (TextView) super.findViewById(R.id.tvLUserDetailMsg);
        addButton    = (ImageButton) super.findViewById(R.id.lytLUserDetailAdd);
        headImage    = (NetworkImageView) super.findViewById(R.id.ivLUserDetailHead);
        
        Resources resources = UserDetailActivity.this.getResources();
        resources.getDimensionPixelSize(R.dimen.head_protrait_big);
        imageLoader = ((RTApplication) getApplicationContext()).getImageLoader();
        
        addButton.setOnClickListener(new AddFriendClickListener(UserDetailActivity.this));
        
        String title = getString(R.string.contact_detail);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        
        // An explicit extra wins over the intent data; the link is parsed only when no RTUid extra
        // is present.
        userId = super.getIntent().getStringExtra("RTUid");
        // 如果通过是通过url方式访问，通过url里的userId取得用户信息
        if (userId != null){
            new FetchUserInfoTask(UserDetailActivity.this, UserDetailActivity.this, getString(R.string.user_get_loading)).execute(userId);
        } else if (super.getIntent().getData() != null){
            // Takes the fid query value from the link's parameters.
            userId = UriUtils.parseUrl(super.getIntent().getData().toString()).getString("fid");
            // 如果此userId已经是我的好友，那么跳转到好友详情页面
            if (userProvider.getFriend(userId) == null){
                new FetchUserInfoTask(UserDetailActivity.this, UserDetailActivity.this, getString(R.string.user_get_loading)).execute(userId);
            } else {
                // finish follows so this page, which loaded nothing, does not stay behind the
                // friend screen.
                FriendDetailActivity.start(UserDetailActivity.this, userProvider.getFriend(userId));
                UserDetailActivity.this.finish();
            }
        } else {
            UserDetailActivity.this.finish();
        }
        
        // Reached on every path, including those that called finish, so the unregister in
        // onDestroy always has a matching register.
        registerInvalidSessionReceiver();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterInvalidSessionReceiver();
    }
}
