/*
 * Synchronises client resources with the server. buildEntity posts versions, province and city
 * codes, screen size and location as JSON. parse reads the reply's rm object into a
 * GetRTResourceResponse from up to four optional sections: content templates, system config
 * values, a key list and a start-picture description. A section, or a list inside one, that is
 * missing or JSON null is skipped, so a reply may update only some of them. setLocation must be
 * called before buildEntity, because latitude and longitude are read unconditionally.
 */
package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.GetRTResourceResponse;
import com.lordatec.flynavi.common.net.response.ResponseParser;
import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.OptionHolder;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.model.StartPicInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SyncRequest extends PostRequest
{
    /**
     * Boxed so it can be null. A null code leaves its key out of the body, because JSONObject.put
     * with a null value removes the key.
     */
    private Integer cityCode;
    private RTGeoPoint location;
    private Integer provinceCode;
    private int width;
    private int height;
    private int clientVersion;
    private int serverVersion;
    
    public SyncRequest()
    {
        this.setSessionData("50");
    }
    
    @Override
    public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException
    {
        GetRTResourceResponse response = null;
        try
        {
            response = new GetRTResourceResponse();
            response.setCharset(charset);
            JSONObject json = ResponseParser.parseJson(content, response);
            // Needs result code 1 and a non-null rm; otherwise the response carries only what
            // ResponseParser set.
            if (response.getResultCode() == 1 && !json.isNull("rm"))
            {
                // json is rebound to rm, so every later lookup is relative to it.
                json = json.getJSONObject("rm");
                if (!json.isNull("content"))
                {
                    JSONObject sub = json.getJSONObject("content");
                    // A missing version is recorded as -1.
                    int crvc = sub.isNull("ver") ? -1 : sub.getInt("ver");
                    response.setContentResVer(crvc);
                    
                    if (!sub.isNull("dts"))
                    {
                        Map<MessageTemplate, String> cr = new HashMap<MessageTemplate, String>();
                        JSONArray crs = sub.getJSONArray("dts");
                        int n = crs.length();
                        for (int i = 0; i < n; ++i)
                        {
                            JSONObject item = crs.getJSONObject(i);
                            int code = item.isNull("id") ? -1 : item.getInt("id");
                            // A missing id becomes -1 and a missing value becomes null, so the
                            // check below can drop the entry.
                            String value = item.isNull("value") ? null : item.getString("value");
                            
                            MessageTemplate key = MessageTemplate.forCode(code);
                            // Keeps only entries whose code forCode maps to a key and that have a
                            // value. A later entry with the same key overwrites an earlier one.
                            if (key != null && value != null)
                            {
                                cr.put(key, value);
                            }
                        }
                        // Set only when dts exists: an empty dts array gives an empty map, while a
                        // missing one leaves the map unset.
                        response.setContentRes(cr);
                    }
                }
                if (!json.isNull("syscnt"))
                {
                    JSONObject sub = json.getJSONObject("syscnt");
                    // A missing version is recorded as -1, as for the content section.
                    int svc = sub.isNull("ver") ? -1 : sub.getInt("ver");
                    response.setSystemResVer(svc);
                    
                    if (!sub.isNull("dts"))
                    {
                        Map<ConfigKey, String> sr = new HashMap<ConfigKey, String>();
                        JSONArray srs = sub.getJSONArray("dts");
                        int n = srs.length();
                        for (int i = 0; i < n; ++i)
                        {
                            JSONObject item = srs.getJSONObject(i);
                            int code = item.isNull("id") ? -1 : item.getInt("id");
                            String value = item.isNull("value") ? null : item.getString("value");
                            
                            ConfigKey key = ConfigKey.fromCode(code);
                            // Same filtering as for templates, with keys from ConfigKey.fromCode.
                            if (key != null && value != null)
                            {
                                sr.put(key, value);
                            }
                        }
                        response.setSystemRes(sr);
                    }
                }
                if (!json.isNull("keymap"))
                {
                    JSONObject sub = json.getJSONObject("keymap");
                    // Unlike the other two sections, a missing version stays null rather than -1.
                    Integer ver = sub.isNull("ver") ? null : sub.getInt("ver");
                    response.setRtPoiKeyVer(ver);
                    if (!sub.isNull("dts"))
                    {
                        JSONArray arr = sub.getJSONArray("dts");
                        int n = arr.length();
                        List<OptionHolder> kms = new ArrayList<OptionHolder>();
                        for (int i = 0; i < n; ++i)
                        {
                            OptionHolder km = new OptionHolder();
                            JSONObject item = arr.getJSONObject(i);
                            String label = item.isNull("key") ? null : item.getString("key");
                            // Entries are kept even with a null label or count, unlike the two
                            // maps above. psid supplies the count.
                            km.setLabel(label);
                            Integer count = item.isNull("psid") ? null : item.getInt("psid");
                            km.setCount(count);
                            kms.add(km);
                        }
                        response.setRtPoiKeys(kms);
                    }
                }
                
                if (!json.isNull("stpic"))
                {
                    JSONObject pic = json.getJSONObject("stpic");
                    StartPicInfo info = new StartPicInfo();
                    // The creation time is the moment of parsing, not a value from the server.
                    info.setCreateTime(new Date());
                    info.setUrl(pic.getString("purl"));
                    // stime and etime are epoch milliseconds. purl, stime, etime and isdisp are
                    // required, and a missing one fails the whole parse.
                    info.setStartTime(new Date(pic.getLong("stime")));
                    info.setEndTime(new Date(pic.getLong("etime")));
                    info.setDisplay(pic.getInt("isdisp") == 1);
                    Integer tl = pic.isNull("timelen") ? null : pic.getInt("timelen");
                    // timelen is in seconds: 5 becomes 5000 ms, and a missing value defaults to
                    // 4000 ms.
                    info.setContinueTime(tl == null ? 4000L : 1000 * tl);
                    
                    response.setStartPicInfo(info);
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
    
    public final void setWidth(int width)
    {
        this.width = width;
    }
    
    public final void setLocation(RTGeoPoint loc)
    {
        this.location = loc;
    }
    
    public final void setProvinceCode(Integer provinceCode)
    {
        this.provinceCode = provinceCode;
    }
    
    public final void setHeight(int height)
    {
        this.height = height;
    }
    
    public final void setCityCode(Integer code)
    {
        this.cityCode = code;
    }
    
    public final String getPath()
    {
        return ApiPaths.SYNC;
    }
    
    public final HttpEntity buildEntity()
    {
        try
        {
            JSONObject obj = new JSONObject();
            
            obj.put("cver", this.clientVersion);
            obj.put("sver", this.serverVersion);
            obj.put("kver", this.provinceCode);
            obj.put("prv", this.provinceCode);
            obj.put("cty", this.cityCode);
            obj.put("w", this.width);
            obj.put("h", this.height);
            // Without setLocation this throws NullPointerException, which the catch rethrows as
            // ServiceException.
            obj.put("lat", this.location.getLatitude());
            obj.put("lng", this.location.getLongitude());
            return new StringEntity(obj.toString(), getCharset());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw sneakyThrow(new ServiceException(e));
        }
    }
    
    public final void resetClientVersion()
    {
        this.clientVersion = 0;
    }
    
    public final void resetServerVersion()
    {
        this.serverVersion = 0;
    }
    
    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
    
}
