/*
 * Lets the user set a new password by typing it twice. The button listener calls modifyPassword,
 * which checks that both fields are filled and equal, hides the keyboard and runs
 * ModifyPasswordTask with the new value. The task reports back through showError or
 * onModifySuccess, and onModifySuccess shows a toast and closes the screen. onCreate also
 * registers the invalid-session receiver.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;

/**
 * 
 * @Description: 更新密码窗口
 *  
 */
public class ModifyPasswordActivity extends AbsActivity {

	EditText newPasswordEdit = null;

	EditText confirmPasswordEdit = null;

	private Button modifyButton = null;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, ModifyPasswordActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 校验输入并提交新密码
	 */
	void modifyPassword() {
		// Each field's tag holds the empty-field error text set in onCreate. When a field is
		// empty, nothing is submitted.
		if (InputValidator.validateNotEmpty(newPasswordEdit) && InputValidator.validateNotEmpty(confirmPasswordEdit)) {
			String newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// Blank input, e.g. only spaces, or a mismatch puts the matching error on the confirm
			// field and focuses it.
			if (!StringUtils.isBlank(newPassword) && newPassword.equals(confirmPassword)) {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when some view has focus, because the window token
				// comes from that view.
				if (getCurrentFocus() != null) {
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				ModifyPasswordTask task = new ModifyPasswordTask(this, this,
						getString(R.string.loading_modify_password));
				// The progress dialog cannot be cancelled, so the user cannot dismiss it while the
				// request runs.
				task.setDialogCancelable(false);
				task.execute(newPasswordEdit.getText().toString());
			} else {
				confirmPasswordEdit.setError(getString(R.string.input_password_matching_new_error));
				confirmPasswordEdit.requestFocus();
			}
		}
	}

	@Override
	protected final void releaseResources() {
	}

	/**
	 * 错误信息显示
	 * 
	 * @param errorResId
	 */
	public final void showError(int errorResId) {

		// Invalid-session failures produce no toast here. Every other error resource is shown as a
		// toast.
		if (errorResId == R.string.net_error_invalidate_session) {
			return;
		}
		ToastUtils.showToast(this, errorResId);
	}
	
	/**
	 * 修改成功后的处理
	 */
	public final void onModifySuccess() {
		ToastUtils.showToastText(this, getString(R.string.modify_password_req_success));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_modify_password);
		
		String title = getString(R.string.modify_password_title);
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setVisibility(View.VISIBLE);
		textView.setText(title);
		
		newPasswordEdit = (EditText) findViewById(R.id.etNewPassword);
		// validateNotEmpty takes its empty-field message from these tags.
		newPasswordEdit.setTag(getString(R.string.input_new_password_null_error));
		confirmPasswordEdit = (EditText) findViewById(R.id.etConfirmPassword);
		confirmPasswordEdit.setTag(getString(R.string.input_confirm_password_null_error));

		modifyButton = (Button) findViewById(R.id.modifyPasswordButton);
		modifyButton.setOnClickListener(new ModifyPasswordClickListener(this));
		
		registerInvalidSessionReceiver();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
