/*
 * Holds one traffic span: its length and its color value.
 */
package com.lordatec.flynavi.model;

public final class TmcItem
{
  private float length;
  private int color;

  public final int getColor()
  {
    return this.color; }

  public final void setLength(float length) {
    this.length = length;
  }
  public final void setColor(int color) {
    this.color = color;
  }

  public final float getLength() {
    return this.length;
  }

  @Override
  public final String toString()
  {
    // The tag in the output reads TmcToolItem, not TmcItem.
    return "[TmcToolItem][length]" + this.length + "[color]" + this.color;
  }
}
