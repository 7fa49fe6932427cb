/*
 * Holds one route segment: its name, turn icon, index, length, time, items, links and shape points
 * per zoom level. Route.parseRoute fills the index and the level map; other setters are filled
 * elsewhere.
 */
package com.lordatec.flynavi.model;

import java.util.List;
import java.util.Map;

public final class RouteSegment
{
  private String name;
  private int    turnIcon;
  private int    index     = 0;
  private int    distance  = 0;
  /**
   * Keyed by zoom level; a level absent from the map has no point list.
   */
  private Map<Integer, List<ShapePoint>> pointsByLevel = null;
  private List items = null;
  private List links = null;
  private int time = 0;

  /**
   * @return Link列表
   */
  public final List getLinks()
  {
    return this.links;
  }

  /**
   * 设置线路分段Index
   */
  public final void setIndex(int segIndex)
  {
    this.index = segIndex;
  }

  /**
   * 设置当前路段名称
   */
  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setLinks(List links)
  {
    this.links = links;
  }

  /**
   * 设置当前路段在各自缩放级别上的途经点集合
   * @param pointsByLevel 当前路段在各个缩放级别上的途经点集合
   */
  public final void setPointsByLevel(Map<Integer, List<ShapePoint>> pointsByLevel)
  {
    this.pointsByLevel = pointsByLevel;
  }

  /**
   * @return 取得当前路段的分段Index
   */
  public final int getIndex()
  {
    return this.index;
  }

  /**
   * 设置路段耗时
   */
  public final void setTime(int time)
  {
    this.time = time;
  }

  /**
   * 设置当前路段的分段项目列表
   */
  public final void setItems(List items)
  {
    this.items = items;
  }

  /**
   * Get segment's time
   */
  public final int getTime()
  {
    return this.time;
  }

  /**
   * 取得当前路段的长度
   */
  public final int getDistance() {
    return this.distance;
  }

  /**
   * 设置当前路段的长度
   */
  public final void setDistance(int distance) {
    this.distance = distance;
  }

  /**
   * 取得指定缩放级别上的途经点列表
   * @param level 指定的缩放级别
   * @return 指定级别上的途经点列表
   */
  public final List getPointsAtLevel(int level)
  {
    // Returns null for a level absent from the map; calling it before the map is set throws a
    // NullPointerException.
    return this.pointsByLevel.get(Integer.valueOf(level));
  }

  /**
   * 取得路段分段项目列表
   */
  public final List getItems()
  {
    return this.items;
  }

  /**
   * 设置路段转向图标
   */
  public final void setTurnIcon(int turnIcon) {
    this.turnIcon = turnIcon;
  }

  /**
   * 取得路段转向图标
   */
  public final int getTurnIcon() {
    return this.turnIcon;
  }

  public final String getName()
  {
    return this.name;
  }
}
