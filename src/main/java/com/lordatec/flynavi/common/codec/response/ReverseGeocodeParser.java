/*
 * Finds nearby places for a coordinate. serialize builds a reverse-geocoding query string, and
 * parse walks the XML reply with a pull parser. The province and city blocks fill name and code
 * fields on the AddressRepMessage itself. Each road or poi block becomes one android Address added
 * to a list. nameStart tracks which block is open, so that shared child tags such as name and code
 * go to the right target.
 */
package com.lordatec.flynavi.common.codec.response;

import android.location.Address;
import android.util.Xml;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.CoordinateRequest;
import com.lordatec.flynavi.common.protocol.response.AddressRepMessage;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 逆地址查询 解析器
 */
public final class ReverseGeocodeParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String xml) throws IOException, XmlPullParserException {
        AddressRepMessage rep = new AddressRepMessage();
        if (!StringUtils.isBlank(xml)) {
            String nameStart = null;
            // 创建pull解析器
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");

            // results is created on the START_DOCUMENT event, which a pull parser reports first.
            // The list therefore exists before any road or poi end tag adds to it.
            List<Address> results = null;
            Address address = null;
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        results = new ArrayList<Address>();
                        break;
                    case XmlPullParser.START_TAG:
                        // Branch order matters here. Block tags are tested before child tags, and
                        // province and city children are tested before road and poi children,
                        // because every block uses a child tag called name.
                        if ("province".equals(xpp.getName())) {
                            nameStart = "province";
                        } else if ("city".equals(xpp.getName())) {
                            nameStart = "city";
                        } else if ("province".equals(nameStart) && "name".equals(xpp.getName())) {
                            rep.setAlias(xpp.nextText());
                        } else if ("province".equals(nameStart) && "code".equals(xpp.getName())) {
                            rep.setFallbackName(xpp.nextText());
                        } else if ("city".equals(nameStart) && "name".equals(xpp.getName())) {
                            rep.setQuery(xpp.nextText());
                        } else if ("city".equals(nameStart) && "code".equals(xpp.getName())) {
                            rep.setName(xpp.nextText());
                        } else if ("road".equals(xpp.getName())) {
                            nameStart = "road";
                            // Each road or poi gets a fresh Address with the PRC locale. It is
                            // added to results only at its end tag.
                            address = new Address(Locale.PRC);
                        } else if ("poi".equals(xpp.getName())) {
                            nameStart = "poi";
                            address = new Address(Locale.PRC);
                        } else if (("road".equals(nameStart) || "poi".equals(nameStart)) && "name".equals(xpp.getName())) {
                            address.setFeatureName(xpp.nextText());
                        } else if (("road".equals(nameStart) || "poi".equals(nameStart)) && "x".equals(xpp.getName())) {
                            // x becomes the longitude and y the latitude. Double.valueOf throws
                            // NumberFormatException on empty or non-numeric text, which aborts the
                            // whole parse.
                            address.setLongitude(Double.valueOf(xpp.nextText()));
                        } else if (("road".equals(nameStart) || "poi".equals(nameStart)) && "y".equals(xpp.getName())) {
                            address.setLatitude(Double.valueOf(xpp.nextText()));
                        } else if (("road".equals(nameStart) || "poi".equals(nameStart)) && "tel".equals(xpp.getName())) {
                            address.setPhone(xpp.nextText());
                        } else if (("road".equals(nameStart) || "poi".equals(nameStart)) && "address".equals(xpp.getName())) {
                            address.setAddressLine(0, xpp.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("province".equals(xpp.getName())) {
                            // Clearing nameStart at each block's end keeps later name or code tags
                            // from being assigned to a closed block.
                            nameStart = "";
                        } else if ("city".equals(xpp.getName())) {
                            nameStart = "";
                        } else if ("road".equals(xpp.getName())) {
                            results.add(address);
                            nameStart = "";
                        } else if ("poi".equals(xpp.getName())) {
                            results.add(address);
                            nameStart = "";
                        }
                        break;
                }
                eventType = xpp.next();
            }
            rep.setResults(results);
            // The result code is 1 for any non-blank reply that parses, even when it holds no road
            // or poi. In that case results is an empty list.
            rep.setResultCode(1);
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest req) {
        CoordinateRequest request = (CoordinateRequest) req;
        StringBuffer buffer = new StringBuffer();
        buffer.append("query_type=RGEOCODE");
        buffer.append("&x=").append(request.getLat());
        buffer.append("&y=").append(request.getLng());
        // Besides the coordinates, the query fixes poinum at 5 and range at 500.
        buffer.append("&poinum=").append(5);
        buffer.append("&range=500");
        return buffer.toString();
    }
}
