/*
 * Classifies a road name against the road groups of a current road, read from an XML resource
 * named "c" plus that road's name, and falls back to name patterns when the groups decide nothing.
 * Setting a non-blank road name reloads the groups; a blank one clears them. getRoadType ORs the
 * flags of every group that has a fragment found in the queried name and maps the sum through
 * RoadType.fromValue. If the result is Undefined, or no current road is set, the first pattern
 * that fits the whole name supplies the type.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lordatec.flynavi.common.util.StringUtils;

import java.util.ArrayList;

public final class RoadTypeResolver {
    /**
     * Current road whose groups are loaded; empty means none is set.
     */
    String roadName = "";
    private ArrayList roadGroups = null;
    private Context context = null;

    /**
     * Road name pattern that used to identify road type.
     */
    private String[] roadNamePatterns  = new String[] {
            "(^.*主路)|(^[东南西北]\\S{0,1}环\\S*[^辅]路)$",
            "^.*辅路$",
            "^.*高架$"
    };

    public RoadTypeResolver(Context context, String roadName) {
        this.context = context.getApplicationContext();
        if (StringUtils.isNotBlank(roadName)) {
            this.roadName = roadName;
            loadRoadGroups(this.roadName);
        }
    }

    private void loadRoadGroups(String roadName) {
        XmlResourceParser xml = null;
        ArrayList groups = null;

        // getIdentifier returns 0 when no such XML resource exists, and roadGroups then ends up
        // null. Example: road "X" looks for the resource named "cX".
        int id = context.getResources().getIdentifier("c" + roadName, "xml", context.getPackageName());
        if (id > 0) {
            try {
                xml = context.getResources().getXml(id);
                RoadGroup group = null;
                ArrayList tempRoadNames = null;
                groups = new ArrayList();

                int eventType = xml.getEventType();
                while (eventType != XmlResourceParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlResourceParser.START_TAG:
                            String tagName = xml.getName();
                            // Group tags are not closed, so a name belongs to the group opened
                            // most recently; names before the first group tag are skipped because
                            // tempRoadNames is still null. Unknown tags are ignored.
                            if ("name".equals(tagName) && tempRoadNames != null) {
                                tempRoadNames.add(xml.nextText());
                            } else if ("mainroad".equals(tagName)) {
                                group = new RoadGroup(this, RoadType.Main);

                                tempRoadNames = new ArrayList();
                                group.roadNames = tempRoadNames;
                                groups.add(group);
                            } else if ("sideroad".equals(tagName)) {
                                group = new RoadGroup(this, RoadType.Side);

                                tempRoadNames = new ArrayList();
                                group.roadNames = tempRoadNames;
                                groups.add(group);
                            }  else if ("belowroad".equals(tagName)) {
                                group = new RoadGroup(this, RoadType.BridgeDown);

                                tempRoadNames = new ArrayList();
                                group.roadNames = tempRoadNames;
                                groups.add(group);
                            }  else if ("aboveroad".equals(tagName)) {
                                group = new RoadGroup(this, RoadType.BridgeOn);

                                tempRoadNames = new ArrayList();
                                group.roadNames = tempRoadNames;
                                groups.add(group);
                            }
                            break;
                    }
                    // Advances on every event, including the name tag already read by nextText.
                    eventType = xml.next();
                }
            } catch (Exception ex) {
                roadGroups = null;
            } finally {
                if (xml != null) {
                    xml.close();
                }
            }
        }
        // groups read before a parse error are kept
        roadGroups = groups;
    }

    /**
     * A name whose resource is missing leaves roadGroups null, so only the patterns classify.
     */
    public final void setRoadName(String name) {
        if (!StringUtils.isBlank(name)) {
            roadName = name;
            loadRoadGroups(roadName);
        } else {
            roadName = "";
            roadGroups = null;
        }
    }

    public final RoadType getRoadType(String roadName) {
        RoadType roadType = RoadType.Undefined;
        // With no current road, group matching is skipped and only the patterns apply.
        if (!StringUtils.isBlank(this.roadName)) {
            int roadTypeValue =  RoadType.Undefined.getValue();
            if (!StringUtils.isBlank(roadName)) {
                if (roadGroups != null && roadGroups.size() > 0) {
                    for (Object obj : roadGroups) {
                        RoadGroup group = (RoadGroup) obj;
                        if (group.roadNames != null && group.roadNames.size() > 0) {
                            for (Object name : group.roadNames) {
                                // Substring test: the queried name only needs to contain a listed
                                // fragment, and the break stops after one hit per group, so each
                                // group adds its flag once. Example: hits in a mainroad and an
                                // aboveroad group give 0x1 | 0x100 = 0x101, so MainOrBridgeOn.
                                if (roadName.contains((String) name)) {
                                    roadTypeValue = group.getRoadType().combineWith(roadTypeValue);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            roadType = RoadType.fromValue(roadTypeValue);
        }

        // fall back to the name patterns; a pattern's index is its RoadType ordinal
        if (roadType == RoadType.Undefined) {
            roadType = RoadType.Undefined;
            if (!StringUtils.isBlank(roadName)) {
                for (int i = 0; i < roadNamePatterns.length; ++i) {
                    if (roadName.matches(roadNamePatterns[i])) {
                        RoadType[] roadTypes = RoadType.values();
                        return roadTypes[i];
                    }
                }
            }
        }

        return roadType;
    }
}
