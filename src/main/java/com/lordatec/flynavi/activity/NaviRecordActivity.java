/*
 * Lists the stored navigation history and lets the user delete entries or upload them to the
 * cloud. Records come from RouteFacade and are shown through NaviRecordAdapter; onResume reloads
 * them each time the screen returns, and refreshRecords reloads them after a delete or an upload.
 * Deletion asks for confirmation via confirmDeleteRecord, and deleteSelectedRecord then removes
 * the record held in selectedRecord. Uploading hands the unsynced records to an UploadRecordsTask.
 * showUploadDialog, setUploadMessage and onUploadFinished are the public hooks for its progress,
 * and the uploading flag they maintain tells onKeyDown whether a back press must cancel the task.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.ViewUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.processor.task.UploadRecordsTask;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.view.adapter.NaviRecordAdapter;
import com.lordatec.flynavi.view.dialog.LoadingDialog;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import java.util.Iterator;
import java.util.List;

/**
 * 导航历史记录界面
 */
public class NaviRecordActivity extends AbsActivity {

	// 显示历史记录的ListView
	private ListView recordListView = null;
	// 历史记录集合
	List records = null;
	// 历史记录适配器
	private NaviRecordAdapter recordAdapter = null;
	// 无历史数据显示文本
	private TextView noRecordsText = null;
	// 当前选中的数据项
	POISearchResult selectedRecord = null;
	// 历史记录存放服务
	RouteFacade recordProvider = null;
	// 当前窗口环境
	Context context = null;
	// 当前是否正在上传
	private boolean uploading = false;
	// 进度对话框
	private LoadingDialog progressDialog = null;
	//上传记录列表按钮
	private ImageButton uploadButton = null;
	// 帮助教程图标
	private ImageView helpTipImage = null;
	// 上传历史记录的任务控制器
	UploadRecordsTask uploadTask = null;
	// 未上传记录的列表
	private List unuploadedRecords = null;
	
	public static void start (Activity from) {
		from.startActivity(new Intent(from, NaviRecordActivity.class));
	}

	/**
	 * 记录用户对导航记录的操作
	 */
	static void logNaviRecordAction(NaviRecordActivity activity, String action) {
		UserAction.getInstance(activity).getUserAction().uaNaviRecord(activity, action);
	}

	/**
	 * 弹出删除确认对话框
	 */
	static void confirmDeleteRecord(NaviRecordActivity activity) {
		MessageDialog.showWithMessage(activity, activity.getString(R.string.global_prompt),
				activity.getString(R.string.navi_record_delete_confirm), new RecordDeleteCancelListener(activity),
				new RecordDeleteConfirmListener(activity));
	}

	/**
	 * 删除当前选中的记录并刷新列表
	 */
	static void deleteSelectedRecord(NaviRecordActivity activity) {
		// selectedRecord and its id must be non-null here; the Integer is unboxed for the provider
		// call.
		Integer id = activity.selectedRecord.getId();
		// Deletes the record from storage and from the in-memory list. refreshRecords then
		// replaces the list with a fresh read from the provider, so the in-memory removal only
		// matters while the adapter is still null.
		activity.recordProvider.deleteRecord(id.intValue());
		activity.records.remove(activity.selectedRecord);
		activity.refreshRecords();
		ToastUtils.showToast(activity, R.string.global_delete_success);
	}

