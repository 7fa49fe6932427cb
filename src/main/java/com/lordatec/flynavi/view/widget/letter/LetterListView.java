package com.lordatec.flynavi.view.widget.letter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 带字母索引的列表: 右侧字母条, 点选字母时列表跳到该字母的第一项
 */
public class LetterListView extends FrameLayout {
	/** 索引字母, 不以这些字母开头的归入 "#" */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	final ListView dataListView;
	LetterAdapter adapter = null;

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dataListView = new ListView(context);
		addView(dataListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LetterScroller scroller = new LetterScroller(context, null);
		scroller.setLetters(LETTERS);
		scroller.setOnLetterSelectListener(new LetterIndexListener(this));
		addView(scroller, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
	}

	/**
	 * 是否为索引字母(A-Z)
	 */
	public static boolean isIndexLetter(String letter) {
		return letter != null && letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z';
	}

	public final void setAdapter(LetterAdapter adapter) {
		this.adapter = adapter;
		adapter.setSections(LETTERS);
		dataListView.setAdapter(adapter);
	}
}
