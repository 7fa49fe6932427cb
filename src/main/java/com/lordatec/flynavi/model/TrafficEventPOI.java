package com.lordatec.flynavi.model;

public class TrafficEventPOI extends RTGeoPoint
	implements Comparable
{

	private String title;
	private Integer typeId;
	private Integer subId;
	private Integer eventId;
	private Integer nature;
	private Integer radius;
	private Long startTime;
	private Long endTime;
	private Long delayTime;
	private String content;
	private Integer priority;
	private String address;
	private TrafficEventDetail trafficEventDetail;
	private boolean isRead;

	public TrafficEventPOI(double d, double d1)
	{
		super(d, d1);
		typeId = Integer.valueOf(1);
		isRead = false;
	}

	public final Integer getTypeId()
	{
		return typeId;
	}

	public final void setTrafficEventDetail(TrafficEventDetail trafficeventdetail)
	{
		trafficEventDetail = trafficeventdetail;
	}

	public final void setTypeId(Integer integer)
	{
		typeId = integer;
	}

	public final void setStartTime(Long long1)
	{
		startTime = long1;
	}
	
	public final void setTitle(String s)
	{
		title = s;
	}
	
	public final Integer getEventId()
	{
		return eventId;
	}

	public final void setSubId(Integer integer)
	{
		subId = integer;
	}
	
	public final void setEndTime(Long long1)
	{
		endTime = long1;
	}

	public final void setContent(String s)
	{
		content = s;
	}
	
	public final Integer getRadius()
	{
		return radius;
	}
	
	public final void setEventId(Integer integer)
	{
		eventId = integer;
	}

	public final void setDelayTime(Long long1)
	{
		delayTime = long1;
	}
	
	public final void setAddress(String s)
	{
		address = s;
	}

	public int compareTo(Object obj)
	{
		int i;
		if (((TrafficEventPOI)obj).startTime == null || startTime == null)
			i = 0;
		else
			i = ((TrafficEventPOI)obj).startTime.compareTo(startTime);
		return i;
	}

	public final Long getDelayTime()
	{
		return delayTime;
	}
	
	public final void setNature(Integer integer)
	{
		nature = integer;
	}

	public final Integer getPriority()
	{
		return priority;
	}
	
	public final void setRadius(Integer integer)
	{
		radius = integer;
	}

	public boolean equals(Object obj)
	{
		boolean flag;
		if (this == obj)
		{
			flag = true;
		} else
		{
			flag = false;
			if (obj != null)
				if (getClass() != obj.getClass())
				{
					flag = false;
				} else
				{
					TrafficEventPOI trafficeventpoi = (TrafficEventPOI)obj;
					flag = true;
					if (address == null)
					{
						if (trafficeventpoi.address != null)
							return false;
					} else
					if (!address.equals(trafficeventpoi.address))
						return false;
					if (content == null)
					{
						if (trafficeventpoi.content != null)
							return false;
					} else
					if (!content.equals(trafficeventpoi.content))
						return false;
					if (delayTime == null)
					{
						if (trafficeventpoi.delayTime != null)
							return false;
					} else
					if (!delayTime.equals(trafficeventpoi.delayTime))
						return false;
					if (endTime == null)
					{
						if (trafficeventpoi.endTime != null)
							return false;
					} else
					if (!endTime.equals(trafficeventpoi.endTime))
						return false;
					if (eventId == null)
					{
						if (trafficeventpoi.eventId != null)
							return false;
					} else
					if (!eventId.equals(trafficeventpoi.eventId))
						return false;
					if (isRead != trafficeventpoi.isRead)
						return false;
					if (nature == null)
					{
						if (trafficeventpoi.nature != null)
							return false;
					} else
					if (!nature.equals(trafficeventpoi.nature))
						return false;
					if (priority == null)
					{
						if (trafficeventpoi.priority != null)
							return false;
					} else
					if (!priority.equals(trafficeventpoi.priority))
						return false;
					if (radius == null)
					{
						if (trafficeventpoi.radius != null)
							return false;
					} else
					if (!radius.equals(trafficeventpoi.radius))
						return false;
					if (startTime == null)
					{
						if (trafficeventpoi.startTime != null)
							return false;
					} else
					if (!startTime.equals(trafficeventpoi.startTime))
						return false;
					if (subId == null)
					{
						if (trafficeventpoi.subId != null)
							return false;
					} else
					if (!subId.equals(trafficeventpoi.subId))
						return false;
					if (title == null)
					{
						if (trafficeventpoi.title != null)
							return false;
					} else
					if (!title.equals(trafficeventpoi.title))
						return false;
					if (typeId == null)
					{
						if (trafficeventpoi.typeId != null)
							flag = false;
					} else
					{
						flag = typeId.equals(trafficeventpoi.typeId);
					}
				}
		}
		return flag;
	}

	public final TrafficEventDetail getTrafficEventDetail()
	{
		return trafficEventDetail;
	}

	public final void setPriority(Integer integer)
	{
		priority = integer;
	}

	public final String getContent()
	{
		return content;
	}

	public int hashCode()
	{
		int i;
		if (address == null)
			i = 0;
		else
			i = address.hashCode();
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
