/*
 * Contract for processing one request bundle with an optional result callback.
 */
package com.lordatec.ga;

import android.os.Bundle;

public interface UploadStrategy {

	public void handleEvent(Bundle bundle, GACallBack<?> callBack);
	
}
