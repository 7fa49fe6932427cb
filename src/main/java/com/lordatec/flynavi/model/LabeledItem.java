/*
 * Holds a named, coded text entry whose code defaults to "0" and whose remark can only be set,
 * never read back.
 */
package com.lordatec.flynavi.model;

public class LabeledItem
{
  private String name;
  private String text;
  private String remark;
  private String code = "0";

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getCode() {
    return this.code; }

  public final void setCode(String code) {
    this.code = code;
  }

  public final String getText() {
    return this.text; }

  public final void setText(String text) {
    this.text = text;
  }

  public final void setRemark(String remark) {
    this.remark = remark;
  }

  @Override
  public String toString()
  {
    // A missing text prints as an empty string instead of "null", so the item can be shown
    // directly in a list.
    return this.text != null ? this.text : "";
  }
}
