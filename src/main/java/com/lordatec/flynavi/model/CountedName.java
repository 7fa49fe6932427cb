package com.lordatec.flynavi.model;

public final class CountedName {
	/**
	 * 索引
	 */
	private int index;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 数量
	 */
	private int count;

	public CountedName(String name, int count) {
		super();
		this.name = name;
		this.count = count;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final String getName() {
		return name;
	}

	public final int getCount() {
		return count;
	}

}
