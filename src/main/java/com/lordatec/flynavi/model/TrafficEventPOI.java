/*
 * Traffic event at a map position, built from longitude and latitude and then filled through
 * setters, mostly with nullable wrapper values. compareTo orders events by startTime, newest
 * first, and treats a missing time as a tie. equals and hashCode use the same thirteen fields and
 * leave out trafficEventDetail and the inherited position.
 */
package com.lordatec.flynavi.model;

public class TrafficEventPOI extends RTGeoPoint
	implements Comparable
{

	private String title;
	/**
	 * Boxed, so it can be null; equals compares it with Integer.equals, which compares values, not
	 * references.
	 */
	private Integer typeId;
	private Integer subId;
	private Integer eventId;
	private Integer nature;
	private Integer radius;
	/**
	 * Only startTime drives compareTo; endTime and delayTime take part only in equality and
	 * hashing.
	 */
	private Long startTime;
	private Long endTime;
	private Long delayTime;
	private String content;
	private Integer priority;
	private String address;
	private TrafficEventDetail trafficEventDetail;
	private boolean isRead;

	/**
	 * typeId defaults to 1 while every other wrapper field stays null. Two new events at different
	 * positions are therefore equal and have the same hash code.
	 */
	public TrafficEventPOI(double longitude, double latitude)
	{
		super(longitude, latitude);
		typeId = Integer.valueOf(1);
		isRead = false;
	}

	public final Integer getTypeId()
	{
		return typeId;
	}

	public final void setTrafficEventDetail(TrafficEventDetail trafficEventDetail)
	{
		this.trafficEventDetail = trafficEventDetail;
	}

	public final void setTypeId(Integer typeId)
	{
		this.typeId = typeId;
	}

	public final void setStartTime(Long startTime)
	{
		this.startTime = startTime;
	}
	
	public final void setTitle(String title)
	{
		this.title = title;
	}
	
	public final Integer getEventId()
	{
		return eventId;
	}

	public final void setSubId(Integer subId)
	{
		this.subId = subId;
	}
	
	public final void setEndTime(Long endTime)
	{
		this.endTime = endTime;
	}

	public final void setContent(String content)
	{
		this.content = content;
	}
	
	public final Integer getRadius()
	{
		return radius;
	}
	
	public final void setEventId(Integer eventId)
	{
		this.eventId = eventId;
	}

	public final void setDelayTime(Long delayTime)
	{
		this.delayTime = delayTime;
	}
	
	public final void setAddress(String address)
	{
		this.address = address;
	}

	/**
	 * Compares the other event's startTime with this one's, so a later start sorts first: start
	 * times 200 and 100 sort as 200, then 100. If either startTime is null the result is 0, so a
	 * stable sort leaves such events in place. An argument that is not a TrafficEventPOI throws
	 * ClassCastException at the cast.
	 */
	public int compareTo(Object obj)
	{
		int result;
		if (((TrafficEventPOI)obj).startTime == null || startTime == null)
			result = 0;
		else
			result = ((TrafficEventPOI)obj).startTime.compareTo(startTime);
		return result;
	}

	public final Long getDelayTime()
	{
		return delayTime;
	}
	
	public final void setNature(Integer nature)
	{
		this.nature = nature;
	}

	public final Integer getPriority()
	{
		return priority;
	}
	
	public final void setRadius(Integer radius)
	{
		this.radius = radius;
	}

	/**
	 * The same object is equal at once, and null or a different runtime class is not equal.
	 * Otherwise each of the thirteen fields is compared null-safely, and the first mismatch
	 * returns false.
	 */
	public boolean equals(Object obj)
	{
		boolean equal;
		if (this == obj)
		{
			equal = true;
		} else
		{
			equal = false;
			if (obj != null)
				if (getClass() != obj.getClass())
				{
					equal = false;
				} else
				{
					TrafficEventPOI other = (TrafficEventPOI)obj;
					equal = true;
					if (address == null)
					{
						if (other.address != null)
							return false;
					} else
					if (!address.equals(other.address))
						return false;
					if (content == null)
					{
						if (other.content != null)
							return false;
					} else
					if (!content.equals(other.content))
						return false;
					if (delayTime == null)
					{
						if (other.delayTime != null)
							return false;
					} else
					if (!delayTime.equals(other.delayTime))
						return false;
					if (endTime == null)
					{
						if (other.endTime != null)
							return false;
					} else
					if (!endTime.equals(other.endTime))
						return false;
					if (eventId == null)
					{
						if (other.eventId != null)
							return false;
					} else
					if (!eventId.equals(other.eventId))
						return false;
					if (isRead != other.isRead)
						return false;
					if (nature == null)
					{
						if (other.nature != null)
							return false;
					} else
					if (!nature.equals(other.nature))
						return false;
					if (priority == null)
					{
						if (other.priority != null)
							return false;
					} else
					if (!priority.equals(other.priority))
						return false;
					if (radius == null)
					{
						if (other.radius != null)
							return false;
					} else
					if (!radius.equals(other.radius))
						return false;
					if (startTime == null)
					{
						if (other.startTime != null)
							return false;
					} else
					if (!startTime.equals(other.startTime))
						return false;
					if (subId == null)
					{
						if (other.subId != null)
							return false;
					} else
					if (!subId.equals(other.subId))
						return false;
					if (title == null)
					{
						if (other.title != null)
							return false;
					} else
					if (!title.equals(other.title))
						return false;
					// The last field sets the result instead of returning early.
					if (typeId == null)
					{
						if (other.typeId != null)
							equal = false;
					} else
					{
						equal = typeId.equals(other.typeId);
					}
				}
		}
		return equal;
	}

	public final TrafficEventDetail getTrafficEventDetail()
	{
		return trafficEventDetail;
	}

	public final void setPriority(Integer priority)
	{
		this.priority = priority;
	}

	public final String getContent()
	{
		return content;
	}

	/**
	 * Each step adds the next field's hash to the running total and multiplies by 31, and typeId
	 * is added last without multiplying. This matches the usual prime-31 scheme seeded with 1.
	 * Null fields add 0, and isRead adds 1231 for true or 1237 for false. The field order matches
	 * equals.
	 */
	public int hashCode()
	{
		int i;
		if (address == null)
			i = 0;
		else
			i = address.hashCode();
		// With address null this gives 31 * 31 = 961; a null content then gives 31 * 961 = 29791.
		i = 31 * (i + 31);
		int j;
		if (content == null)
			j = 0;
		else
			j = content.hashCode();
		j = 31 * (j + i);
		int k;
		if (delayTime == null)
			k = 0;
		else
			k = delayTime.hashCode();
		k = 31 * (k + j);
		int j1;
		if (endTime == null)
			j1 = 0;
		else
			j1 = endTime.hashCode();
		j1 = 31 * (j1 + k);
		int l;
		if (eventId == null)
			l = 0;
		else
			l = eventId.hashCode();
		l = 31 * (l + j1);
		int m;
		if (isRead)
			m = 1231;
		else
			m = 1237;
		m = 31 * (m + l);
		int i1;
		if (nature == null)
			i1 = 0;
		else
			i1 = nature.hashCode();
		i1 = 31 * (i1 + m);
		int j2;
		if (priority == null)
			j2 = 0;
		else
			j2 = priority.hashCode();
		j2 = 31 * (j2 + i1);
		int k1;
		if (radius == null)
			k1 = 0;
		else
			k1 = radius.hashCode();
		k1 = 31 * (k1 + j2);
		int k2;
		if (startTime == null)
			k2 = 0;
		else
			k2 = startTime.hashCode();
		k2 = 31 * (k2 + k1);
		int l1;
		if (subId == null)
			l1 = 0;
		else
			l1 = subId.hashCode();
		l1 = 31 * (l1 + k2);
		int l2;
		if (title == null)
			l2 = 0;
		else
			l2 = title.hashCode();
		l2 = 31 * (l2 + l1);
		int i2 = 0;
		if (typeId != null)
			i2 = typeId.hashCode();
		return i2 + l2;
	}

	public String toString()
	{
		return (new StringBuilder("TrafficEventPOI [title=")).append(title).append(", typeId=").append(typeId).append(", subId=").append(subId).append(", eventId=").append(eventId).append(", nature=").append(nature).append(", radius=").append(radius).append(", startTime=").append(startTime).append(", endTime=").append(endTime).append(", delayTime=").append(delayTime).append(", priority=").append(priority).append(", content=").append(content).append(", address=").append(address).append(", trafficEventDetail=").append(trafficEventDetail).append(", isRead=").append(isRead).append("]").toString();
	}
}
