/*
 * City suggestion list item built from a SuggestionCity and sorted by the first letter of a
 * separate sort name. fromSuggestionCity copies the SuggestionCity fields, setEname supplies the
 * sort name, and getLetter and compareTo both read that name. setEname must be called before
 * sorting, or an item stays in the "#" group.
 */
package com.lordatec.flynavi.model;

import com.amap.api.services.core.SuggestionCity;
import com.lordatec.flynavi.view.widget.letter.LetterItem;

import java.text.Collator;
import java.util.Locale;

public final class CitySuggestion extends LabeledItem implements Cloneable,
		Comparable, LetterItem {

	/**
	 * 城市编码
	 */
	private String adCode;
	/**
	 * 结果数目
	 */
	private int resultNum = 0;
	/**
	 * 用于排序的名称
	 */
	private String ename;

	/**
	 * The SuggestionCity ad code goes to the inherited code through setCode, while the adCode
	 * field takes its city code; ename is left null.
	 */
	public static CitySuggestion fromSuggestionCity (SuggestionCity sc) {
		CitySuggestion cs = new CitySuggestion (); 
		cs.setText(sc.getCityName());
		cs.setCode(sc.getAdCode());
		cs.adCode = sc.getCityCode();
		cs.resultNum = sc.getSuggestionNum();
		return cs;
	}
	
	/**
	 * Makes a shallow copy through super.clone and returns null if that call throws.
	 */
	private CitySuggestion cloneInstance() {
		CitySuggestion citySuggestion = null;
		try {
			citySuggestion = (CitySuggestion) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return citySuggestion;
	}

	@Override
	public final Object clone() {
		return cloneInstance();
	}

	@Override
	public final int compareTo(Object another) {
		CitySuggestion o = (CitySuggestion) another;
		Collator col = Collator.getInstance();
		if (getLetter().equals("#") && !o.getLetter().equals("#")) {
			return 1;
		} else if (!getLetter().equals("#") && o.getLetter().equals("#")) {
			return -1;
		} else {
			return col.compare(ename, o.ename);
		}
	}

	@Override
	public final String getLetter() {
		if (ename == null || ename.length() <= 0) {
			return "#";
		} else {
			return ename.substring(0, 1).toUpperCase(Locale.getDefault());
		}
	}

	public final void setEname(String ename) {
		this.ename = ename;
	}

	@Override
	public final String toString() {
		return "CitySuggestionV2{" + "ename='" + ename + "'" + "name='"
				+ this.getText() + "', " + "adCode='" + adCode + "', "
				+ "resultNum=" + resultNum + "}";
	}
}
