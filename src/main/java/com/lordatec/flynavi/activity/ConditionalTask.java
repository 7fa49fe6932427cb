/*
 * A unit of work that runs only while shouldRun reports that its condition holds.
 */
package com.lordatec.flynavi.activity;

public interface ConditionalTask {

    boolean shouldRun();

    void execute();
}
