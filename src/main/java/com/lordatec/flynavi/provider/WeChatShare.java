/*
 * Sends text and web-page messages to WeChat through the Tencent open SDK. The constructor creates
 * the API object with the app key from resources and registers that key unless the static
 * registered flag is set. Every send first goes through isWeChatAvailable, which shows a toast and
 * gives up when WeChat is missing or reports too low an API level. Web pages differ only by scene
 * value: shareWebpage passes 0, the same as shareText, and shareWebpageToTimeline passes 1.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.BitmapUtil;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public final class WeChatShare {
    
    private static boolean       registered = false;
    private		   Context       appContext = null;
    private        IWXAPI        wxApi      = null;
    private WeChatShareListener listener   = null;
    
    public WeChatShare(Context context){
        appContext = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(appContext, appContext.getString(R.string.wx_api_key));
        if (!registered) {
            wxApi.registerApp(appContext.getString(R.string.wx_api_key));
        }
    }
    
    private void sendWebpage(String title, String description, String linkUrl, Bitmap thumb, int scene){
    	if (isWeChatAvailable()){
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = linkUrl;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = description;
            msg.thumbData = BitmapUtil.toByteArray(thumb);
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // Transaction ids are a type prefix followed by the current time in milliseconds, so
            // requests get distinct ids unless two of the same type are sent within one
            // millisecond.
            request.transaction = "webpage" + System.currentTimeMillis();
            request.message = msg;
            request.scene = scene;
            wxApi.sendReq(request);
        }
    }
    
    private boolean isWeChatAvailable(){
    	// The checks run in order, so a missing app is reported before the version check and only
    	// one toast appears per attempt.
    	if (!wxApi.isWXAppInstalled()){
            ToastUtils.showToastText(appContext, "尚未检测到微信，请选择其他方式飞享");
            return false;
        }
        // minimum supported WeChat API version
        if (wxApi.getWXAppSupportAPI() < 553779201) {
            ToastUtils.showToastText(appContext, "微信版本过低，请选择其他方式飞享");
            return false;
        }
        return true;
    }
    
    public final void shareText(String text){
        if (isWeChatAvailable()){
            WXTextObject textObj = new WXTextObject(text);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // An empty text falls back to the app name for the description, while the text object
            // itself keeps the empty string.
            msg.description = (TextUtils.isEmpty(text) ? appContext.getString(R.string.app_name) : text);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "text" + System.currentTimeMillis();
            req.message = msg;
            req.scene = 0;
            wxApi.sendReq(req);
        }
    }
    
    public final void shareWebpage(String title, String description, String linkUrl, Bitmap thumb){
    	sendWebpage(title, description, linkUrl, thumb, 0);
    }
    
    public final void shareWebpageToTimeline(String title, String description, String linkUrl, Bitmap thumb){
    	sendWebpage(title, description, linkUrl, thumb, 1);
    }
    
}
