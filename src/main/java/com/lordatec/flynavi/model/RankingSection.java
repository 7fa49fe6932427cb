/*
 * A ranking list with a code, name and description, plus an untyped List of items that the caller
 * sets and reads back unchanged.
 */
package com.lordatec.flynavi.model;

import java.util.List;

public final class RankingSection
{

	private String code;
	private String name;
	private String description;
	private List items;

	public RankingSection()
	{
	}

	public final String getName()
	{
		return name;
	}

	public final void setCode(String code)
	{
		this.code = code;
	}

	public final void setItems(List list)
	{
		items = list;
	}

	public final String getDescription()
	{
		return description;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final List getItems()
	{
		return items;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Returns the name, or an empty string when the name is null, so a section shown through
	 * toString never reads as "null".
	 */
	public final String toString()
	{
		String s;
		if (name != null)
			s = name;
		else
			s = "";
		return s;
	}
}
