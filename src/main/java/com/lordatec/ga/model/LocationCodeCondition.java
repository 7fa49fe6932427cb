/*
 * Query input of one time plus an array of location codes. LocationCodeQueryRequest rejects a null
 * code array.
 */
package com.lordatec.ga.model;

import java.io.Serializable;

public class LocationCodeCondition implements Serializable{

	private static final long serialVersionUID = 4657601405063552335L;
	public String time;
	public String[] code;
}
