package com.lordatec.flynavi;

/**
 * 自定义控件读取的属性数组（代替 R.styleable），数组须按属性 id 升序。
 */
public final class Styleable {
	/** TMCBarNew：0 = orientation（0 横向，1 纵向） */
	public static final int[] tmcBar = { R.attr.orientation };
}
