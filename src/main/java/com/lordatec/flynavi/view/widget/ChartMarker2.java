/*
 * Declares an empty marker interface that has no methods.
 */
package com.lordatec.flynavi.view.widget;

public abstract interface ChartMarker2 {

}
