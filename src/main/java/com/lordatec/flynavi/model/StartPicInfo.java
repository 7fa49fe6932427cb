/*
 * Holds a start picture's url, display window, display flag, creation time and duration, with
 * value equality. Two objects are equal only when all six fields match, and hashCode combines the
 * same six fields so that equal objects hash alike. Any field added to one of them must also be
 * added to the other.
 */
package com.lordatec.flynavi.model;

import java.util.Date;

public final class StartPicInfo
{
  private String url;
  private Date startTime;
  private Date endTime;
  /**
   * Pictures are shown unless this flag is cleared.
   */
  private boolean isDisplay = true;
  private Date createTime;
  private Long continueTime;

  public final String getUrl()
  {
    return this.url;
  }

  public final void setContinueTime(Long continueTime) {
    this.continueTime = continueTime;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final void setStartTime(Date startTime)
  {
    this.startTime = startTime;
  }

  public final void setDisplay(boolean isDisplay) {
    this.isDisplay = isDisplay;
  }

  public final Date getStartTime()
  {
    return this.startTime;
  }

  public final void setEndTime(Date endTime)
  {
    this.endTime = endTime;
  }

  public final Date getEndTime()
  {
    return this.endTime;
  }

  public final void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  public final boolean isDisplay() {
    return this.isDisplay;
  }

  public final Date getCreateTime() {
    return this.createTime;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    StartPicInfo other = (StartPicInfo)obj;
    // Each field is compared so that two nulls count as equal and a null never equals a set value.
    if (this.continueTime == null) {
      if (other.continueTime != null) {
        return false;
      }
    }
    else if (!this.continueTime.equals(other.continueTime)) {
      return false;
    }
    if (this.createTime == null) {
      if (other.createTime != null) {
        return false;
      }
    }
    else if (!this.createTime.equals(other.createTime)) {
      return false;
    }
    if (this.endTime == null) {
      if (other.endTime != null) {
        return false;
      }
    }
    else if (!this.endTime.equals(other.endTime)) {
      return false;
    }
    if (this.isDisplay != other.isDisplay) {
      return false;
    }
    if (this.startTime == null) {
      if (other.startTime != null) {
        return false;
      }
    }
    else if (!this.startTime.equals(other.startTime)) {
      return false;
    }
    if (this.url == null) {
      if (other.url != null) {
        return false;
      }
    }
    else if (!this.url.equals(other.url)) {
      return false;
    }
    return true;
  }

  public final Long getContinueTime()
  {
    return this.continueTime;
  }

  @Override
  public final int hashCode() {
    // Each field's hash is folded in with multiplier 31, in the same order as equals checks them;
    // null fields add 0.
    int result = 1;
    result = 31 * result + (this.continueTime == null ? 0 : this.continueTime.hashCode());

    result = 31 * result + (this.createTime == null ? 0 : this.createTime.hashCode());

    result = 31 * result + (this.endTime == null ? 0 : this.endTime.hashCode());

    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    result = 31 * result + (this.isDisplay ? 1231 : 1237);

    result = 31 * result + (this.startTime == null ? 0 : this.startTime.hashCode());

    result = 31 * result + (this.url == null ? 0 : this.url.hashCode());

    return result;
  }

  @Override
  public final String toString()
  {
    return "StartPicInfo [url=" + this.url + 
      ", startTime=" + this.startTime + 
      ", endTime=" + this.endTime + 
      ", isDisplay=" + this.isDisplay + 
      ", createTime=" + this.createTime + 
      ", continueTime=" + this.continueTime + 
      "]";
  }
}
