/*
 * Receives an AreaNameTask's strings; the array may be null on failure.
 */
package com.lordatec.flynavi.provider;

public interface StringArrayCallback {
    void onStringsReceived(String[] strings);
}