	/**
	 * 刷新历史记录并判断当前历史记录是否为空，如果为空，显示“没有历史记录"文本域,设置ListView数据源更新数据 可供别的类调用
	 */
	final void refreshRecords() {
		// Reloading is skipped until onCreate has created the adapter. This method only ever shows
		// the empty-state text; hiding it when records exist is left to onResume.
		if (recordAdapter != null) {
			records = recordProvider.getRecords();
			recordAdapter.setList(records);
		}
		boolean noRecords = records == null || records.isEmpty();
		if (noRecords) {
			// 没有历史记录
			noRecordsText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void releaseResources() {}
	
	/**
	 * 上传历史记录
	 */
	public final void uploadRecords() {
		// There are three outcomes: no records gives a toast; records that are all marked uploaded
		// give a different toast; otherwise an upload task may start.
		boolean isNoRecord = records == null || records.isEmpty();
		// 如果记录为空
		if (isNoRecord) {
			ToastUtils
					.showToast(this, R.string.navi_record_no_record_upload);
		} else {// 历史记录不为空，执行上传操作
			boolean isHadNoUpload = false;
			if (records != null && !records.isEmpty()) {
				Iterator iterator = records.iterator();
				while (iterator.hasNext()) {
					POISearchResult record = (POISearchResult) iterator.next();
					// 判断是否存在未上传的历史记录
					if (record.getUploadState() != 1) {
						isHadNoUpload = true;
						break;
					}
				}
			}
			if (isHadNoUpload) {
				// The in-memory scan only decides whether to ask the provider. The task uploads
				// what the provider reports as unsynced, and if that list comes back empty,
				// nothing happens and no message is shown.
				unuploadedRecords = this.recordProvider.getUnsyncedRecords();
				// 如果捕获到未上传的结果则启动云同步线程
				if (unuploadedRecords != null && !unuploadedRecords.isEmpty()) {
					// 创建上传任务,保持对其的引用以控制其生命周期
					uploadTask = new UploadRecordsTask(context);
					// 设置上传回调监听器
					uploadTask.setOnUploadRecordsListener(new NaviRecordUploadListener(this));
					// 执行上传操作
					uploadTask.execute(unuploadedRecords);
				}
			} else { // 表明历史记录全部上传成功
				ToastUtils.showToast(this, R.string.navi_record_all_upload);
			}
		}
	}
	
	/**
	 * 用于更改上传操作中的进度信息
	 * @param message
	 */
	public final void setUploadMessage(String message) {
		// Ignored while the dialog is absent or hidden, so messages that arrive before
		// showUploadDialog or after onUploadFinished are dropped.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(message);
		}
	}
	
	/**
	 * 用于上传结束后做界面更新
	 * @param message
	 */
	public final void onUploadFinished(String message) {
		// With the flag cleared, onKeyDown no longer cancels the task on back.
		uploading = false;
		//关闭进度对话框
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		//刷新历史记录
		refreshRecords(); 
		if(message != null) {
			//弹出提示信息
			ToastUtils.showToastText(this, message); 
		}
		//添加用户操作统计
		UserAction.getInstance(this).getUserAction().uaNaviRecord(this, "云同步操作");
	}
	
	
	/**
	 * 展示上传操作的进度对话框
	 */
	public final void showUploadDialog() {
		// Set here and cleared in onUploadFinished; onKeyDown reads it to decide whether back
		// cancels uploadTask.
		uploading = true;
		
		String message = getString(R.string.navi_record_upload_begin);
		// The dialog is created once and reused for later uploads, with its message and listeners
		// reset on each call.
		if(progressDialog == null) {
			progressDialog = new LoadingDialog(this);
		}
		progressDialog.setMessage(message);
		// Back can cancel the dialog, which triggers RecordCancelListener, but a touch outside the
		// dialog cannot.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new RecordCancelListener(this));
		progressDialog.show();
	}
	
	/**
	 * 判断当前是否登录，供上传集合时进行操作判断
	 * 
	 * @return
	 */
	public final boolean isLoggedIn() {
		return AccountHelper.getInstance(this).hasAccount();
	}
	
	/**
	 * 取消历史记录上传的操作
	 */
	public final void cancelUpload() {
		//在发送开始请求后，后台执行上传请求，无法中途停止上传请求
		uploadTask.cancel(false);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.layout_list_navi_record);
		// 获取历史记录服务
		recordProvider = new RouteFacade(this);
		// 设置标题
		{
			String titleText = getString(R.string.global_navi_records);
			TextView title = (TextView) findViewById(R.id.tvTitle);
			title.setVisibility(View.VISIBLE);
			title.setText(titleText);
		}
		
		// 没有历史记录
		noRecordsText = (TextView) findViewById(R.id.noNaviRecordsTextView);
		// list
		recordListView = (ListView) findViewById(R.id.naviRecordListView);
		// 上传
		uploadButton = (ImageButton) findViewById(R.id.uploadRecordButton);
		// 帮助教程图标
		helpTipImage = (ImageView) findViewById(R.id.naviRecordHelpTipImageView);
		// 初始化adapter
		recordAdapter = new NaviRecordAdapter(this);
		recordListView.setAdapter(recordAdapter);
		uploadButton.setOnClickListener(new RecordActionClickListener(this));
		
		// 设置adapter的操作监听器
		if (recordAdapter != null) {
			recordAdapter.setActionListener(new RecordItemActionListener(this));
		}
		registerInvalidSessionReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterInvalidSessionReceiver();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels a running upload and finishes the activity, then still passes the event on
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//显示上传进度对话框时手动按下返回键,取消上传
			if(uploading) {
				uploadTask.cancel(false);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果登录，不显示图标；反之
		if (AccountHelper.getInstance(this).hasAccount()) {
			helpTipImage.setVisibility(View.GONE);
		} else {
			helpTipImage.setVisibility(View.VISIBLE);
		}
		// Records are reloaded on every resume, so changes made elsewhere appear when the screen
		// returns.
		records = recordProvider.getRecords();
		ViewUtils.enableOverScroll(recordListView);
		boolean noRecords = records == null || records.isEmpty();
		if (noRecords) {
			// 没有历史记录
			noRecordsText.setVisibility(View.VISIBLE);
		} else {
			// 有历史记录
			noRecordsText.setVisibility(View.GONE);
			recordAdapter.setList(records);
		}
	}
}
