/*
 * Holds the text of a traffic event: road attribute, detail, description, and share text for SMS,
 * WeChat and Weibo. Only the three share texts have getters; the other three fields can be set but
 * are read only by toString.
 */
package com.lordatec.flynavi.model;

public final class TrafficEventDetail
{
  private String roadAttribute;
  private String detail;
  private String description;
  private String smsContent;
  private String weixinContent;
  private String weiboContent;

  public final String getSmsContent()
  {
    return this.smsContent; }

  public final void setRoadAttribute(String roadAttribute) {
    this.roadAttribute = roadAttribute; }

  public final String getWeixinContent() {
    return this.weixinContent;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final String getWeiboContent() {
    return this.weiboContent;
  }

  public final void setSmsContent(String smsContent) {
    this.smsContent = smsContent;
  }

  public final void setWeixinContent(String weixinContent) {
    this.weixinContent = weixinContent;
  }

  public final void setWeiboContent(String weiboContent) {
    this.weiboContent = weiboContent;
  }

  public final void setDetail(String detail) {
    this.detail = detail;
  }

  @Override
  public final String toString()
  {
    // Prints all six fields, including those that have no getter.
    return "TrafficEventDetail [roadAttribute=" + this.roadAttribute + 
      ", detail=" + this.detail + 
      ", description=" + this.description + 
      ", smsContent=" + this.smsContent + 
      ", weixinContent=" + this.weixinContent + 
      ", weiboContent=" + this.weiboContent + "]";
  }
}
