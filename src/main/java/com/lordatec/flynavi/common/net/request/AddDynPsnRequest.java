/*
 * Sends one trip footprint to the addpsn endpoint under request code 21. Callers fill the
 * nickname, the start and end addresses, the time values and the distance through the setters. The
 * base class supplies the header map and the session headers.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName AddDynPsnRequest
 * @Description 新增用户足迹请求实体
 */
public final class AddDynPsnRequest extends ApiRequest {

    /**
     * Starts at 1 and this class has no setter for it, so getDynType returns 1 for each instance.
     */
    private int dynType = 1;
    /** 昵称 */
    private String nickName = null;
    /** 起点地址 */
    private String startAddress = null;
    /** 终点地址 */
    private String endAddress = null;
    /** 用时（秒）*/
    private int timeSpent = 0;
    /** 节省的时间*/
    private int timeSaving = 0;
    /** 里程（公里） */
    private double totalDistance = 0;

    public final int getDynType() {
        return dynType;
    }

    /**
     * Takes the distance as a double, so a fractional value such as 12.5 is kept as is, with no
     * rounding to whole kilometres.
     */
    public final void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public final void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getEndAddress() {
        return endAddress;
    }

    public final void setTimeSaving(int timeSaving) {
        this.timeSaving = timeSaving;
    }

    public final void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    @Override
    public final int getCode() {
        // Fixed code 21. It differs from the code of every other request class in this package, so
        // it identifies this request kind on its own.
        return 21;
    }

    @Override
    public final String getPath() {
        return addDynPsnUrl;
    }

    public final void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public final String getNickName() {
        return nickName;
    }

    public final String getStartAddress() {
        return startAddress;
    }

    public final int getTimeSpent() {
        return timeSpent;
    }

    public final int getTimeSaving() {
        return timeSaving;
    }

    public final double getTotalDistance() {
        return totalDistance;
    }
}
