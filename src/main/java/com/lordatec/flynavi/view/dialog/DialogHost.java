/*
 * Declares an empty type that DialogQueue keeps as its host.
 */
package com.lordatec.flynavi.view.dialog;

public interface DialogHost {
}
