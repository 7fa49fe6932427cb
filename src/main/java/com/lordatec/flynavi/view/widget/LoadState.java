/*
 * Enumerates three states, named Load, Progress and Normal.
 */
package com.lordatec.flynavi.view.widget;

public enum LoadState {
    Load, Progress, Normal;
}
