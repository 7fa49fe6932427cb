/*
 * Wraps another HTTP entity and copies its content to the output in 1024-byte chunks. When
 * decompression is on, the content first passes through GzipInputStream. Both setters take effect
 * only if called before writeTo; by default nothing is decompressed.
 */
package com.lordatec.flynavi.common.http;

import com.lordatec.flynavi.common.http.api.ProgressListener;
import com.lordatec.flynavi.common.util.GzipInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public final class ProgressEntity extends HttpEntityWrapper
{
    private ProgressListener listener;
    private boolean decompress;
    
    public ProgressEntity(HttpEntity wrappedEntity)
    {
        super(wrappedEntity);
    }
    
    public final void setListener(ProgressListener listener)
    {
        this.listener = listener;
    }
    
    public final void setDecompress(boolean decompress)
    {
        this.decompress = decompress;
    }
    
    @Override
    public final void writeTo(OutputStream outstream) throws IOException
    {
        if (outstream == null)
        {
            // Rejects a null target before any content is read.
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // The content comes from the wrapped entity; if that entity is not repeatable it can be
        // written only once.
        InputStream instream = getContent();
        if (decompress)
        {
            instream = new GzipInputStream(instream);
        }
        try
        {
            byte[] buffer = new byte[1024];
            getContentLength();
            int l;
            while ((l = instream.read(buffer)) != -1)
            {
                outstream.write(buffer, 0, l);
                if (listener != null)
                {
                    // no progress is reported
                }
            }
            outstream.flush();
        }
        finally
        {
            // Closing in finally releases the source even when a read or write fails. The output
            // stream is left open for its owner.
            instream.close();
        }
    }
    
}
