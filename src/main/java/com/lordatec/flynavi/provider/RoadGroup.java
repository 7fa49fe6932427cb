/*
 * One road category read from a road's XML resource: a RoadType plus the name fragments listed
 * under it, which RoadTypeResolver matches by substring.
 */
package com.lordatec.flynavi.provider;

import java.util.ArrayList;

final class RoadGroup {
    public ArrayList roadNames;
    final RoadTypeResolver owner;
    private RoadType roadType;

    public RoadGroup(RoadTypeResolver roadTypeResolver, RoadType type) {
        owner = roadTypeResolver;
        roadType = type;
    }

    public final RoadType getRoadType() {
        return roadType;
    }

    @Override
    public final String toString() {
        return "[mRoadType]" + roadType;
    }
}
