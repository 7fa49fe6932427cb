package com.lordatec.flynavi.common.util;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		int flag = 0;
		if (((File) o1).lastModified() > ((File) o2).lastModified()) {
			flag = 1;
		} else if (((File) o1).lastModified() == ((File) o2).lastModified()) {
			flag = 0;
		} else {
			flag = -1;
		}
		return flag;
	}


}
