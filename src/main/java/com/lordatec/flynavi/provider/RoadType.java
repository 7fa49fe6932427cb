/*
 * Road categories as bit flags, one hex digit each, plus two combined values. RoadTypeResolver ORs
 * the flags of all matching groups and maps the sum back with fromValue.
 */
package com.lordatec.flynavi.provider;

public enum RoadType {
    /**
     * Main, Side and BridgeOn must keep ordinals 0, 1 and 2; reordering would change what the
     * resolver's name patterns return.
     */
    Main(0x1),
    Side(0x10),
    BridgeOn(0x100),
    BridgeDown(0x1000),
    SideOrBrigeDown(Side.getValue() | BridgeDown.getValue()),
    MainOrBridgeOn(Main.getValue() | BridgeOn.getValue()),
    Undefined(0x0);

    private int value = 0x0;

    RoadType(int i) {
        value = i;
    }

    public static RoadType fromValue(int i) {
        int v = i;
        switch (i) {
            case 0x1:
                return RoadType.Main;
            case 0x10:
                return RoadType.Side;
            case 0x100:
                return RoadType.BridgeOn;
            case 0x1000:
                return RoadType.BridgeDown;
        }

        // Combined masks are tested in this order. Examples: 0x11 gives Side, 0x101 gives
        // MainOrBridgeOn, 0x1010 gives SideOrBrigeDown, and 0x110 or 0 gives Undefined.
        if ((v & Main.getValue()) == Main.getValue() && (v & Side.getValue()) == Side.getValue()) {
            return RoadType.Side;
        } else if ((v & Main.getValue()) == Main.getValue() && (v & BridgeOn.getValue()) == BridgeOn.getValue()) {
            return RoadType.MainOrBridgeOn;
        } else if ((v & Side.getValue()) == Side.getValue() && (v & BridgeDown.getValue()) == BridgeDown.getValue()) {
            return RoadType.SideOrBrigeDown;
        } else {
            return RoadType.Undefined;
        }
    }

    public final int getValue() {
        return value;
    }

    public final int combineWith(int i) {
        return value | i;
    }

    @Override
    public final String toString() {
        return super.toString() + ":" + Integer.toHexString(value);
    }
}
