/*
 * Name paired with an integer type; the constructor does not set the id, so it stays 0 until setId
 * is called.
 */
package com.lordatec.flynavi.model;

public final class CountedName {
	/**
	 * 记录 id
	 */
	private int id;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 类型
	 */
	private int type;

	public CountedName(String name, int type) {
		super();
		this.name = name;
		this.type = type;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final int getType() {
		return type;
	}

}
