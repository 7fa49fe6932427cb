package com.lordatec.flynavi.common.util;

/**
 * 文字样式：每次生成一个新的 span 对象，可给同一段文字的多个位置使用(见 ViewUtils.applySpans*)。
 */
public interface TextSpan {

	Object createSpan();
}
