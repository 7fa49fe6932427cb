package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.RoadLevel;

final class RoadLevelSwitchMap {

    static final int[] $SwitchMap$com$lordatec$flynavi$provider$RoadLevel = new int[RoadLevel.values().length];

    static {
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadLevel[RoadLevel.Main.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadLevel[RoadLevel.Side.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadLevel[RoadLevel.BridgeOn.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$lordatec$flynavi$provider$RoadLevel[RoadLevel.BridgeDown.ordinal()] = 4;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
