/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.lordatec.flynavi.view.widget;

public interface ChartMarker {
}
