/*
 * Keeps overridable message texts and configuration values in the lordatec_res_2_0 preferences
 * file, keyed by enum constant name. Reads fall back to a built-in default when no override is
 * stored. The two save methods write a version number plus a batch of overrides into that same
 * file.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.model.MessageTemplate;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 系统资源
 * 
 * 
 */
public final class ResourceStore {

	private Context context = null;

	public ResourceStore(final Context context) {
		this.context = context;
	}

	/**
	 * 获取简短提示信息
	 * 
	 * @param template
	 *            枚举模板
	 * @return 资源对象
	 */
	public final String getContentResource(final MessageTemplate template) {
		// A stored override wins. Otherwise the text is taken from the app resource whose id the
		// template supplies.
		return context.getSharedPreferences("lordatec_res_2_0", Context.MODE_PRIVATE).getString(template.name(),
		        context.getText(template.getResId()).toString());
	}

	/**
	 * 获取系统资源
	 * 
	 * @param key
	 *            枚举KEY
	 * @return 资源对象
	 */
	public final String getSystemResource(final ConfigKey key) {
		return context.getSharedPreferences("lordatec_res_2_0", Context.MODE_PRIVATE).getString(key.name(), key.getValue());
	}

	public final boolean clearResources() {
		Editor editor = context.getSharedPreferences("lordatec_res_2_0", Context.MODE_PRIVATE).edit();
		editor.clear();
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	private static final String KEY_CONTENTRES_VERNO = "contentResVer";

	public final boolean saveContentResources(final int version, final Map resources) {
		Editor editor = context.getSharedPreferences("lordatec_res_2_0", Context.MODE_PRIVATE).edit();
		// With a null map the whole file is cleared, which also removes system resources and their
		// version because both share this file. The Editor applies clear before any put at commit,
		// so the version written here survives.
		editor.putInt(KEY_CONTENTRES_VERNO, version);
		if (resources != null) {
			for (Iterator i = resources.entrySet().iterator(); i.hasNext();) {
				Entry entry = (Entry) i.next();
				// Keys must be MessageTemplate constants and values must be Strings. Any other
				// type throws ClassCastException before commit, so nothing is written.
				editor.putString(((MessageTemplate) entry.getKey()).name(), (String) entry.getValue());
			}
		} else {
			editor.clear();
		}
		return editor.commit();
	}

	private static final String KEY_SYSTEMRES_VERNO = "systemResVer";

	public final boolean saveSystemResources(final int version, final Map resources) {
		Editor editor = context.getSharedPreferences("lordatec_res_2_0", Context.MODE_PRIVATE).edit();
		editor.putInt(KEY_SYSTEMRES_VERNO, version);
		if (resources != null) {
			for (Iterator i = resources.entrySet().iterator(); i.hasNext();) {
				Entry entry = (Entry) i.next();
				editor.putString(((ConfigKey) entry.getKey()).name(), (String) entry.getValue());
			}
		} else {
			editor.clear();
		}
		return editor.commit();
	}
}
