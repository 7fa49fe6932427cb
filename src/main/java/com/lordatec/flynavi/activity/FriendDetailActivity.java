/*
 * Shows one friend's details and lets the user rename them, delete them or toggle location
 * sharing, then reports what happened to the caller when it closes. The friend comes either as a
 * parcelable extra under "friend_info", which is shown at once and then reloaded by a
 * FriendLoadTask keyed by its RtUid, or as a data URI whose "fid" value is loaded the same way.
 * Listener objects and the static helpers receive this activity and work through its
 * package-visible fields. They set the changed and deleted flags, which finish() turns into result
 * code 9001 for deleted (checked first) or 9002 for changed.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.UriUtils;
import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.provider.FriendManager;
import com.lordatec.flynavi.view.dialog.MessageDialog;

public class FriendDetailActivity extends AbsActivity {
	TextView nameText;
	private NetworkImageView headImage;
	private ImageLoader imageLoader;
	TextView msgText;
	ImageButton deleteButton;
	CheckBox shareCheckBox;
	private ImageView levelImage;
	RelativeLayout shareLayout;

	FriendInfo friendInfoCopy;
	/**
	 * Friend currently on screen; onFriendLoaded replaces it, and onActivityResult uses its RtUid
	 * to look up the stored alias.
	 */
	FriendInfo friendInfo;
	FriendManager friendProvider;
	/**
	 * These two flags are read only by finish(); deleted wins over changed when both are set.
	 */
	boolean changed = false;
	boolean deleted = false;

	/**
	 * Survives recreation through onSaveInstanceState under "new_image_uri" and is restored in
	 * onCreate only when a saved bundle exists.
	 */
	private Uri newImageUri;

	private View.OnClickListener clickListener = new FriendDetailClickListener(this);

	/**
	 * Plain startActivity, so the result codes set in finish() are not delivered to the caller.
	 */
	public static void start(Activity context, FriendInfo friendInfo) {
		Intent i = new Intent(context, FriendDetailActivity.class);
		Bundle b = new Bundle();
		b.putParcelable("friend_info", friendInfo);
		i.putExtras(b);
		context.startActivity(i);
	}

	/**
	 * Request code 102 lets the caller receive 9001 or 9002 from finish() in its onActivityResult.
	 */
	public static void startForResult(Activity context, FriendInfo friendInfo) {
		Intent i = new Intent(context, FriendDetailActivity.class);
		Bundle b = new Bundle();
		b.putParcelable("friend_info", friendInfo);
		i.putExtras(b);
		context.startActivityForResult(i, 102);
	}

	/**
	 * When friendInfo is still null, as on a URI launch, the first load always counts as a change;
	 * otherwise only an alias or nickname difference by the blank-tolerant comparison does.
	 */
	static void onFriendLoaded(FriendDetailActivity activity, FriendInfo friend) {
		// 联系人信息有变化时标记为已修改
		if (activity.friendInfo == null || !StringUtils.isEqualOrBothBlank(activity.friendInfo.getAlias(), friend.getAlias())
				|| !StringUtils.isEqualOrBothBlank(activity.friendInfo.getNickName(), friend.getNickName())
				|| !StringUtils.isEqualOrBothBlank(activity.friendInfo.getNickName(), friend.getNickName())) {
			activity.changed = true;
		}
		activity.friendInfo = friend;
		activity.showFriend(activity.friendInfo);
	}

	static void showFriendNotFound(FriendDetailActivity activity) {
		new MessageDialog(activity).setMessageText(activity.getString(R.string.friend_detail_null))
				.setConfirmListener(new FriendNotFoundConfirmListener(activity)).show();
	}

	static void disableMessage(FriendDetailActivity activity) {
		activity.msgText.setEnabled(false);
	}

	/**
	 * Both helpers always return true, so a caller can use the call itself as its boolean result.
	 */
	static boolean markChanged(FriendDetailActivity activity) {
		activity.changed = true;
		return true;
	}

	static boolean markDeleted(FriendDetailActivity activity) {
		activity.deleted = true;
		return true;
	}

	@Override
	protected void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else so the URI is kept across recreation.
		if (savedInstanceState != null) {
			newImageUri = savedInstanceState.getParcelable("new_image_uri");
		}
		// 获取控件
		setContentView(R.layout.layout_friend_detail);
		// Also used later by onActivityResult to re-read the friend's alias from the store.
		friendProvider = new FriendManager(this);
		nameText = (TextView) findViewById(R.id.tvLFriendDetailName);
		headImage = (NetworkImageView) findViewById(R.id.ivLFriendDetailHead);
		getResources().getDimensionPixelSize(R.dimen.head_protrait_big);
		imageLoader = ((RTApplication) getApplicationContext()).getImageLoader();
		msgText = (TextView) findViewById(R.id.tvLFriendDetailMsg);
		deleteButton = (ImageButton) findViewById(R.id.ibLFriendDetailDelete);
		shareCheckBox = (CheckBox) findViewById(R.id.cbLFriendDetailShare);
		levelImage = (ImageView) findViewById(R.id.ivLFriendDetailLevel);
		shareLayout = (RelativeLayout) findViewById(R.id.rlLFriendDetailShare);
		// 设置监听器
		deleteButton.setOnClickListener(clickListener);
		nameText.setOnClickListener(clickListener);
		shareCheckBox.setOnCheckedChangeListener(new FriendCheckedChangeListener(this));
		shareLayout.setOnClickListener(clickListener);
		// 设置抬头
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.friend_detail));
		// 获取联系人数据
		friendInfo = (FriendInfo) getIntent().getParcelableExtra("friend_info");
		if (friendInfo != null) {
			// 显示联系人
			showFriend(friendInfo);
			// Drawing the passed copy first shows content right away; the load then refreshes it
			// by RtUid.
			new FriendLoadTask(this, this, this.getString(R.string.friend_detail_loading)).execute(friendInfo.getRtUid());
		} else if (getIntent().getData() != null) {
			// On this path nothing is shown until the load completes, and friendInfo stays null
			// until then.
			String fid = UriUtils.parseUrl(getIntent().getData().toString()).getString("fid");
			new FriendLoadTask(this, this, this.getString(R.string.friend_detail_loading)).execute(fid);
		} else {
			this.finish();
		}
		// Paired with the unregister in onDestroy.
		registerInvalidSessionReceiver();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (newImageUri != null) {
			outState.putParcelable("new_image_uri", newImageUri);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back goes through finish() so the deleted or changed result codes are set.
		case KeyEvent.KEYCODE_BACK: {
			finish();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterInvalidSessionReceiver();
	}

	private void showFriend(FriendInfo friendInfo) {
		nameText.setText(friendInfo.getAlias());
		headImage.setImageUrl(friendInfo.getBigHeadImgUrl(), imageLoader);
		shareCheckBox.setChecked(friendInfo.isShareLoc());
		// The level icon is chosen from the friend's grade; the message line is built from the
		// whole FriendInfo.
		levelImage.setImageDrawable(UserDisplayUtils.getUserLevelDrawable(getApplicationContext(), friendInfo.getGrade()));
		msgText.setText(UserDisplayUtils.buildUserInfoText(getApplicationContext(), friendInfo));
	}

	/**
	 * The dialog only asks; the confirm and cancel listeners receive this activity and carry out
	 * the outcome.
	 */
	public final void confirmDelete() {
		new MessageDialog(this).setMessageText(super.getString(R.string.friend_delete_tips)).setCancelListener(new FriendDetailCancelListener(this))
				.setConfirmListener(new FriendDeleteConfirmListener(this)).show();
	}

	@Override
	public void finish() {
		// A result is set only when a flag is set; otherwise the caller gets the platform default.
		if (deleted) {
			setResult(9001);
		} else if (changed) {
			setResult(9002);
		}
		super.finish();
	}

	public final void editNote() {
		// Inflated with no parent so it can be placed in the dialog as a custom view, and
		// prefilled with the name currently shown.
		EditText editText = (EditText) LayoutInflater.from(FriendDetailActivity.this).inflate(R.layout.view_name_edit_text, null, false);
		editText.setText(nameText.getText());
		new MessageDialog(FriendDetailActivity.this).disableAutoDismiss().setTitleText(getString(R.string.friend_note_name)).setCustomView(editText)
				.setCancelListener(new FriendDialogDismissListener(this))
				.setConfirmListener(new FriendNoteConfirmListener(this, editText)).show();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // The new alias is re-read from the local store by RtUid rather than taken from the
	    // returned Intent, and the activity is marked changed so the caller is told.
	    if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
	    	FriendInfo friend = friendProvider.getFriend(friendInfo.getRtUid());
	    	changed = true;
	        friendInfo.setAlias(friend.getAlias());
	        nameText.setText(friend.getAlias());
	    }
    }
}
