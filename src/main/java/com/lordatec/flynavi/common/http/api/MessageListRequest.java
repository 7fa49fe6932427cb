/*
 * Fetches summaries for a set of message ids. buildEntity joins the ids from setMessageIds into
 * one msgids field. parse turns each element of the reply's rm array into a MessageDetail and
 * stores the list on a SummaryListResponse. A missing or null rm leaves the summaries unset, while
 * an empty array gives an empty list. Any JSON or read error becomes ServiceException, and the
 * stream is closed either way.
 */
package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ResponseParser;
import com.lordatec.flynavi.common.net.response.SummaryListResponse;
import com.lordatec.flynavi.common.util.JoinUtils;
import com.lordatec.flynavi.model.MessageDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageListRequest extends PostRequest
{
    /**
     * Set through varargs, so setMessageIds() with no arguments stores an empty array.
     */
    private String[] messageIds;
    
    public MessageListRequest()
    {
        this.setSessionData("82");
    }
    
    @Override
    public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException
    {
        SummaryListResponse response = null;
        try
        {
            response = new SummaryListResponse();
            response.setCharset(charset);
            JSONObject json = ResponseParser.parseJson(content, response);
            if (response.getResultCode() == 1)
            {
                // isNull is true both for a missing key and for an explicit JSON null.
                if (!json.isNull("rm"))
                {
                    JSONArray array = json.getJSONArray("rm");
                    int count = array.length();
                    List<MessageDetail> msgs = new ArrayList<MessageDetail>();
                    for (int i = 0; i < count; ++i)
                    {
                        JSONObject item = array.getJSONObject(i);
                        MessageDetail detail = new MessageDetail();
                        // The keys id, time, isrich, simple and msgTypeId are all required; a
                        // missing one throws and discards the whole list.
                        detail.setId(item.getLong("id"));
                        // time is read as epoch milliseconds and passed straight to Date.
                        detail.setCreateTime(new Date(item.getLong("time")));
                        // Only the value 1 counts as rich; 0 or any other number gives false.
                        detail.setReach(item.getInt("isrich") == 1);
                        detail.setSimpleDescribe(item.getString("simple"));
                        detail.setType(item.getInt("msgTypeId"));
                        
                        msgs.add(detail);
                    }
                    response.setSummaries(msgs);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new ServiceException(e);
        }
        finally
        {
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
    
    public final void setMessageIds(String... ids)
    {
        this.messageIds = ids;
    }
    
    public final String getPath()
    {
        return ApiPaths.MESSAGE_LIST;
    }
    
    public final HttpEntity buildEntity()
    {
        try
        {
            JSONObject obj = new JSONObject();
            // The ids travel as one string under msgids, joined by JoinUtils with '-' as the
            // separator.
            obj.put("msgids", JoinUtils.joinWithSeparator(this.messageIds, "-"));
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
