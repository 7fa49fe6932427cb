/*
 * Lookup table from each RoadType ordinal to a fixed case number: Main 1, Side 2, BridgeOn 3,
 * BridgeDown 4. Any other constant stays at 0.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.RoadType;

final class RoadLevelSwitchMap {

    static final int[] $SwitchMap$com$lordatec$flynavi$provider$RoadType = new int[RoadType.values().length];

    static {
        // Each entry is set in its own try, so a constant that is missing from the RoadType loaded
        // at run time, which raises NoSuchFieldError, leaves only its own slot at 0.
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadType[RoadType.Main.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadType[RoadType.Side.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadType[RoadType.BridgeOn.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadType[RoadType.BridgeDown.ordinal()] = 4;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
