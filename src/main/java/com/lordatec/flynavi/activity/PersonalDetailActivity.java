/*
 * Shows and edits the signed-in user's profile. onResume fills every field from the UserInfo held
 * by AccountHelper and finishes the activity when there is none. onClick routes taps to a nickname
 * dialog, date and location pickers, the account and password screens, Weibo bind or unbind, and
 * save. Save copies the shown values back into the UserInfo and passes it to UserInfoSaveTask.
 * Changing the avatar runs through activity results: a camera result (1001) or gallery result
 * (1002) starts a crop, and the crop result (1003) is decoded into newPhoto. newPhoto and both
 * image Uris are kept across recreation through the saved-instance Bundle.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.ImageFileUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.UserAccountProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.widget.DatePickerPopup;
import com.lordatec.flynavi.view.widget.LocationPickerPopup;
import com.lordatec.flynavi.view.widget.menu.MenuController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class PersonalDetailActivity extends AbsActivity implements View.OnClickListener {

	/**
	 * The cropped avatar is decoded on result 1003. refreshUserInfo prefers it over the server
	 * URL, and it is stored in saved state.
	 */
	Bitmap newPhoto;

	/**
	 * Read as the crop input when request 1001 returns. Package-visible and kept in saved state.
	 */
	Uri newImageUri;

	/**
	 * Where the current crop writes its image. startCrop replaces it with a new Uri for each crop.
	 */
	private Uri newPhotoUri;

	/**
	 * A null getUser() means no Weibo account is bound. This drives both the bind or unbind tap
	 * and its label.
	 */
	private UserAccountProvider weiboStore;

	private RadioGroup genderGroup;

	TextView nameText;
	private ImageView levelImage;
	private TextView mileageText;
	private TextView scoreText;
	private View birthdayLayout;
	TextView birthdayText;
	private View locationLayout;
	private TextView locationText;
	private View mobileLayout;
	private TextView mobileText;
	private View weiboLayout;
	private TextView weiboText;
	private View passwordLayout;
	private ImageButton saveButton;

	private AccountHelper accountManager;

	/**
	 * Created in onCreate. onClick shows it without a null check.
	 */
	MenuController headMenu = null;

	private NetworkImageView headerImage;

	@Override
	protected final void releaseResources() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the pending Uris stay as they were.
		if (resultCode == Activity.RESULT_OK) {
			Uri imageUri = null;
			switch (requestCode) {
			case 1001:// 拍照
				imageUri = newImageUri;
				startCrop(imageUri);
				break;
			case 1002:// 选图片
				imageUri = data.getData();
				startCrop(imageUri);
				break;
			// Reads the file the crop activity wrote at newPhotoUri. If the file is missing, a
			// stack trace is printed and the old avatar stays.
			case 1003:// 截取图片
				if (newPhotoUri != null) {
					InputStream imageStream;
					try {
						imageStream = getContentResolver().openInputStream(newPhotoUri);
						newPhoto = BitmapFactory.decodeStream(imageStream);
						headerImage.setImageBitmap(newPhoto);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			// The result of the WeiboAuthActivity launched from onClick with this request code. It
			// shows the binding dialog.
			case 1004:
				View bindingView = LayoutInflater.from(PersonalDetailActivity.this).inflate(
						R.layout.view_dialog_weibo_binding, null);
				MessageDialog bindDialog = new MessageDialog(PersonalDetailActivity.this);
				bindDialog
						.setCustomView(bindingView)
						.setCancelText(getString(R.string.weibo_binding_cancel))
						.setConfirmText(getString(R.string.weibo_binding_ok))
						.setCancelListener(new PersonalDetailDismissListener(PersonalDetailActivity.this))
						.setConfirmListener(new WeiboBindingListener(PersonalDetailActivity.this)).show();
				break;
			}
		}
	}

	/**
	 * Requests a square (1:1) JPEG crop. With return-data false, the image is written to
	 * EXTRA_OUTPUT and not returned inside the Intent, which is why result 1003 reads newPhotoUri.
	 */
	private void startCrop(Uri inputUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(inputUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		// Each crop gets its own file, named from the current time in milliseconds.
		newPhotoUri = createCropOutputUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, newPhotoUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		this.startActivityForResult(intent, 1003);
	}

	/**
	 * Does nothing when the menu is null or already hidden.
	 */
	static void dismissHeadMenu(PersonalDetailActivity activity) {
		if (activity.headMenu != null && activity.headMenu.isShowing()) {
			activity.headMenu.dismiss();
		}
	}

	static void showToast(PersonalDetailActivity activity, int resId) {
		ToastUtils.showToast(activity, resId);
	}

	/**
	 * Reloads the fields from AccountHelper before confirming, so the screen shows what was saved.
	 */
	static void onModifySuccess(PersonalDetailActivity activity) {
		activity.refreshUserInfo();
		ToastUtils.showToast(activity, R.string.personal_detail_modify_success);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.headerImageView:
			// Dismissing first lets show() reopen the menu cleanly.
			if (headMenu != null && headMenu.isShowing()) {
				headMenu.dismiss();
			}
			headMenu.show();
			break;
		case R.id.nameTextView:
			EditText editText = (EditText) LayoutInflater.from(PersonalDetailActivity.this).inflate(
					R.layout.view_name_edit_text, null);
			editText.setText(nameText.getText());
			editText.setHint("昵称（4-32位字母、数字或汉字）");
			MessageDialog msgDialog = new MessageDialog(this);
			msgDialog.disableAutoDismiss().setTitleText("修改昵称").setCustomView(editText).setCancelListener(
					new NicknameCancelPlaceholder(this)).setConfirmListener(new NicknameConfirmListener(this, editText))
					.show();
			break;
		case R.id.birthdayLayout:
			// Defaults to 1 January 1960 when no birthday is shown. Calendar.MONTH counts from
			// zero, hence the +1: "1985-03-07" gives 1985, 3, 7.
			int year = 1960;
			String yearString = birthdayText.getText().toString();
			if (!StringUtils.isBlank(yearString)) {
				Date birthday = DateUtils.parseDate(yearString, "yyyy-MM-dd");
				Calendar c = Calendar.getInstance();
				c.setTime(birthday);
				year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH) + 1;
				int day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerPopup datePicker = new DatePickerPopup(this, new PersonalDatePickListener(this), year, month,
						day);
				datePicker.show();
			} else {
				DatePickerPopup datePicker = new DatePickerPopup(this, new PersonalDatePickListener(this), 1960, 1, 1);
				datePicker.show();
			}
			break;
		case R.id.locationLayout:
			LocationPickerPopup locationPicker = new LocationPickerPopup(this);
			locationPicker.setListener(new PersonalPickCallback(PersonalDetailActivity.this));
			// Location text has the form "province-city". Splitting on "-" gives the picker its
			// two preset values.
			String tvLocation = locationText.getText().toString();
			String[] tempLocation = null;
			if (!TextUtils.isEmpty(tvLocation)) {
				tempLocation = tvLocation.split("-");
			}
			if (tempLocation != null) {
				locationPicker.setLocation(tempLocation[0], tempLocation[1]);
			}
			locationPicker.show();
			break;
		case R.id.mobileLayout:
			BindAccountActivity.start(this);
			break;
		case R.id.weiboLayout:
			// The same tap binds when no user is stored and unbinds immediately otherwise.
			if (weiboStore.getUser() == null) {
				WeiboAuthActivity.start(PersonalDetailActivity.this, 1004);
			} else {
				weiboStore.clearUser();
				ToastUtils.showToast(PersonalDetailActivity.this, R.string.personal_detail_unbind_success);
			}
			// Runs after either branch, so the label flips to "bind" right after an unbind.
			refreshUserInfo();
			break;
		case R.id.modifyPasswordLayout:
			ModifyPasswordActivity.start(this);
			break;
		case R.id.saveButton:
			// The account's UserInfo is overwritten from the views. Gender maps male to "1",
			// female to "2" and any other button to "0".
			UserInfo info = accountManager.getUserInfo();
			info.setNickName(nameText.getText().toString());
			String sex = "0";
			switch (genderGroup.getCheckedRadioButtonId()) {
			case R.id.maleRadioButton:
				sex = "1";
				break;
			case R.id.femaleRadioButton:
				sex = "2";
				break;
			}
			info.setSex(sex);
			String tvBirthday = birthdayText.getText().toString();
			// An empty birthday is saved as null.
			info.setBirthday(!TextUtils.isEmpty(tvBirthday) ? DateUtils.parseDate(tvBirthday, "yyyy-MM-dd") : null);
			String tvLocation2 = locationText.getText().toString();
			String[] tempLocation2 = null;
			if (!TextUtils.isEmpty(tvLocation2)) {
				tempLocation2 = tvLocation2.split("-");
			}
			// With empty location text, the existing province and city are left unchanged.
			if (tempLocation2 != null) {
				info.setProvince(tempLocation2[0]);
				info.setCity(tempLocation2[1]);
			}
			new UserInfoSaveTask(this, this, getString(R.string.loading_modify)).execute(info);
			break;
		}
	}

	/**
	 * Joins with "-", the format onClick splits on. An empty city clears the text whatever the
	 * province holds.
	 */
	final void setLocation(String province, String city) {
		if (TextUtils.isEmpty(city) && TextUtils.isEmpty(city)) {
			locationText.setText(null);
		} else {
			locationText.setText(province + "-" + city);
		}
	}

	/**
	 * The file lives under the app storage directory, in a folder named by global_screen_shot, and
	 * is named after the current time in milliseconds.
	 */
	final Uri createCropOutputUri() {
		return ImageFileUtils.getImageUri(RTApplication.getStorageDir(this) + File.separator
				+ getString(R.string.global_screen_shot), String.valueOf(System.currentTimeMillis()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restored before the layout is built, so a pending crop still finds its Uris after
		// recreation.
		if (savedInstanceState != null) {
			newPhoto = savedInstanceState.getParcelable("newPhoto");
			newImageUri = savedInstanceState.getParcelable("newImageUri");
			newPhotoUri = savedInstanceState.getParcelable("newPhotoUri");
		}

		setContentView(R.layout.layout_personal_detail);

		weiboStore = new UserAccountProvider(this);
		accountManager = AccountHelper.getInstance(this);

		final String title = getString(R.string.personal_detail_title);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(title);

		headerImage = (NetworkImageView) findViewById(R.id.headerImageView);
		nameText = (TextView) findViewById(R.id.nameTextView);
		levelImage = (ImageView) findViewById(R.id.userLevelImageView);
		mileageText = (TextView) findViewById(R.id.totalMileageTextView);
		scoreText = (TextView) findViewById(R.id.scoreTextView);
		genderGroup = (RadioGroup) findViewById(R.id.genderRadioGroup);
		birthdayLayout = findViewById(R.id.birthdayLayout);
		birthdayText = (TextView) findViewById(R.id.birthdayTextView);
		locationLayout = findViewById(R.id.locationLayout);
		locationText = (TextView) findViewById(R.id.locationTextView);
		mobileLayout = findViewById(R.id.mobileLayout);
		mobileText = (TextView) findViewById(R.id.mobileTextView);
		weiboLayout = findViewById(R.id.weiboLayout);
		weiboText = (TextView) findViewById(R.id.weiboTextView);
		passwordLayout = findViewById(R.id.modifyPasswordLayout);
		saveButton = (ImageButton) findViewById(R.id.saveButton);

		headMenu = new MenuController(PersonalDetailActivity.this, R.menu.menu_head_choice);

		headerImage.setOnClickListener(this);
		nameText.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		headMenu.setOnMenuItemClickListener(new PersonalPhotoMenuListener(PersonalDetailActivity.this));

		// Paired with the unregister call in onDestroy.
		registerInvalidSessionReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterInvalidSessionReceiver();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	/**
	 * Runs on every onResume, after an unbind, and after a successful save.
	 */
	final void refreshUserInfo() {
		UserInfo user = accountManager.getUserInfo();
		if (user != null) {
			nameText.setText(user.getNickName());
			int level = user.getGrade();
			// Grade is a 1-based index into user_level_image, so grade 3 reads index 2. A grade of
			// 0 or less leaves the image as it is.
			if (level > 0) {
				TypedArray levelImages = getResources().obtainTypedArray(R.array.user_level_image);
				Drawable levelDrawable = levelImages.getDrawable(level - 1);
				if (levelDrawable != null) {
					levelImage.setImageDrawable(levelDrawable);
				}
				// Releases the TypedArray once the drawable has been read.
				levelImages.recycle();
			}
			mileageText.setText(user.getTotalMileage());
			scoreText.setText(user.getScore());
			String sex = user.getSex();
			if ("1".equals(sex)) {
				genderGroup.check(R.id.maleRadioButton);
			} else if ("2".equals(sex)) {
				genderGroup.check(R.id.femaleRadioButton);
			} else {
				genderGroup.check(R.id.secretRadioButton);
			}
			Date birthday = user.getBirthday();
			if (birthday != null) {
				birthdayText.setText(DateUtils.format(birthday, "yyyy-MM-dd"));
			} else {
				birthdayText.setText(null);
			}
			String province = user.getProvince();
			String city = user.getCity();
			setLocation(province, city);
			if (TextUtils.isEmpty(user.getMobile())) {
				mobileText.setText(R.string.personal_detail_bind);
			} else {
				String mobile = user.getMobile();
				// An 11-character number keeps its first three and last four characters:
				// "12345678901" becomes "123****8901". Any other length is shown unchanged.
				mobile = mobile != null ? mobile.length() == 11 ? mobile.substring(0, 3) + "****"
						+ mobile.substring(7) : mobile : mobile;
				mobileText.setText(mobile);
			}

			// 加载头像
			if (newPhoto != null) {
				headerImage.setImageBitmap(newPhoto);
			} else if (StringUtils.isNotBlank(user.getBigHeadImgUrl())) {
				headerImage.setImageUrl(user.getBigHeadImgUrl(), (((RTApplication) getApplicationContext())
						.getImageLoader()));
			}

			// 加载微博
			if (weiboStore.getUser() != null) {
				weiboText.setText(R.string.personal_detail_unbind);
			} else {
				weiboText.setText(R.string.personal_detail_bind);
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Null values are skipped, so onCreate reads them back as null.
		if (newPhoto != null) {
			outState.putParcelable("newPhoto", newPhoto);
		}
		if (newImageUri != null) {
			outState.putParcelable("newImageUri", newImageUri);
		}
		if (newPhotoUri != null) {
			outState.putParcelable("newPhotoUri", newPhotoUri);
		}
		super.onSaveInstanceState(outState);
	}

}
