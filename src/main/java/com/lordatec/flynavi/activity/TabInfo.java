/*
 * Holds the fragment class and arguments needed to create one tab's page.
 */
package com.lordatec.flynavi.activity;

import android.os.Bundle;

final class TabInfo {
    final Class clazz;
    final Bundle args;

    TabInfo(final Class clazz, final Bundle args) {
        this.clazz = clazz;
        this.args = args;
    }
}
