/*
 * Orders File objects by ascending last-modified time, oldest first; any other element type fails
 * the cast with a ClassCastException.
 */
package com.lordatec.flynavi.common.util;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;
		if (((File) o1).lastModified() > ((File) o2).lastModified()) {
			result = 1;
		} else if (((File) o1).lastModified() == ((File) o2).lastModified()) {
			result = 0;
		} else {
			result = -1;
		}
		return result;
	}


}
