/*
 * Wraps a request body so that writing it copies the wrapped content in 2048-byte chunks,
 * optionally passed through a caller-supplied stream, and reports the running byte total to a
 * progress listener. The setters take effect only if they are called before writeTo.
 */
package com.lordatec.ga.http;

import com.lordatec.ga.http.listener.HttpProgressListener;
import com.lordatec.ga.http.listener.HttpStreamListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class HttpNetEntity extends HttpEntityWrapper{
	private final static int BUFFER = 2048;
	private HttpProgressListener mHttpProgressListener;
	private boolean isEncrypt = false;
	private HttpStreamListener encryptStreamListener;
	
	public HttpNetEntity(HttpEntity wrapped) {
		super(wrapped);
		
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
		InputStream instream =null;
		// Both the flag and a listener are needed. The listener's returned stream replaces the
		// wrapped content and is the one closed.
		if(isEncrypt && encryptStreamListener != null)
			instream = encryptStreamListener.onWriteStream(super.getContent());
		else
			instream =super.getContent();
        try {

            byte[] tmp = new byte[BUFFER];
            // The total is the wrapped entity's declared length, so full reads of a 5000-byte body
            // report 2048, 4096, then 5000.
            long loadSize = 0,totalSize=getContentLength();
            int length;
            while ((length = instream.read(tmp)) != -1) {
                outstream.write(tmp, 0, length);
                loadSize = loadSize + length;
                if(mHttpProgressListener !=null)
	                mHttpProgressListener.onProgress(loadSize, totalSize);
            }

            outstream.flush();
        } finally {
            instream.close();
        }
		
	}
	
	public void setEncrypt(boolean isEncrypt){
		this.isEncrypt = isEncrypt;
	}
	
	public void setEncryptListener(HttpStreamListener listener){
		this.encryptStreamListener = listener;
	}
	
	public void setHttpProgressListener(HttpProgressListener listener){
		this.mHttpProgressListener = listener;
	}

	

}
