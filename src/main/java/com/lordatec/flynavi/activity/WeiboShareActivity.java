/*
 * Shows text to share on Weibo and posts it with a WeiboShareTask through startShare; the submit
 * button gets a WeiboShareClickListener. The text comes from the contentStr extra and is saved
 * under the same key, so it survives recreation. When a child screen returns RESULT_OK with this
 * class's requestCode, it shows a binding dialog whose cancel and confirm buttons use separate
 * listeners.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.UserAccountProvider;
import com.lordatec.flynavi.provider.WeiboShare;
import com.lordatec.flynavi.view.dialog.MessageDialog;

/**
 * 微博飞享
 */
public class WeiboShareActivity extends AbsActivity {
    
    /**
     * onActivityResult reacts only to results carrying this code.
     */
    public static int requestCode = 1;
    
    private TextView contentText;
    private Button submitButton;
    
    String content;
    
    WeiboShare weiboSettingProvider;
    UserAccountProvider weiboProvider;
    WeiboShareTask shareTask;
    
    /**
     * 启动页面
     * @param context
     * @param content
     */
    public static final void start( Context context, String content){
    	Intent intent = new Intent(context, WeiboShareActivity.class);
        intent.putExtra("contentStr", content);
        context.startActivity(intent);
    }
    
    // 没有正在进行的分享任务时开始分享
    static void startShare(WeiboShareActivity activity) {
        // A new task is made only when none exists or the last one FINISHED, so taps while a share
        // is pending or running start nothing.
        if (activity.shareTask == null || activity.shareTask.getStatus() == AsyncTask.Status.FINISHED) {
            activity.shareTask = new WeiboShareTask(activity, activity, "\u98de\u4eab\u4e2d...");
            activity.shareTask.execute(activity.content);
        }
    }
    
    @Override
    protected final void releaseResources() {
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; for example RESULT_OK with request code 2 shows no dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == WeiboShareActivity.requestCode){
            LayoutInflater inflater = LayoutInflater.from(WeiboShareActivity.this);
            View dialogView = inflater.inflate(R.layout.view_dialog_weibo_binding,null);
            new MessageDialog(this)
                .setCustomView(dialogView)
                .setCancelText(getString(R.string.weibo_binding_cancel))
                .setConfirmText(getString(R.string.weibo_binding_ok))
                .setCancelListener(new WeiboShareDismissListener(WeiboShareActivity.this))
                .setConfirmListener(new WeiboShareConfirmListener(WeiboShareActivity.this))
                .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weibo_share);
        
        weiboProvider = new UserAccountProvider(WeiboShareActivity.this);
        weiboSettingProvider = new WeiboShare(WeiboShareActivity.this);
        
        String title = "微博飞享";
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        
        contentText = (TextView) findViewById(R.id.contentTextView);
        
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new WeiboShareClickListener(this));
        
        // The extra wins; saved state is used only when the intent has no contentStr, and content
        // stays null when neither has it.
        content = getIntent().getStringExtra("contentStr");
        if (content == null && savedInstanceState != null){
            content = savedInstanceState.getString("contentStr");
        }
        contentText.setText(content);
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key onCreate falls back to.
        outState.putString("contentStr", content);
        super.onSaveInstanceState(outState);
    }
}
