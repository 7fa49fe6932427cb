/*
 * List entry ordered first by group, then by the first letter of its sort key with "#" entries
 * last, then by the sort key under the default Collator.
 */
package com.lordatec.flynavi.model;

import com.lordatec.flynavi.view.widget.letter.LetterItem;

import java.text.Collator;
import java.util.Locale;

/**
 * 列表项, 可先按分组, 再按排序用key的汉字顺序排序
 * 
 */
public final class SortableListItem implements LetterItem, Comparable {
	/**
	 * 作为header的类型
	 */
	public static int TYPE_HEADER = 0;
	/**
	 * 作为item的类型
	 */
	public static int TYPE_ITEM = 1;
	/**
	 * 作为footer的类型
	 */
	public static int TYPE_FOOTER = 2;

	/**
	 * 标题
	 */
	private String title = "";
	/**
	 * 副标题
	 */
	private String subtitle;
	/**
	 * 描述
	 */
	private String description;

	/**
	 * 显示名
	 */
	private String displayName;

	/**
	 * 排序用key
	 */
	private String sortKey;

	/**
	 * 类型(分组)
	 */
	private int group = 1;

	/**
	 * 此项是作为什么的类型
	 */
	private int kind;

	public final String getDisplayName() {
		return displayName;
	}

	/**
	 * Any int is accepted for kind; no check ties it to the TYPE_ fields, which are public static
	 * but not final.
	 */
	public final void setKind(int kind) {
		this.kind = kind;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final int getKind() {
		return kind;
	}

	public final void setGroup(int group) {
		this.group = group;
	}

	public final void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	/**
	 * title starts as an empty string rather than null.
	 */
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getDescription() {
		return description;
	}

	public final int getGroup() {
		return group;
	}

	@Override
	public final int compareTo(Object another) {
		SortableListItem o = (SortableListItem) another;
		Collator col = Collator.getInstance();
		// Groups compare by subtraction, so group 1 sorts before group 2 whatever the sort keys;
		// within a group, a null sortKey compares as the empty string.
		if (group == o.group) {
			if (getLetter().equals("#") && !o.getLetter().equals("#")) {
				return 1;
			} else if (!getLetter().equals("#") && o.getLetter().equals("#")) {
				return -1;
			} else {
				return col.compare(sortKey == null ? "" : sortKey, o.sortKey == null ? "" : o.sortKey);
			}
		} else {
			return group - o.group;
		}
	}

	@Override
	public final String getLetter() {
		// A null or empty sortKey gives "#"; otherwise the first character is upper-cased under
		// the default locale, e.g. "apple" gives "A".
		if (sortKey == null || sortKey.length() <= 0) {
			return "#";
		} else {
			return sortKey.substring(0, 1).toUpperCase(Locale.getDefault());
		}
	}
}
