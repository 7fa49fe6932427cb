package com.lordatec.flynavi.common.config;

import android.net.Uri;

/**
 * 定义系统使用的一些URI
 *
 * 
 */
public final class Uris {

    public static Uri realPhotoUri = Uri.parse("content://com.lordatec.flynavi/realPhoto");
    
    /**
     * 关注路线的URI
     * */
    public static Uri attentRouteUri = Uri.parse("content://attentRout");
}
