/*
 * One row of a points ranking: its position, nickname, level name, points and a change value. The
 * row is filled through setters and read back only through toString.
 */
package com.lordatec.flynavi.model;

public final class PointsRanking
{

	private int ranking;
	private String nickName;
	private String levelName;
	private int points;
	private int change;

	/**
	 * Starts with zero numbers and null strings, so toString on an unfilled row prints "null" for
	 * both names.
	 */
	public PointsRanking()
	{
		ranking = 0;
		nickName = null;
		levelName = null;
		points = 0;
		change = 0;
	}

	public final void setRanking(int ranking)
	{
		this.ranking = ranking;
	}
	
	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public final void setPoints(int points)
	{
		this.points = points;
	}

	public final void setLevelName(String levelName)
	{
		this.levelName = levelName;
	}

	public final void setChange(int change)
	{
		this.change = change;
	}

	public final String toString()
	{
		return (new StringBuilder("PointsRanking [ranking=")).append(ranking).append(", nickName=").append(nickName).append(", levelName=").append(levelName).append(", points=").append(points).append(", change=").append(change).append("]").toString();
	}
}
