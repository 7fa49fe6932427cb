/*
 * Runs the Weibo OAuth sign-in page in a WebView and turns its redirect into a result. onCreate
 * clears cookies, enables JavaScript, attaches the custom web and chrome clients, and loads the
 * authorize URL built from the client id and redirect URL resources. handleRedirect parses a
 * redirect URL and calls the WeiboAuthListener with success, cancel or error. onDestroy clears the
 * WebView's cache and history and destroys it.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.UriUtils;
import com.lordatec.flynavi.processor.WeiboAuthProcessor;

public class WeiboAuthActivity extends AbsActivity {
    
    public static int authRequestCode = -1728014080;
    private WebView webView = null;
    ProgressBar progressBar = null;
    /**
     * Read from resources in onCreate and also placed inside the authorize URL.
     */
    String redirectUrl = null;
    
    WeiboAuthListener authCallback = null;
    WeiboAuthProcessor authProcessor = null;
    
    // 启动页面
    public static void start (Activity activity ,int requestCode ){
        Intent intent = new Intent(activity ,WeiboAuthActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    
    // 解析回调地址里的授权结果
    static void handleRedirect(WeiboAuthActivity activity, String url) {
        Bundle values = UriUtils.parseUrl(url);
        String error = values.getString("error");
        String errorCode = values.getString("error_code");
        if (error == null && errorCode == null) {
            activity.authCallback.onSuccess(values);
        } else if ("access_denied".equals(error)) {
            activity.authCallback.onCancel();
        } else {
            activity.authCallback.onError(error);
        }
    }
    
    @Override
    protected final void releaseResources() {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weibo_auth);
        
        // Removing every cookie first means no session cookie from an earlier visit is sent to the
        // sign-in page.
        CookieSyncManager.createInstance(this); 
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie(); 
         
        authProcessor = new WeiboAuthProcessor(WeiboAuthActivity.this);
        
        String title = getString(R.string.bind_weibo);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        
        webView = (WebView) findViewById(R.id.wvWeiboAuth);
        webView.getSettings().setBuiltInZoomControls(true);
        progressBar = (ProgressBar) findViewById(R.id.pbWeiboAuth);
        
        authCallback = new WeiboAuthCallback(this);
        
        webView.getSettings().setJavaScriptEnabled(true);
        
        webView.setWebViewClient(new WeiboAuthWebViewClient(this, (byte) 0));
        webView.setWebChromeClient(new WeiboAuthChromeClient(this));
        
        CookieSyncManager.createInstance(this); 
        // Starts cookie syncing and drops session cookies before the page loads.
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        
        redirectUrl = getString(R.string.sina_weibo_redirectUrl);
        // The base from getWeiboUrl is joined with the oauth path format, filled with the client
        // id and redirect URL.
        String authUrl = RTApplication.getWeiboUrl("https://api.weibo.com") + getString(R.string.sina_weibo_oauth_url, 
                getString(R.string.sina_weibo_client_id), redirectUrl);
        
        webView.loadUrl(authUrl);
        
    }
    
    @Override
    protected void onDestroy() {
        // Hidden and cleared before destroy so no loaded page or cached data outlives the screen;
        // super.onDestroy runs last, after the WebView is gone.
        webView.setVisibility(View.GONE);
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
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
