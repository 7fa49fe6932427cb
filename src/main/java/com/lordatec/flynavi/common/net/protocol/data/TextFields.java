package com.lordatec.flynavi.common.net.protocol.data;

/**
 * Three optional strings, each null until its setter is called.
 */
public final class TextFields {

    private String first = null;
    
    private String second = null;
    
    private String third = null;

    /**
     * @param second
     *            the second to set
     */
    public final void setSecond(String second) {
        this.second = second;
    }

    /**
     * @param third
     *            the third to set
     */
    public final void setThird(String third) {
        this.third = third;
    }

    /**
     * @param first
     *            the first to set
     */
    public final void setFirst(String first) {
        this.first = first;
    }
}
