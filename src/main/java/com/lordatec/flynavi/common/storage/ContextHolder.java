/*
 * Stores the Context given to its constructor in a private field.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;

/**
 * 持有当前程序的 Context
 * 
 */
public final class ContextHolder {

	private Context context = null;

	public ContextHolder(Context context) {
		this.context = context;
	}
	
}
