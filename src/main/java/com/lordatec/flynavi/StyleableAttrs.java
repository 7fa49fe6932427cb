package com.lordatec.flynavi;

/**
 * 菜单 XML 的属性数组（代替 R.styleable），数组须按属性 id 升序。
 */
public final class StyleableAttrs {
	/** 菜单项：0 = menuId，1 = menuTitle，2 = menuIcon */
	public static final int[] MENU_ITEM = { R.attr.menuId, R.attr.menuTitle, R.attr.menuIcon };
}
