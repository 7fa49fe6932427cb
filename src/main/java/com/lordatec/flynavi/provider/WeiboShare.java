/*
 * Posts Weibo statuses, with or without a picture, using the OAuth token kept by
 * UserAccountProvider. Text statuses go as a URL-encoded form and pictures as a multipart upload.
 * Both pass through post, which adds the OAuth2 header, executes on the shared HttpClient and
 * reduces the reply to a small result code in parseResponse. shareDefaultImage instead copies a
 * bundled asset to the cache directory and hands it to WeiboImageUploader. Failures are logged,
 * and the int methods report them as 0 rather than throwing.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.StreamUtils;
import com.lordatec.flynavi.common.util.WeiboImageUploader;
import com.lordatec.flynavi.common.util.http.HttpClientHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class WeiboShare {
    
    private Context              appContext   = null;
    private UserAccountProvider  authProvider = null;
    
    public WeiboShare(Context context) {
        appContext   = context.getApplicationContext();
        authProvider = new UserAccountProvider(appContext);
    }
    
    /**
     * @param url
     * @param request
     * 
     * @return response code:<br>
     *         0 - failed;<br>
     *         1 - ok;<br>
     *         2 - error code 21315, 21316, 21317 or 21319;<br>
     *         3 - error code 20019.
     */
    private int post(String url, HttpEntity request) {
        HttpPost  post = null;
        try{
            HttpClient client = HttpClientHolder.getClient();
            post = new HttpPost(url);
            // If no user is stored and getUser yields null, the resulting exception is caught here
            // and the call returns 0.
            post.addHeader("Authorization", "OAuth2 " + authProvider.getUser().getAccessToken());
            post.setEntity(request);
            // parseResponse reads the whole body before the finally block runs, so the abort there
            // releases the connection only after the result is known.
            return parseResponse(client.execute(post));
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (post != null) post.abort();
        }
        return 0;
    }
    
    /**
     * @param status
     * @param pic
     * 
     * @return response code:<br>
     *         0 - failed;<br>
     *         1 - ok;<br>
     *         2 - error code 21315, 21316, 21317 or 21319;<br>
     *         3 - error code 20019.
     */
    private int uploadPicture(String status, ContentBody pic) {
        try{
            MultipartEntity request = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The status is URL-encoded before going into the multipart part, so for example "a b"
            // is sent as "a+b"; the form in sendStatus leaves encoding to UrlEncodedFormEntity.
            request.addPart("status", new StringBody(URLEncoder.encode(status, "utf-8")));
            request.addPart("pic", pic);
            // The upload host goes through RTApplication.getWeiboUrl, as the update host does in
            // sendStatus.
            return post(RTApplication.getWeiboUrl("https://upload.api.weibo.com") + "/2/statuses/upload.json", request);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * @param status
     * 
     * @return response code:<br>
     *         0 - failed;<br>
     *         1 - ok;<br>
     *         2 - error code 21315, 21316, 21317 or 21319;<br>
     *         3 - error code 20019.
     */
    public final int sendStatus(String status) {
        List<NameValuePair> request = new ArrayList<NameValuePair>();
        request.add(new BasicNameValuePair("status", status));
        try{
            // Only the form entity can raise UnsupportedEncodingException here; errors inside post
            // are already mapped to 0 there.
            return post(RTApplication.getWeiboUrl("https://api.weibo.com") + "/2/statuses/update.json", new UrlEncodedFormEntity(request, "utf-8"));
        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * @param status
     * @param picPath
     * 
     * @return response code:<br>
     *         0 - failed;<br>
     *         1 - ok;<br>
     *         2 - error code 21315, 21316, 21317 or 21319;<br>
     *         3 - error code 20019.
     */
    public final int sendStatusWithPicture(String status, String picPath) {
        // FileBody opens the file only when the request body is written, so a missing path
        // surfaces as an exception inside post and yields 0.
        return uploadPicture(status, new FileBody(new File(picPath)));
    }
    
    public final void shareDefaultImage(){
        // load image stream
        File fileToWrite = null;
        String message = appContext.getString(R.string.weibo_binding_share_msg);
        String picName = appContext.getString(R.string.weibo_binding_share_pic_name);
        InputStream input = null;
        FileOutputStream output = null;
        try{
            // The asset is copied into the cache directory under the same name because the
            // uploader takes a File, not a stream.
            fileToWrite = new File(appContext.getCacheDir(), picName);
            fileToWrite.getAbsolutePath();
            // deleteOnExit removes the copy only when the VM exits; until then it stays in the
            // cache, and the next call overwrites it.
            fileToWrite.deleteOnExit();
            input = appContext.getAssets().open(picName);
            output = new FileOutputStream(fileToWrite);
            StreamUtils.copyStream(input, output);
            // share image with caption
            String accessToken = authProvider.getUser().getAccessToken();
            WeiboImageUploader uploader = new WeiboImageUploader();
            uploader.uploadStatusWithImage(fileToWrite, message, accessToken);
        }catch(Exception exe){
            exe.printStackTrace();
        }finally{
        	// close resource
            if(input != null)
            	try{
            		input.close();
            	} catch(IOException ioe){
            		ioe.printStackTrace();
            	}
            if(output != null)
            	try{
            		output.close();
            	} catch(IOException ioe){
            		ioe.printStackTrace();
            	}
        }
    }
    
    private static int parseResponse(HttpResponse response){
    	int resultCode = 0;
    	BufferedReader br = null;
    	try{
    		int statusCode = response.getStatusLine().getStatusCode();
    		InputStream input = response.getEntity().getContent();
            InputStreamReader isr = new InputStreamReader(input);
            br = new BufferedReader(isr);
            StringBuffer buffer = new StringBuffer();
            String line = null;
            while ((line = br.readLine()) != null){
                buffer.append(line);
            }
            // A body that is not a JSON object throws here, and the method returns 0.
            JSONObject errorCode = new JSONObject(buffer.toString());
            // check status code
            if (!errorCode.has("error") && statusCode == 200){
                resultCode = 1;
            //check error code
            } else if(errorCode.has("error_code")) {
            	// Only the listed error codes map to 2 or 3; any other code, or an error without
            	// error_code, leaves 0.
            	switch (errorCode.getInt("error_code")) {
                case 21315:
                case 21316:
                case 21317:
                case 21319:
                    resultCode = 2;
                break;
                case 20019:
                    resultCode = 3;
                break;
                default:
                    break;
                }
            }
    	} catch(Exception e){
    		e.printStackTrace();
    	} finally {
    		// br wraps the entity stream, so closing it also closes the response content.
    		if (br != null) {
    			try {
    				br.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	return resultCode;
    }
    
}
