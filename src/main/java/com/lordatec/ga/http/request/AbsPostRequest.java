/*
 * Base for POST requests: request() supplies the body entity. The overridable hooks for gzip,
 * encryption and progress default to off or null, so HttpNetwork sends the body plain unless a
 * subclass opts in.
 */
package com.lordatec.ga.http.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.listener.HttpProgressListener;
import com.lordatec.ga.http.listener.HttpStreamListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public abstract class AbsPostRequest implements IRequest{
	protected Map<String, String> mapHeader =new HashMap<String, String>() {
		private static final long serialVersionUID = 4667305363818157653L;
		{
			// This runs during field initialization, before subclass fields are set, so an
			// isAcceptZip override that reads them sees default values.
			if(isAcceptZip())
				put("Accept-Encoding", "gzip");
		}
	};
	
	@Override
	public Map<String, String> getRequestHeader() {
		return mapHeader;
	}

	@Override
	public boolean isAcceptZip() {
		return false;
	}

	@Override
	public String getCharSet() {
		return "UTF-8";
	}
	
	public boolean isZip(){
		return false;
	}
	
	public HttpProgressListener getProgressListener(){
		return null;
	}
	
	public HttpStreamListener getEncryptStreamListener(){
		return null;
	}
	
	public boolean isEncrypt(){
		return false;
	}
	
	@Override
	public abstract HttpEntity request() throws RequestException;

}
