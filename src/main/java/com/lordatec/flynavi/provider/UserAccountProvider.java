/*
 * Thin wrapper over WeiboOauthDao holding the stored Weibo OAuth record; WeiboShare reads the
 * access token through it for each request.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.model.WeiboOAuth;

public final class UserAccountProvider {
    
    private Context appContext = null;
    private com.lordatec.flynavi.common.storage.WeiboOauthDao userStore = null;
    
    public UserAccountProvider(Context context){
        appContext = context.getApplicationContext();
        userStore  = new com.lordatec.flynavi.common.storage.WeiboOauthDao(appContext);
    }
    
    public final WeiboOAuth getUser(){
        return userStore.getOauth();
    }

    /** 已授权的微博 access token，未授权时为 null */
    public final String getToken(){
        WeiboOAuth user = userStore.getOauth();
        return user == null ? null : user.getAccessToken();
    }

    public final boolean saveUser(WeiboOAuth oauth){
        // Clears any existing record before saving; the returned value comes from saveOauth alone,
        // whatever the clear reported.
        if(userStore.getOauth() != null)
            userStore.clearOauth();            
        return userStore.saveOauth(oauth);
    }
    
    public final boolean clearUser(){
        return userStore.clearOauth();
    }
    
}
