/*
 * Abstraction for resolving a download location, plus optional width, height and a readiness flag
 * set by that resolution.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.exception.ServiceException;

public interface DataSource {

	public String resolvePath() throws ServiceException;
	
	public int getWidth();
	
	public int getHeight();
	
	public boolean isReady();
	
}
