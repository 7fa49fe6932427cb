/*
 * Fetches the detail text of one message. buildEntity sends the message's type and id as JSON.
 * parse reads the reply into an RtMessageResponse and copies the detail string into the RTMessage
 * that setMessage supplied. setMessage must be called before either method, since both dereference
 * the stored message.
 */
package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ResponseParser;
import com.lordatec.flynavi.common.net.response.RtMessageResponse;
import com.lordatec.flynavi.model.RTMessage;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public final class MessageDetailRequest extends PostRequest
{
    /**
     * Supplies the outgoing type and id and also receives the parsed detail, so the caller's
     * object is updated in place.
     */
    private RTMessage message;
    
    public MessageDetailRequest()
    {
        this.setSessionData("64");
    }
    
    @Override
    public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException
    {
        RtMessageResponse response = null;
        try
        {
            response = new RtMessageResponse();
            response.setCharset(charset);
            JSONObject json = ResponseParser.parseJson(content, response);
            // Result code 1 counts as success; any other code returns the response with no message
            // set.
            if (response.getResultCode() == 1)
            {
                // A missing rm or detail throws here, and the catch turns that into
                // ServiceException.
                JSONObject rm = json.getJSONObject("rm");
                this.message.setDetail(rm.getString("detail"));
                response.setMessage(message);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new ServiceException(e);
        }
        finally
        {
            // The stream is closed on every path, including a parse failure; errors while closing
            // are only logged.
            if (content != null)
            {
                try
                {
                    content.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
    
    public final void setMessage(RTMessage msg)
    {
        this.message = msg;
    }
    
    public final String getPath()
    {
        return ApiPaths.MESSAGE_DETAIL;
    }
    
    public final HttpEntity buildEntity()
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("type", this.message.getType());
            obj.put("msgid", this.message.getMsgId());
            // The JSON text holds the keys type and msgid and is encoded with getCharset, which is
            // UTF-8.
            return new StringEntity(obj.toString(), getCharset());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // JSON or encoding errors leave as ServiceException without a throws clause.
            throw sneakyThrow(new ServiceException(e));
        }
    }
    
    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
