/*
 * Looks up the province and city for a coordinate. serialize builds a form-style query string
 * carrying the request's coordinates, and parse walks the XML reply with a pull parser. Only the
 * first poi element is used: its pname, pcode, cname and ccode children fill one Area, which is
 * attached to an AreaRepMessage. Parsing stops at that poi's end tag. When neither code is
 * present, the result code is left unset.
 */
package com.lordatec.flynavi.common.codec.response;

import android.util.Xml;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GpsRequest;
import com.lordatec.flynavi.common.protocol.response.AreaRepMessage;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.Area;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * POI检索 解析器
 */
public final class PoiSearchParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String xml) throws IOException, XmlPullParserException {
        AreaRepMessage rep = new AreaRepMessage();
        if (!StringUtils.isBlank(xml)) {
            // nameStart records that a poi start tag has been seen. Child tags outside a poi are
            // therefore ignored, and area is never used before it exists.
            String nameStart = null;
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
            Area area = null;
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Start tags are matched case-insensitively. Each child is read with
                        // nextText, which consumes its text and moves the parser to the matching
                        // end tag.
                        if ("poi".equalsIgnoreCase(xpp.getName())) {
                            nameStart = "poi";
                            area = new Area();
                        } else if ("pname".equalsIgnoreCase(xpp.getName()) && "poi".equalsIgnoreCase(nameStart)) {
                            area.setProvinceName(xpp.nextText());
                        } else if ("pcode".equalsIgnoreCase(xpp.getName()) && "poi".equalsIgnoreCase(nameStart)) {
                            area.setProvinceCode(xpp.nextText());
                        } else if ("cname".equalsIgnoreCase(xpp.getName()) && "poi".equalsIgnoreCase(nameStart)) {
                            area.setCityName(xpp.nextText());
                        } else if ("ccode".equalsIgnoreCase(xpp.getName()) && "poi".equalsIgnoreCase(nameStart)) {
                            area.setCityCode(xpp.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("poi".equals(xpp.getName())) {
                            // The result code becomes 1 only when the province code or the city
                            // code is non-blank. Otherwise the area is still attached, but the
                            // code stays at its default.
                            if (StringUtils.isNotBlank(area.getProvinceCode()) || StringUtils.isNotBlank(area.getCityCode())) {
                                rep.setResultCode(1);
                                // A missing level is copied from the other, so both levels end up
                                // filled. For example, pcode 440000 with a blank ccode gets the
                                // province's name and code as its city; the reverse happens when
                                // only ccode is present.
                                if (StringUtils.isBlank(area.getCityCode())) {
                                    area.setCityName(area.getProvinceName());
                                    area.setCityCode(area.getProvinceCode());
                                } else if (StringUtils.isBlank(area.getProvinceCode())) {
                                    area.setProvinceCode(area.getCityCode());
                                    area.setProvinceName(area.getCityName());
                                }
                            }
                            rep.setArea(area);
                            // Returning here ignores any later poi elements in the reply.
                            return rep;
                        }
                        break;
                }
                eventType = xpp.next();
            }
        }
        // A blank reply, or XML without a poi element, returns the message with no area and no
        // result code set.
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest req) {
        GpsRequest request = (GpsRequest) req;
        StringBuffer buffer = new StringBuffer();
        // The fixed parameters ask for page 1, with show_fields limited to the four fields that
        // parse reads.
        buffer.append("query_type=RQBXY");
        buffer.append("&data_type=mPOI");
        buffer.append("&show_fields=cname,pname,pcode,ccode");
        buffer.append("&city=total");
        buffer.append("&sort_rule=1");
        buffer.append("&page_num=1");
        buffer.append("&page=1");
        buffer.append("&x=").append(request.getLat());
        buffer.append("&y=").append(request.getLng());
        return buffer.toString();
    }
}
