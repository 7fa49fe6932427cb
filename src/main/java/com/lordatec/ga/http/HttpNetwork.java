/*
 * Sends one GET or POST described by an IRequest through an Android HTTP client and hands the body
 * to the request's IResponse. execute picks doGet or doPost by base class, adds the request
 * headers and logs the URL and headers. It rejects any status but 200, then fills the IResponse
 * with the chosen headers, charset, length and the possibly ungzipped body. Every call ends by
 * aborting the request and shutting down the client's connection manager, so later calls on the
 * same instance meet a shut-down manager.
 */
package com.lordatec.ga.http;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.http.request.AbsGetRequest;
import com.lordatec.ga.http.request.AbsPostRequest;
import com.lordatec.ga.http.request.IRequest;
import com.lordatec.ga.http.response.IResponse;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.HttpConnectionParams;

public class HttpNetwork {
	private final static String LOG_LIB = "GA lib";
	/**
	 * Applied in milliseconds to both the connect and socket-read timeouts, 25 seconds each.
	 */
	private static int DEFAULT_TIME_OUT = 25000;
	/**
	 * Overwritten on each execute with the request's own IResponse, which is then returned.
	 */
	private IResponse response = null;
	private HttpClient mHttpClient = null;

	public HttpNetwork(){
		this("HttpNetwork/0",null);
		
	}
	public HttpNetwork(String httpUserAgent, Context context) {
		mHttpClient = AndroidHttpClient.newInstance(httpUserAgent, context);
		HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), DEFAULT_TIME_OUT);
		HttpConnectionParams.setSoTimeout(mHttpClient.getParams(), DEFAULT_TIME_OUT);
	}
	public IResponse execute(IRequest request) throws RequestException,ResponseException {
		if (request == null)
			throw new RequestException("IRequest is null");

		 response = request.getResponse();
		if (response == null)
			throw new RequestException("IResponse is null");
        HttpUriRequest httpUriRequest= null ;
		// Dispatch is by abstract base class, not by interface, so an IRequest implemented
		// directly is rejected.
		if (request instanceof AbsGetRequest) {
			httpUriRequest = doGet((AbsGetRequest)request);
		}
		else if (request instanceof AbsPostRequest) {
			httpUriRequest = doPost((AbsPostRequest)request);
		}
		else{
			
			throw new RequestException("request class type error");
		}

		if (httpUriRequest == null)
			throw new RequestException("HttpUriRequest is null");
		
		// addHeaderRequest drops Content-Length entries, and a GET subclass that keeps the default
		// null map adds no headers.
		HttpUtils.addHeaderRequest(httpUriRequest,request.getRequestHeader());
		try {
			//打印request url
			Log.i(LOG_LIB, "request url=" + httpUriRequest.getURI());
			//打印 request 头参数
			Header[] headers = httpUriRequest.getAllHeaders();
			
			if (headers != null && headers.length > 0) {
				for (int i = 0; i < headers.length; i++) {
		            Log.i(LOG_LIB, "request header--" + headers[i].getName() + "=" + headers[i].getValue());
				}
			}
			
			HttpResponse httpResponse = mHttpClient.execute(httpUriRequest);
			StatusLine status = httpResponse.getStatusLine();
			int statusCode = status.getStatusCode();
			// Only 200 counts as success: a 404 throws a ResponseException whose message is "404",
			// and 201 or 204 throw as well.
			if (statusCode != HttpStatus.SC_OK) {
				throw new ResponseException(String.valueOf(statusCode));
			}
			//打印 response 头参数
	        Header[] responseHead = httpResponse.getAllHeaders();
	        response.setResponseHeaderResult(HttpUtils.getHeaderResponse(httpResponse, response.getResponseHeader()));
	        
	        if (responseHead != null && responseHead.length > 0) {
	            //打印http中response头
	            for (int i = 0; i < responseHead.length; i++) {
	                Log.i(LOG_LIB, "response header--" + responseHead[i].getName() + "=" + responseHead[i].getValue());
	            }
	        }
			HttpEntity entity = httpResponse.getEntity();
			if (entity != null) {
				response.setCharSet(HttpUtils.getContentCharSet(entity));
				response.setContentLength(entity.getContentLength());
				// The response must read the stream before returning, because the finally block
				// aborts the request and shuts down the connection manager right after.
				response.response(HttpUtils.getUngzippedContent(entity));
			}

		} catch (ClientProtocolException e) {
			throw new ResponseException(e.toString());
		} catch (IOException e) {
			throw new ResponseException(e.toString());
		} finally {
			httpUriRequest.abort();
			mHttpClient.getConnectionManager().shutdown();
		}
		return response;

	}

	private HttpUriRequest doGet(AbsGetRequest request) throws RequestException {
		HttpUriRequest httpUriRequest=new HttpGet(request.getRequestUrl()+request.request());
		return httpUriRequest;
	}

	private HttpUriRequest doPost(AbsPostRequest request) throws RequestException {
		HttpPost httpPost = new HttpPost(request.getRequestUrl());
		try {
			// A null entity yields a POST with no body.
			HttpEntity httpEntity = request.request();
			if (httpEntity != null) {
				HttpNetEntity entity = new HttpNetEntity(httpEntity);
				entity.setHttpProgressListener(request.getProgressListener());
				entity.setEncrypt(request.isEncrypt());
				entity.setEncryptListener(request.getEncryptStreamListener());
				// With isZip the entity is written out once here, so encryption and progress
				// callbacks run while the request is built, not while it is sent.
				httpPost.setEntity(request.isZip()?HttpUtils.getGZipEntity(entity):entity);
			}
			return httpPost;
		} catch (IOException e) {
			throw new RequestException(e);
		}
	}
}
