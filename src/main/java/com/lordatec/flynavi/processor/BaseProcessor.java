/*
 * Keeps the Context passed at construction for subclasses, which read it through mContext or
 * getContext.
 */
package com.lordatec.flynavi.processor;

import android.content.Context;

public class BaseProcessor {
    protected Context mContext = null;

    public BaseProcessor(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

}
