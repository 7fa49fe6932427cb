package com.lordatec.flynavi.model;

public final class PointsRanking
{

	private int ranking;
	private String nickName;
	private String levelName;
	private int points;
	private int change;

	public PointsRanking()
	{
		ranking = 0;
		nickName = null;
		levelName = null;
		points = 0;
		change = 0;
	}

	public final void setRanking(int i)
	{
		ranking = i;
	}
	
	public final void setNickName(String s)
	{
		nickName = s;
	}

	public final void setPoints(int i)
	{
		points = i;
	}

	public final void setLevelName(String s)
	{
		levelName = s;
	}

	public final void setChange(int i)
	{
		change = i;
	}

	public final String toString()
	{
		return (new StringBuilder("PointsRanking [ranking=")).append(ranking).append(", nickName=").append(nickName).append(", levelName=").append(levelName).append(", points=").append(points).append(", change=").append(change).append("]").toString();
	}
}
